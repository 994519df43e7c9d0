/*
 * Thin wrapper over View.postOnAnimation, which runs the Runnable on the next animation frame. It
 * requires API level 16 or higher.
 */
package com.callator.cwzx.chat.view.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}
}
