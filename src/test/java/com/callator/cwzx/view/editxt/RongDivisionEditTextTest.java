package com.callator.cwzx.view.editxt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
        RongDivisionEditText edit = new RongDivisionEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.divisionType, "phone").build());
        for (char c : "138123456789".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("138 1234 5678", edit.getText().toString());
        assertEquals("13812345678", edit.getContent());

        edit.setContent("13900001111");
        assertEquals("139 0000 1111", edit.getText().toString());
        assertEquals("13900001111", edit.getContent());
    }
}
