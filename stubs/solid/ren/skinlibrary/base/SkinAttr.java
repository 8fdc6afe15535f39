package solid.ren.skinlibrary.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the skin library's view attributes: applies a "background", "src" or "textColor"
 * resource to a view, as the library does for a view registered with it.
 */
public final class SkinAttr {
    private SkinAttr() {
    }

    public static void apply(View view, String attrName, int resId) {
        String type = view.getResources().getResourceTypeName(resId);
        if ("background".equals(attrName)) {
            if ("color".equals(type)) {
                view.setBackgroundColor(view.getResources().getColor(resId, null));
            } else {
                view.setBackgroundResource(resId);
            }
        } else if ("src".equals(attrName) && view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if ("textColor".equals(attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(view.getResources().getColorStateList(resId, null));
        }
    }
}
