/*
 * Binds five views of a SettingPasswordActivity's layout into its fields when constructed, and
 * unbind later clears them. The binding holds the target until unbind, and unbind may run only
 * once.
 */
package com.callator.cwzx.activity.other;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> implements Unbinder {
    protected T target;

    public SettingPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing or the view has another type,
        // and the quoted field name goes into that error. titleTv is taken from R.id.titleTextView
        // rather than a matching id, so a layout id change must be matched here.
        target.titleTv = finder.findRequiredViewAsType(source,
                R.id.titleTextView,
                "field 'titleTv'",
                TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.new1PasswordEdit = finder.findRequiredViewAsType(source, R.id.new1_password_edit, "field 'new1PasswordEdit'",
                EditText.class);
        target.new2PasswordEdit = finder.findRequiredViewAsType(source, R.id.new2_password_edit, "field 'new2PasswordEdit'",
                EditText.class);
        target.commitBtn = finder.findRequiredViewAsType(source, R.id.commitBtn, "field 'commitBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleTv = null;
        target.rightBtn = null;
        target.new1PasswordEdit = null;
        target.new2PasswordEdit = null;
        target.commitBtn = null;
        this.target = null;
    }
}
