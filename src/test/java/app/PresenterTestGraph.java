package app;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.di.AppModule;
import app.di.NetworkModule;
import app.remote.AppDataManager;
import app.remote.AuthDataManager;
import app.remote.EPowerRepositoryImpl;
import app.remote.UserTokenRepositoryImpl;
import database.AppInitializer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import network.EPowerInterceptor;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import network.UserAgentInterceptor;
import replacement.ReplacementServer;

/**
 * The data layer as the app builds it, against the servers' replacement on loopback, for the presenters'
 * tests. The io and main threads run in line; the computation scheduler is {@link #time}, advanced by the
 * test (timers, polling).
 */
public final class PresenterTestGraph {
    public static final String DRIVER = "driver@evvonia.example";
    public static final String GUEST = "guest@evvonia.example";

    public final TestScheduler time = new TestScheduler();
    public final ReplacementServer server;
    public final AuthDataManager auth;
    public final AppDataManager data;

    public PresenterTestGraph() throws IOException {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_SEED, System::currentTimeMillis, 0);
        System.setProperty("evvonia.login.url", server.url());
        System.setProperty("evvonia.charging.url", server.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        appinit.AppInitializer.INSTANCE.initialize(app);
        NetworkModule network = new NetworkModule();
        AppInitializer store = new AppModule(app).provideSettingsStore();
        HttpLoggingInterceptor logger = network.provideLoggingInterceptorInstance();
        UserAgentInterceptor userAgent = network.provideUserAgentInterceptorInstance();
        Cache cache = network.provideCacheInstance(network.provideCacheDirInstance(app));
        EPowerInterceptor interceptor = network.provideEPowerInterceptorInstance();
        auth = new UserTokenRepositoryImpl(network.provideAuthApiInstance(network.provideAuthClientInstance(logger, userAgent, cache),
                network.provideGsonInstance(), network.provideRxAdapterInstance()), interceptor, store);
        data = new EPowerRepositoryImpl(network.provideEPowerApiInstance(network.provideEPowerClientInstance(logger, interceptor, userAgent, cache,
                network.provideRefreshTokenAuthenticatorInstance(auth)), network.provideGsonInstance(), network.provideRxAdapterInstance()), store);
    }

    public void logIn(String email, String password) {
        auth.saveToken(auth.login(email, password).blockingFirst());
    }

    public void close() {
        server.stop();
        System.clearProperty("evvonia.login.url");
        System.clearProperty("evvonia.charging.url");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * A view of the given interface that adds each call to calls as [method name, arguments...].
     */
    public static <V> V recorder(Class<V> type, List<List<Object>> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            calls.add(call);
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
                found = call.subList(1, call.size());
            }
        }
        return found;
    }
}
