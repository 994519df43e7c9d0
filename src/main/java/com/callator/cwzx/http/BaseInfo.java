/*
 * Mutable envelope filled one field at a time through setters: code, message and the whole JSON
 * object of a response. message and object stay null until their setters run, so readers must
 * check them.
 */
package com.callator.cwzx.http;

import org.json.JSONObject;

/**
 * 服务器返回的信封：rescode、resmsg 和整个返回对象
 */
public class BaseInfo {
    // "" until set, so callers' getCode().equals(...) holds when parseResult left it unset.
    private String code = "";
    private String message;
    private JSONObject object;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
