/*
 * Explains one sleep term, chosen by the "type" extra. initData maps that type to three things: a
 * title, a reference-range text and an explanation text. It then fills a fixed layout with them,
 * along with the "value" and "state" extras passed in unchanged. The screen only displays data: it
 * reads no storage and does not change the values. Everything is set once, in initData.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;

/**
 * 名词解释: one sleep term of SleepV1HistroyActivity ("type", one of its GLOSS_* values), with its
 * reference range, the night's value ("value") and its state ("state"), what it means and the
 * note that this is no diagnosis.
 */
public class EcgGloassaryActivity extends BaseActivity {
    /**
     * The block used for these sleep terms; initData shows it and hides gloassayType2.
     */
    @BindView(R.id.ecg_glossary_type1)
    LinearLayout gloassayType1;
    @BindView(R.id.ecg_glossary_type2)
    TextView gloassayType2;
    @BindView(R.id.ecg_glossary_stand)
    TextView gloassayStand;
    /**
     * Set to the "value" extra exactly as given.
     */
    @BindView(R.id.ecg_glossary_value)
    TextView gloassayValue;
    /**
     * Set to the "state" extra exactly as given.
     */
    @BindView(R.id.ecg_glossary_state)
    TextView gloassayState;
    @BindView(R.id.ecg_glossary_secondtitle)
    TextView gloassaySecodTitle;
    @BindView(R.id.ecg_glossary_des)
    TextView gloassayDes;
    @BindView(R.id.ecg_glossary_format)
    TextView gloassayFormat;
    @BindColor(R.color.ecg_layout_bg)
    int ecgHeadBackColor;
    /**
     * Header color applied by initData after initHeadView.
     */
    @BindColor(R.color.sleepv1_color_bg_0)
    int sleepHeadBackColor;
    /**
     * Label placed before every reference range, followed by ": ".
     */
    @BindString(R.string.ai_reference_range)
    String mStrReference;
    /**
     * Note shown under the explanation on every entry.
     */
    @BindString(R.string.ai_explain_statement)
    String mExplainStatement;
    @BindString(R.string.ai_sleep_optimization_direction)
    String mSleepOptimizationDirection;
    /**
     * Second heading shown above the explanation on every entry.
     */
    @BindString(R.string.ai_medical_explain)
    String mMedicalExplain;
    /**
     * Unit added to the all-time range, giving "7-9" followed by this string.
     */
    @BindString(R.string.fgm_home_hours)
    String mFgmHomeHours;
    /**
     * Minute unit added to the "0-30" ranges for awake, insomnia and fall-asleep time.
     */
    @BindString(R.string.ai_minute)
    String mAiMinute;
    /**
     * Unit added to the wake-count range "0-2".
     */
    @BindString(R.string.analysis_list_time)
    String mAnalysisListTime;
    @BindString(R.string.ai_ecg_bpm)
    String mAnalysisTimeMin;
    @BindString(R.string.ai_msec)
    String mAimsec;
    @BindString(R.string.ai_nap_duration_explain)
    String mNapDuration;
    @BindString(R.string.ai_sleep_duration_explain)
    String mSleepDuration;
    @BindString(R.string.ai_awake_duration_explain)
    String mAwakeDuration;
    @BindString(R.string.ai_insomnia_duration_explain)
    String mInsomniaDuration;
    @BindString(R.string.ai_eyemovement_duration_explain)
    String mEyemovementDuration;
    @BindString(R.string.ai_lightsleep_duration_explain)
    String mLightsleepDuration;
    @BindString(R.string.ai_deepsleep_duration_explain)
    String mDeepsleepDuration;
    @BindString(R.string.ai_firsttodeep_explain)
    String mFirsttodeep;
    @BindString(R.string.ai_getuptodeep_explain)
    String mGetuptodeep;
    @BindString(R.string.ai_ecg_heart_explain)
    String mEcgHeart;
    @BindString(R.string.ai_ecg_hrv_explain)
    String mEcgHrv;
    @BindString(R.string.ai_ecg_qt_explain)
    String mEcgQt;
    @BindString(R.string.ai_sinus_tachycardia_explain)
    String mSinusTachycardia;
    @BindString(R.string.ai_sinus_bradycardia_explain)
    String mSinusBradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_explain)
    String mSinusArrhythmia;
    @BindString(R.string.ai_sinus_arrest_explain)
    String mSinusArrest;
    @BindString(R.string.ai_ventricular_premature_contraction_explain)
    String mVentricularPremature;
    @BindString(R.string.ai_bigeminy_explain)
    String mBigeminys;
    @BindString(R.string.ai_trigeminy_explain)
    String mTrigeminys;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_explain)
    String mParoxysmalVentricularTachycardia;
    @BindString(R.string.ai_atrial_flutter_explain)
    String mAtrialFlutter;
    @BindString(R.string.ai_ventricular_flutter_explain)
    String mVentricularFlutter;
    @BindString(R.string.ai_myocardialz_ischemia_explain)
    String mMyocardialzIschemia;
    @BindString(R.string.ai_ventricular_escape_explain)
    String mVentricularEscape;
    @BindString(R.string.ai_atrial_escape_explain)
    String mAtrialEscape;
    @BindString(R.string.history_sleep_alltime)
    String mHistorySleepAlltime;
    @BindString(R.string.ai_awake_time)
    String mAiAwakeTime;
    @BindString(R.string.ai_insomnia_time)
    String mAiInsomniaTime;
    @BindString(R.string.ai_eyemovement_time)
    String mAiEyemovementTime;
    @BindString(R.string.history_sleep_lighttime)
    String mHistorySleepLighttime;
    @BindString(R.string.history_sleep_deeptime)
    String mHistorySleepDeeptime;
    @BindString(R.string.ai_accurate_firsttodeep)
    String mAiAccurateFirsttodeep;
    @BindString(R.string.ai_accurate_getuptodeep)
    String mAiAccurateGetuptodeep;
    @BindString(R.string.history_sleep_wakecounts)
    String mHistorySleepWakecounts;
    @BindString(R.string.ai_heart_detail_title)
    String mAiHeartDetailTitle;
    @BindString(R.string.ai_hrv_detail_title)
    String mAiHrvDetailTitle;
    @BindString(R.string.ai_qt_detail_title)
    String mAiQtDetailTitle;
    @BindString(R.string.ai_disease_diagnosis)
    String mAiDiseaseDiagnosis;
    @BindString(R.string.history_sleep_state)
    String mHistorySleepState;
    @BindString(R.string.ai_sinus_tachycardia_title)
    String mSinus_tachycardia;
    @BindString(R.string.ai_sinus_bradycardia_title)
    String mSinus_bradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_title)
    String mSinus_arrhythmia;
    @BindString(R.string.ai_sinus_arrest_title)
    String mSinus_arrest;
    @BindString(R.string.ai_ventricular_premature_contraction_title)
    String mVentricular_premature_contraction;
    @BindString(R.string.ai_bigeminy_title)
    String mBigeminy;
    @BindString(R.string.ai_trigeminy_title)
    String mTrigeminy;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_title)
    String mParoxysmal_ventricular_tachycardia;
    @BindString(R.string.ai_atrial_flutter_title)
    String mAtrial_flutter;
    @BindString(R.string.ai_ventricular_flutter_title)
    String mVentricular_flutter;
    @BindString(R.string.ai_myocardialz_ischemia_title)
    String mMyocardialz_ischemia;
    @BindString(R.string.ai_ventricular_escape_title)
    String mVentricular_escape;
    @BindString(R.string.ai_atrial_escape_title)
    String mAtrial_escape;
    /**
     * mStrSleepGood and mStrSleepPerfect, among these titles, form the range of the default
     * sleep-state entry.
     */
    @BindString(R.string.ai_sleep_poor_title)
    String mStrSleepPoor;
    @BindString(R.string.ai_sleep_bad_title)
    String mStrSleepBad;
    @BindString(R.string.ai_sleep_generally_title)
    String mStrSleepGenerally;
    @BindString(R.string.ai_sleep_good_title)
    String mStrSleepGood;
    @BindString(R.string.ai_sleep_perfect_title)
    String mStrSleepPerfect;
    @BindString(R.string.alalysis_state_normal)
    String mStrNormal;
    @BindString(R.string.heartdetect_rate_hight)
    String mStrHigh;
    @BindString(R.string.heartdetect_rate_low)
    String mStrLow;
    @BindString(R.string.alalysis_state_error)
    String mStrError;
    @BindString(R.string.fgm_home_hours)
    String mHour;

    private Context mContext = this;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_ecg_glossary, null);
    }

    /**
     * Each case sets title, stand and des, so all three are assigned before use. The range shown
     * is mStrReference + ": " + stand; for example GLOSS_WAKE gives the reference label, ": ",
     * "0-30" and the minute string.
     */
    @Override
    public void initData() {
        String title;
        String stand;
        String des;
        // A missing "type" reads as GLOSS_QUALITY. Any value that matches none of the case labels
        // falls to the default branch, the sleep-state entry.
        switch (getIntent().getIntExtra("type", SleepV1HistroyActivity.GLOSS_QUALITY)) {
            case SleepV1HistroyActivity.GLOSS_ALLTIME:
                title = mHistorySleepAlltime;
                stand = "7-9" + mFgmHomeHours;
                des = mSleepDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_WAKE:
                title = mAiAwakeTime;
                stand = "0-30" + mAiMinute;
                des = mAwakeDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_INSINU:
                title = mAiInsomniaTime;
                stand = "0-30" + mAiMinute;
                des = mInsomniaDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_EYEMOVE:
                title = mAiEyemovementTime;
                // The percentage ranges are fixed literal text, shown unchanged with no unit
                // string added.
                stand = "15-25%";
                des = mEyemovementDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_LIGHT:
                title = mHistorySleepLighttime;
                stand = "45-55%";
                des = mLightsleepDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_DEEP:
                title = mHistorySleepDeeptime;
                stand = "20-25%";
                des = mDeepsleepDuration;
                break;
            case SleepV1HistroyActivity.GLOSS_FALLSLEEP:
                title = mAiAccurateFirsttodeep;
                stand = "0-30" + mAiMinute;
                des = mFirsttodeep;
                break;
            case SleepV1HistroyActivity.GLOSS_EFFIC:
                // Efficiency, wake count and the default entry read some texts with getString here
                // instead of from bound fields; the result on screen is the same.
                title = getString(R.string.ai_sleep_efficiency);
                stand = "85-100%";
                des = getString(R.string.ai_sleepeffic_explain);
                break;
            case SleepV1HistroyActivity.GLOSS_WAKECOUNT:
                title = mHistorySleepWakecounts;
                stand = "0-2" + mAnalysisListTime;
                des = getString(R.string.ai_wakecount_explain);
                break;
            default:
                title = mHistorySleepState;
                // The range for sleep state is two quality titles joined, as "good - perfect".
                stand = mStrSleepGood + " - " + mStrSleepPerfect;
                des = getString(R.string.ai_sleep_quality_explain);
                break;
        }
        initHeadView(title);
        mHeadLayout.setBackgroundColor(sleepHeadBackColor);
        gloassayType1.setVisibility(View.VISIBLE);
        gloassayType2.setVisibility(View.GONE);
        gloassayStand.setText(mStrReference + ": " + stand);
        // A missing extra reaches setText as null, which a TextView shows as empty text.
        gloassayValue.setText(getIntent().getStringExtra("value"));
        gloassayState.setText(getIntent().getStringExtra("state"));
        gloassaySecodTitle.setText(mMedicalExplain);
        gloassayDes.setText(des);
        gloassayFormat.setText(mExplainStatement);
    }
}
