package solid.ren.skinlibrary.base;

import android.support.v4.app.Fragment;
import android.view.View;

import solid.ren.skinlibrary.loader.SkinManager;

/**
 * Stand-in for the skin library's fragment: {@link #dynamicAddView} applies the attribute at once,
 * in the current skin, and again at each skin switch.
 */
public class SkinBaseFragment extends Fragment {
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinManager.getInstance().dynamicAddView(view, attrName, attrValueResId);
    }
}
