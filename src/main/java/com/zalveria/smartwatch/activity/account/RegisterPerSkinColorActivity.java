/*
 * Lets a registering user pick one of six skin colour swatches, then routes on the stored user. If
 * the birth date or height is missing, it opens the profile info screen with the colour as an
 * extra; otherwise it saves the colour and opens MainActivity. The chosen swatch index lives in
 * position, which onSelectImg sets and onClickNext reads. A non-tourist account sends the colour
 * to the server first and saves locally only after a successful response, while a tourist account
 * saves locally straight away. initData fills imageList, which the selection code scales, so it
 * must run before any click.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 描述：注册，个人信息设置，皮肤
 */

public class RegisterPerSkinColorActivity extends BaseActivity {
    private static final String TAG = RegisterPerSkinColorActivity.class.getSimpleName();
    /**
     * Page label handed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "注册个人信息设置界面[0.皮肤]";
    //UI
    @BindString(R.string.register_skin_title)
    String mStrHeadTitle;
    @BindString(R.string.register_skin_mustselect)
    String mustSelectStr;

    @BindView(R.id.register_skin_color_1)
    ImageView skinColor1;

    @BindView(R.id.register_skin_color_2)
    ImageView skinColor2;

    @BindView(R.id.register_skin_color_3)
    ImageView skinColor3;

    @BindView(R.id.register_skin_color_4)
    ImageView skinColor4;

    @BindView(R.id.register_skin_color_5)
    ImageView skinColor5;

    @BindView(R.id.register_skin_color_6)
    ImageView skinColor6;

    //变量
    private Context mContext = this;
    //点击
    private List<ImageView> imageList = new ArrayList<>(6);
    /**
     * -1 means no swatch is chosen yet; otherwise it holds 0 to 5, the index into imageList.
     */
    private int position = -1;

    //---------------------------------------------------------------------------------------------Activity的生命周期-------------------------------------------------------------------
    @Override
    public View initVew() {
        return View.inflate(this, R.layout.activity_register_perskin, null);
    }

    @Override
    public void initData() {
        initHeadView();
        addImageView();
    }

    //---------------------------------------------------------------------------------------------UI----------------------------------------------------------------------------------------

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    /**
     * The order of these adds defines the index-to-colour mapping used by onSelectImg,
     * enlargeSelected and onClickNext.
     */
    private void addImageView() {
        imageList.add(skinColor1);
        imageList.add(skinColor2);
        imageList.add(skinColor3);
        imageList.add(skinColor4);
        imageList.add(skinColor5);
        imageList.add(skinColor6);

        for (ImageView imageView : imageList) {
            // Every swatch starts at scale 0.6; the chosen one is later raised to 0.8.
            imageView.setScaleX(0.6f);
            imageView.setScaleY(0.6f);
        }
    }


    //---------------------------------------------------------------------------------------------点击--------------------------------------------------------------------------------------

    //触发下一步
    @OnClick(R.id.registerskin_img_next)
    public void onClickNext() {
        if (position == -1) {
            Toast.makeText(mContext, mustSelectStr, Toast.LENGTH_SHORT).show();
        } else {
            // Converts the index to a 1-based colour: position 2 (the third swatch) gives
            // skinColor 3.
            int skinColor = position + 1;
            Logger.t(TAG).i("skinColor=" + skinColor);
            //登录请求服务器，并设置个人信息
            UserBean user = SqlHelperUtil.getUserbean(mContext);
            // With no stored user, the click only logs and the screen stays where it is.
            if (user == null) {
                Logger.t(TAG).i("user null");
            } else {

                float floatHeightValue = BaseUtil.getFloatValue(user.getStature());
                // A missing birth date or a height below 1.0 counts as an incomplete profile, so
                // the colour is carried forward in the intent instead of being saved here.
                if ((TextUtils.isEmpty(user.getBirthDate())) || (floatHeightValue < 1.0)) {
                    Intent nextInent = new Intent(this, RegisterPerInfoActivity.class);
                    nextInent.putExtra("registerinfo_person_skincolor", skinColor);
                    startActivity(nextInent);
                } else {
                    // Defaults to false, so without the flag the server update path is taken.
                    boolean isTouristeRegister = SpUtil.getBoolean(mContext, "register_by_tourist", false);
                    if (!isTouristeRegister) {
                        updateSkinColor(user, skinColor);
                    } else {
                        saveSkin(user, skinColor);
                    }

                }
            }
        }
    }

    //选择颜色
    @OnClick({R.id.register_skin_color_1, R.id.register_skin_color_2, R.id.register_skin_color_3, R.id.register_skin_color_4, R.id.register_skin_color_5, R.id.register_skin_color_6})
    public void onSelectImg(View view) {
        // An id outside the six cases leaves position unchanged, and enlargeSelected then redraws
        // the previous choice.
        switch (view.getId()) {
            case R.id.register_skin_color_1:
                position = 0;
                break;

            case R.id.register_skin_color_2:
                position = 1;
                break;

            case R.id.register_skin_color_3:
                position = 2;
                break;

            case R.id.register_skin_color_4:
                position = 3;
                break;

            case R.id.register_skin_color_5:
                position = 4;
                break;

            case R.id.register_skin_color_6:
                position = 5;
                break;
        }
        enlargeSelected(position);

    }

    //选择放大
    private void enlargeSelected(int position) {
        // Every swatch is rescaled on each call, so only the one at position is at 0.8 and the
        // rest are at 0.6; with position -1, none is enlarged.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = imageList.get(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i == position) {
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
            } else {
                imageView.setScaleX(0.6f);
                imageView.setScaleY(0.6f);
            }
        }
    }


    /**
     * Sends only the SkinColor field, as a decimal string such as 3. Local saving and navigation
     * happen only in onNext on a successful response; onError just logs, which leaves the user on
     * this screen to try again.
     */
    private void updateSkinColor(final UserBean user, final int skinColor) {
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("update info onError");
            }

            @Override
            public void onNext(Response<TUserBean> response) {

                if (response.isSuccessful()) {
                    Logger.t(TAG).d("update info success");
                    saveSkin(user, skinColor);
                } else if (response.code() == 401) {
                }
            }
        };

        Map<String, String> map = new HashMap();
        map.put("SkinColor", skinColor + "");
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    private void saveSkin(UserBean user, int skinValue) {
        user.setSkinColor(skinValue);
        user.save();
        // Colours 1 to 4 store is_open_wear_detect_skin as true, 5 or 6 store it as false, and any
        // value above 6 stores true.
        if ((skinValue > 0) && (skinValue <= 4)) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        } else if (skinValue <= 6) {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", false);
        } else {
            SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
        }
        Logger.t(TAG).i("save,use=" + user.toString());
        // Navigation to MainActivity follows the save on both the server path and the tourist
        // path.
        Intent nextInent = new Intent(this, MainActivity.class);
        startActivity(nextInent);
    }
    //---------------------------------------------------------------------------------------------统计--------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same label, so the two tracking calls pair up for this page.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
