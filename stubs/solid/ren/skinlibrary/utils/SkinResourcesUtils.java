package solid.ren.skinlibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the skin library's resource lookup: resolves colours and drawables from the app's
 * own resources, which is what the library does while the default skin is in use.
 */
public class SkinResourcesUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId, null);
    }

    public static Drawable getDrawable(int resId) {
        return sContext.getResources().getDrawable(resId, null);
    }
}
