package com.evvonia.android.presentation.map;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.di.AppModule;
import app.di.AuthApiFactory;
import app.di.AuthClientFactory;
import app.di.CacheDirFactory;
import app.di.CacheFactory;
import app.di.ContextFactory;
import app.di.EPowerApiFactory;
import app.di.EPowerClientFactory;
import app.di.EPowerInterceptorFactory;
import app.di.GsonFactory;
import app.di.LoggingInterceptorFactory;
import app.di.NetworkModule;
import app.di.RefreshTokenAuthenticatorFactory;
import app.di.RxAdapterFactory;
import app.di.SettingsStoreFactory;
import app.di.UserAgentInterceptorFactory;
import app.remote.AppDataManager;
import app.remote.AuthDataManager;
import app.remote.EPowerRepositoryFactory;
import app.remote.UserTokenRepositoryFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import replacement.ReplacementServer;
import timber.log.Timber;

/**
 * The data layer as the app's graph wires it, against the servers' replacement, logged in as the
 * seed's driver. Io and main-thread work runs at once; time-based work waits for {@link #time}.
 * Timber's messages are kept in {@link #log}.
 */
public final class MapTestGraph {
    public final TestScheduler time = new TestScheduler();
    public final List<String> log = new ArrayList<>();
    public final ReplacementServer server;
    public final AuthDataManager auth;
    public final AppDataManager data;

    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            log.add(message);
        }
    };

    @SuppressWarnings("unchecked")
    public MapTestGraph() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Timber.plant(tree);
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, System::currentTimeMillis, 0);
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());

        Application app = RuntimeEnvironment.getApplication();
        appinit.AppInitializer.INSTANCE.initialize(app);
        NetworkModule network = new NetworkModule();
        AppModule module = new AppModule(app);
        Provider logger = DoubleCheck.provider(LoggingInterceptorFactory.create(network));
        Provider userAgent = DoubleCheck.provider(UserAgentInterceptorFactory.create(network));
        Provider cache = DoubleCheck.provider(CacheFactory.create(network, DoubleCheck.provider(CacheDirFactory.create(network, ContextFactory.create(module)))));
        Provider gson = DoubleCheck.provider(GsonFactory.create(network));
        Provider rx = DoubleCheck.provider(RxAdapterFactory.create(network));
        Provider authApi = DoubleCheck.provider(AuthApiFactory.create(network, AuthClientFactory.create(network, logger, userAgent, cache), gson, rx));
        Provider interceptor = DoubleCheck.provider(EPowerInterceptorFactory.create(network));
        SettingsStoreFactory store = SettingsStoreFactory.create(module);
        Provider authProvider = DoubleCheck.provider(UserTokenRepositoryFactory.create(authApi, interceptor, store));
        Provider authenticator = DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(network, authProvider));
        Provider client = EPowerClientFactory.create(network, logger, interceptor, userAgent, cache, authenticator);
        Provider ePowerApi = DoubleCheck.provider(EPowerApiFactory.create(network, client, gson, rx));
        auth = (AuthDataManager) authProvider.get();
        data = (AppDataManager) DoubleCheck.provider(EPowerRepositoryFactory.create(ePowerApi, store)).get();
        auth.saveToken(auth.login("driver@evvonia.example", "Charge-2024").blockingFirst());
    }

    public void close() {
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
        Timber.uproot(tree);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
