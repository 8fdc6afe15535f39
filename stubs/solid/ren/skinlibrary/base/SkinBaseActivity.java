package solid.ren.skinlibrary.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import solid.ren.skinlibrary.loader.SkinManager;

/**
 * Stand-in for the skin library's activity: {@link #dynamicAddView} applies the attribute at once,
 * in the current skin, and again at each skin switch.
 */
public class SkinBaseActivity extends FragmentActivity {
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinManager.getInstance().dynamicAddView(view, attrName, attrValueResId);
    }

    /** The library's activity is an AppCompatActivity: here the platform's action bar stands for its own. */
    public android.app.ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
