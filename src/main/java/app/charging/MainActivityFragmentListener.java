/*
 * Lets a MainActivity react to fragment stack changes once an instance is registered as a
 * FragmentManager back-stack listener.
 */
package app.charging;

import androidx.fragment.app.FragmentManager;

import com.evvonia.android.presentation.main.MainActivity;

/**
 * Forwards back-stack changes to handleBackStack of the activity held here.
 */
public final class MainActivityFragmentListener implements FragmentManager.OnBackStackChangedListener {
   public final MainActivity activity;


   public MainActivityFragmentListener(MainActivity activity) {
      this.activity = activity;
   }


   @Override
   public final void onBackStackChanged() {
      activity.handleBackStack();
   }

}
