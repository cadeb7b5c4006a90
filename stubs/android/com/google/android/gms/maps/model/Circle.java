// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Circle: a circle on the map.
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;
    private boolean removed;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }

    public void remove() {
        removed = true;
    }
}
