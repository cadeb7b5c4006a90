/*
 * Carries one snapshot of a charging session between components, built directly, through the
 * mask-and-marker constructor that fills Kotlin-style defaults, or rebuilt from a Parcel by
 * CREATOR. writeToParcel and the private Parcel constructor must handle the twelve fields in the
 * same order, since a Parcel stores values without names. All fields are final, so an instance
 * never changes after it is made.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonia.android.data.models.AccessCategory;
import com.evvonia.android.data.models.ChargingMode;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * State of the user's charging session as polled or changed by a remote start/stop. An inactive
 * event carries at most the station id; chargingMode defaults to DEFAULT.
 */
public final class ChargingStatusEvent implements Parcelable {

    /**
     * Required by Parcelable so the system can rebuild events, and arrays of them, when
     * unparcelling.
     */
    public static final Parcelable.Creator<ChargingStatusEvent> CREATOR = new Parcelable.Creator<ChargingStatusEvent>() {
        @Override
        public ChargingStatusEvent createFromParcel(Parcel parcel) {
            return new ChargingStatusEvent(parcel);
        }

        @Override
        public ChargingStatusEvent[] newArray(int size) {
            return new ChargingStatusEvent[size];
        }
    };

    private final boolean isActive;
    private final String stationId;
    private final String spotId;
    private final Date startDate;
    private final boolean remoteStop;
    private final String sessionId;
    private final String stationName;
    /**
     * Boxed types allow null; writeValue and readValue tag each value with its type, so null
     * survives the round trip.
     */
    private final Double latitude;
    private final Double longitude;
    private final Boolean fast;
    private final AccessCategory access;
    private final ChargingMode chargingMode;

    public ChargingStatusEvent(boolean isActive, String stationId, String spotId, Date startDate, boolean remoteStop, String sessionId, String stationName, Double latitude, Double longitude, Boolean fast, AccessCategory access, ChargingMode chargingMode) {
        this.isActive = isActive;
        this.stationId = stationId;
        this.spotId = spotId;
        this.startDate = startDate;
        this.remoteStop = remoteStop;
        this.sessionId = sessionId;
        this.stationName = stationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fast = fast;
        this.access = access;
        this.chargingMode = chargingMode;
    }

    /** Kotlin-style defaults: bit i of mask set means argument i takes its default (null, false, DEFAULT). */
    public ChargingStatusEvent(boolean isActive, String stationId, String spotId, Date startDate, boolean remoteStop, String sessionId, String stationName, Double latitude, Double longitude, Boolean fast, AccessCategory access, ChargingMode chargingMode, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 1 and 2, so stationId and spotId become null and the other
        // arguments pass through; bit 0 forces isActive to false, and bit 11 (2048) replaces
        // chargingMode with DEFAULT even when a value was passed.
        this((mask & 1) == 0 && isActive, (mask & 2) != 0 ? null : stationId, (mask & 4) != 0 ? null : spotId,
                (mask & 8) != 0 ? null : startDate, (mask & 16) == 0 && remoteStop, (mask & 32) != 0 ? null : sessionId,
                (mask & 64) != 0 ? null : stationName, (mask & 128) != 0 ? null : latitude, (mask & 256) != 0 ? null : longitude,
                (mask & 512) != 0 ? null : fast, (mask & 1024) != 0 ? null : access, (mask & 2048) != 0 ? ChargingMode.DEFAULT : chargingMode);
    }

    private ChargingStatusEvent(Parcel parcel) {
        // ChargingMode.valueOf throws IllegalArgumentException on a name that is not one of its
        // constants, so writer and reader need the same enum.
        this(parcel.readInt() != 0, parcel.readString(), parcel.readString(), (Date) parcel.readSerializable(), parcel.readInt() != 0,
                parcel.readString(), parcel.readString(), (Double) parcel.readValue(Double.class.getClassLoader()),
                (Double) parcel.readValue(Double.class.getClassLoader()), (Boolean) parcel.readValue(Boolean.class.getClassLoader()),
                (AccessCategory) parcel.readSerializable(), ChargingMode.valueOf(parcel.readString()));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans travel as int 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(isActive ? 1 : 0);
        parcel.writeString(stationId);
        parcel.writeString(spotId);
        // Date and AccessCategory go through Java serialization; a null written here reads back as
        // null.
        parcel.writeSerializable(startDate);
        parcel.writeInt(remoteStop ? 1 : 0);
        parcel.writeString(sessionId);
        parcel.writeString(stationName);
        parcel.writeValue(latitude);
        parcel.writeValue(longitude);
        parcel.writeValue(fast);
        parcel.writeSerializable(access);
        // chargingMode must be non-null here, because name() is called on it; passing bit 2048 to
        // the mask constructor ensures that.
        parcel.writeString(chargingMode.name());
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields is a file descriptor.
        return 0;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getStationId() {
        return stationId;
    }

    public String getSpotId() {
        return spotId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isRemoteStop() {
        return remoteStop;
    }

    public String getStationName() {
        return stationName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getFast() {
        return fast;
    }

    public AccessCategory getAccess() {
        return access;
    }

    public ChargingMode getChargingMode() {
        return chargingMode;
    }
}
