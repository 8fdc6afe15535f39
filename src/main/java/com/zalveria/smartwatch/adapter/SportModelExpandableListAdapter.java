/*
 * Backs a two-level list of sport records grouped by month. Each group is a map holding month text
 * and a kcal sum. Each group's children are SportModelHeadBean records, and childData is indexed
 * in parallel with groupData. The constructor reads the localized format strings and labels once.
 * getGroupView turns "year-month" text into a month label and leaves out the year when it is the
 * current one. getChildView shows the start day with a morning or afternoon label, plus duration,
 * average rate, step count and kcal.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.List;
import java.util.Map;

public class SportModelExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    public List<Map<String, String>> groupData;
    /**
     * childData.get(i) holds the children of groupData.get(i). getChildrenCount indexes childData
     * by group position, so it needs an entry for every group.
     */
    public List<List<SportModelHeadBean>> childData;
    private int type;
    private View.OnClickListener onclickListener;
    /**
     * This flag is set and cleared through setVisibilityFlag and setInVisibilityFlag, and getFlag
     * returns it.
     */
    private boolean visiblityFlag = false;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener;

    private String mStrMorning;
    private String mStrAfternoon;
    private String mStrYearMonth;
    private String mStrMonth;
    String bpm;
    String steps;
    private boolean isOnch;

    public SportModelExpandableListAdapter(Context context, List<Map<String, String>> groupData
            , List<List<SportModelHeadBean>> childData, CompoundButton.OnCheckedChangeListener onCheckedChangeclickListener,
                                           android.view.View.OnClickListener onclickListener, int type) {
        // The preference is read only at construction, so a later change is not seen by this
        // instance.
        isOnch=SpUtil.getBoolean(context,"is_open_fuction_inch",false);
        // The morning and afternoon formats each take the day as one %s argument. mStrMonth takes
        // the month, and mStrYearMonth takes the year and then the month, as getMonthStr supplies
        // them.
        mStrMorning = context.getString(R.string.sport_model_moring);
        mStrAfternoon = context.getString(R.string.sport_model_after);
        mStrYearMonth = context.getString(R.string.sport_model_yearamonth);
        mStrMonth = context.getString(R.string.sport_model_month);
        bpm = context.getString(R.string.ai_ecg_bpm);
        // The step label is lowercased with the default locale.
        steps = context.getString(R.string.register_goalsetting_step).toLowerCase();
        this.childData = childData;
        this.groupData = groupData;
        this.context = context;
        this.onCheckedChangeclickListener = onCheckedChangeclickListener;
        this.onclickListener = onclickListener;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        //获取一级标签总数
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //获取一级标签下二级标签的总数
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        //获取一级标签内容
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //获取一级标签下二级标签的某个内容
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        //获取一级标签的ID
        return groupPosition;
    }

    /**
     * The child id is only childPosition, so children at the same index in different groups share
     * an id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //获取一级标签下二级标签某个内容的ID
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        //按照我的理解 应该是 一级标签和二级标签的id是否跟实际位置绑定
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //设置一级标签的视图
        GroupHolder groupHolder;
        // Row views are inflated only when none is recycled, and the holder in the tag caches the
        // looked-up children.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_gps_group, null);
            groupHolder.month = (TextView) convertView.findViewById(R.id.gps_group_month);
            groupHolder.image = (ImageView) convertView.findViewById(R.id.gps_group_img);
            groupHolder.sum = (TextView) convertView.findViewById(R.id.gps_group_sum);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Each group map must hold "group_text_month", because a missing entry throws
        // NullPointerException on toString.
        String group_text_month = groupData.get(groupPosition).get("group_text_month").toString();
        groupHolder.month.setText(getMonthStr(group_text_month));
        // The sum is joined by string concatenation, with "kcal" added directly and no space.
        groupHolder.sum.setText(groupData.get(groupPosition).get("group_text_sum_distace") + "kcal");
        // The arrow is set on every bind, because a recycled view still carries the icon of
        // whichever group used it before.
        if (isExpanded) {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_down);
        } else {
            groupHolder.image.setBackgroundResource(R.drawable.fgm_fitness_arrow_left);
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        //获取二级标签的视图
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_gps_child, null);
            childHolder.leftImg = (ImageView) convertView.findViewById(R.id.tv_gps_left_img);
            childHolder.middleValue = (TextView) convertView.findViewById(R.id.tv_gps_middle_value);
            childHolder.middleValueFormat = (TextView) convertView.findViewById(R.id.tv_gps_middle_value_format);
            childHolder.leftBottom = (TextView) convertView.findViewById(R.id.tv_gps_left_bottom);
            childHolder.rightOne = (TextView) convertView.findViewById(R.id.tv_gps_right_one);
            childHolder.rightTwo = (TextView) convertView.findViewById(R.id.tv_gps_right_two);
            childHolder.rightThree = (TextView) convertView.findViewById(R.id.tv_gps_right_three);
            childHolder.stepLayout = (LinearLayout) convertView.findViewById(R.id.layout_step);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // getDateAndClockForSleepSecond is called on the start time before getHour and getDay are
        // read below.
        TimeBean time = childData.get(groupPosition).get(childPosition).getStartTime();
        time.getDateAndClockForSleepSecond();

        // An hour of 12 or later uses the afternoon format. For example, hour 14 gives the
        // afternoon label and hour 11 gives the morning one, each with the day number passed as a
        // string.
        if (time.getHour() >= 12) {
            childHolder.leftBottom.setText(String.format(mStrAfternoon,  time.getDay() + ""));
        } else {
            childHolder.leftBottom.setText(String.format(mStrMorning, time.getDay() + ""));
        }
        // The right column shows duration, then average rate with the bpm label, then step count
        // with the lowercased steps label.
        childHolder.rightOne.setText(childData.get(groupPosition).get(childPosition).getSportTimeStr());
        childHolder.rightTwo.setText(childData.get(groupPosition).get(childPosition).getAverrate() + " " + bpm);
        childHolder.rightThree.setText(childData.get(groupPosition).get(childPosition).getStepCount() + " " + steps);
        childHolder.middleValue.setText(childData.get(groupPosition).get(childPosition).getKcalStr());
        childHolder.middleValueFormat.setText("kcal");
        // The unit text and the icon are the same for every child and are reset on each bind.
        childHolder.leftImg.setImageResource(R.drawable.fgm_fitness_runing_kcal);

        return convertView;
    }


    /**
     * Removes the item in place from the list this adapter shares with its caller. Later children
     * shift down one index, and an index out of range throws IndexOutOfBoundsException.
     */
    private void deleteTravel(int groupPosition, int itemPosition) {
        childData.get(groupPosition).remove(itemPosition);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public boolean getCheckBoxStatue(CheckBox deletestate) {
        //通过返回checkbox的状态，判断哪些item被选中
        return deletestate.isChecked();
    }


    /**
     * Only the button's visibility changes here, and the checkbox argument is not touched.
     */
    public void setCheckBoxVis(CheckBox deleteStatue, Button deleteBtn) {
        //让删除按钮可见
        deleteBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Uses GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
     */
    public void setCheckBoxInVis(CheckBox deleteStatue, Button deleteBtn) {
        //让删除按钮不可见
        deleteBtn.setVisibility(View.GONE);
    }


    public void setVisibilityFlag() {
        visiblityFlag = true;
    }


    public void setInVisibilityFlag() {
        visiblityFlag = false;
    }


    public boolean getFlag() {
        return visiblityFlag;
    }

    /**
     * Splits on "-" and, when there are at least two parts, compares the first part with the
     * current year as decimal text. For "<year>-07", a matching year gives mStrMonth with "07",
     * and any other year gives mStrYearMonth with the year and "07". Text without "-" is returned
     * unchanged.
     */
    private String getMonthStr(String monthText) {
        String[] split = monthText.split("-");
        if (split.length>=2) {
            monthText = split[0].equals(TimeBean.getSysYear() + "")
                    ? String.format(mStrMonth, split[1])
                    : String.format(mStrYearMonth, split[0], split[1]);
        }
        return monthText;
    }

    /**
     * Cached views for one group row, stored in its tag.
     */
    static class GroupHolder {
        TextView month;
        TextView sum;
        ImageView image;
    }

    /**
     * Cached views for one child row, stored in its tag.
     */
    static class ChildHolder {
        ImageView leftImg;
        TextView middleValue;
        TextView middleValueFormat;
        TextView leftBottom;
        TextView rightOne;
        TextView rightTwo;
        TextView rightThree;
        LinearLayout stepLayout;
    }
}
