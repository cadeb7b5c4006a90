/*
 * Declares the screens an activity component can fill in. AppComponent.activityComponent returns
 * the implementation, where each method passes one presenter to the given screen through a helper
 * class.
 */
package app.di2;

import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.map.MapFragment;
import com.evvonia.android.presentation.passwordrequest.PasswordRequestActivity;
import com.evvonia.android.presentation.qrscanner.QRScannerActivity;
import com.evvonia.android.presentation.settings.SettingsActivity;
import com.evvonia.android.presentation.splash.SplashActivity;

import app.chargingsheet.ChargingSheetFragment;
import app.station.StationListFragment;
import app.stationdetail.StationDetailFragment;
import usage.chart.UsageChartFragment;

/**
 * Injection entry points, one per screen type. Each call sets the presenter on the given instance.
 */
public interface ActivityComponent {
    /**
     * In the implementation, station detail, station list, usage chart and charging sheet
     * fragments get a new presenter on each call. The other screens share one presenter per
     * component.
     */
    void injectQRScannerActivity(QRScannerActivity qRScannerActivity);

    void injectMainActivity(MainActivity mainActivity);

    void injectStationDetailFragment(StationDetailFragment stationDetailFragment);

    void injectPasswordRequestActivity(PasswordRequestActivity passwordRequestActivity);

    void injectMapFragment(MapFragment mapFragment);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectStationListFragment(StationListFragment stationListFragment);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectUsageChartFragment(UsageChartFragment usageChartFragment);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectChargingSheetFragment(ChargingSheetFragment chargingSheetFragment);
}
