/*
 * Edits the stored user's profile. onResume reloads the user from the database and redraws it.
 * Each picker first records which field it edits in mProfileClick, and OnPopClickC uses that to
 * decide where the picked value goes. Every accepted change passes through saveUser, which saves
 * and redraws. Profile uploads and head-icon uploads both report through ToastSubscriber. The head
 * icon is kept as a PNG file per account and read back by the static showHeadIcon, which other
 * screens can call with any ImageView.
 */
package com.zalveria.smartwatch.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.account.RegisterPerDataActivity;
import com.zalveria.smartwatch.activity.account.RegisterPerSkinColorActivity;
import com.zalveria.smartwatch.activity.account.SettingPerWomenActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FileUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.HeadIconCircleImg;
import com.zalveria.smartwatch.view.PopTime1;
import com.zalveria.smartwatch.view.PopTime3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 个人资料: nickname, sex, birthday, height, weight (with the BMI they give), skin colour and the
 * head icon. Each change is saved on the phone at once; the button sends the profile to the server.
 * A new head icon is uploaded when picked. A tourist's profile stays on the phone.
 */
public class ProfileActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * This page name is passed to the base class's onResume and onPause hooks as a matching pair.
     */
    private static final String TAG_UMENT = "个人资料界面";
    /**
     * Tags the image-pick request so onActivityResult can tell its reply apart.
     */
    private static final int REQUEST_HEAD_ICON = 1;
    /**
     * Indexed by the stored skin colour minus one, so valid colours run from 1 to 6.
     */
    private static final int[] SKIN_IMAGES = {R.drawable.skin_color_1, R.drawable.skin_color_2, R.drawable.skin_color_3,
            R.drawable.skin_color_4, R.drawable.skin_color_5, R.drawable.skin_color_6};
    private Context mContext = this;

    @BindView(R.id.profile_headicon)
    HeadIconCircleImg mHeadIcon;
    @BindView(R.id.profile_nickname_content)
    TextView contentNickname;
    @BindView(R.id.profile_sex_content)
    TextView contentSex;
    @BindView(R.id.profile_birthday_content)
    TextView contentBirthday;
    @BindView(R.id.profile_weight_content)
    TextView contentWeight;
    @BindView(R.id.profile_height_content)
    TextView contentHeight;
    @BindView(R.id.profile_bmi_content)
    TextView contentBmi;
    @BindView(R.id.profile_skincolor_content)
    ImageView contentSkin;
    @BindView(R.id.profile_women)
    ImageView mProfileWomenImg;

    @BindString(R.string.head_title_profile)
    String mStrHeadTitle;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.profile_nickname_dialog_titile)
    String mStrNickName;
    @BindString(R.string.profile_nickname_dialog_yes)
    String mStrProfileyes;
    @BindString(R.string.profile_nickname_dialog_no)
    String mStrProfileno;
    @BindString(R.string.profile_pop_sex)
    String mStrpopsex;
    @BindString(R.string.profile_pop_birthday)
    String mStrpopbirthday;
    @BindString(R.string.profile_pop_weight)
    String mStrpopweight;
    @BindString(R.string.profile_pop_height)
    String mStrpopheight;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.profile_dialog_contentf)
    String mStringContentF;
    @BindString(R.string.profile_dialog_contentm)
    String mStringContentM;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.first_connect_women_watch)
    String mWomanOpenNotify;
    @BindString(R.string.profile_update_success)
    String mUpdateSuccess;
    @BindString(R.string.command_network_err)
    String mSettingFail;
    @BindString(R.string.womendetail_furture)
    String mCannotOverToday;
    @BindString(R.string.profile_updateimg_success)
    String updateImgSuccess;

    /**
     * Records which picker is open, because all the single-column pickers report back through the
     * same callback.
     */
    enum ProfileClick {
        SEX, BIRTHDAY, WEIGHT, HEIGHT
    }

    /**
     * Stays null until the first sex, birthday, weight or height picker is opened.
     */
    ProfileClick mProfileClick;
    UserBean user;
    /**
     * Root of the inflated layout, used as the anchor for the popup pickers.
     */
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_profile, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // Loads the user and the head icon once. The text fields are filled later from onResume.
        showHeadIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // The skin colour step saves the user itself, so the profile is read again on return.
        user = SqlHelperUtil.getUserbean(mContext);
        showProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void showProfile() {
        contentNickname.setText(user.getNickname());
        // Sex is stored as "F" or "M"; any other value shows as blank.
        contentSex.setText("F".equals(user.getSex()) ? mStrsexF : "M".equals(user.getSex()) ? mStrsexM : "");
        contentBirthday.setText(user.getBirthDate());
        contentHeight.setText(user.getStature());
        contentWeight.setText(user.getWeight());
        // Stature is in centimetres and is divided by 100 to get metres. For 170 and 65, BMI is 65
        // / (1.7 × 1.7) = 22.49, shown as "22.5". It is blank when either value is not positive.
        float height = BaseUtil.getFloatValue(user.getStature()) / 100;
        float weight = BaseUtil.getFloatValue(user.getWeight());
        contentBmi.setText(height > 0 && weight > 0 ? String.format(Locale.US, "%.1f", weight / (height * height)) : "");
        // A skin colour outside 1 to 6 leaves the image as it already was.
        if (user.getSkinColor() >= 1 && user.getSkinColor() <= SKIN_IMAGES.length) {
            contentSkin.setImageResource(SKIN_IMAGES[user.getSkinColor() - 1]);
        }
        ((View) mProfileWomenImg.getParent()).setVisibility("F".equals(user.getSex()) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.profile_headicon, R.id.profile_women, R.id.profile_nickname, R.id.profile_sex, R.id.profile_birthday,
            R.id.profile_weight, R.id.profile_height, R.id.profile_bmi, R.id.profile_skincolor, R.id.profile_but})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.profile_headicon:
                // Opens the system picker for any image type, and the reply arrives in
                // onActivityResult with REQUEST_HEAD_ICON.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_HEAD_ICON);
                break;
            case R.id.profile_nickname:
                showNicknameDialog();
                break;
            case R.id.profile_sex:
                mProfileClick = ProfileClick.SEX;
                // The current text is passed as the preselected value, and the picker offers the
                // two translated labels.
                showPop(mStrpopsex, contentSex.getText().toString(), Arrays.asList(mStrsexF, mStrsexM));
                break;
            case R.id.profile_birthday:
                mProfileClick = ProfileClick.BIRTHDAY;
                // A missing birthday starts the picker at 1990-01-01. A stored birthday must be in
                // yyyy-MM-dd form, because the year, month and day are cut out by position.
                String birthday = TextUtils.isEmpty(user.getBirthDate()) ? "1990-01-01" : user.getBirthDate();
                String[] day = {birthday.substring(0, 4), birthday.substring(5, 7), birthday.substring(8, 10)};
                new PopTime3(mContext, mStrpopbirthday, day, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_weight:
                mProfileClick = ProfileClick.WEIGHT;
                // 体重取值为实际值的2倍, the same lists as registration's
                boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
                // The list bounds depend on the inch setting, and with step 0.5 each integer i
                // becomes i × 0.5, so 121 gives "60.5".
                showPop(mStrpopweight, user.getWeight(), getValues(isOpenInch ? RegisterPerDataActivity.WEIGHT_MIN_AN : RegisterPerDataActivity.WEIGHT_MIN,
                        isOpenInch ? RegisterPerDataActivity.WEIGHT_MAX_AN : RegisterPerDataActivity.WEIGHT_MAX, 0.5d));
                break;
            case R.id.profile_height:
                mProfileClick = ProfileClick.HEIGHT;
                // Heights run from 50 to 250 inclusive, which is 201 whole-number entries.
                showPop(mStrpopheight, user.getStature(), getValues(50, 250, 1));
                break;
            case R.id.profile_skincolor:
                startActivity(new Intent(mContext, RegisterPerSkinColorActivity.class));
                break;
            case R.id.profile_women:
                // The not-connected reminder is only shown; the women's settings screen opens
                // either way.
                if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
                    Toast.makeText(mContext, mWomanOpenNotify, Toast.LENGTH_SHORT).show();
                }
                startActivity(new Intent(mContext, SettingPerWomenActivity.class));
                break;
            case R.id.profile_but:
                updatePersonInfo();
                break;
        }
    }

    /**
     * Both ends are included. A step of 1 gives plain integers such as "50", and any other step
     * gives double text, so 120 × 0.5 gives "60.0".
     */
    private List<String> getValues(int min, int max, double step) {
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(step == 1 ? i + "" : (i * step) + "");
        }
        return values;
    }

    private void showPop(String title, String current, List<String> values) {
        List<PopDataBean> data = new ArrayList<>();
        data.add(new PopDataBean(current, values));
        new PopTime1(mContext, title, data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case SEX:
                // Any pick other than the male label counts as female.
                final String sex = mStrsexM.equals(pickvalue[0]) ? "M" : "F";
                // Choosing the current sex does nothing. A change takes effect only after the
                // confirm button, and cancelling leaves the user unchanged.
                if (!sex.equals(user.getSex())) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mStringTitle)
                            .setMessage(sex.equals("F") ? mStringContentF : mStringContentM)
                            .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    user.setSex(sex);
                                    saveUser();
                                }
                            })
                            .setNegativeButton(mStringNo, null)
                            .show();
                }
                break;
            case BIRTHDAY:
                String birthday = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                // A positive day difference from today to the picked date is refused with the
                // future-date message, and the birthday is kept.
                if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), birthday) > 0) {
                    Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
                } else {
                    user.setBirthDate(birthday);
                    saveUser();
                }
                break;
            case WEIGHT:
                // Weight and height are stored as the exact picked text, for example "60.5".
                user.setWeight(pickvalue[0]);
                saveUser();
                break;
            case HEIGHT:
                user.setStature(pickvalue[0]);
                saveUser();
                break;
        }
    }

    private void showNicknameDialog() {
        final EditText editText = new EditText(mContext);
        editText.setText(user.getNickname());
        new AlertDialog.Builder(mContext)
                .setTitle(mStrNickName)
                .setView(editText)
                .setPositiveButton(mStrProfileyes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, and an empty result is ignored, so the old nickname
                        // stays.
                        String nickname = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(nickname)) {
                            user.setNickname(nickname);
                            saveUser();
                        }
                    }
                })
                .setNegativeButton(mStrProfileno, null)
                .show();
    }

    /**
     * Saving and then redrawing keeps the texts and the derived BMI in step with what was stored.
     */
    private void saveUser() {
        user.save();
        showProfile();
    }

    /**
     * The tourist flag defaults to false, so an unset preference is treated as a full account.
     */
    private boolean isTourist() {
        return SpUtil.getBoolean(mContext, "account_is_tourist", false);
    }

    private void updatePersonInfo() {
        // A tourist gets the success message without any network call, because their profile stays
        // on the phone.
        if (isTourist()) {
            Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("NickName", user.getNickname());
        map.put("Sex", user.getSex());
        map.put("Birthday", user.getBirthDate());
        map.put("Height", user.getStature());
        map.put("Weight", user.getWeight());
        map.put("SkinColor", user.getSkinColor() + "");
        // Removing null values through the values() view drops those keys, so unset fields are not
        // sent. SkinColor is always sent, because the concatenation makes it a string.
        map.values().removeAll(Collections.singleton((String) null));
        CHttpUtilCommon.getInstance().updatePersonInfo(map, new ToastSubscriber(mUpdateSuccess));
    }

    /** Shows the success text for a successful reply, the network message otherwise. */
    private class ToastSubscriber extends Subscriber<Response<TUserBean>> {
        /**
         * The message to show on success; the profile and head-icon uploads each pass their own.
         */
        private final String success;

        ToastSubscriber(String success) {
            this.success = success;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failed request is logged and shown with the network-error text.
            Logger.t(TAG).e("update onError " + e.getMessage());
            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Response<TUserBean> response) {
            // Only the HTTP status is checked; a non-success status shows the network-error text
            // and the body is not read.
            Toast.makeText(mContext, response.isSuccessful() ? success : mSettingFail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file name includes the account, so each account keeps its own icon under FileUtil.PATH.
     */
    public static File getHeadIconFile(UserBean user) {
        return new File(FileUtil.PATH + "headicon_" + user.getAccount() + ".png");
    }

    /**
     * The user is reloaded and the default drawable set first, so with no saved file the default
     * stays on screen.
     */
    private void showHeadIcon() {
        user = SqlHelperUtil.getUserbean(mContext);
        mHeadIcon.setImageResource(R.drawable.profile_head_default);
        showHeadIcon(mHeadIcon, user);
    }

    /** Shows the user's kept head icon; without one the view keeps what it shows. */
    public static void showHeadIcon(ImageView view, UserBean user) {
        // try-with-resources closes the stream. A missing file throws FileNotFoundException, which
        // is an IOException, so it only logs.
        try (InputStream in = new FileInputStream(getHeadIconFile(user))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Logger.t(TAG).i("no head icon yet");
        }
    }

    /** 头像: the picked picture, cut to its middle square at 200x200, is kept and uploaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a reply with no URI are ignored.
        if (requestCode != REQUEST_HEAD_ICON || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = getHeadIconFile(user);
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            // Cuts the largest centred square and scales it to 200×200. A 400×300 picture gives
            // side 300, left 50 and top 0, so the source rect is (50,0,350,300).
            int side = Math.min(picture.getWidth(), picture.getHeight());
            int left = (picture.getWidth() - side) / 2;
            int top = (picture.getHeight() - side) / 2;
            Bitmap head = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            new Canvas(head).drawBitmap(picture, new Rect(left, top, left + side, top + side), new Rect(0, 0, 200, 200), null);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            head.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            Logger.t(TAG).e("head icon: " + e.getMessage());
            // Returning here means a failed crop is neither shown nor uploaded.
            return;
        }
        // The icon is read back from the file just written. Only non-tourists upload it, so a
        // tourist's icon stays on the phone.
        showHeadIcon();
        if (!isTourist()) {
            CHttpUtilCommon.getInstance().uploadHeadIcon(file, new ToastSubscriber(updateImgSuccess));
        }
    }
}
