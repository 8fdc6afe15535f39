package solid.ren.skinlibrary.base;

import android.app.Application;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Stand-in for the skin library's application class (the library is not served by any registry).
 * It only hands the application's resources to {@link SkinResourcesUtils}; the app ships one skin.
 */
public class SkinBaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SkinResourcesUtils.init(this);
    }
}
