/*
 * Binds a VerMobileActivity's title, phone edit, message edit and two buttons into its fields.
 * unbind nulls them and drops the target.
 */
package com.callator.cwzx.activity.other;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.editxt.RongDivisionEditText;

public class VerMobileActivity_ViewBinding<T extends VerMobileActivity> implements Unbinder {
    protected T target;

    public VerMobileActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.titleTv = finder.findRequiredViewAsType(source,
                R.id.titleTextView,
                "field 'titleTv'",
                TextView.class);
        // ver_mobileEdit comes from R.id.phoneEdit and must be a RongDivisionEditText. A plain
        // EditText at that id would fail the type check, with this field name in the error
        // message.
        target.ver_mobileEdit = finder.findRequiredViewAsType(source, R.id.phoneEdit,
                "field 'ver_mobileEdit'",
                RongDivisionEditText.class);
        target.ver_msgEdit = finder.findRequiredViewAsType(source, R.id.ver_msg_edit, "field 'ver_msgEdit'",
                EditText.class);
        target.ver_sendMsgBtn = finder.findRequiredViewAsType(source, R.id.ver_sendmsg_btn, "field 'ver_sendMsgBtn'",
                Button.class);
        target.ver_MobileBtn = finder.findRequiredViewAsType(source, R.id.vermobile_btn, "field 'ver_MobileBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works once: it nulls all five fields and then target, so a repeated call reaches
        // this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleTv = null;
        target.ver_mobileEdit = null;
        target.ver_msgEdit = null;
        target.ver_sendMsgBtn = null;
        target.ver_MobileBtn = null;
        this.target = null;
    }
}
