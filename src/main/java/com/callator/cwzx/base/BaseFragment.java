/*
 * Base fragment that builds its root view once and keeps it when the view is recreated.
 * onCreateView accepts getContentView() as either a View or a layout id. Only on that first build
 * it runs initView, initListener and initData, in that order. Later calls only detach the kept
 * root from its old parent. parseResult turns a reply into a BaseInfo and sends the user to login
 * when the token code comes back.
 */
package com.callator.cwzx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;

import org.json.JSONObject;

/**
 * 页面碎片基类：getContentView() 给出布局 id 或 View，创建后依次 initView、initListener、initData
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;

    public abstract Object getContentView();

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            Object content = getContentView();
            // Any value that is neither a View nor an Integer layout id fails the cast.
            mRootView = content instanceof View ? (View) content
                    : inflater.inflate((Integer) content, container, false);
            initView();
            initListener();
            initData();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @SuppressWarnings("unchecked")
    public <T> T findView(int id) {
        // Valid only once mRootView exists. The cast is unchecked, so a wrong T fails at the
        // caller's assignment.
        return (T) mRootView.findViewById(id);
    }

    /**
     * 同 SuperActivity.parseResult：token 过期回到登录页
     */
    public BaseInfo parseResult(byte[] body) {
        BaseInfo baseInfo = new BaseInfo();
        try {
            // new String(body) decodes with the platform default charset.
            JSONObject jsonObject = new JSONObject(new String(body));
            String result = jsonObject.optString("rescode");
            if (ResultCode.TOKENCODE.equals(result)) {
                // If the host activity is not a SuperActivity, a token code is ignored and the
                // result has no code set, so callers' OK checks fail.
                if (getActivity() instanceof SuperActivity) {
                    ((SuperActivity) getActivity()).exitTologin();
                }
            } else {
                baseInfo.setCode(result);
                baseInfo.setMessage(jsonObject.optString("resmsg"));
                baseInfo.setObject(jsonObject);
            }
        } catch (Exception e) {
            MyLog.print("parseResult", String.valueOf(e));
            // Bad JSON produces ResultCode.Exception with no message.
            baseInfo.setCode(ResultCode.Exception);
        }
        return baseInfo;
    }
}
