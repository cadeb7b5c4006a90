/*
 * Builds the app's data layer for tests by hand, from the generated Dagger factories, against a
 * replacement server. Both host URLs are pointed at that server through system properties.
 * RxJava's hooks run io and main-thread work at once on the calling thread, while computation work
 * waits on a TestScheduler that the test advances. The constructor does its global setup in order
 * (scheduler hooks, Timber tree, server, properties) and then calls build(). close() undoes each
 * step, so a test that skips it leaks the hooks and properties into the next test.
 */
package app;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.LongSupplier;

import org.robolectric.RuntimeEnvironment;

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
import app.di.RealmDatabaseFactory;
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
 * The data layer as the app's graph wires it (App.onCreate's order: libraries, then the providers as
 * AppComponentBuilder wires them), against the servers' replacement on loopback, for the tests. The io
 * and main threads run in line; the computation scheduler is {@link #time}, advanced by the test (timers,
 * polling). Timber's messages are kept in {@link #log}.
 */
public final class PresenterTestGraph {
    /**
     * These are the accounts the tests log in as; the eligibility test expects the driver to be
     * eligible for the precheck and the guest not.
     */
    public static final String DRIVER = "driver@evvonia.example";
    public static final String GUEST = "guest@evvonia.example";

    /**
     * Timers and polling on the computation scheduler fire only when the test calls advanceTimeBy
     * or triggerActions.
     */
    public final TestScheduler time = new TestScheduler();
    public final List<String> log = new ArrayList<>();
    public final ReplacementServer server;
    public AuthDataManager auth;
    public AppDataManager data;

    /**
     * Every message is kept, whatever its priority or tag; the throwable is dropped.
     */
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            log.add(message);
        }
    };

    public PresenterTestGraph() throws IOException {
        // The default clock is wall-clock time.
        this(System::currentTimeMillis);
    }

    /** With the servers' replacement on the given clock. */
    public PresenterTestGraph(LongSupplier clock) throws IOException {
        // The handlers replace the scheduler each time one is asked for; trampoline runs the work
        // on the calling thread, so subscribeOn(io) makes a chain run synchronously.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // observeOn(mainThread) and main-thread scheduleDirect calls, such as the authenticator's
        // logout post, also run in line.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Timber.plant(tree);
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, clock, 0);
        // Both hosts point at the one server, and the properties are set before build() so the
        // graph is made against it.
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());
        build();
    }

    /** Builds the graph anew (as after a restart) against the same server. */
    @SuppressWarnings("unchecked")
    public void build() {
        Application app = RuntimeEnvironment.getApplication();
        appinit.AppInitializer.INSTANCE.initialize(app);
        NetworkModule network = new NetworkModule();
        AppModule module = new AppModule(app);
        // DoubleCheck.provider makes each provider a lazy singleton, so every consumer gets the
        // same instance. For example, the one EPowerInterceptor goes to both the token repository
        // and the charging client.
        Provider logger = DoubleCheck.provider(LoggingInterceptorFactory.create(network));
        Provider userAgent = DoubleCheck.provider(UserAgentInterceptorFactory.create(network));
        Provider cache = DoubleCheck.provider(CacheFactory.create(network, DoubleCheck.provider(CacheDirFactory.create(network, ContextFactory.create(module)))));
        Provider gson = DoubleCheck.provider(GsonFactory.create(network));
        Provider rx = DoubleCheck.provider(RxAdapterFactory.create(network));
        // The auth client gets the logger, user agent and cache, but neither the bearer
        // interceptor nor the authenticator; only the charging client at the next steps has those.
        Provider authApi = DoubleCheck.provider(AuthApiFactory.create(network, AuthClientFactory.create(network, logger, userAgent, cache), gson, rx));
        Provider interceptor = DoubleCheck.provider(EPowerInterceptorFactory.create(network));
        RealmDatabaseFactory store = RealmDatabaseFactory.create(module);
        // The token repository is shared by the authenticator and the auth field, so a token saved
        // by logIn is the one a 401 refreshes.
        Provider authProvider = DoubleCheck.provider(UserTokenRepositoryFactory.create(authApi, interceptor, store));
        Provider authenticator = DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(network, authProvider));
        // The client is not wrapped in DoubleCheck, but it is only reached through the singleton
        // ePowerApi, so it is made once per build.
        Provider client = EPowerClientFactory.create(network, logger, interceptor, userAgent, cache, authenticator);
        Provider ePowerApi = DoubleCheck.provider(EPowerApiFactory.create(network, client, gson, rx));
        auth = (AuthDataManager) authProvider.get();
        data = (AppDataManager) DoubleCheck.provider(EPowerRepositoryFactory.create(ePowerApi, store)).get();
    }

    public void logIn(String email, String password) {
        // Blocks until the login host answers; a refused login throws out of blockingFirst, and
        // nothing is saved.
        auth.saveToken(auth.login(email, password).blockingFirst());
    }

    public void close() {
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
        Timber.uproot(tree);
        // reset clears every scheduler handler set in the constructor.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * A view of the given interface that adds each call to calls as [method name, arguments...].
     */
    public static <V> V recorder(Class<V> type, List<List<Object>> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Proxy routes only equals, hashCode and toString here from Object. They answer by
                // identity, with 0, and with the interface's simple name, so these calls are never
                // recorded.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            // For a method with no parameters args is null, so its record is just [name].
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            calls.add(call);
            // null suits void methods; a method with a primitive return type would throw
            // NullPointerException on unboxing.
            return null;
        }));
    }

    public static List<String> names(List<List<Object>> calls) {
        List<String> names = new ArrayList<>();
        for (List<Object> call : calls) {
            names.add((String) call.get(0));
        }
        return names;
    }

    /**
     * The arguments of the last call of that name, or null when there was none.
     */
    public static List<Object> last(List<List<Object>> calls, String name) {
        List<Object> found = null;
        for (List<Object> call : calls) {
            if (call.get(0).equals(name)) {
                // Later matches overwrite earlier ones, so for calls [[a,1],[a,2]] and name a this
                // gives [2]. The result is a subList view of the stored record.
                found = call.subList(1, call.size());
            }
        }
        return found;
    }
}
