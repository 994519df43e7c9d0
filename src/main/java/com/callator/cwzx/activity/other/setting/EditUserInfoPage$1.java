package com.callator.cwzx.activity.other.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.callator.cwzx.R;

class EditUserInfoPage$1 implements TextWatcher {
    final EditUserInfoPage outer;

    EditUserInfoPage$1(EditUserInfoPage editUserInfoPage) {
        this.outer = editUserInfoPage;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Every edit is copied into nowNameStr; the right button is enabled only while the text
     * differs from defaultNameStr.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.outer.nowNameStr = charSequence.toString();
        // Typing the original name back disables the button again and greys its text.
        if (this.outer.nowNameStr.equals(this.outer.defaultNameStr)) {
            this.outer.rightBtn.setEnabled(false);
            this.outer.rightBtn.setTextColor(this.outer.getResources().getColor(R.color.default_line_color));
            return;
        }
        this.outer.rightBtn.setEnabled(true);
        this.outer.rightBtn.setTextColor(this.outer.getResources().getColor(R.color.bule_color));
    }

    public void afterTextChanged(Editable editable) {
    }
}
