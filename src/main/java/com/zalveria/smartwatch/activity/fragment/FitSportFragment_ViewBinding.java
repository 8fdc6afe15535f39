/*
 * Wires a FitSportFragment to its inflated views and string resources, and later undoes the view
 * wiring. The constructor looks up each view by id in source through the Finder and stores it in
 * the fragment's field. It attaches debounced click listeners to the sport and GPS rows and copies
 * localized strings from res into the fragment's string fields. unbind must run once, after the
 * constructor: it nulls the view fields, detaches both listeners and clears target, so a second
 * call throws, while the string fields stay set on the fragment.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

public class FitSportFragment_ViewBinding<T extends FitSportFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses its null state to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the sport row's listener; it holds the same view object as
     * target.mSportLayout.
     */
    private View sportLayoutView;

    /**
     * The only reference to the GPS row, which unbind uses to remove its click listener.
     */
    private View gpsLayoutView;

    public FitSportFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is missing from source, and the AsType form
        // also throws if the view is not the given class, so a layout lacking any of these ids
        // cannot be bound; the quoted text names the field in that error.
        target.mViewpager = finder.findRequiredViewAsType(source, R.id.fragment_fitsportness_viewgroup, "field 'mViewpager'", ViewPager.class);
        target.mDotSport = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_sport, "field 'mDotSport'", ImageView.class);
        target.mDotGps = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_gps, "field 'mDotGps'", ImageView.class);
        // The same view feeds both the mSportLayout field and the onSelectSport click, so it is
        // fetched untyped once and then cast.
        view = finder.findRequiredView(source, R.id.layout_sportmodel, "field 'mSportLayout' and method 'onSelectSport'");
        target.mSportLayout = finder.castView(view, R.id.layout_sportmodel, "field 'mSportLayout'", LinearLayout.class);
        sportLayoutView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so onSelectSport runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSport();
            }
        });
        target.headOne = finder.findRequiredViewAsType(source, R.id.fitsport_head_one, "field 'headOne'", RelativeLayout.class);
        // headOneLine is bound as a plain View, so no class check is made for it.
        target.headOneLine = finder.findRequiredView(source, R.id.fitsport_head_one_line, "field 'headOneLine'");
        target.headTitle = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'headTitle'", TextView.class);
        target.headLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'headLeft'", ImageView.class);
        target.headTwo = finder.findRequiredViewAsType(source, R.id.fitsport_head_two, "field 'headTwo'", LinearLayout.class);
        // The GPS row has no field on the fragment, so only this binding holds it. Tapping it
        // calls onSelectGps, while the sport row calls onSelectSport.
        view = finder.findRequiredView(source, R.id.layout_gps, "method 'onSelectGps'");
        gpsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectGps();
            }
        });
        // These are read once at bind time from res, so each field holds a fixed String for the
        // life of this binding.
        target.mStrFitnessTitle = res.getString(R.string.main_tab_fitness);
        target.mStrStart = res.getString(R.string.start);
        target.mStrEnd = res.getString(R.string.stop);
        target.mStrNetErr = res.getString(R.string.gps_net_err);
        target.mStrGps = res.getString(R.string.sport_model_gps);
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrUnsupportFunction = res.getString(R.string.unsupport_function);
        target.mStrDeviceBusy = res.getString(R.string.watch_is_busy);
        target.mStrReading = res.getString(R.string.command_ble_device_isreading);
        target.mStringContentClose = res.getString(R.string.ask_close_sport_model);
        target.mStringContentOpen = res.getString(R.string.ask_open_sport_model);
        target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
        target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
        target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
        target.mStrWatch = res.getString(R.string.gps_read);
        target.mStrDelete = res.getString(R.string.gps_delete);
        target.mSportModleOpenSuccess = res.getString(R.string.sport_model_setting_sport_success);
        target.mSportModleOpenFail = res.getString(R.string.sport_model_open_fail);
        target.mSportModleCloseSuccess = res.getString(R.string.sport_model_closed);
        target.mSportModleCloseFail = res.getString(R.string.sport_model_close_fail);
        target.mStrContent = res.getString(R.string.sport_model_have_open_sport);
        target.mStrRemaind = res.getString(R.string.command_remaind);
        target.mStrOk = res.getString(R.string.command_pop_ok);
        target.mStrCancel = res.getString(R.string.command_pop_cancel);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before the check so the rest of the method works on one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewpager = null;
        target.mDotSport = null;
        target.mDotGps = null;
        target.mSportLayout = null;
        target.headOne = null;
        target.headOneLine = null;
        target.headTitle = null;
        target.headLeft = null;
        target.headTwo = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer reach the fragment after unbind.
        sportLayoutView.setOnClickListener(null);
        sportLayoutView = null;
        gpsLayoutView.setOnClickListener(null);
        gpsLayoutView = null;

        // Clearing target last makes any later unbind call fail at the check above.
        this.target = null;
    }
}
