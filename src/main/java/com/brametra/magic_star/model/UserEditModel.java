/*
 * Public-field pair carrying an edited content text and nickname, with no logic.
 */
package com.brametra.magic_star.model;

public class UserEditModel {
    public String content;
    public String nick;
}
