/*
 * Static wrapper over the default EventBus instance: each method logs the call under TAG and then
 * posts, registers or unregisters. A receiver has to be registered through openEventBus before
 * posts reach it, and is released with unRegister.
 */
package com.frame.core.base.event;

import android.app.Activity;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**event 事件*/
public class EventManager {

    public final static String TAG = EventManager.class.getSimpleName();

    /**
     * 发射信息
     * @param event 事件
     */
    public static void eventPost(IBaseEvent event){

        // toString runs before posting, so a null event throws NullPointerException here and
        // nothing is posted.
        Log.i(TAG, "eventPost==" + event.toString());

        EventBus.getDefault().post(event);
    }

    /**
     * 参数为 Activity 注册事件
     */
    public static void openEventBus(Activity activity){
        Log.i(TAG, "openEventBus==" + activity.toString());

        EventBus.getDefault().register(activity);
    }

    /**
     * 参数为 Object 注册事件
     */
    public static void openEventBus(Object object){
        Log.i(TAG, "openEventBus==" + object.toString());

        EventBus.getDefault().register(object);
    }

    /**
     * {@link Activity} 解绑
     */
    public static void unRegister(Activity activity) {
        Log.i(TAG, "unRegister==" + activity.toString());
        // The isRegistered check lets unRegister run on an object that was never registered, or a
        // second time, without calling EventBus unregister.
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /**
     * {@link Object} 解绑
     */
    public static void unRegister(Object object) {
        Log.i(TAG, "unRegister==" + object.toString());
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
