/*
 * Drives the password request screen. onSubmit rejects an empty e-mail, shows loading, and sends
 * the trimmed address through AuthDataManager on the io scheduler. It reports success or failure
 * to the view on the main thread. The subscription lives in the base presenter's composite
 * disposable, and each callback does nothing once no view is attached.
 */
package app.passwordrequest;

import app.remote.AuthDataManager;
import base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests a new password for an e-mail address.
 */
public final class PasswordRequestPresenter extends BasePresenter<PasswordRequestView> {
    private final AuthDataManager authDataManager;

    public PasswordRequestPresenter(AuthDataManager authDataManager) {
        this.authDataManager = authDataManager;
    }

    /**
     * An empty field is reported on the field and nothing is sent.
     */
    public void onSubmit(String email) {
        PasswordRequestView view = getView();
        if (view == null) {
            return;
        }
        // A whitespace-only address counts as empty and is reported through showPasswordError.
        if (email.trim().isEmpty()) {
            view.showPasswordError();
            return;
        }
        // Loading is shown only after the check passes, right before the request.
        view.showLoading();
        // The response content is ignored, and any error leads to showFailure.
        getCompositeDisposable().add(authDataManager.requestPassword(email.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRequestSent(), error -> onRequestFailed()));
    }

    private void onRequestSent() {
        PasswordRequestView view = getView();
        if (view != null) {
            view.showSuccess();
        }
    }

    private void onRequestFailed() {
        PasswordRequestView view = getView();
        if (view != null) {
            view.showFailure();
        }
    }

    /**
     * Back to the login screen.
     */
    public void onBackToLoginClicked() {
        // Only asks the view to close; no request is touched.
        PasswordRequestView view = getView();
        if (view != null) {
            view.closeScreen();
        }
    }
}
