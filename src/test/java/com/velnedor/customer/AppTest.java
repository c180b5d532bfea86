/*
 * Checks under Robolectric that the built app and the com.g.gysdk resources match what the code
 * expects. The launcher activity must start, put app_name in its action bar title and report the
 * build's version. Every R constant must map back to the resource it names, the two themes must
 * set window translucency as named, and the library layouts must hold their views. All tests read
 * one application Context; the helpers inflate layouts with no parent, resolve theme attributes
 * and recycle each TypedArray.
 */
package com.velnedor.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.g.gysdk.R.id.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.g.gysdk.R.layout;
import com.g.gysdk.R.styleable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsAppNameAndVersion() throws Exception {
        // The launch intent comes from the merged manifest; it is null when no launcher activity
        // is declared, and the next line then fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> entry = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible. getActionBar() is
        // null if the theme has no action bar, which also fails the test.
        Activity activity = Robolectric.buildActivity(entry, launch).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle().toString());

        PackageInfo info = context.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        // VERSION_CODE is an int widened to long. It matches only while versionCodeMajor is 0,
        // because the long code carries that value in its upper 32 bits.
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    }

    @Test
    public void everyRFieldResolvesToItsNamedResource() throws Exception {
        Resources resources = context.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.g.gysdk.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // styleable fields are attribute arrays and index positions, not resource ids, so
                // getInt on them would throw or give meaningless lookups.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    // R fields are static, so no instance is needed; for example R.string.app_name
                    // must give type "string" and entry "app_name".
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(field.toString(), field.getName(), resources.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void onlyTheTranslucentThemeGivesATranslucentWindow() {
        assertTrue(isTranslucent(R.style.DCloudTranslucentTheme));
        assertFalse(isTranslucent(R.style.DCloudActivityTheme));
    }

    @Test
    public void eachSdkLayoutHoldsItsViews() {
        // The nav ids are checked in the standalone nav layout and in both activity layouts that
        // must contain it.
        int[] nav = {gy_e_login_nav_layout, gy_e_login_nav_back, gy_e_login_nav_title};
        assertViews(layout.gy_e_login_nav, nav);
        assertViews(layout.gy_activity_e_login, nav);
        assertViews(layout.gy_activity_e_login, gy_e_login_bg_layout, gy_e_login_main_layout, gy_e_login_fr_nav,
                gy_e_login_logo, gy_e_login_brand, gy_e_login_number_tv, gy_e_login_switch_tv,
                gy_e_login_submit_layout, gy_e_login_submit_iv, gy_e_login_submit_gif, gy_e_login_submit_tv,
                gy_e_login_privacy_ll, gy_e_login_check, gy_e_login_param_tv, gy_e_login_animate_surface_view);
        assertViews(layout.gy_activity_e_login_web, nav);
        assertViews(layout.gy_activity_e_login_web, gy_e_login_web_bg_layout, gy_e_login_web);
        assertTrue(LayoutInflater.from(context).inflate(layout.gy_progress_dialog, null) instanceof ImageView);
    }

    @Test
    public void gifViewStyleIsNotPaused() {
        TypedArray values = context.obtainStyledAttributes(com.g.gysdk.R.style.gtWidget_GifView, styleable.gtGifView);
        // The default is true, so the assertion fails unless the style explicitly sets gtPaused to
        // false.
        assertFalse(values.getBoolean(styleable.gtGifView_gtPaused, true));
        values.recycle();
    }

    /**
     * Inflating with a null parent drops the root's layout params, but findViewById still searches
     * the whole tree.
     */
    private void assertViews(int layoutId, int... ids) {
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        for (int id : ids) {
            assertNotNull(context.getResources().getResourceEntryName(id), root.findViewById(id));
        }
    }

    private boolean isTranslucent(int style) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            // The default is false, so a theme that never sets windowIsTranslucent counts as
            // opaque.
            return values.getBoolean(0, false);
        } finally {
            values.recycle();
        }
    }
}
