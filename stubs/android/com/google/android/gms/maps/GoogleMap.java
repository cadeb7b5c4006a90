// Stand-in for Google Play services Maps' com.google.android.gms.maps.GoogleMap: the map with its
// camera, markers, circles, padding, type and listeners. Nothing is drawn; the camera's visible
// bounds follow its position, zoom and the map view's size less the padding (Web Mercator, 256 dp
// tiles), and a camera change reports "idle" on the main thread afterwards. The map holds its markers;
// a tap on the map's view within 24 dp of a shown marker goes to the marker click listener.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap(View view) {
        this.view = view;
        view.setOnTouchListener((touched, event) -> event.getAction() != MotionEvent.ACTION_UP || tap(event.getX(), event.getY()));
    }

    private boolean tap(float x, float y) {
        Projection projection = getProjection();
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(point.x - x, point.y - y) <= reach && markerClickListener != null) {
                // If the listener returns false, nothing more happens here, whereas the real map
                // then centres the camera on the marker and opens its info window.
                return markerClickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    /** The markers on the map, shown or hidden; a removed marker leaves the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new CameraPosition(update.target, Math.max(2.0f, Math.min(21.0f, zoom)));
        mainHandler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Without animation frames to draw, the camera lands at once, as with moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        double worldSize = 256.0 * metrics.density * Math.pow(2.0, cameraPosition.zoom);
        double halfWidth = Math.max(0, width - paddingLeft - paddingRight) / 2.0;
        double halfHeight = Math.max(0, height - paddingTop - paddingBottom) / 2.0;
        double centreX = (cameraPosition.target.longitude + 180.0) / 360.0 * worldSize;
        double sinLatitude = Math.sin(Math.toRadians(cameraPosition.target.latitude));
        double centreY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
        double west = (centreX - halfWidth) / worldSize * 360.0 - 180.0;
        double east = (centreX + halfWidth) / worldSize * 360.0 - 180.0;
        LatLngBounds bounds;
        if (halfWidth * 2 >= worldSize) {
            bounds = new LatLngBounds(new LatLng(latitudeAt(centreY + halfHeight, worldSize), -180.0),
                    new LatLng(latitudeAt(centreY - halfHeight, worldSize), 179.999999));
        } else {
            bounds = new LatLngBounds(new LatLng(latitudeAt(centreY + halfHeight, worldSize), west),
                    new LatLng(latitudeAt(centreY - halfHeight, worldSize), east));
        }
        return new Projection(new VisibleRegion(bounds), worldSize, centreX - paddingLeft - halfWidth, centreY - paddingTop - halfHeight);
    }

    private static double latitudeAt(double y, double worldSize) {
        double mercator = Math.PI * (1 - 2 * Math.max(0, Math.min(worldSize, y)) / worldSize);
        return Math.toDegrees(Math.atan(Math.sinh(mercator)));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The real map throws a SecurityException here when location permission is missing and shows
     * the my-location layer, while this stub only stores the flag.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        // The map keeps no reference to the circle, unlike the real map, which shows it until it
        // is removed.
        return new Circle(options);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
