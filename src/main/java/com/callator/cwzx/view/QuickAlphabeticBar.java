/*
 * Draws 27 index characters stacked evenly over the padded height and turns touches into list
 * jumps. Each down or move event maps its y position to a character, and only a change of
 * character calls select. select shows the letter in the optional popup and scrolls the list.
 * Lifting or cancelling clears the highlight and hides the popup, and every event redraws the bar
 * so the highlight follows the finger.
 */
package com.callator.cwzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 列表右侧的 A-Z 索引条。按住或滑过一个字母，列表跳到该字母的第一条（适配器实现 SectionIndexer，
 * section 就是字母的字符值），提示框显示这个字母，松手后隐藏。
 */
public class QuickAlphabeticBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private TextView positionView;
    private int touched = -1;

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setPositionView(TextView positionView) {
        this.positionView = positionView;
    }

    private float letterHeight() {
        // Each character gets an equal share: 540 px of padded height gives 20 px each.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = letterHeight();
        // Text takes 80% of a cell, capped at 14 dp so a tall bar does not get oversized letters.
        paint.setTextSize(Math.min(h * 0.8f, 14 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == touched ? Color.parseColor("#2B8BE8") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f,
                    getPaddingTop() + h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (positionView != null) {
                positionView.setVisibility(GONE);
            }
        } else {
            int index = (int) ((event.getY() - getPaddingTop()) / letterHeight());
            // Clamps so touches above or below the bar pick the first or last character: y 600 on
            // a 540-px bar gives index 30, clamped to 26 ('#').
            index = Math.max(0, Math.min(LETTERS.length() - 1, index));
            if (index != touched) {
                touched = index;
                select(LETTERS.charAt(index));
            }
        }
        invalidate();
        return true;
    }

    private void select(char letter) {
        if (positionView != null) {
            positionView.setText(String.valueOf(letter));
            positionView.setVisibility(VISIBLE);
        }
        if (listView == null) {
            return;
        }
        Adapter adapter = listView.getAdapter();
        // ListView wraps the adapter when it has headers; the real adapter is unwrapped here, and
        // the header count is added back to its position.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            // The section passed is the letter's char value, e.g. 66 for 'B'; a negative result
            // leaves the list where it is.
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            if (position >= 0) {
                listView.setSelection(position + listView.getHeaderViewsCount());
            }
        }
    }
}
