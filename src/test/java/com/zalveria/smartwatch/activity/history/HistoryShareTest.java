package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.bp;
import static com.zalveria.smartwatch.activity.history.HistoryData.context;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.activity.history.HistoryData.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static com.zalveria.smartwatch.activity.history.HistoryData.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgResultSql;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HistoryShareTest {
    private final File image = new File(SputilVari.SHARE_PNG_PATH);

    private void sharesAPicture(Activity activity, int shareId) throws Exception {
        image.delete();
        tap(activity, shareId);
        waitFor(() -> isPicture(image));
    }

    /** A whole PNG: the file is written on another thread. */
    private static boolean isPicture(File file) {
        try {
            return file.length() > 0 && BitmapFactory.decodeFile(file.getPath()).getHeight() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void eachScreenThatOffersItSharesAPicture() throws Exception {
        HistoryData.user();
        bp(day(-1), 9, 120, 80);
        sharesAPicture(start(BPHistoryActivity.class, day(-1)), R.id.head_img_right);
        sharesAPicture(start(ECGHistoryActivity.class, day(-1)), R.id.head_img_right);
        sharesAPicture(start(SleepHistroyActivity.class, day(-1)), R.id.head_img_right);
        sharesAPicture(start(SleepV1HistroyActivity.class, day(-1)), R.id.head_img_right);

        EcgResultSql ecg = new EcgResultSql(WATCH, true, ACCOUNT, 1, 1, time(day(-1), 10, 0), 250, 250, 10, new int[8],
                72, 16, 45, 400, 1, new int[2000], new int[2000], null, null, null, null, null, 0);
        ecg.save();
        Intent intent = new Intent(context(), EcgRepoActivity.class).putExtra("date", day(-1)).putExtra("flag", ecg.getEDBFlag());
        final EcgRepoActivity report = Robolectric.buildActivity(EcgRepoActivity.class, intent).setup().get();
        sharesAPicture(report, R.id.ecg_share);
        // The date line shows on the picture only: the share's end hides it again.
        waitFor(() -> report.dateInfoTvs.getVisibility() == View.GONE);
    }
}
