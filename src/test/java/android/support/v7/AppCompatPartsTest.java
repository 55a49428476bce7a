/*
 * Robolectric test that checks support-library calls read this app's resources: the colorPrimary
 * value comes back with default color 0xFFC62828, and an object built on an AppTheme context
 * reports an intrinsic width of 24 dp converted to pixels.
 */
package android.support.v7;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.zenrivio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCompatPartsTest {

    @Test
    public void colorListAndDrawerArrowReadResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0xFFC62828, android.support.v7.b.a.b.a(app, R.color.colorPrimary).getDefaultColor());
        // The theme wrapper gives it AppTheme's attributes to read.
        android.support.v7.c.a.b arrow = new android.support.v7.c.a.b(new ContextThemeWrapper(app, R.style.AppTheme));
        // appcompat's DrawerArrowToggle drawableSize is 24dp.
        assertEquals(Math.round(24 * app.getResources().getDisplayMetrics().density), arrow.getIntrinsicWidth());
    }
}
