package solid.ren.skinlibrary.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Stand-in for the skin library's fragment: {@link #dynamicAddView} applies the attribute at once.
 */
public class SkinBaseFragment extends Fragment {
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinAttr.apply(view, attrName, attrValueResId);
    }
}
