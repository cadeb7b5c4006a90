// Stand-in for Google Play services Maps' com.google.android.gms.maps.UiSettings: the map's gesture switches.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
