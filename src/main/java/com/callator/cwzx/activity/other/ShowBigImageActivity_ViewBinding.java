/*
 * Binds the title, the right button and the PhotoView of a ShowBigImageActivity into its fields,
 * and clears them again on unbind.
 */
package com.callator.cwzx.activity.other;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.photoview.PhotoView;

public class ShowBigImageActivity_ViewBinding<T extends ShowBigImageActivity> implements Unbinder {
    protected T target;

    public ShowBigImageActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.titleTv = finder.findRequiredViewAsType(source,
                R.id.titleTextView,
                "field 'titleTv'",
                TextView.class);
        // The field changeBtn is filled from the layout's rightBtn id, so renaming either side
        // means editing this line.
        target.changeBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'changeBtn'", TextView.class);
        target.bigView = finder.findRequiredViewAsType(source, R.id.big_image, "field 'bigView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleTv = null;
        target.changeBtn = null;
        target.bigView = null;
        this.target = null;
    }
}
