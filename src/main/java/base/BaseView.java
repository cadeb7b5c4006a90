package base;

/**
 * What presenters call on every view.
 */
public interface BaseView {
    /**
     * Clears the session; with openLogin the login screen is opened in place of the app's screens.
     */
    void logout(boolean openLogin);

    /**
     * Static form of logout's default argument: bit 1 of mask asks for the default (open the login screen).
     */
    final class Defaults {
        private Defaults() {
        }

        public static void logoutWithDefaults(BaseView view, boolean openLogin, int mask, Object marker) {
            if ((mask & 1) != 0) {
                openLogin = true;
            }
            view.logout(openLogin);
        }
    }
}
