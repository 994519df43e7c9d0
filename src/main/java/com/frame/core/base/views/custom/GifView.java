/*
 * A plain View that draws nothing of its own, so it shows only the background its layout gives it.
 */
package com.frame.core.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的动图位，图案由布局的背景给出
 */
public class GifView extends View {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
