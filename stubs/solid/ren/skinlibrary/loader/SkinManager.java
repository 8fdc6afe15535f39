package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import solid.ren.skinlibrary.base.SkinAttr;

/**
 * Stand-in for the skin library's skin switch. A skin other than the default is the app's own
 * resources named with the skin's name as a suffix (app_background_green is app_background in the
 * skin "green"); a resource the skin has none for keeps its default value. The skin in use is kept
 * across starts, and a switch applies it at once to every view registered through dynamicAddView on
 * the screens that are open.
 */
public class SkinManager {
    private static final SkinManager sInstance = new SkinManager();
    /** The registered views with their attributes; a closed screen's views drop out with it. */
    private final Map<View, Map<String, Integer>> mSkinViews = new WeakHashMap<>();
    private SharedPreferences mPrefs;
    private Resources mResources;

    public static SkinManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("skin_library", Context.MODE_PRIVATE);
        mResources = context.getResources();
    }

    public void loadSkin(String skinName) {
        mPrefs.edit().putString("skin_name", skinName).apply();
        for (Map.Entry<View, Map<String, Integer>> view : mSkinViews.entrySet()) {
            for (Map.Entry<String, Integer> attr : view.getValue().entrySet()) {
                SkinAttr.apply(view.getKey(), attr.getKey(), getSkinResId(attr.getValue()));
            }
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("");
    }

    public void dynamicAddView(View view, String attrName, int resId) {
        mSkinViews.computeIfAbsent(view, v -> new HashMap<>()).put(attrName, resId);
        SkinAttr.apply(view, attrName, getSkinResId(resId));
    }

    /** The current skin's resource for resId: the same type and name with the skin's suffix, else resId. */
    public int getSkinResId(int resId) {
        String skinName = mPrefs.getString("skin_name", "");
        int skinResId = skinName.isEmpty() ? 0 : mResources.getIdentifier(mResources.getResourceEntryName(resId)
                + "_" + skinName, mResources.getResourceTypeName(resId), mResources.getResourcePackageName(resId));
        return skinResId == 0 ? resId : skinResId;
    }
}
