/*
 * Watches the user name field of EditUserInfoPage and copies each new text into the page's
 * nowNameStr. It enables the page's rightBtn only while that text differs from defaultNameStr.
 */
package com.callator.cwzx.activity.other.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.callator.cwzx.R;

class UserNameWatcher implements TextWatcher {
    final EditUserInfoPage page;

    UserNameWatcher(EditUserInfoPage editUserInfoPage) {
        this.page = editUserInfoPage;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.page.nowNameStr = charSequence.toString();
        // Example: if defaultNameStr is "Tom", text "Tom" disables rightBtn in default_line_color,
        // and "Tom1" enables it in bule_color. A null defaultNameStr never matches.
        if (this.page.nowNameStr.equals(this.page.defaultNameStr)) {
            this.page.rightBtn.setEnabled(false);
            this.page.rightBtn.setTextColor(this.page.getResources().getColor(R.color.default_line_color));
            return;
        }
        this.page.rightBtn.setEnabled(true);
        this.page.rightBtn.setTextColor(this.page.getResources().getColor(R.color.bule_color));
    }

    public void afterTextChanged(Editable editable) {
    }
}
