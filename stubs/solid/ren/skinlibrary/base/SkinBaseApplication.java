package solid.ren.skinlibrary.base;

import android.app.Application;

import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Stand-in for the skin library's application class (the library is not served by any registry).
 * It hands the application to {@link SkinResourcesUtils} and {@link SkinManager}.
 */
public class SkinBaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SkinResourcesUtils.init(this);
        SkinManager.getInstance().init(this);
    }
}
