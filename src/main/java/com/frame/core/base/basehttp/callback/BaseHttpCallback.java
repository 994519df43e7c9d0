/*
 * Forwards HTTP progress, success and failure events, and response parsing, to a wrapped request
 * object, passing along that request's fragment or activity. Each of the two one-argument
 * constructors wraps one kind of request. With the no-argument constructor nothing is wrapped:
 * events are dropped, and parsing falls back to a Parse built from this callback's runtime class.
 */
package com.frame.core.base.basehttp.callback;

import com.frame.core.base.api.AbsBaseAPIRequest;
import com.frame.core.base.api.AbsBaseActivityAPIRequest;
import com.frame.core.base.basehttp.ResultInfo;
import com.frame.core.base.basehttp.parse.Parse;

import org.json.JSONObject;

/**
 * 处理 HTTP 响应的基类.
 * <p>通常情况下，会用<code>{@link AbsBaseAPIRequest}</code>或者<code>{@link AbsBaseActivityAPIRequest}</code></p>
 */

public class BaseHttpCallback<T>  {


    private AbsBaseAPIRequest absBaseAPIRequest;

    private AbsBaseActivityAPIRequest absBaseActivityAPIRequest;

    public BaseHttpCallback(AbsBaseAPIRequest apiRequest){
        absBaseAPIRequest = apiRequest;
    }

    public BaseHttpCallback(AbsBaseActivityAPIRequest apiRequest){
        absBaseActivityAPIRequest = apiRequest;
    }

    /**
     * 无请求对象时使用，响应由 Parse 按本类的泛型类型解析
     */
    public BaseHttpCallback(){
    }

    /**
     * Passes progress to whichever request was wrapped; if neither was wrapped, the call does
     * nothing.
     */
    public void onProgress(long currentBytes,long totalBytes){
        if(absBaseAPIRequest!=null){
            absBaseAPIRequest.onProgress(absBaseAPIRequest.getFragment(),currentBytes,totalBytes);
        }else{
            if(absBaseActivityAPIRequest!=null){
                absBaseActivityAPIRequest.onProgress(absBaseActivityAPIRequest.getActivity(),currentBytes,totalBytes);
            }
        }
    }


    /**
     * 服务器请求成功时回调此方法.
     *
     * @param datas  T 类型的对象
     * @param msg    后台返回的描述
     * @param resNum 后台返回的代码
     * @param object 后台返回的原生的 json 文本
     */
    public void onSuccess(int resNum, T datas, String msg, JSONObject object) {
        // Each constructor sets at most one of the two request fields, so at most one of these
        // branches runs.
        if(absBaseAPIRequest!=null){
            absBaseAPIRequest.onSuccess(absBaseAPIRequest.getFragment(),resNum,datas,msg,object);
        }
        if(absBaseActivityAPIRequest!=null){
            absBaseActivityAPIRequest.onSuccess(absBaseActivityAPIRequest.getActivity(),resNum,datas,msg,object);
        }
    }


    public void onFail(int resNum, T datas, String msg) {

        if(absBaseAPIRequest!=null){
            absBaseAPIRequest.onFail(absBaseAPIRequest.getFragment(),resNum,datas,msg);
        }
        if(absBaseActivityAPIRequest!=null){
            absBaseActivityAPIRequest.onFail(absBaseActivityAPIRequest.getActivity(),resNum,datas,msg);
        }
    }

    public ResultInfo<T> parseResponse(String result) {
        // A wrapped request parses with its own payload type.
        if (absBaseAPIRequest != null) {
            // The wrapped request's parser takes precedence, so the fallback below runs only for
            // the no-argument constructor.
            return absBaseAPIRequest.parseResponse(result);
        }
        if (absBaseActivityAPIRequest != null) {
            return absBaseActivityAPIRequest.parseResponse(result);
        }
        // getClass returns the actual runtime subclass, not BaseHttpCallback itself, so it is the
        // subclass that declares T that reaches Parse.
        Class clazz = this.getClass();
        // A raw Class builds a raw Parse, so this assignment to Parse<T> is unchecked and T is not
        // verified at compile time.
        Parse<T> parse = new Parse(clazz);

        return parse.parseResponse(result);
    }

}
