/*
 * Records custom analytics events through Umeng's MobclickAgent, fetching the application context
 * from BaseApplication on each call.
 */
package com.frame.core.base.utils;

import android.content.Context;

import com.frame.core.base.application.app.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class StatisticsHelper {
    public static void addStatisticsEvent(String strTitle,Map map,int intNum){
        Context context= BaseApplication.getContext();
        MobclickAgent.onEventValue(context,strTitle,map,intNum);
    }
    /**
     * Records the event with no attribute map and a value of 0.
     */
    public static void addStatisticsEvent(String strTitle){
        Context context= BaseApplication.getContext();
        MobclickAgent.onEventValue(context,strTitle,null,0);
    }
}
