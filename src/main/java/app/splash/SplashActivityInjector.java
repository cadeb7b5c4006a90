package app.splash;

import com.evvonia.android.presentation.splash.SplashActivity;

public abstract class SplashActivityInjector {
    public static void injectPresenter(SplashActivity activity, SplashPresenter presenter) {
        activity.presenter = presenter;
    }
}
