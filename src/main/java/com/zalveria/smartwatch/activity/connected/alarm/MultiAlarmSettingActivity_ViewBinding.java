/*
 * Wires MultiAlarmSettingActivity to its layout through Butter Knife. The constructor looks up
 * each required view by id and casts it into the activity's fields. It attaches debounced click
 * listeners that forward to the activity's handlers, and reads colors and strings from resources
 * into the activity. Views that carry a listener are also kept in private fields of this binding
 * so unbind() can detach the listener later. unbind() clears every view field the constructor
 * filled and removes every listener, leaving the activity with no references into the old view
 * tree.
 */
package com.zalveria.smartwatch.activity.connected.alarm;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.wheelview.LoopView;

/**
 * The type parameter lets a subclass of the activity reuse this binding while the target keeps its
 * own static type for field access.
 */
public class MultiAlarmSettingActivity_ViewBinding<T extends MultiAlarmSettingActivity> extends BaseActivity_ViewBinding<T>
{
    /**
     * A missing id makes the required-view lookups fail here, during construction, and the
     * description string passed with each lookup names the field or method, so the error points at
     * what is absent. The inflated layout must therefore contain every id used below before
     * binding.
     */
    public MultiAlarmSettingActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
            Resources.Theme theme)
    {
        // The base binding is set up first; the target reference that unbind() later reads through
        // this.target comes from it.
        super(target, finder, source);

        // Two parallel sets of time wheels are bound: this ...24 layout with an hour and a minute
        // LoopView, and the mLayout12 set further down, which adds a third LoopView for the time
        // format.
        target.mLayout24 = finder.findRequiredViewAsType(source, R.id.multi_alarm_24,
                "field 'mLayout24'", LinearLayout.class);
        target.mMultiAlarmHour24 = finder.findRequiredViewAsType(source,
                R.id.multialarm_loopview_hour24, "field 'mMultiAlarmHour24'", LoopView.class);
        target.mMultiAlarmMinute24 = finder.findRequiredViewAsType(source,
                R.id.multialarm_loopview_minute24, "field 'mMultiAlarmMinute24'", LoopView.class);
        // findRequiredView returns a plain View here because the same view also needs a listener;
        // castView then checks that it is a Button and fails with the given description if it is
        // not.
        View view = finder.findRequiredView(source, R.id.multi_clearalarm, "field 'mMultiClearAlarm' and method 'onClearAlarm'");
        target.mMultiClearAlarm = finder.castView(view, R.id.multi_clearalarm,
                "field 'mMultiClearAlarm'", Button.class);
        // The view is kept in this binding as well as in the activity, because unbind() nulls the
        // activity field before it removes the listener and so needs its own reference.
        clearAlarmView = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the main
        // thread has run its re-enable step after the previous one, across all debouncing
        // listeners, so a fast double tap runs onClearAlarm once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClearAlarm();
            }
        });
        target.mLayout12 = finder.findRequiredViewAsType(source, R.id.multi_alarm_12, "field 'mLayout12'",
                LinearLayout.class);
        target.mMultiAlarmHour = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_hour,
                "field 'mMultiAlarmHour'", LoopView.class);
        target.mMultiAlarmMinute = finder.findRequiredViewAsType(source,
                R.id.multialarm_loopview_minute, "field 'mMultiAlarmMinute'", LoopView.class);
        target.mMultiAlarmTimeFormat = finder.findRequiredViewAsType(source,
                R.id.multialarm_loopview_timeformat, "field 'mMultiAlarmTimeFormat'", LoopView.class);
        // The unrepeat-date text and its arrow text are bound as fields only; taps on their
        // enclosing layout are wired separately to onUnrepeartClick.
        target.mTextUnRepeatDate = finder.findRequiredViewAsType(source,
                R.id.multialarm_unrepeatdate, "field 'mTextUnRepeatDate'", TextView.class);
        target.mTextUnRepeatDateArrow = finder.findRequiredViewAsType(source,
                R.id.multialarm_unrepeatdate_arrow, "field 'mTextUnRepeatDateArrow'", TextView.class);
        // The seven weekday TextViews follow one pattern: each is stored in a field and forwards
        // to onWeekListClick with the tapped view. That handler must tell the days apart from the
        // view it receives.
        view = finder.findRequiredView(source, R.id.week_one, "field 'mTextWeekOne' and method 'onWeekListClick'");
        target.mTextWeekOne = finder.castView(view, R.id.week_one, "field 'mTextWeekOne'",
                TextView.class);
        weekOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // Passing clickedView rather than a fixed day is what lets one handler serve all
                // seven weekday views.
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_two, "field 'mTextWeekTwo' and method 'onWeekListClick'");
        target.mTextWeekTwo = finder.castView(view, R.id.week_two, "field 'mTextWeekTwo'",
                TextView.class);
        weekTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_three,
                "field 'mTextWeekThree' and method 'onWeekListClick'");
        target.mTextWeekThree = finder.castView(view, R.id.week_three, "field 'mTextWeekThree'",
                TextView.class);
        weekThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_four, "field 'mTextWeekFour' and method 'onWeekListClick'");
        target.mTextWeekFour = finder.castView(view, R.id.week_four, "field 'mTextWeekFour'",
                TextView.class);
        weekFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_five, "field 'mTextWeekFive' and method 'onWeekListClick'");
        target.mTextWeekFive = finder.castView(view, R.id.week_five, "field 'mTextWeekFive'",
                TextView.class);
        weekFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_six, "field 'mTextWeekSix' and method 'onWeekListClick'");
        target.mTextWeekSix = finder.castView(view, R.id.week_six, "field 'mTextWeekSix'",
                TextView.class);
        weekSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.week_seven, "field 'mTextWeekSeven' and method 'onWeekListClick'");
        target.mTextWeekSeven = finder.castView(view, R.id.week_seven, "field 'mTextWeekSeven'",
                TextView.class);
        weekSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onWeekListClick(clickedView);
            }
        });
        // The scene grid, the selected-scene image, the arrow image and the grid's container get
        // no listeners; only the arrow row bound below reacts to taps, through arrowChange.
        target.mGridView = finder.findRequiredViewAsType(source, R.id.multi_scene_gridview,
                "field 'mGridView'", GridView.class);
        target.mSelectSceneImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_selectscene,
                "field 'mSelectSceneImage'", ImageView.class);
        target.mArrowImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_arrow,
                "field 'mArrowImage'", ImageView.class);
        target.gridViewLayout = finder.findRequiredViewAsType(source, R.id.linearlay_gridview,
                "field 'gridViewLayout'", LinearLayout.class);
        // This lookup and the two after it bind behaviour only. The activity gets no field for
        // these views, so the binding's own reference is the only one kept for unbind().
        view = finder.findRequiredView(source, R.id.multi_alarm_relayarrow, "method 'arrowChange'");
        relayArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.arrowChange();
            }
        });
        view = finder.findRequiredView(source, R.id.multialarm_unrepeatdate_layout, "method 'onUnrepeartClick'");
        unRepeatDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onUnrepeartClick();
            }
        });
        // The save action hangs on head_img_right, so the inflated layout must include that header
        // image as well as the alarm views.
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onSaveAlarm'");
        saveAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSaveAlarm();
            }
        });

        // Passing the theme lets colors that depend on theme attributes resolve against the
        // activity's theme rather than against bare resources.
        target.selectColor = Utils.getColor(res, theme, R.color.white);
        target.defaultColor = Utils.getColor(res, theme, R.color.text_one);
        // Strings are read once at bind time, so the activity holds fixed copies; a changed locale
        // only shows up after a new binding.
        target.mStrHeadTitle = res.getString(R.string.head_title_alarm);
        target.mTimeError = res.getString(R.string.multialarm_time_error);
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mDataError = res.getString(R.string.multialarm_data_error);
        target.mMultiEveryDay = res.getString(R.string.multialarm_everyday);
        target.mMultiString1 = res.getString(R.string.multialarm_1);
        target.mMultiString2 = res.getString(R.string.multialarm_2);
        target.mMultiString3 = res.getString(R.string.multialarm_3);
        target.mMultiString4 = res.getString(R.string.multialarm_4);
        target.mMultiString5 = res.getString(R.string.multialarm_5);
        target.mMultiString6 = res.getString(R.string.multialarm_6);
        target.mMultiString7 = res.getString(R.string.multialarm_7);
    }

    /**
     * Undoes the constructor in two passes: activity view fields first, then each listener,
     * detached through the binding's own view references.
     */
    @Override
    public void unbind()
    {
        // The target is copied to a local before super.unbind() runs, so the clearing below works
        // from this copy whatever the base does with its own reference.
        T target = this.target;

        super.unbind();

        // Only view fields are nulled; the colors and strings read from resources stay on the
        // activity.
        target.mLayout24 = null;
        target.mMultiAlarmHour24 = null;
        target.mMultiAlarmMinute24 = null;
        target.mMultiClearAlarm = null;
        target.mLayout12 = null;
        target.mMultiAlarmHour = null;
        target.mMultiAlarmMinute = null;
        target.mMultiAlarmTimeFormat = null;
        target.mTextUnRepeatDate = null;
        target.mTextUnRepeatDateArrow = null;
        target.mTextWeekOne = null;
        target.mTextWeekTwo = null;
        target.mTextWeekThree = null;
        target.mTextWeekFour = null;
        target.mTextWeekFive = null;
        target.mTextWeekSix = null;
        target.mTextWeekSeven = null;
        target.mGridView = null;
        target.mSelectSceneImage = null;
        target.mArrowImage = null;
        target.gridViewLayout = null;

        // Removing each anonymous listener drops its hold on the target, so a view that outlives
        // the activity no longer keeps the activity reachable.
        clearAlarmView.setOnClickListener(null);
        clearAlarmView = null;
        weekOneView.setOnClickListener(null);
        weekOneView = null;
        weekTwoView.setOnClickListener(null);
        weekTwoView = null;
        weekThreeView.setOnClickListener(null);
        weekThreeView = null;
        weekFourView.setOnClickListener(null);
        weekFourView = null;
        weekFiveView.setOnClickListener(null);
        weekFiveView = null;
        weekSixView.setOnClickListener(null);
        weekSixView = null;
        weekSevenView.setOnClickListener(null);
        weekSevenView = null;
        relayArrowView.setOnClickListener(null);
        relayArrowView = null;
        unRepeatDateLayoutView.setOnClickListener(null);
        unRepeatDateLayoutView = null;
        saveAlarmView.setOnClickListener(null);
        saveAlarmView = null;
    }

    /**
     * Listener-bearing views, held only so unbind() can detach their listeners; each is set in the
     * constructor and cleared in unbind().
     */
    private View clearAlarmView;

    private View weekOneView;

    private View weekTwoView;

    private View weekThreeView;

    private View weekFourView;

    private View weekFiveView;

    private View weekSixView;

    private View weekSevenView;

    /**
     * These last three have no matching activity field, so the binding's references are the only
     * handles to them.
     */
    private View relayArrowView;

    private View unRepeatDateLayoutView;

    private View saveAlarmView;
}
