/*
 * Drives the login screen. login checks both fields locally, then sends the trimmed e-mail and
 * password to AuthDataManager. On the io scheduler it stores the returned token, then reports
 * success or failure to the view on the main thread. The subscription is kept in the base
 * presenter's composite disposable. Each callback looks the view up again and does nothing when
 * none is attached.
 */
package app.login;

import app.remote.AuthDataManager;
import base.BasePresenter;

import com.evvonia.android.data.models.UserTokenInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with e-mail and password and stores the token the server returns.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {
    private final AuthDataManager authDataManager;

    public LoginPresenter(AuthDataManager authDataManager) {
        this.authDataManager = authDataManager;
    }

    /**
     * An empty field is reported on that field and nothing is sent.
     */
    public void login(String email, String password) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        // A whitespace-only e-mail counts as empty. The password is checked and sent exactly as
        // typed, so "  " passes this check.
        if (email.trim().isEmpty()) {
            view.showEmailError();
            return;
        }
        if (password.isEmpty()) {
            view.showPasswordError();
            return;
        }
        // Called before the request, once both fields passed their checks.
        view.resetLoginForm();
        Observable<UserTokenInfo> login = authDataManager.login(email.trim(), password);
        // The token is saved inside map, still on the io thread. An error from the request or from
        // saveToken reaches the same failure handler.
        getCompositeDisposable().add(login
                .subscribeOn(Schedulers.io())
                .map(authDataManager::saveToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> onLoggedIn(), error -> onLoginFailed()));
    }

    private void onLoggedIn() {
        LoginView view = getView();
        if (view != null) {
            view.showLoginSuccess();
        }
    }

    /**
     * The error itself is dropped; the view is only told that the attempt failed.
     */
    private void onLoginFailed() {
        LoginView view = getView();
        if (view != null) {
            view.showLoginResult(false);
        }
    }

    /**
     * Both the footer and title texts lead to the same password request screen.
     */
    public void onFooterTextClicked() {
        openPasswordRequest();
    }

    public void onTitleTextClicked() {
        openPasswordRequest();
    }

    private void openPasswordRequest() {
        LoginView view = getView();
        if (view != null) {
            view.openPasswordRequest();
        }
    }
}
