/*
 * Connects ReGpsActivity's two coordinate inputs and its result text to their fields and routes
 * its five buttons to the activity's handler methods. The constructor looks up each view by id,
 * and each handler calls through the final target captured at bind time. unbind reverses every
 * step and may run only once.
 */
package com.zalveria.smartwatch.activity.connected;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

public class ReGpsActivity_ViewBinding<T extends ReGpsActivity> implements Unbinder {
    protected T target;

    /**
     * Each button view is kept so that unbind can detach its listener.
     */
    private View view2131690488;
    private View view2131690490;
    private View view2131690489;
    private View view2131690484;
    private View view2131690485;

    public ReGpsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so a missing view fails at bind time rather than later.
        target.regpsLatitude = finder.findRequiredViewAsType(source, R.id.regps_latitude, "field 'regpsLatitude'", EditText.class);
        target.regpsLongitude = finder.findRequiredViewAsType(source, R.id.regps_longitude, "field 'regpsLongitude'", EditText.class);
        target.regpsResult = finder.findRequiredViewAsType(source, R.id.regps_result, "field 'regpsResult'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.regps_elmu, "method 'elmu'");
        view2131690488 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread turn, so a quick double tap reaches elmu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.elmu();
            }
        });
        view = finder.findRequiredView(source, R.id.regps_google_elmu, "method 'regps_google_elmu'");
        view2131690490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regps_google_elmu();
            }
        });
        view = finder.findRequiredView(source, R.id.regps_gaode_elmu, "method 'regps_gaode_elmu'");
        view2131690489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.regps_gaode_elmu();
            }
        });
        view = finder.findRequiredView(source, R.id.regps_local, "method 'local'");
        view2131690484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.local();
            }
        });
        view = finder.findRequiredView(source, R.id.regps_local_gaode, "method 'localGaode'");
        view2131690485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.localGaode();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.regpsLatitude = null;
        target.regpsLongitude = null;
        target.regpsResult = null;

        // Listeners are removed before the references are dropped, so the buttons no longer hold
        // the activity through the anonymous handlers.
        view2131690488.setOnClickListener(null);
        view2131690488 = null;
        view2131690490.setOnClickListener(null);
        view2131690490 = null;
        view2131690489.setOnClickListener(null);
        view2131690489 = null;
        view2131690484.setOnClickListener(null);
        view2131690484 = null;
        view2131690485.setOnClickListener(null);
        view2131690485 = null;

        // Clearing target marks the binding as released for the check at the top of unbind.
        this.target = null;
    }
}
