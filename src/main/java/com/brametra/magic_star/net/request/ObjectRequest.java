/*
 * Request whose reply data is a single object of the given class, parsed out of the BaseMsg
 * envelope in two passes.
 */
package com.brametra.magic_star.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.net.model.BaseMsg;
import com.yanzhenjie.nohttp.RequestMethod;

public class ObjectRequest<T> extends BaseRequest {

    private Class<T> clazz;

    public ObjectRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz=clazz;
    }

    @Override
    protected Object parseBody(String responseBody) {
        return parseObject(responseBody);
    }

    /**
     * Null data is returned as is, string data stays a string, and anything else is re-parsed as
     * clazz. Afterwards, data whose toString is empty becomes null, so {"data":""} ends with null
     * data.
     */
    protected BaseMsg<T> parseObject(String responseBody){
        BaseMsg<T> msg=JSON.parseObject(responseBody,BaseMsg.class);
        if(msg.data==null){
            return msg;
        }
        if(!(msg.data instanceof String)){
            msg.data=JSON.parseObject(msg.data.toString(),clazz);
        }
        if(TextUtils.isEmpty(msg.data.toString())){
            msg.data=null;
        }
        return msg;
    }
}
