/*
 * Base for a request bound to a Fragment that collects POST parameters, names its endpoint and
 * receives the result callbacks. APIBasicsHelper.postAPI reads getActivity, ismShowProcessing,
 * getDomain, getAPI and getPostParams to send it. parseResponse turns the raw body into
 * ResultInfo<K> with a Parse built from the concrete subclass.
 */
package com.frame.core.base.api;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.frame.core.base.basehttp.PostParams;
import com.frame.core.base.basehttp.ResultInfo;
import com.frame.core.base.basehttp.parse.Parse;
import com.frame.core.base.utils.DeviceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 网络请求抽象基类
 */
public abstract class AbsBaseAPIRequest<T extends Fragment, K> {

    private PostParams mPostParams;
    /**
     * 是否显示进度条
     */
    private boolean mShowProcessing = false;

    /**
     * Stays null when the constructor gets a null fragment, which makes getFragment and
     * getActivity return null.
     */
    private WeakReference<T> mReference;

    public AbsBaseAPIRequest(T atyContext) {
        mPostParams = new PostParams();
        if (atyContext != null) {
            mReference = new WeakReference<>(atyContext);
        }
    }


    /**
     * 指定到特定的fragment
     *
     * @param atyContext
     * @param isShowProcessing
     */
    public AbsBaseAPIRequest(T atyContext, boolean isShowProcessing) {
        mPostParams = new PostParams();

        if (atyContext != null) {
            mReference = new WeakReference<>(atyContext);
        }

        mShowProcessing = isShowProcessing;
    }

    public T getFragment() {
        T baseParserAty = null;
        if (mReference != null) {
            baseParserAty = mReference.get();
        }
        return baseParserAty;
    }

    public String getDomain() {
        return null;
    }

    public abstract String getAPI();

    /**
     * Returns null when no fragment was given, when the fragment has been collected, or when it
     * has no activity.
     */
    public Activity getActivity() {
        if (mReference != null && mReference.get() != null) {
            if (mReference.get().getActivity() != null) {
                return mReference.get().getActivity();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public void addParams(String key, String value) {
        mPostParams.add(key, value);
    }

    public void addParams(String key, File value) {
        mPostParams.add(key, value);
    }

    public void addParams(String key, int intParams) {
        mPostParams.add(key, intParams);
    }

    public PostParams getPostParams() {
        // Each call adds a traceId built from the device id followed by the current millis, for
        // example id abc at 1234 ms gives abc1234.
        mPostParams.add("traceId", DeviceUtils.getDeviceId() + System.currentTimeMillis());
        return mPostParams;
    }

    public abstract void onFail(T atyContext, int code, K object, String msg);

    public abstract void onProgress(T mAty,
                                    long curLen, long totalLen);

    public abstract void onSuccess(T mAty,
                                   int code, K object, String msg,
                                   JSONObject response);

    public boolean ismShowProcessing() {
        return mShowProcessing;
    }

    public void setShowProcessing(boolean mShowProcessing) {
        this.mShowProcessing = mShowProcessing;
    }

    public ResultInfo<K> parseResponse(final String response) {
        // getClass() passes the runtime subclass, not this base class.
        return new Parse<K>(getClass()).parseResponse(response);
    }
}
