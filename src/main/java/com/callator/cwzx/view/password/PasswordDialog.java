/*
 * Builds a titled dialog around a digit field that draws a row of boxes and one dot per typed
 * digit, and reports the text once its length reaches the box count. Builder collects the box
 * count, spacing and dot colours. create lays out the title, the hint with the phone number and
 * the box field, and sizes the window. BoxView keeps a reference to the Builder and reads the
 * count, colours and listener from it while drawing and on each text change.
 */
package com.callator.cwzx.view.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callator.cwzx.R;

/**
 * 输入激活码的对话框：几个方框，每输入一位数字方框里显示一个圆点，输满后回调 onInputFinished。
 */
public class PasswordDialog extends Dialog {

    public interface OnDialogCallBackListener {
        void onInputFinished(String inputText);
    }

    private PasswordDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Activity activity;
        private int boxCount = 4;
        private int boxMargin = 6;
        private int dotFocusedColor = Color.BLACK;
        private int dotNotFocusedColor = Color.GRAY;
        private OnDialogCallBackListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBoxCount(int boxCount) {
            this.boxCount = boxCount;
            return this;
        }

        /**
         * Takes a colour resource id and resolves it at once, so pass R.color values, not colour
         * ints.
         */
        public Builder setDotFocusedColor(int colorRes) {
            dotFocusedColor = activity.getResources().getColor(colorRes);
            return this;
        }

        public Builder setDotNotFocusedColor(int colorRes) {
            dotNotFocusedColor = activity.getResources().getColor(colorRes);
            return this;
        }

        /**
         * 方框之间的间距，单位 dp。
         */
        public Builder setBoxMarge(int boxMargin) {
            this.boxMargin = boxMargin;
            return this;
        }

        public Builder setOnDialogCallBackListener(OnDialogCallBackListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param phone 会计的电话，显示在提示里
         */
        public PasswordDialog create(String phone) {
            float density = activity.getResources().getDisplayMetrics().density;
            PasswordDialog dialog = new PasswordDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            int pad = (int) (20 * density);
            content.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(activity);
            title.setText(R.string.views_active_code_title);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(title);
            TextView hint = new TextView(activity);
            hint.setText(activity.getString(R.string.views_active_code_hint, phone == null ? "" : phone));
            hint.setPadding(0, pad / 2, 0, pad);
            content.addView(hint);
            // The spacing is converted from dp to pixels here; at density 3 the default 6 dp
            // becomes 18 px.
            BoxView boxes = new BoxView(activity, this, (int) (boxMargin * density));
            content.addView(boxes, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            dialog.setContentView(content);
            // The window is 85% of the screen width, for example 918 px on a 1080 px wide screen,
            // and as tall as its content.
            dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusing the field at once makes the highlighted box and the focused dot colour
            // appear as soon as the dialog opens.
            boxes.requestFocus();
            return dialog;
        }
    }

    /**
     * 接收数字的输入框，不画文字，只画方框和圆点。
     */
    private static class BoxView extends EditText {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Builder builder;
        private final int margin;

        BoxView(Context context, Builder builder, int margin) {
            super(context);
            this.builder = builder;
            this.margin = margin;
            setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter takes the box count at construction; changing the builder's count
            // later alters the drawing but not this limit.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.boxCount)});
            // Without cursor or background, only what onDraw paints is visible; onDraw never calls
            // super, so the typed digits themselves never appear.
            setCursorVisible(false);
            setBackground(null);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = builder.boxCount;
            int length = getText().length();
            // The width minus the gaps is shared equally among the boxes: width 300, margin 18 and
            // four boxes give (300 - 54) / 4 = 61.5 px each, starting at 0, 79.5, 159 and 238.5.
            float boxWidth = (getWidth() - margin * (count - 1)) / (float) count;
            for (int i = 0; i < count; i++) {
                float left = i * (boxWidth + margin);
                paint.setStyle(Paint.Style.STROKE);
                // Only the box whose index equals the text length, the next one to fill, gets the
                // focused colour, and only while focused; once every box is full, none is
                // highlighted.
                paint.setColor(i == length && isFocused() ? builder.dotFocusedColor : Color.parseColor("#CCCCCC"));
                canvas.drawRect(left, 1, left + boxWidth - 1, getHeight() - 1, paint);
                if (i < length) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(isFocused() ? builder.dotFocusedColor : builder.dotNotFocusedColor);
                    // Each dot sits at its box's centre with a radius of one eighth of the smaller
                    // of box width and height.
                    canvas.drawCircle(left + boxWidth / 2, getHeight() / 2f, Math.min(boxWidth, getHeight()) / 8, paint);
                }
            }
        }

        @Override
        protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            // This can run from the EditText constructor before builder is assigned, hence the
            // null check. The listener fires each time the text becomes exactly full, so deleting
            // a digit and typing it again reports again.
            if (builder != null && builder.listener != null && text.length() == builder.boxCount) {
                builder.listener.onInputFinished(text.toString());
            }
        }
    }
}
