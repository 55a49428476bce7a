/*
 * Checks that isFirstOpen stays true after one recordLaunch and turns false only after the second,
 * starting from the preference statics AppTestBase clears.
 */
package com.zenrivio.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrivio.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest extends AppTestBase {

    @Test
    public void firstOpenEndsOnTheSecondLaunchRecord() {
        assertTrue(AppPreferences.isFirstOpen());
        AppPreferences.recordLaunch();
        // One recorded launch is not enough. The first-open state only ends on the second record.
        assertTrue(AppPreferences.isFirstOpen());
        AppPreferences.recordLaunch();
        assertFalse(AppPreferences.isFirstOpen());
    }
}
