package com.brametra.magic_star.twophase.model.config;

/**
 * An article entry of the init config.
 */
public class Artical {

    public Artical() {
    }
}
