/*
 * Declares two setters that each take the view to use as the empty view.
 */
package com.frame.core.base.components.pullview.internal;

import android.view.View;

/**
 * 空视图添加适配
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
