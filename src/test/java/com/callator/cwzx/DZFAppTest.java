/*
 * Checks that starting the application under Robolectric sets DZFApp's singleton, context and
 * location service, and that its handler runs on the main looper.
 */
package com.callator.cwzx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DZFAppTest {

    @Test
    public void applicationStartsWithTheStandInSdks() {
        assertSame(RuntimeEnvironment.getApplication(), DZFApp.getInstance());
        assertNotNull(DZFApp.mContext);
        assertNotNull(DZFApp.locationService);
        assertSame(Looper.getMainLooper(), DZFApp.getmHandler().getLooper());
    }
}
