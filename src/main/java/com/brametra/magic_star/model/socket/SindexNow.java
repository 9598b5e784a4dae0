package com.brametra.magic_star.model.socket;

/**
 * The current index block of a socket page message.
 */
public class SindexNow {

    public SindexNow() {
    }
}
