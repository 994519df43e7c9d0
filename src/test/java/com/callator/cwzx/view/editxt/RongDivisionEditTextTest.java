/*
 * Checks that RongDivisionEditText shows digits split into spaced groups while getContent returns
 * them with no spaces. Phone mode, set through the divisionType attribute, gives groups of three,
 * four and four and stops at eleven digits; the mode used when the view is made in code groups by
 * four, stops at sixteen digits, and measures wide enough for its spaced text.
 */
package com.callator.cwzx.view.editxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.callator.cwzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RongDivisionEditTextTest {

    @Test
    public void phoneTypedDigitByDigitShowsThreeFourFourAndGivesBackTheDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set built by Robolectric carries divisionType phone, as a layout file
        // would.
        RongDivisionEditText edit = new RongDivisionEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.divisionType, "phone").build());
        // Twelve digits are typed one at a time; the twelfth is not kept.
        for (char c : "138123456789".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals("13812345678", edit.getContent());

        // setContent takes plain digits and formats them the same way typing does.
        edit.setContent("13900001111");
        assertEquals("139 0000 1111", edit.getText().toString());
        assertEquals("13900001111", edit.getContent());
    }

    @Test
    public void bankCardMadeInCodeGroupsByFourFitsItsTextAndGivesBackTheDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No attribute set is passed, so the default bank-card grouping applies.
        RongDivisionEditText edit = new RongDivisionEditText(activity);
        // Seventeen digits are typed; only the first sixteen are kept.
        for (char c : "62220212345678901".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("6222 0212 3456 7890", edit.getText().toString());
        assertEquals("6222021234567890", edit.getContent());
        // AT_MOST 1000 lets the view choose any width up to 1000; the check then requires the text
        // width plus both compound paddings.
        edit.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue("wide enough for its text: " + edit.getMeasuredWidth(),
                edit.getMeasuredWidth() >= edit.getPaint().measureText("6222 0212 3456 7890")
                        + edit.getCompoundPaddingLeft() + edit.getCompoundPaddingRight());
    }
}
