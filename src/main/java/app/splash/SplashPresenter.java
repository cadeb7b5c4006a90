package app.splash;

import app.remote.AuthDataManager;
import base.BasePresenter;

/**
 * Picks the screen the app starts on: the tutorial on the first run, then the login screen until a
 * token is stored, the main screen afterwards.
 */
public final class SplashPresenter extends BasePresenter<SplashView> {
    private final AuthDataManager authDataManager;

    public SplashPresenter(AuthDataManager authDataManager) {
        this.authDataManager = authDataManager;
    }

    public void start() {
        SplashView view = getView();
        if (view == null) {
            return;
        }
        if (view.isFirstRun()) {
            view.openTutorial();
        } else if (authDataManager.getToken() == null) {
            view.openLogin();
        } else {
            view.openMainScreen();
        }
    }
}
