/*
 * Explains one term of the SpO2 report. initData reads the int extra "type" (0 when absent) and
 * maps it through EnumGloossary.getByValue. It then shows the title and description from the TEXTS
 * row at that constant's ordinal, under a header in the SpO2 report color.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.EnumGloossary;

/**
 * 数据报告名词解释: the name and meaning of one term of the SpO2 report ("type", an
 * EnumGloossary value).
 */
public class AnalysisGlossaryActivity extends BaseActivity {
    /**
     * Rows are found by EnumGloossary ordinal, so they must stay in the enum's declaration order,
     * each as {title, description}; a constant past the tenth row would index out of bounds.
     */
    private static final int[][] TEXTS = {
            {R.string.glossary_osahs_title, R.string.glossary_osahs_des},
            {R.string.glossary_breathbreak_title, R.string.glossary_breathbreak_des},
            {R.string.glossary_oxygen_title, R.string.glossary_oxygen_des},
            {R.string.glossary_breath_title, R.string.glossary_breath_des},
            {R.string.glossary_lowoxygen_title, R.string.glossary_lowoxygen_des},
            {R.string.glossary_heart_title, R.string.glossary_heart_des},
            {R.string.glossary_sleep_title, R.string.glossary_sleep_des},
            {R.string.glossary_ratevarable_title, R.string.glossary_ratevarable_des},
            {R.string.glossary_lowremain_title, R.string.glossary_lowremain_des},
            {R.string.glossary_sleepbreathbreak_title, R.string.glossary_sleepbreathbreak_des}};

    @BindView(R.id.analysis_glossary_title)
    TextView mTitleTv;
    @BindView(R.id.analysis_glossary_des)
    TextView mDesTv;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headBackColor;

    private Context mContext = this;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_analysis_glossary, null);
    }

    @Override
    public void initData() {
        // A missing extra gives value 0.
        EnumGloossary term = EnumGloossary.getByValue(getIntent().getIntExtra("type", 0));
        initHeadView(getString(R.string.analysis_history_title));
        mHeadLayout.setBackgroundColor(headBackColor);
        // Both texts come from the same row, so title and meaning always belong to one term.
        mTitleTv.setText(TEXTS[term.ordinal()][0]);
        mDesTv.setText(TEXTS[term.ordinal()][1]);
    }
}
