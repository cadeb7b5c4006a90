/*
 * Drives the login, splash and password-request presenters over a PresenterTestGraph that is built
 * before each test and closed after it. Anonymous views append one tag per callback to a shared
 * calls list. Each test compares the whole ordered list, so an extra, missing or reordered view
 * call fails it, and it checks graph.auth's token wherever a login should or should not have
 * stored one.
 */
package app.login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.PresenterTestGraph;
import app.passwordrequest.PasswordRequestPresenter;
import app.passwordrequest.PasswordRequestView;
import app.splash.SplashPresenter;
import app.splash.SplashView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The entry screens' presenters with the real AuthDataManager against the servers' replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPresentersTest {
    private static final String EMAIL = "driver@evvonia.example";
    private static final String PASSWORD = "Charge-2024";

    /**
     * Every view built in a test writes here, and the splash test relies on two presenters
     * appending to it in turn. JUnit 4 creates a new instance for each test method, so the list
     * always starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    private PresenterTestGraph graph;

    @Before
    public void startServerAndApp() throws IOException {
        graph = new PresenterTestGraph();
    }

    @After
    public void stopServer() {
        graph.close();
    }

    private LoginPresenter loginPresenter() {
        // The factory takes a supplier of the auth manager and returns a supplier of the
        // presenter. The lambda reads graph.auth only when it is invoked, so the presenter gets
        // the manager of the graph that startServerAndApp built.
        LoginPresenter presenter = LoginPresenterFactory.create(() -> graph.auth).get();
        presenter.attachView(new LoginView() {
            public void showLoginResult(boolean success) { calls.add("result " + success); }
            public void showLoginSuccess() { calls.add("success"); }
            public void openPasswordRequest() { calls.add("passwordRequest"); }
            public void showPasswordError() { calls.add("passwordError"); }
            public void showEmailError() { calls.add("emailError"); }
            // resetLoginForm is recorded as "progress". The wrong-password and good-login tests
            // expect it before the result, so the presenter has to call it before the request goes
            // out.
            public void resetLoginForm() { calls.add("progress"); }
            public void logout(boolean openLogin) { calls.add("logout"); }
        });
        return presenter;
    }

    @Test
    public void anEmptyFieldIsReportedOnItAndNothingIsSent() {
        LoginPresenter presenter = loginPresenter();
        // A lone space counts as an empty email here. Neither call may reach the server: no
        // "progress" tag is expected, and the token stays null.
        presenter.login(" ", PASSWORD);
        presenter.login(EMAIL, "");
        assertEquals(Arrays.asList("emailError", "passwordError"), calls);
        assertNull(graph.auth.getToken());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServerAndStoresNoToken() {
        loginPresenter().login(EMAIL, "wrong-password");
        assertEquals(Arrays.asList("progress", "result false"), calls);
        assertNull(graph.auth.getToken());
    }

    @Test
    public void aGoodLoginStoresTheTokenAndTheSplashThenOpensTheMainScreen() {
        loginPresenter().login(EMAIL, PASSWORD);
        assertEquals(Arrays.asList("progress", "success"), calls);
        assertNotNull(graph.auth.getToken().getAccess_token());

        calls.clear();
        // A token is now stored, so a splash that is not a first run opens the main screen
        // directly. calls was cleared first, so only the splash's tag is compared.
        splash(false).start();
        assertEquals(Arrays.asList("main"), calls);
    }

    @Test
    public void theSplashOpensTheTutorialOnTheFirstRunAndTheLoginWithoutAToken() {
        // The first-run splash opens the tutorial even though no token exists. The second splash
        // has no token either and opens the login.
        splash(true).start();
        splash(false).start();
        assertEquals(Arrays.asList("tutorial", "login"), calls);
    }

    private SplashPresenter splash(boolean firstRun) {
        SplashPresenter presenter = new SplashPresenter(graph.auth);
        presenter.attachView(new SplashView() {
            public boolean isFirstRun() { return firstRun; }
            public void openTutorial() { calls.add("tutorial"); }
            public void openLogin() { calls.add("login"); }
            public void openMainScreen() { calls.add("main"); }
            public void logout(boolean openLogin) { calls.add("logout"); }
        });
        return presenter;
    }

    @Test
    public void aPasswordRequestNeedsAnAddressTheServerKnows() {
        PasswordRequestPresenter presenter = new PasswordRequestPresenter(graph.auth);
        presenter.attachView(new PasswordRequestView() {
            public void showLoading() { calls.add("progress"); }
            public void showSuccess() { calls.add("success"); }
            public void showFailure() { calls.add("failure"); }
            public void showPasswordError() { calls.add("fieldError"); }
            public void closeScreen() { calls.add("close"); }
            public void logout(boolean openLogin) { calls.add("logout"); }
        });
        // An empty address gives only the field error and no loading. The known address shows
        // loading and then success. The unknown address also shows loading before the server's
        // refusal becomes a failure.
        presenter.onSubmit("");
        presenter.onSubmit(EMAIL);
        presenter.onSubmit("nobody@evvonia.example");
        assertEquals(Arrays.asList("fieldError", "progress", "success", "progress", "failure"), calls);
    }
}
