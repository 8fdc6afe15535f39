/*
 * Robolectric test that each history screen offering a share button writes a PNG to the shared
 * share path before sharing. Native graphics mode makes the screens really draw, so the file can
 * be decoded back to pixels. sharesAPicture deletes the file and its folder, taps the button and
 * decodes the file. The file is reused for each screen: the blood pressure list, the ECG list,
 * both sleep kinds and an ECG report.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.bp;
import static com.zalveria.smartwatch.activity.history.HistoryData.context;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static com.zalveria.smartwatch.activity.history.HistoryData.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgResultSql;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HistoryShareTest {
    /**
     * Every screen writes to this one path, so each check deletes the file first and cannot pass
     * on an older picture.
     */
    private final File image = new File(SputilVari.SHARE_PNG_PATH);

    private void sharesAPicture(Activity activity, int shareId) throws Exception {
        // As on a new install, the folder is not there yet.
        image.delete();
        // The folder is deleted after the file, because File.delete does not remove a folder that
        // still holds a file. The tap must therefore create the folder again.
        image.getParentFile().delete();
        tap(activity, shareId);
        // Written before the share panel opens on it.
        assertNotNull(picture(image));
    }

    /** The PNG, or null while another thread writes it (native graphics decode a stream, not a path). */
    private static Bitmap picture(File file) {
        // A missing file throws IOException here and returns null. A partly written file makes
        // decodeStream return null.
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachScreenThatOffersItSharesAPicture() throws Exception {
        HistoryData.user();
        // Twenty-four readings make the list longer than the screen, so the picture includes rows
        // that were below it.
        for (int hour = 0; hour < 24; hour++) {
            bp(day(-1), hour, 120, 80);
        }
        sharesAPicture(start(BPHistoryActivity.class, day(-1)), R.id.head_img_right);
        // The rows below the screen keep the list's dark background.
        Bitmap picture = picture(image);
        // Checks the bottom-left pixel of the whole picture.
        assertNotEquals(Color.WHITE, picture.getPixel(0, picture.getHeight() - 1));
        sharesAPicture(start(ECGHistoryActivity.class, day(-1)), R.id.head_img_right);
        sharesAPicture(start(SleepHistroyActivity.class, day(-1)), R.id.head_img_right);
        sharesAPicture(start(SleepV1HistroyActivity.class, day(-1)), R.id.head_img_right);

        // Saves an ECG record with 2000-sample zero signals. Its EDB flag is what the report
        // intent uses to find it.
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
