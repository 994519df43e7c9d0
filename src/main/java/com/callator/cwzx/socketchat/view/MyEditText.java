/*
 * A plain EditText subclass with only the two standard constructors; it adds no behaviour of its
 * own.
 */
package com.callator.cwzx.socketchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天的输入框；表情的插入和整段删除由 FaceUtils 对它操作。
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
