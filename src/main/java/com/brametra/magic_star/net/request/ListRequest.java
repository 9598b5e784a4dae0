/*
 * Request whose reply data is a JSON array. The envelope is parsed as BaseMsg, then data is turned
 * back into JSON and parsed as a list of the given class.
 */
package com.brametra.magic_star.net.request;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.net.model.BaseMsg;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class ListRequest<T> extends BaseRequest {

    private Class<T> clazz;

    public ListRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz=clazz;
    }

    @Override
    public Object parseBody(String responseBody) {
        return parseList(responseBody);
    }

    public BaseMsg<List<T>> parseList(String responseBody){
        BaseMsg<List<T>> msg=JSON.parseObject(responseBody,BaseMsg.class);
        // data is first held in generic form, so toString yields the JSON text for the typed
        // second parse.
        msg.data=JSON.parseArray(msg.data.toString(),clazz);

        return msg;
    }
}
