package app.di2;

import com.evvonia.android.App;

import app.remote.AuthDataManager;

/**
 * Root object graph. Every activityComponent call builds a fresh activity component.
 */
public interface AppComponent {
    ActivityComponent activityComponent();

    void injectApp(App app);

    AuthDataManager authDataManager();
}
