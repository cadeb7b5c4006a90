package app.splash;

import base.BaseView;

public interface SplashView extends BaseView {
    /**
     * True until the tutorial has been finished or skipped.
     */
    boolean isFirstRun();

    void openTutorial();

    void openLogin();

    void openMainScreen();
}
