package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.ImageUtils;

/**
 * 分享截图: at most once every 2 s, the screen's top view (with the whole content of its scroll
 * view under it, if it has one) is written to SputilVari.SHARE_PNG_PATH and then handed to the
 * share panel.
 */
class HistoryShare {
    private long mPressedTime = 0;

    void share(Context context, View top, NestedScrollView scrollView) {
        long now = System.currentTimeMillis();
        if (now - mPressedTime <= 2000) {
            return;
        }
        mPressedTime = now;
        try {
            Bitmap bitmap = BaseUtil.getViewBitmap(top);
            if (scrollView != null) {
                bitmap = BaseUtil.combineBitmap(bitmap, BaseUtil.getNetScrollViewBitMap(scrollView));
            }
            ImageUtils.saveImage(context, SputilVari.SHARE_PNG_PATH, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(context);
    }
}
