package com.brametra.magic_star.model;

/**
 * The reply to taking a dividend red packet; only its code is read.
 */
public class redStatusModel {

    public redStatusModel() {
    }
}
