package app.passwordrequest;

import base.BaseView;

public interface PasswordRequestView extends BaseView {
    /**
     * Shown before the request. showSuccess or showFailure is what may follow.
     */
    void showLoading();

    void showSuccess();

    void showFailure();

    /**
     * The entered e-mail cannot be sent: shown on the input field.
     */
    void showPasswordError();

    void closeScreen();
}
