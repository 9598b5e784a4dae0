/*
 * Common reply envelope holding a numeric code, a message and a data payload of type T.
 */
package com.brametra.magic_star.net.model;

public class BaseMsg<T> {

    public int code;
    public T data;
    public String msg;
}
