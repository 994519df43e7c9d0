/*
 * Counterpart of AbsBaseAPIRequest for requests bound to an Activity, sent through
 * APIBasicsHelper.postAPIRequest. It holds the activity weakly, collects POST parameters and
 * declares the endpoint, the success, failure and progress callbacks, and response parsing. Unlike
 * the fragment version, getActivity returns the held object itself rather than looking up its
 * host.
 */
package com.frame.core.base.api;

import android.app.Activity;

import com.frame.core.base.basehttp.PostParams;
import com.frame.core.base.basehttp.ResultInfo;
import com.frame.core.base.basehttp.parse.Parse;
import com.frame.core.base.utils.DeviceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class AbsBaseActivityAPIRequest<T extends Activity, K> {

    private PostParams mPostParams;
    /**
     * 是否显示进度条
     */
    private boolean mShowProcessing = false;

    /**
     * Weak, so a pending request does not keep the activity reachable; stays null when the
     * constructor gets null.
     */
    private WeakReference<T> mReference;

    public AbsBaseActivityAPIRequest(T atyContext) {
        mPostParams = new PostParams();

        if (atyContext != null) {
            mReference = new WeakReference<>(atyContext);
        }
    }


    public AbsBaseActivityAPIRequest(T atyContext, boolean isShowProcessing) {
        mPostParams = new PostParams();

        if (atyContext != null) {
            mReference = new WeakReference<>(atyContext);
        }

        mShowProcessing = isShowProcessing;
    }

    public String getDomain() {
        return null;
    }


    public abstract String getAPI();

    /**
     * Returns null if no activity was given or it has been collected.
     */
    public T getActivity() {
        if (mReference != null && mReference.get() != null) {
            if (mReference.get() != null) {
                return mReference.get();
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
        // Each call adds a traceId that joins the device id and the current millis, for example
        // abc and 1234 give abc1234.
        mPostParams.add("traceId", DeviceUtils.getDeviceId() + System.currentTimeMillis());
        return mPostParams;
    }

    public abstract void onFail(T mAty,
                                int code, K object, String msg);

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
        // Parse is built from the runtime subclass returned by getClass().
        return new Parse<K>(getClass()).parseResponse(response);
    }
}
