package com.brametra.magic_star.model.socket;

/**
 * The previous-period block of a socket page message.
 */
public class SprevData {

    public SprevData() {
    }
}
