package solid.ren.skinlibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import solid.ren.skinlibrary.loader.SkinManager;

/**
 * Stand-in for the skin library's resource lookup: resolves colours and drawables from the app's
 * own resources in the current skin (see {@link SkinManager}).
 */
public class SkinResourcesUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(SkinManager.getInstance().getSkinResId(resId), null);
    }

    public static Drawable getDrawable(int resId) {
        return sContext.getResources().getDrawable(SkinManager.getInstance().getSkinResId(resId), null);
    }
}
