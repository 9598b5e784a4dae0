/*
 * String constants hot, top and introduce, each equal to its own name.
 */
package com.brametra.magic_star.twophase.model.enums;

public class TieziType {
    public static final String hot ="hot";
    public static final String top ="top";
    public static final String introduce ="introduce";
}
