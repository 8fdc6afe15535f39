/*
 * Main screen with three tabs: home, fitness and settings. onCreate adds each fragment only when
 * the fragment manager does not already hold one under its tag, then shows the home tab. selectTab
 * shows the chosen fragment, hides the other two and marks its tab view selected. The tab ids, the
 * fragments and the tags all use the same index order.
 */
package com.zalveria.smartwatch.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.fragment.FitSportFragment;
import com.zalveria.smartwatch.activity.fragment.HomeFragment;
import com.zalveria.smartwatch.activity.fragment.SettingFragment;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * The main screen after login or registration: the home dashboard, fitness and settings, one tab
 * each. All three fragments stay added; a tap on a tab shows its fragment and hides the others.
 */
public class MainActivity extends SkinBaseActivity implements View.OnClickListener {
    /** True while the watch is sending its stored data (between read_device_data_start and finish). */
    public static boolean isReadTenMinuteData = false;

    /**
     * Index i of this array is tab i: it decides both which fragment class is created at i and the
     * tag "main_tab_" + i.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_fitness, R.id.main_tab_setting};
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            String tag = "main_tab_" + i;
            // After the activity is recreated, the fragment manager already holds the fragments
            // under these tags; reusing them keeps a second copy from being added on top.
            mFragments[i] = manager.findFragmentByTag(tag);
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new FitSportFragment() : new SettingFragment();
                transaction.add(R.id.main_content, mFragments[i], tag);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        // commitNow adds the fragments before selectTab runs, so its show and hide work on
        // fragments that are already attached.
        transaction.commitNow();
        // Every create starts on the home tab, including a recreated activity whose fragments were
        // found by tag.
        selectTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A click from a view whose id is not in TAB_IDS changes nothing.
            if (TAB_IDS[i] == view.getId()) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The selected state lets the tab views show which tab is active; only the tab at
            // index has it.
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitNow();
    }
}
