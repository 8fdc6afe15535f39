/*
 * Drives the app from the command line under Robolectric: it starts the local app server on a free
 * port, opens one activity, replays taps read from system properties, then prints and draws
 * whatever screen ends up on top. show() keeps one current activity, and open() replaces it
 * whenever a tap starts another screen. Each tap looks first in the latest showing dialog, so a
 * dialog view wins over an activity view with the same id. print() walks the view tree
 * recursively, and the final bitmap comes from the dialog's window when a dialog is showing.
 */
package com.zalveria.smartwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: README's start command. Opens the launcher activity (or -Dscreen=class name), taps
 * the views named in -Dtaps=id,id..., follows each screen a tap opens, then writes
 * target/screen.png and prints the visible texts of the screen and of any dialog on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreen {
    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before any activity opens, so the app's network calls reach this process's server;
        // port 0 lets the server choose a free port.
        System.setProperty("smartwatch.server", AppServer.start(0).url());
        String screen = System.getProperty("screen", "");
        // An empty -Dscreen falls back to the launcher intent of the app's own package.
        Intent intent = screen.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, screen);
        Activity activity = open(intent);
        // Splitting an empty property yields one empty string, and doubled commas yield empty
        // entries; the check below skips both.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // Ids are looked up by resource entry name, such as login_but_login, within the app's
            // own package.
            int id = context.getResources().getIdentifier(tap, "id", context.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog view is used only if a dialog is showing and it contains the id; otherwise
            // the current activity supplies the view.
            View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                    ? dialog.findViewById(id) : activity.findViewById(id);
            System.out.println("tap " + tap);
            view.performClick();
            // Click handlers may post work to the main looper, so it is idled before the check for
            // a started activity.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // opened exactly once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // From here on, later taps go to the newly opened screen.
                activity = open(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("screen " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        // This is a reference comparison: root differs only when a showing dialog replaced it
        // above.
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("dialog:");
            print(root);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The size comes from the last layout pass of the dialog window or, without a dialog, of
        // the activity window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; PNG is lossless, so the quality value of
        // 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component; asSubclass throws ClassCastException if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // before any tap.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void print(View view) {
        // A view that is not shown is skipped together with its whole subtree, so texts under
        // invisible or gone parents never print.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without a positive id print an empty pair of brackets.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("  [" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
