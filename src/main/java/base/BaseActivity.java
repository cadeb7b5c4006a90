package base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvonia.android.App;
import com.evvonia.android.R;
import com.evvonia.android.presentation.info.ImpressumActivity;
import com.evvonia.android.presentation.login.LoginActivity;
import com.evvonia.android.presentation.main.MainActivity;
import com.evvonia.android.presentation.prechecklaunch.PrecheckLaunchActivity;
import com.evvonia.android.presentation.prechecklaunchtutorial.PrecheckLaunchTutorialActivity;
import com.evvonia.android.presentation.settings.SettingsActivity;

import app.di2.ActivityComponent;
import app.station.utils.DockSide;
import util.AppPreferences;

/**
 * Base of every screen: the per-screen component, the navigation the screens share, the location
 * permission and the base view's logout.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;
    private static final int APP_SETTINGS_REQUEST_CODE = 101;

    /**
     * A new component on every call; screens inject themselves through it once, in onCreate.
     */
    public ActivityComponent getActivityComponent() {
        return ((App) getApplication()).getAppComponent().activityComponent();
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Brings the main screen back to the top (or starts it) and closes this screen.
     */
    public void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The precheck launch dialog.
     */
    public void showPrompt() {
        startActivity(new Intent(this, PrecheckLaunchActivity.class));
    }

    /**
     * The precheck tutorial, shown while a skipped precheck is pending.
     */
    public void showReminder() {
        startActivity(new Intent(this, PrecheckLaunchTutorialActivity.class));
    }

    /**
     * A skipped precheck is recalled by the reminder until the tutorial is closed.
     */
    public void skipPrecheck() {
        AppPreferences.setReminderPending(this, true);
    }

    public void closeTutorial() {
        AppPreferences.setReminderPending(this, false);
    }

    /**
     * The app's menu, docked at the bottom or on the right: the settings and the imprint.
     */
    public void openSideMenu(DockSide dockSide) {
        CharSequence[] entries = {getString(R.string.settings_button), getString(R.string.menu_imprint)};
        AlertDialog menu = new AlertDialog.Builder(this)
                .setItems(entries, (dialog, which) -> openMenuEntry(dockSide, which))
                .create();
        menu.getWindow().setGravity(dockSide == DockSide.Bottom ? Gravity.BOTTOM : Gravity.END);
        menu.show();
    }

    private void openMenuEntry(DockSide dockSide, int which) {
        if (which == 0) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            Intent intent = new Intent(this, ImpressumActivity.class);
            intent.putExtra("ANIMATION", dockSide.toString());
            startActivity(intent);
        }
        if (dockSide == DockSide.Bottom) {
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                locationPermissionRequestCode());
    }

    public int locationPermissionRequestCode() {
        return LOCATION_PERMISSION_REQUEST_CODE;
    }

    public static int appSettingsRequestCode() {
        return APP_SETTINGS_REQUEST_CODE;
    }

    /**
     * Clears the stored session; with openLogin every open screen is closed and the login screen
     * opens over a new main screen, which it leaves the user on once logged in.
     */
    @Override
    public void logout(boolean openLogin) {
        ((App) getApplication()).getAppComponent().authDataManager().clearSession();
        if (openLogin) {
            Intent main = new Intent(this, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivities(new Intent[]{main, new Intent(this, LoginActivity.class)});
        }
    }
}
