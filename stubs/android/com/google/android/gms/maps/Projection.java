// Stand-in for Google Play services Maps' com.google.android.gms.maps.Projection: what the camera shows,
// and where a point of the world is on the map's view (Web Mercator, origin: the world pixel at the view's top left).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final VisibleRegion visibleRegion;
    private final double worldSize;
    private final double originX;
    private final double originY;

    Projection(VisibleRegion visibleRegion, double worldSize, double originX, double originY) {
        this.visibleRegion = visibleRegion;
        this.worldSize = worldSize;
        this.originX = originX;
        this.originY = originY;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    public Point toScreenLocation(LatLng location) {
        double x = (location.longitude + 180.0) / 360.0 * worldSize;
        double sinLatitude = Math.sin(Math.toRadians(location.latitude));
        double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
        return new Point((int) Math.round(x - originX), (int) Math.round(y - originY));
    }
}
