/*
 * Wires the app's object graph by hand with Dagger's runtime helpers. Builder.build checks that an
 * AppModule was set, then AppComponentImpl creates its providers in a fixed order, each factory
 * taking providers made before it. activityComponent then builds an ActivityComponentImpl, which
 * reads the app-wide providers through static accessors and builds presenter providers on top of
 * them. Each inject method takes a presenter from those providers, or builds a new one, and passes
 * it to the screen through a helper class. Values are made lazily: nothing is built until a get
 * call reaches a provider.
 */
package app.di2;

import com.evvonia.android.App;
import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.map.MapFragment;
import com.evvonia.android.presentation.map.MapPresenter;
import com.evvonia.android.presentation.passwordrequest.PasswordRequestActivity;
import com.evvonia.android.presentation.qrscanner.QRScannerActivity;
import com.evvonia.android.presentation.settings.SettingsActivity;
import com.evvonia.android.presentation.splash.SplashActivity;

import app.charging.ActivityPresenterBinder;
import app.charging.ChargingSessionPresenter;
import app.charging.ChargingSessionPresenterFactory;
import app.chargingsheet.ChargingSheetFragment;
import app.chargingsheet.ChargingSheetFragmentInjector;
import app.chargingsheet.ChargingSheetPresenter;
import app.di.AuthApiFactory;
import app.di.AuthClientFactory;
import app.di.AppModule;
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
import app.login.LoginActivityInjector;
import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.map.MapFragmentInjector;
import app.map.MapPresenterFactory;
import app.maphelper.MessagingServiceFactory;
import app.passwordrequest.PasswordRequestActivityInjector;
import app.passwordrequest.PasswordRequestPresenter;
import app.passwordrequest.PasswordRequestPresenterFactory;
import app.qrscanner.QRScannerActivityInjector;
import app.qrscanner.QRScannerPresenter;
import app.qrscanner.QRScannerPresenterFactory;
import app.remote.AppDataManager;
import app.remote.AuthDataManager;
import app.remote.EPowerRepositoryFactory;
import app.remote.UserTokenRepositoryFactory;
import app.station.utils.FlutterMethodChannelHandlersFactory;
import app.settings.SettingsPresenter;
import app.settings.SettingsActivityInjector;
import app.settings.SettingsPresenterFactory;
import app.splash.SplashActivityInjector;
import app.splash.SplashPresenter;
import app.splash.SplashPresenterFactory;
import app.station.PresenterInjector;
import app.station.StationDistancePresenter;
import app.station.StationListFragment;
import app.stationdetail.StationDetailFragment;
import app.stationdetail.StationDetailFragmentInjector;
import app.stationdetail.StationDetailPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import usage.chart.PresenterBinder;
import usage.chart.UsageChartFragment;
import usage.chart.UsagePresenter;

/**
 * Builds the object graph. App-wide providers live in AppComponentImpl and the presenter
 * providers in ActivityComponentImpl.
 */
public abstract class AppComponentBuilder {

    /**
     * Returns a new Builder on each call, so separate builders never share modules or graphs.
     */
    public static Builder builder(){
        return new Builder();
    }

