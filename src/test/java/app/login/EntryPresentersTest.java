package app.login;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.AppModule;
import app.di.AuthApiFactory;
import app.di.AuthClientFactory;
import app.di.CacheDirFactory;
import app.di.CacheFactory;
import app.di.ContextFactory;
import app.di.EPowerInterceptorFactory;
import app.di.GsonFactory;
import app.di.LoggingInterceptorFactory;
import app.di.NetworkModule;
import app.di.RxAdapterFactory;
import app.di.SettingsStoreFactory;
import app.di.UserAgentInterceptorFactory;
import app.passwordrequest.PasswordRequestPresenter;
import app.passwordrequest.PasswordRequestView;
import app.remote.AuthDataManager;
import app.remote.UserTokenRepositoryFactory;
import app.splash.SplashPresenter;
import app.splash.SplashView;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import replacement.ReplacementServer;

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

    private final List<String> calls = new ArrayList<>();
    private ReplacementServer server;
    private AuthDataManager auth;

    @Before
    public void startServerAndApp() throws IOException {
        // the presenters' io and main threads run in the calling thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, System::currentTimeMillis, 0);
        System.setProperty("evvonia.login.url", server.url());
        auth = buildAuth();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("evvonia.login.url");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The AuthDataManager as AppComponentBuilder wires it. */
    @SuppressWarnings("unchecked")
    private static AuthDataManager buildAuth() {
        Application app = RuntimeEnvironment.getApplication();
        appinit.AppInitializer.INSTANCE.initialize(app);
        NetworkModule network = new NetworkModule();
        AppModule module = new AppModule(app);
        Provider logger = DoubleCheck.provider(LoggingInterceptorFactory.create(network));
        Provider userAgent = DoubleCheck.provider(UserAgentInterceptorFactory.create(network));
        Provider cache = DoubleCheck.provider(CacheFactory.create(network, DoubleCheck.provider(CacheDirFactory.create(network, ContextFactory.create(module)))));
        Provider authApi = DoubleCheck.provider(AuthApiFactory.create(network, AuthClientFactory.create(network, logger, userAgent, cache),
                DoubleCheck.provider(GsonFactory.create(network)), DoubleCheck.provider(RxAdapterFactory.create(network))));
        Provider interceptor = DoubleCheck.provider(EPowerInterceptorFactory.create(network));
        return (AuthDataManager) UserTokenRepositoryFactory.create(authApi, interceptor, SettingsStoreFactory.create(module)).get();
    }

    private LoginPresenter loginPresenter() {
        LoginPresenter presenter = LoginPresenterFactory.create(() -> auth).get();
        presenter.attachView(new LoginView() {
            public void showLoginResult(boolean success) { calls.add("result " + success); }
            public void showLoginSuccess() { calls.add("success"); }
            public void openPasswordRequest() { calls.add("passwordRequest"); }
            public void showPasswordError() { calls.add("passwordError"); }
            public void showEmailError() { calls.add("emailError"); }
            public void resetLoginForm() { calls.add("progress"); }
            public void logout(boolean openLogin) { calls.add("logout"); }
        });
        return presenter;
    }

    @Test
    public void anEmptyFieldIsReportedOnItAndNothingIsSent() {
        LoginPresenter presenter = loginPresenter();
        presenter.login(" ", PASSWORD);
        presenter.login(EMAIL, "");
        assertEquals(Arrays.asList("emailError", "passwordError"), calls);
        assertNull(auth.getToken());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServerAndStoresNoToken() {
        loginPresenter().login(EMAIL, "wrong-password");
        assertEquals(Arrays.asList("progress", "result false"), calls);
        assertNull(auth.getToken());
    }

    @Test
    public void aGoodLoginStoresTheTokenAndTheSplashThenOpensTheMainScreen() {
        loginPresenter().login(EMAIL, PASSWORD);
        assertEquals(Arrays.asList("progress", "success"), calls);
        assertNotNull(auth.getToken().getAccess_token());

        calls.clear();
        splash(false).start();
        assertEquals(Arrays.asList("main"), calls);
    }

    @Test
    public void theSplashOpensTheTutorialOnTheFirstRunAndTheLoginWithoutAToken() {
        splash(true).start();
        splash(false).start();
        assertEquals(Arrays.asList("tutorial", "login"), calls);
    }

    private SplashPresenter splash(boolean firstRun) {
        SplashPresenter presenter = new SplashPresenter(auth);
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
        PasswordRequestPresenter presenter = new PasswordRequestPresenter(auth);
        presenter.attachView(new PasswordRequestView() {
            public void showLoading() { calls.add("progress"); }
            public void showSuccess() { calls.add("success"); }
            public void showFailure() { calls.add("failure"); }
            public void showPasswordError() { calls.add("fieldError"); }
            public void closeScreen() { calls.add("close"); }
            public void logout(boolean openLogin) { calls.add("logout"); }
        });
        presenter.onSubmit("");
        presenter.onSubmit(EMAIL);
        presenter.onSubmit("nobody@evvonia.example");
        assertEquals(Arrays.asList("fieldError", "progress", "success", "progress", "failure"), calls);
    }
}
