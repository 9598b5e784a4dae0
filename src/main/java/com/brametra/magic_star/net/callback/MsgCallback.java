package com.brametra.magic_star.net.callback;

import com.brametra.magic_star.net.model.BaseMsg;

/**
 * 返回值为BaseMsg的请求参数，return type is BaseMsg
 * @param <T> 泛型参数，return data's type
 */
public class MsgCallback<T> extends SimpleCallback<BaseMsg<T>> {
}
