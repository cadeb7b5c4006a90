package app.login;

import base.BaseView;

public interface LoginView extends BaseView {
    /**
     * The result message of an attempt; the presenter shows failures here, a success through showLoginSuccess.
     */
    void showLoginResult(boolean success);

    /**
     * Called only after the returned token is stored.
     */
    void showLoginSuccess();

    /**
     * Requested from both the title and the footer text.
     */
    void openPasswordRequest();

    void showPasswordError();

    void showEmailError();

    /**
     * Clears the messages of the last attempt and shows the progress of a new one.
     */
    void resetLoginForm();
}
