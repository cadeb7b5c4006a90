/*
 * Sets PasswordRequestActivity's presenter field directly, so that field must stay public.
 */
package app.passwordrequest;

import com.evvonia.android.presentation.passwordrequest.PasswordRequestActivity;

public abstract class PasswordRequestActivityInjector {
    public static void injectPresenter(PasswordRequestActivity activity, PasswordRequestPresenter presenter) {
        activity.presenter = presenter;
    }
}
