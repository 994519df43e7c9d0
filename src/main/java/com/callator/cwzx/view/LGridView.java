/*
 * Adds nothing to ExpandGridView beyond the two constructors, so it measures and behaves like its
 * parent.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.util.AttributeSet;

import com.callator.cwzx.chat.view.ExpandGridView;

/**
 * 不自己滚动的 GridView：与 ExpandGridView 相同，按全部条目的高度测量
 */
public class LGridView extends ExpandGridView {

    public LGridView(Context context) {
        super(context);
    }

    public LGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
