/*
 * Checks that MainActivity opens with three labelled tabs and the home fragment visible, and that
 * tapping a tab changes both the visible fragment and the selected tab. shown() finds the one
 * fragment in the support fragment manager that is not hidden, and it asserts that no second
 * visible fragment exists.
 */
package com.zalveria.smartwatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.fragment.FitSportFragment;
import com.zalveria.smartwatch.activity.fragment.HomeFragment;
import com.zalveria.smartwatch.activity.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns null when every fragment is hidden; a second non-hidden fragment fails the
     * assertNull on the following loop step.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull(visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void showsThreeTabsAndSwitchesBetweenThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", ((TextView) activity.findViewById(R.id.main_tab_home)).getText().toString());
        assertEquals("Fitness", ((TextView) activity.findViewById(R.id.main_tab_fitness)).getText().toString());
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.main_tab_setting)).getText().toString());
        // The home tab starts out both shown and selected.
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_fitness).performClick();
        // The click may post the fragment transaction, so the main looper is idled to commit it
        // before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof FitSportFragment);
        assertTrue(activity.findViewById(R.id.main_tab_fitness).isSelected());
        // Selecting a tab also clears the selection on the tab that was active before.
        assertFalse(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_setting).performClick();
        ShadowLooper.idleMainLooper();
        // The settings tab's selected state is not asserted; only the swap of the fragment is
        // checked.
        assertTrue(shown(activity) instanceof SettingFragment);
    }
}
