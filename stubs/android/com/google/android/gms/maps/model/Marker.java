// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Marker: a marker on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private final Collection<Marker> map;

    /** map: the markers of the map this one is on. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.position = options.position;
        this.icon = options.icon;
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        icon = descriptor;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.remove(this);
    }
}
