/*
 * Number-only EditText that inserts a separator between digit groups as the user types, laid out
 * as a bank card (4-digit groups) or a phone number (3 4 4). The constructor reads length,
 * separator and type from styleable attributes, records the separator indexes in groupCoords, caps
 * input with a LengthFilter and attaches DivisionTextWatcher. On each change the watcher strips
 * every separator, rebuilds the text with separators at the groupCoords indexes and then places
 * the cursor. getContent returns the digits with separators removed.
 */
package com.callator.cwzx.view.editxt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.callator.cwzx.R;

import java.util.ArrayList;

/**
 * 分割式EdiText
 */

public class RongDivisionEditText extends EditText {
    private final static String TAG = "RongDivisionEditText";

    /**
     * Indexes in the formatted text where a separator sits; the watcher and the cursor logic both
     * test membership here.
     */
    private ArrayList<Integer> groupCoords = new ArrayList<>(); // 每组数字的 结束坐标。

    private final static String DEFAULT_DIVIDE_SYMBOL = " ";
    private final static int DEFAULT_DIVIDE_LENGTH = 4;
    private final static int DEFAULT_BANK_CARD_LENGTH = 16;
    private final static int DEFAULT_PHONE_NUMBER_LENGTH = 11;

    // 分割长度，分割符号，文本长度
    private String mSperator;
    /**
     * Maximum length of the formatted text, digits plus separators, used as the LengthFilter cap
     * and the watcher's over-length limit.
     */
    private int mLength;
    private int mType;
    /**
     * Number of digits, read from attribute 0.
     */
    private int mTotalLength; // 默认为16
    private static final int PHONE_TYPE = 1;
    private static final int BANK_TYPE = 2;
    private int mLastLength = 0;


    /**
     * Only this constructor (and the one-argument one that delegates here) sets the input type,
     * groups, length filter and watcher.
     */
    public RongDivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RongDivisionEditText);
        if (null != a) {
            mTotalLength = a.getInteger(0, DEFAULT_BANK_CARD_LENGTH);
            mSperator = a.getString(1);
            if (TextUtils.isEmpty(mSperator)) {
                mSperator = DEFAULT_DIVIDE_SYMBOL;
            }
            mType = a.getInt(2, BANK_TYPE);
            if (mType == BANK_TYPE) {  // 如果是默认的银行卡类型
                // For 16 digits: addNumber is -1, mLength is 16+4-1 = 19, groups is 3 and the
                // separators go at 4, 9 and 14, giving "1234 5678 9012 3456".
                int addNumber = mTotalLength % DEFAULT_BANK_CARD_LENGTH == 0 ? -1 : 0;
                mLength = mTotalLength + mTotalLength / DEFAULT_DIVIDE_LENGTH + addNumber; // 最终长度为 加上 每四个数字后面加一个字符,如果被16整除则减去一个字符
                int groups = mTotalLength / DEFAULT_DIVIDE_LENGTH + addNumber;// 分隔符的个数

                for (int i = 1; i < groups + 1; i++) {
                    groupCoords.add(i * (DEFAULT_DIVIDE_LENGTH + 1) - 1);   // 4个数字
                }

                a.recycle();
            } else {// 手机类型
                // Phone mode ignores mTotalLength: 11 digits plus 2 separators gives mLength 13.
                initPhoneGroupCoords();
                mLength = DEFAULT_PHONE_NUMBER_LENGTH + groupCoords.size();
            }
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        }
        this.addTextChangedListener(new DivisionTextWatcher());
    }


    public RongDivisionEditText(Context context) {
        this(context, null);
    }

    public RongDivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 默认手机号码2组，  3 4 4 的形式
     */
    private void initPhoneGroupCoords() {

        groupCoords.add(3);     // 第一个
        groupCoords.add(8);    // 第二个

    }

    /**
     * 原始内容显示
     *
     * @param mobile 手机号码
     */
    public void setContent(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            StringBuffer sb = new StringBuffer();
            if (mobile.length() == 11) {    // 如果内容是 一个11位的手机号码。
                for (int i = 0; i < mobile.length(); i++) {
                    sb.append(mobile.charAt(i));
                    if (i == 2 || i == 6)
                        sb.append(" ");
                }
                mLength = sb.length();
                setText(sb.toString());
            }
        }
    }

    public String getContent() {
        // Trims, then removes mSperator; by default that is the space the watcher inserts.
        String trim = getText().toString().trim();

        return trim.replace(mSperator, "");
    }

    /**
     * 监听文本变化
     */
    private class DivisionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int startPosition, int lengthBefore,
                                  int lengthAfter) {

            if (charSequence == null) {
                return;
            }
            // Within the limit the text is reformatted; above it the last character is dropped.
            if (charSequence.length() <= mLength) {

                // True when the edit did not end at the end of the text, that is, it was made in
                // the middle.
                boolean isChanged = startPosition + lengthAfter < charSequence.length(); // 字文本发生变化

                // Typing at the end put a digit where a separator belongs (groupCoords).
                boolean isInsert = (!isChanged && charSequence.length() > 0)
                        && groupCoords.contains(charSequence.length() - 1); // 插入
                if (isChanged || isInsert) {

                    // 去掉分隔符
                    String newStr = charSequence.toString().replace(mSperator, "");

                    StringBuilder sb = new StringBuilder();
                    // Separators go at the indexes in groupCoords: for a phone "1234" becomes
                    // "123 4", for a bank card "12345" becomes "1234 5".
                    for (int i = 0; i < newStr.length(); i++) {
                        sb.append(newStr.charAt(i));
                        // After appending a digit, if it landed on a separator index, the
                        // separator is inserted before it so the digit shifts one place right.
                        if (groupCoords.contains(sb.length() - 1)) {
                            if (sb.charAt(sb.length() - 1) != mSperator.charAt(0))
                                sb.insert(sb.length() - 1, mSperator);
                        }
                    }

                    // Detached so that setText does not re-enter this watcher; it is reattached at
                    // the end.
                    removeTextChangedListener(this);
                    setText(sb);

                    int position;
                    // A one-character insert or a deletion in the middle keeps the cursor near the
                    // edit. Pastes and edits at the end move the cursor to the end.
                    if (isChanged && lengthAfter <= 1) {

                        if (isChanged) {
                            // For a deletion, if startPosition-lengthBefore is a separator index
                            // the cursor goes there, no lower than 0. Otherwise it goes one place
                            // further, no past the text end.
                            if (lengthAfter == 0) {

                                // 在分隔符位置上删除的时候
                                if (groupCoords.contains(startPosition - lengthBefore))
                                    position = (startPosition - lengthBefore > 0) ? (startPosition
                                            - lengthBefore)
                                            : 0;
                                else
                                    position = (startPosition - lengthBefore + 1 > sb.length()) ? sb
                                            .length() : startPosition
                                            - lengthBefore + 1;

                            } else {
                                // 插入后位于分隔符处
                                if (groupCoords.contains(startPosition - lengthBefore + lengthAfter - 1))
                                    position = (startPosition + lengthAfter - lengthBefore + 1 < sb
                                            .length()) ? startPosition + lengthAfter - lengthBefore + 1 : sb
                                            .length();
                                else
                                    position = startPosition + lengthAfter - lengthBefore;

                            }

                            setSelection(position);
                        }
                    } else {
                        position = sb.length();
                        setSelection(position);
                    }
                    addTextChangedListener(this);
                }
            } else {
                // This setText runs with the listener still attached, so the shortened text passes
                // through the watcher again.
                CharSequence content = charSequence.toString().substring(0, charSequence.length() - 1);
                setText(content.toString());
                setSelection(content.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
