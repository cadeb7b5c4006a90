/*
 * Hands MapFragment its presenter by writing the public field directly.
 */
package app.map;

import com.evvonia.android.presentation.map.MapFragment;
import com.evvonia.android.presentation.map.MapPresenter;

public abstract class MapFragmentInjector {

    /**
     * Assigns the fragment's presenter field directly.
     */
    public static void injectPresenter(MapFragment instance, MapPresenter presenter) {
        instance.presenter = presenter;
    }
}
