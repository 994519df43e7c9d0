/*
 * Turns a JSON response body into a ResultInfo and converts its datas field into the type T with
 * Gson. The constructor reads T once from the type arguments of the given class's generic
 * superclass. parseDatas later picks its Gson path by whether a plain Class or a full Type was
 * stored.
 */
package com.frame.core.base.basehttp.parse;

import android.text.TextUtils;

import com.frame.core.base.basehttp.ResultInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 解析数据的类 使用Gson解析json字符串 返回一个Ｔ实体类的对象
 */
@NBSInstrumented
public class Parse<T> {

    /**
     * Set when the chosen type argument is a plain class. Each constructor branch fills exactly
     * one of this field and mType.
     */
    private Class<T> entityClass;

    private Type mType;

    public Parse(Class clazz) {
        // clazz must have a parameterized generic superclass, or the cast below throws
        // ClassCastException. With two type arguments the second is used, e.g. Foo<A, List<B>>
        // gives mType = List<B>. With any other count the first is used.
        Type genType = clazz.getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (params.length == 2) {
            if (params[1] instanceof Class) {
                entityClass = (Class) params[1];
            } else {
                mType = params[1];
            }
        } else {
            if (params[0] instanceof Class) {
                entityClass = (Class) params[0];
            } else {
                mType = params[0];
            }
        }
    }

    public ResultInfo<T> parseResponse(String responseJson) {


        ResultInfo<T> resultInfo = new ResultInfo<>();
        try {

            JSONObject object = NBSJSONObjectInstrumentation.init(responseJson);
            boolean success = object.optBoolean("success");
            String msg = object.optString("msg");//提示语
            String datas = object.optString("datas");

            // A missing resnumber counts as -1. datas is parsed only when resnumber is 0 and datas
            // is non-empty. Any exception leaves only resnumber set, to -1.
            int resnumber = object.optInt("resnumber", -1);//返回状态码 0成功

            if (resnumber == 0 ) {
                if (!TextUtils.isEmpty(datas)) {
                    T dataBean = parseDatas(datas);
                    resultInfo.setDatas(dataBean);
                }
            }
            resultInfo.setMsg(msg);

            resultInfo.setSuccess(success);
            resultInfo.setObject(object);
            resultInfo.setResnumber(resnumber);
        } catch (Exception e) {
            resultInfo.setResnumber(-1);

        }

        return resultInfo;
    }

    private T parseDatas(String datas) {
        T ts = null;
        try {
            if (entityClass != null) {
                String classType = entityClass.getSimpleName();

                switch (classType) {
                    // A String target gets the raw text without going through Gson. Any parse
                    // failure makes this method return null.
                    case "String":
                        ts = (T) datas;
                        break;
                    default:
                        Gson gson = new Gson();
                        ts = (T) NBSGsonInstrumentation.fromJson(gson, datas, entityClass);
                        break;
                }
            } else {
                Gson gson = new Gson();
                ts = (T) NBSGsonInstrumentation.fromJson(gson, datas, mType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

}
