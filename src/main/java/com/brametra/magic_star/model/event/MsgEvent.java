/*
 * Pairs an int event code with a payload of any type in one public, mutable object.
 */
package com.brametra.magic_star.model.event;

public class MsgEvent<T> {
    public T data;
    public int code;

    public MsgEvent(int code, T data){
        this.data = data;
        this.code = code;
    }
}
