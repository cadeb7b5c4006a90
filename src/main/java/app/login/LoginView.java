package app.login;

import base.BaseView;

public interface LoginView extends BaseView {
    /**
     * The login failed; serverReached tells a refusal of the credentials from an unreachable server.
     */
    void showLoginResult(boolean serverReached);

    void showLoginSuccess();

    void openPasswordRequest();

    void showPasswordError();

    void showEmailError();

    /**
     * Clears the messages of the last attempt and shows the progress of a new one.
     */
    void resetLoginForm();
}