    /**
     * Holds the modules until build. build can run more than once, and each run makes a separate
     * AppComponentImpl with new cached providers, so singletons are not shared between the two
     * graphs.
     */
    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // checkNotNull throws NullPointerException for null, so a set appModule is never null.
            // Calling the setter again replaces the earlier module.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // build throws IllegalStateException if setAppModule was never called. networkModule
            // has no setter, so it is always a new NetworkModule.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // A second build on the same builder finds this field already set and reuses that
            // NetworkModule, though every provider built around it is new.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // The constructor runs initialize, so every provider field is set before the component
            // is returned.
            return new AppComponentImpl(this.appModule, this.networkModule);
        }
    }

    /**
     * Holds the app-wide providers as raw Provider fields, so each value is cast to its type where
     * it is read, as authDataManager does.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider loggingInterceptorProvider;
        private Provider userAgentInterceptorProvider;
        private Provider contextProvider;
        private Provider cacheDirProvider;
        private Provider cacheProvider;
        private Provider authClientProvider;
        private Provider gsonProvider;
        private Provider rxAdapterProvider;
        private Provider authApiProvider;
        private Provider ePowerInterceptorProvider;
        private Provider realmDatabaseProvider;
        private Provider authDataManagerProvider;
        private Provider refreshTokenAuthenticatorProvider;
        private Provider ePowerClientProvider;
        private Provider ePowerApiProvider;
        private Provider appDataManagerProvider;
        private Provider flutterMethodChannelHandlersProvider;

        /**
         * activityComponent passes this reference to each new activity component.
         */
        private final AppComponentImpl self = this;

        /**
         * Order matters: each factory receives the provider fields built before it, so moving a
         * line above its inputs would hand it null. DoubleCheck.provider creates the value once
         * and returns that same instance afterwards. Providers not wrapped (contextProvider,
         * authClientProvider, realmDatabaseProvider, ePowerClientProvider) build a new value on
         * every get.
         */
        private void initialize(final AppModule appModule, final NetworkModule networkModule) {
            // One logging interceptor and one user-agent interceptor are shared by both the auth
            // client and the charging client built below.
            this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule));
            this.userAgentInterceptorProvider = DoubleCheck.provider(UserAgentInterceptorFactory.create(networkModule));
            // The context provider is unscoped, but its only consumer here, cacheDirProvider, is
            // cached, so the context is read once through this graph.
            this.contextProvider = ContextFactory.create(appModule);
            this.cacheDirProvider = DoubleCheck.provider(CacheDirFactory.create(networkModule, this.contextProvider));
            // This one HTTP cache is handed to both clients, which therefore share it.
            this.cacheProvider = DoubleCheck.provider(CacheFactory.create(networkModule, this.cacheDirProvider));
            // The auth client is unscoped, but its one consumer (authApiProvider) is a
            // singleton, so through this graph it is built once.
            this.authClientProvider = AuthClientFactory.create(networkModule, this.loggingInterceptorProvider, this.userAgentInterceptorProvider, this.cacheProvider);
            // Gson and the Rx call adapter are cached and shared by the auth API and the charging
            // API.
            this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
            this.rxAdapterProvider = DoubleCheck.provider(RxAdapterFactory.create(networkModule));
            this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(networkModule, this.authClientProvider, this.gsonProvider, this.rxAdapterProvider));
            // This one interceptor instance goes into both the user token repository and the
            // charging client.
            this.ePowerInterceptorProvider = DoubleCheck.provider(EPowerInterceptorFactory.create(networkModule));
            // The Realm database factory is unscoped, so each get builds a new value.
            this.realmDatabaseProvider = RealmDatabaseFactory.create(appModule);
            // The cached user token repository is the value returned by authDataManager. It is
            // also passed to the splash, login, password, settings and charging presenters and to
            // the Flutter handlers.
            this.authDataManagerProvider = DoubleCheck.provider(UserTokenRepositoryFactory.create(this.authApiProvider, this.ePowerInterceptorProvider, this.realmDatabaseProvider));
            // The authenticator depends on authDataManagerProvider, which is built on the auth client.
            // The charging client takes this authenticator. Making authDataManagerProvider depend on
            // ePowerClientProvider would therefore form a cycle.
            this.refreshTokenAuthenticatorProvider = DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(networkModule, this.authDataManagerProvider));
            // The charging client is unscoped like the auth client, and its only consumer,
            // ePowerApiProvider, is cached, so it too is built once through this graph.
            this.ePowerClientProvider = EPowerClientFactory.create(networkModule, this.loggingInterceptorProvider, this.ePowerInterceptorProvider, this.userAgentInterceptorProvider, this.cacheProvider, this.refreshTokenAuthenticatorProvider);
            this.ePowerApiProvider = DoubleCheck.provider(EPowerApiFactory.create(networkModule, this.ePowerClientProvider, this.gsonProvider, this.rxAdapterProvider));
            // The app data manager and the user token repository each call the unscoped Realm
            // provider on their own first get, so they receive two separate database values.
            this.appDataManagerProvider = DoubleCheck.provider(EPowerRepositoryFactory.create(this.ePowerApiProvider, this.realmDatabaseProvider));
            // The Flutter handlers receive authDataManagerProvider, whose cached value is the same
            // repository the presenters get.
            this.flutterMethodChannelHandlersProvider = DoubleCheck.provider(FlutterMethodChannelHandlersFactory.create(this.authDataManagerProvider));
        }

        /**
         * Private, so Builder.build is the only way to create one.
         */
        private AppComponentImpl(AppModule appModule, NetworkModule networkModule) {
            initialize(appModule, networkModule);
        }

        @Override
        public ActivityComponent activityComponent() {
            // A new component on every call. Presenters cached there are shared only within one
            // component, while the app-wide providers are shared by all components.
            return new ActivityComponentImpl(self);
        }

        @Override
        public void injectApp(App app) {

        }

        @Override
        public AuthDataManager authDataManager() {
            // The first call builds the repository, and later calls return that same instance,
            // cast from the raw provider.
            return (AuthDataManager) authDataManagerProvider.get();
        }

        /**
         * These accessors hand out Provider objects rather than values, so an activity component
         * can wire its presenters without building anything in the app graph.
         */
        static Provider getAppDataManagerProvider(AppComponentImpl appComponent) {
            return appComponent.appDataManagerProvider;
        }

        static Provider getAuthDataManagerProvider(AppComponentImpl appComponent) {
            return appComponent.authDataManagerProvider;
        }

        static Provider getFlutterMethodChannelHandlersProvider(AppComponentImpl appComponent) {
            return appComponent.flutterMethodChannelHandlersProvider;
        }
    }

    /**
     * Builds presenter providers on top of one AppComponentImpl. Each instance caches its own
     * presenters while reading app-wide values from that shared graph.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        private Provider splashPresenterProvider;
        private Provider loginPresenterProvider;
        private Provider passwordPresenterProvider;
        private Provider settingsPresenterProvider;
        private Provider mainPresenterProvider;
        private Provider qrScannerPresenterProvider;
        private Provider mapPresenterProvider;
        /**
         * Read by mapPresenterProvider in initialize.
         */
        private Provider messagingServiceProvider;

        private final ActivityComponentImpl self = this;

        /**
         * Set in the constructor before initialize runs, because initialize reads every app-wide
         * provider through it.
         */
        private final AppComponentImpl appComponent;

        /**
         * Presenters are wrapped in DoubleCheck, so one component hands the same instance to every
         * screen it injects. Example: two LoginActivity injections through one component receive
         * the same LoginPresenter.
         */
        private void initialize() {
            // Only Provider objects are passed here, so wiring a component creates no presenter or
            // repository. Each is made at its first get.
            this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(AppComponentImpl.getAuthDataManagerProvider(appComponent)));
            this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(AppComponentImpl.getAuthDataManagerProvider(appComponent)));
            this.passwordPresenterProvider = DoubleCheck.provider(PasswordRequestPresenterFactory.create(AppComponentImpl.getAuthDataManagerProvider(appComponent)));
            // Settings takes both the auth and the app data managers. The charging session
            // presenter below also takes the Flutter handlers.
            this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(AppComponentImpl.getAuthDataManagerProvider(appComponent), AppComponentImpl.getAppDataManagerProvider(appComponent)));
            this.mainPresenterProvider = DoubleCheck.provider(ChargingSessionPresenterFactory.create(AppComponentImpl.getAuthDataManagerProvider(appComponent), AppComponentImpl.getAppDataManagerProvider(appComponent), AppComponentImpl.getFlutterMethodChannelHandlersProvider(appComponent)));
            // The QR scanner presenter has no inputs but is still cached, so one component gives
            // every QR scanner screen the same presenter.
            this.qrScannerPresenterProvider = DoubleCheck.provider(QRScannerPresenterFactory.create());
            // The messaging service is unscoped, but the cached map presenter takes it once.
            this.messagingServiceProvider = MessagingServiceFactory.create(AppComponentImpl.getAppDataManagerProvider(appComponent));
            // Must stay after the messaging line, since it reads messagingServiceProvider. Placed
            // before, the factory would receive null.
            this.mapPresenterProvider = DoubleCheck.provider(MapPresenterFactory.create(AppComponentImpl.getAppDataManagerProvider(appComponent), messagingServiceProvider));
        }

        @Override
        public void injectQRScannerActivity(QRScannerActivity qRScannerActivity) {
            // Each public inject method forwards to a private helper that returns the screen it
            // filled, and the public methods drop that return value.
            injectQRScannerActivity2(qRScannerActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectStationDetailFragment(StationDetailFragment stationDetailFragment) {
            injectStationDetailFragment2(stationDetailFragment);
        }

        @Override
        public void injectPasswordRequestActivity(PasswordRequestActivity passwordRequestActivity) {
            injectPasswordRequestActivity2(passwordRequestActivity);
        }

        @Override
        public void injectMapFragment(MapFragment mapFragment) {
            injectMapFragment2(mapFragment);
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            injectLoginActivity2(loginActivity);

        }

        @Override
        public void injectStationListFragment(StationListFragment stationListFragment) {
            injectStationListFragment2(stationListFragment);

        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            injectSettingsActivity2(settingsActivity);
        }

        @Override
        public void injectUsageChartFragment(UsageChartFragment usageChartFragment) {
            injectUsageChartFragment2(usageChartFragment);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectChargingSheetFragment(ChargingSheetFragment chargingSheetFragment) {
            injectChargingSheetFragment2(chargingSheetFragment);

        }

        /**
         * appComponent is assigned first because initialize reads it through the static accessors.
         * Swapping the two lines would throw NullPointerException inside them.
         */
        private ActivityComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            initialize();
        }

        private UsageChartFragment injectUsageChartFragment2(UsageChartFragment usageChartFragment) {
            // A new UsagePresenter with no inputs is built on every call, so usage chart fragments
            // never share a presenter.
            PresenterBinder.bindPresenter(usageChartFragment, new UsagePresenter());
            return usageChartFragment;
        }

        private LoginActivity injectLoginActivity2(LoginActivity loginActivity) {
            // The cast is needed because the provider is a raw Provider. The same pattern holds
            // for the cached presenters below.
            LoginActivityInjector.injectPresenter(loginActivity, (LoginPresenter) loginPresenterProvider.get());
            return loginActivity;
        }

        private MainActivity injectMainActivity2(MainActivity mainActivity) {
            // MainActivity receives a ChargingSessionPresenter through ActivityPresenterBinder
            // rather than through an injector class.
            ActivityPresenterBinder.attachPresenter(mainActivity, (ChargingSessionPresenter) mainPresenterProvider.get());
            return mainActivity;

        }

        private MapFragment injectMapFragment2(MapFragment mapFragment) {
            MapFragmentInjector.injectPresenter(mapFragment, (MapPresenter) mapPresenterProvider.get());
            return mapFragment;
        }

        private PasswordRequestActivity injectPasswordRequestActivity2(PasswordRequestActivity passwordRequestActivity) {
            PasswordRequestActivityInjector.injectPresenter(passwordRequestActivity, (PasswordRequestPresenter) passwordPresenterProvider.get());
            return passwordRequestActivity;
        }

        private QRScannerActivity injectQRScannerActivity2(QRScannerActivity qRScannerActivity) {
            QRScannerActivityInjector.injectPresenter(qRScannerActivity, (QRScannerPresenter) qrScannerPresenterProvider.get());
            return qRScannerActivity;
        }

        private SettingsActivity injectSettingsActivity2(SettingsActivity settingsActivity) {
            SettingsActivityInjector.injectPresenter(settingsActivity, (SettingsPresenter) settingsPresenterProvider.get());
            return settingsActivity;
        }

        private SplashActivity injectSplashActivity2(SplashActivity splashActivity) {
            SplashActivityInjector.injectPresenter(splashActivity, (SplashPresenter) splashPresenterProvider.get());
            return splashActivity;
        }

        private StationDetailFragment injectStationDetailFragment2(StationDetailFragment stationDetailFragment) {
            // A new StationDetailPresenter is built on each injection, but the AppDataManager
            // inside it is the single cached instance from the app graph.
            StationDetailFragmentInjector.injectPresenter(stationDetailFragment, createStationDetailPresenter());
            return stationDetailFragment;
        }

        private StationListFragment injectStationListFragment2(StationListFragment stationListFragment) {
            // Likewise, each station list fragment gets a new StationDistancePresenter built on
            // the shared AppDataManager.
            PresenterInjector.injectPresenter(stationListFragment, createStationDistancePresenter());
            return stationListFragment;
        }

        private ChargingSheetFragment injectChargingSheetFragment2(ChargingSheetFragment chargingSheetFragment) {
            // The charging sheet presenter has no inputs and is created new on every call.
            ChargingSheetFragmentInjector.injectPresenter(chargingSheetFragment, new ChargingSheetPresenter());
            return chargingSheetFragment;
        }

        /**
         * Reads the app data manager at call time, so the first station detail injection may be
         * the call that builds it.
         */
        private StationDetailPresenter createStationDetailPresenter() {
            return new StationDetailPresenter((AppDataManager) AppComponentImpl.getAppDataManagerProvider(appComponent).get());
        }

        private StationDistancePresenter createStationDistancePresenter() {
            return new StationDistancePresenter((AppDataManager) AppComponentImpl.getAppDataManagerProvider(appComponent).get());
        }
    }
}
