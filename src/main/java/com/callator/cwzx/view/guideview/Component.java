/*
 * Describes a guide tip view: the layout it inflates, which side of the target it anchors to, how
 * it aligns there, and its x/y offsets.
 */
package com.callator.cwzx.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导提示使用的自定义组件
 */
public interface Component {
    /**
     * Anchor sides returned by getAnchor.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    //区域形状
    int ROUNDRECT = 0;
    int CIRCLE = 1;
    //自身位置
    int FIT_CENTER = 1<<5;
    int FIT_START = 1<<4;
    int FIT_END =3<<4;
    View getView(LayoutInflater inflater);
    //锚点
    int getAnchor();
    int getFitPosition();
    //偏移参数
    int getXOffset();
    int getYOffset();
}
