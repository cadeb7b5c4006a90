/*
 * Sets LoginActivity's presenter field directly, so that field must stay public.
 */
package app.login;

import com.evvonia.android.presentation.login.LoginActivity;

public abstract class LoginActivityInjector {
    public static void injectPresenter(LoginActivity activity, LoginPresenter presenter) {
        activity.presenter = presenter;
    }
}
