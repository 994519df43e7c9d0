/*
 * Holds one parsed server response: a message, a payload typed as T, a result number, a success
 * flag and the raw JSONObject it came from. Fields are filled only through setters, and
 * BaseHttpCallback.parseResponse returns this type. traceId and rescode have no accessors here and
 * are read only by toString.
 */
package com.frame.core.base.basehttp;

import org.json.JSONObject;

/**
 * 后台给我的数据基类.
 * <br><b>不是<code>{@link com.frame.core.base.basehttp.callback.BaseHttpCallback}</code>时，需要你自己 new 这个实例，然后使用<code>{@link org.json.JSONObject}</code>填充。</b></br>
 * T为 POJO 类型.
 */
public class ResultInfo<T> {

    private String msg;
    /**
     * Stays null until setDatas is called, so callers must check it before use.
     */
    private T datas;

    private int resnumber;
    private String traceId;
    private int rescode;
    private boolean success;

    /**
     * Keeps the unparsed response next to the typed fields, so data that T does not model can
     * still be read.
     */
    private JSONObject object;
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public int getResnumber() {
        return resnumber;
    }

    public void setResnumber(int resnumber) {
        this.resnumber = resnumber;
    }

    @Override
    public String toString() {
        // Every field is printed, including traceId and rescode, so the whole response state
        // appears in one string.
        return "ResultInfo{" +
                "msg='" + msg + '\'' +
                ", datas=" + datas +
                ", resnumber=" + resnumber +
                ", traceId='" + traceId + '\'' +
                ", rescode=" + rescode +
                ", success=" + success +
                ", object=" + object +
                '}';
    }
}
