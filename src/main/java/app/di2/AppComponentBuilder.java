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
import app.di.SettingsStoreFactory;
import app.di.UserAgentInterceptorFactory;
import app.login.LoginActivityInjector;
import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.map.MapFragmentInjector;
import app.map.MapPresenterFactory;
import app.maphelper.MapHelperFactory;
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
import app.station.utils.ProviderFactory;
import app.settings.FooterBinding;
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
 * Builds the object graph. App-wide providers live in AppComponentImpl and per-delegate presenter
 * providers in ActivityComponentImpl.
 */
public abstract class AppComponentBuilder {

    public static Builder builder(){
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule serviceModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected here rather than at build time.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // build throws IllegalStateException if setAppModule was never called. serviceModule
            // has no setter, so it is always a new NetworkModule.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.serviceModule == null) {
                this.serviceModule = new NetworkModule();
            }
            return new AppComponentImpl(this.appModule, this.serviceModule);
        }
    }

    private static final class AppComponentImpl implements AppComponent {
        private Provider sessionStoreProvider;
        private Provider preferencesProvider;
        private Provider apiProvider;
        private Provider repositoryProvider;
        private Provider useCaseProvider;
        private Provider authServiceProvider;
        private Provider networkProvider;
        private Provider cacheProvider;
        private Provider mapServiceProvider;
        private Provider locationProvider;
        private Provider contextModule;
        private Provider tokenProvider;
        private Provider sessionProvider;
        private Provider presenterModule;
        private Provider viewModelProvider;
        private Provider tokenHolderProvider;
        private Provider schedulerProvider;

        private final AppComponentImpl self = this;

        /**
         * Order matters: each factory receives the provider fields built before it, so moving a
         * line above its inputs would hand it null. DoubleCheck.provider creates the value once
         * and returns that same instance afterwards. Providers not wrapped (apiProvider,
         * authServiceProvider, contextModule, presenterModule) build a new value on every get.
         */
        private void initialize(final AppModule appModule, final NetworkModule networkModule) {
            this.sessionStoreProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule));
            this.preferencesProvider = DoubleCheck.provider(UserAgentInterceptorFactory.create(networkModule));
            this.apiProvider = ContextFactory.create(appModule);
            this.repositoryProvider = DoubleCheck.provider(CacheDirFactory.create(networkModule, this.apiProvider));
            this.useCaseProvider = DoubleCheck.provider(CacheFactory.create(networkModule, this.repositoryProvider));
            // The auth client is unscoped, but its one consumer (mapServiceProvider) is a
            // singleton, so through this graph it is built once.
            this.authServiceProvider = AuthClientFactory.create(networkModule, this.sessionStoreProvider, this.preferencesProvider, this.useCaseProvider);
            this.networkProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
            this.cacheProvider = DoubleCheck.provider(RxAdapterFactory.create(networkModule));
            this.mapServiceProvider = DoubleCheck.provider(AuthApiFactory.create(networkModule, this.authServiceProvider, this.networkProvider, this.cacheProvider));
            this.locationProvider = DoubleCheck.provider(EPowerInterceptorFactory.create(networkModule));
            // The same settings-store factory is given to tokenProvider and stored as
            // contextModule. It is unscoped, so each get builds a new value.
            SettingsStoreFactory settingsStoreFactory = SettingsStoreFactory.create(appModule);
            this.contextModule = settingsStoreFactory;
            this.tokenProvider = DoubleCheck.provider(UserTokenRepositoryFactory.create(this.mapServiceProvider, this.locationProvider, settingsStoreFactory));
            // The authenticator depends on tokenProvider, which is built on the auth client (476).
            // The client at 485 takes this authenticator. Making tokenProvider depend on
            // presenterModule would therefore form a cycle.
            this.sessionProvider = DoubleCheck.provider(RefreshTokenAuthenticatorFactory.create(networkModule, this.tokenProvider));
            this.presenterModule = EPowerClientFactory.create(networkModule, this.sessionStoreProvider, this.locationProvider, this.preferencesProvider, this.useCaseProvider, this.sessionProvider);
            this.viewModelProvider = DoubleCheck.provider(EPowerApiFactory.create(networkModule, this.presenterModule, this.networkProvider, this.cacheProvider));
            this.tokenHolderProvider = DoubleCheck.provider(EPowerRepositoryFactory.create(this.viewModelProvider, this.contextModule));
            this.schedulerProvider = DoubleCheck.provider(ProviderFactory.of(this.tokenProvider));
        }

        private AppComponentImpl(AppModule appModule, NetworkModule networkModule) {
            initialize(appModule, networkModule);
        }

        @Override
        public ActivityDelegate activityComponent() {
            // A new delegate on every call. Presenters cached there are shared only within one
            // delegate, while the app-wide providers are shared by all delegates.
            return new ActivityComponentImpl(self);
        }

        @Override
        public void injectApp(App app) {

        }

        @Override
        public AuthDataManager authDataManager() {
            return (AuthDataManager) tokenProvider.get();
        }

        /**
         * Static accessors let ActivityComponentImpl read the parent's providers.
         */
        static Provider getTokenHolderProvider(AppComponentImpl appComponent) {
            return appComponent.tokenHolderProvider;
        }

        static Provider getTokenProvider(AppComponentImpl appComponent) {
            return appComponent.tokenProvider;
        }

        static Provider getSchedulerProvider(AppComponentImpl appComponent) {
            return appComponent.schedulerProvider;
        }
    }

    private static final class ActivityComponentImpl implements ActivityDelegate {
        private Provider splashPresenterProvider;
        private Provider loginPresenterProvider;
        private Provider passwordPresenterProvider;
        private Provider settingsPresenterProvider;
        private Provider mainPresenterProvider;
        private Provider qrScannerPresenterProvider;
        private Provider mapPresenterProvider;
        private Provider mapHelper;

        private final ActivityComponentImpl self = this;

        private final AppComponentImpl appComponent;

        /**
         * Presenters are wrapped in DoubleCheck, so one delegate hands the same instance to every
         * screen it injects. Example: two LoginActivity injections through one delegate receive
         * the same LoginPresenter.
         */
        private void initialize() {
            this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(AppComponentImpl.getTokenProvider(appComponent)));
            this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(AppComponentImpl.getTokenProvider(appComponent)));
            this.passwordPresenterProvider = DoubleCheck.provider(PasswordRequestPresenterFactory.create(AppComponentImpl.getTokenProvider(appComponent)));
            this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(AppComponentImpl.getTokenProvider(appComponent), AppComponentImpl.getTokenHolderProvider(appComponent)));
            this.mainPresenterProvider = DoubleCheck.provider(ChargingSessionPresenterFactory.create(AppComponentImpl.getTokenProvider(appComponent), AppComponentImpl.getTokenHolderProvider(appComponent), AppComponentImpl.getSchedulerProvider(appComponent)));
            // This presenter takes no dependencies from the app graph.
            this.qrScannerPresenterProvider = DoubleCheck.provider(QRScannerPresenterFactory.create());
            // The map helper is unscoped, but the cached map presenter takes it once.
            this.mapHelper = MapHelperFactory.create(AppComponentImpl.getTokenHolderProvider(appComponent));
            this.mapPresenterProvider = DoubleCheck.provider(MapPresenterFactory.create(AppComponentImpl.getTokenHolderProvider(appComponent), mapHelper));
        }

        @Override
        public void injectQRScannerActivity(QRScannerActivity qRScannerActivity) {
            injectQRScannerActivity2(qRScannerActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectBaseActivity(StationDetailFragment stationDetailFragment) {
            injectBaseActivity2(stationDetailFragment);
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
        public void injectWidgetDialog(StationListFragment stationListFragment) {
            injectWidgetDialog2(stationListFragment);

        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            injectSettingsActivity2(settingsActivity);
        }

        @Override
        public void injectDialogFragment(UsageChartFragment usageChartFragment) {
            injectDialogFragment2(usageChartFragment);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectAdapterHolder(ChargingSheetFragment chargingSheetFragment) {
            injectAdapterHolder2(chargingSheetFragment);

        }

        /**
         * appComponent must be assigned before initialize, which reads the parent's providers.
         */
        private ActivityComponentImpl(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
            initialize();
        }

        /**
         * UsageChartFragment and ChargingSheetFragment get a new presenter on every injection,
         * unlike the cached presenters.
         */
        private UsageChartFragment injectDialogFragment2(UsageChartFragment usageChartFragment) {
            PresenterBinder.bindPresenter(usageChartFragment, new UsagePresenter());
            return usageChartFragment;
        }

        private LoginActivity injectLoginActivity2(LoginActivity loginActivity) {
            // Providers are raw, so each injection casts. A mismatched factory result fails with
            // ClassCastException at injection time, not at graph construction.
            LoginActivityInjector.injectPresenter(loginActivity, (LoginPresenter) loginPresenterProvider.get());
            return loginActivity;
        }

        private MainActivity injectMainActivity2(MainActivity mainActivity) {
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
            SettingsActivityInjector.injectPresenter(settingsActivity, (FooterBinding) settingsPresenterProvider.get());
            return settingsActivity;
        }

        private SplashActivity injectSplashActivity2(SplashActivity splashActivity) {
            SplashActivityInjector.injectPresenter(splashActivity, (SplashPresenter) splashPresenterProvider.get());
            return splashActivity;
        }

        private StationDetailFragment injectBaseActivity2(StationDetailFragment baseActivity) {
            StationDetailFragmentInjector.injectPresenter(baseActivity, createTokenRepository());
            return baseActivity;
        }

        private StationListFragment injectWidgetDialog2(StationListFragment widgetDialog) {
            PresenterInjector.injectPresenter(widgetDialog, createPresenterSource());
            return widgetDialog;
        }

        private ChargingSheetFragment injectAdapterHolder2(ChargingSheetFragment adapterHolder) {
            ChargingSheetFragmentInjector.injectPresenter(adapterHolder, new ChargingSheetPresenter());
            return adapterHolder;
        }

        /**
         * A new StationDetailPresenter per injection, built on the app-wide AppDataManager
         * singleton.
         */
        private StationDetailPresenter createTokenRepository() {
            return new StationDetailPresenter((AppDataManager) AppComponentImpl.getTokenHolderProvider(appComponent).get());
        }

        /**
         * A new StationDistancePresenter per injection, sharing the same AppDataManager singleton.
         */
        private StationDistancePresenter createPresenterSource() {
            return new StationDistancePresenter((AppDataManager) AppComponentImpl.getTokenHolderProvider(appComponent).get());
        }
    }
}
