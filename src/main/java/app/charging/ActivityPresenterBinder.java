/*
 * Hands a ChargingSessionPresenter to a MainActivity by assigning the activity's public presenter
 * field.
 */
package app.charging;

import com.evvonia.android.presentation.main.MainActivity;

public abstract class ActivityPresenterBinder {
   public static void attachPresenter(MainActivity activity, ChargingSessionPresenter presenter) {
      activity.presenter = presenter;
   }

}
