/*
 * Mutable model of a station holding location, address lines, flags, authentication modes and its
 * spots, and parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order, with spots handed to Spot's own
 * parcelling. Two values are derived, not stored: getAccessCategory maps the raw access string
 * onto AccessCategory, falling back to UNKNOWN, and getStatus summarises the spots' status strings
 * into a Status.
 */
package com.evvonia.android.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Station implements Parcelable {

    /**
     * Android uses this static creator to rebuild stations; the reading itself happens in
     * Station(Parcel).
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private boolean lms;
    private boolean modeAdjustable;
    /**
     * Declared with a wildcard so setSpots accepts a list of any Spot subtype; getSpots casts it
     * back to List<Spot>.
     */
    private List<? extends Spot> spots;
    private Accessibility accessibilityType;

    /**
     * Starts empty, and setId rejects null, so getId never returns null; the Parcel constructor
     * also requires a non-null id.
     */
    private String id = "";
    private String access;
    private String info;
    private String name;
    /**
     * Boxed so a missing coordinate stays null; writeValue and readValue carry that null through a
     * parcel.
     */
    private Double lat;
    private Double lng;
    private String line1;
    private String line2;
    /**
     * Boxed and parcelled with writeValue, so null survives a round trip alongside true and false.
     */
    private Boolean open24h;
    private boolean qrCode;
    private boolean fast;
    private List<String> authModes;

    public final String getAccess() {
        return this.access;
    }

    public final AccessCategory getAccessCategory() {
        AccessCategory accessCategory;
        // A null access fails checkNotNull, and text with no matching constant makes valueOf
        // throw; both land in the catch and give UNKNOWN. Matching is exact and case-sensitive:
        // "HOME" gives HOME, but "home" gives UNKNOWN.
        try {
            String access = this.access;
            Intrinsics.checkNotNull(access);
            accessCategory = AccessCategory.valueOf(access);
        } catch (Exception e) {
            accessCategory = AccessCategory.UNKNOWN;
        }
        return accessCategory;
    }

    public final Accessibility getAccessibilityType() {
        return this.accessibilityType;
    }

    public final List<String> getAuthModes() {
        return this.authModes;
    }

    public final boolean getFast() {
        return this.fast;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final String getLine1() {
        return this.line1;
    }

    public final String getLine2() {
        return this.line2;
    }

    public final boolean getLms() {
        return this.lms;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final boolean getModeAdjustable() {
        return this.modeAdjustable;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getOpen24h() {
        return this.open24h;
    }

    public final boolean getQrCode() {
        return this.qrCode;
    }

    /**
     * Unchecked cast of the wildcard list; the cast returns the same list object, not a copy.
     */
    public final List<Spot> getSpots() {
        return (List<Spot>) this.spots;
    }

    // Available when at least one spot reports the available status.
    public final Status getStatus() {
        // A null spot list gives Unknown, but an empty list gives Occupied because no spot
        // matched.
        List<? extends Spot> list = this.spots;
        if (list != null) {
            Collection<Spot> available = new ArrayList<>();
            for (Spot spot : list) {
                // Compares against the enum's name "Available", case-sensitively: statuses
                // ["Occupied", "available"] yield Occupied.
                if (Intrinsics.areEqual(Status.Available.toString(), spot.getStatus())) {
                    available.add(spot);
                }
            }
            return available.size() > 0 ? Status.Available : Status.Occupied;
        }
        return Status.Unknown;
    }

    public final void setAccess(String access) {
        this.access = access;
    }

    public final void setAccessibilityType(Accessibility accessibility) {
        this.accessibilityType = accessibility;
    }

    public final void setAuthModes(List<String> authModes) {
        this.authModes = authModes;
    }

    public final void setFast(boolean fast) {
        this.fast = fast;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLine1(String line1) {
        this.line1 = line1;
    }

    public final void setLine2(String line2) {
        this.line2 = line2;
    }

    public final void setLms(boolean lms) {
        this.lms = lms;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

    public final void setModeAdjustable(boolean modeAdjustable) {
        this.modeAdjustable = modeAdjustable;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOpen24h(Boolean open24h) {
        this.open24h = open24h;
    }

    public final void setQrCode(boolean qrCode) {
        this.qrCode = qrCode;
    }

    public final void setSpots(List<? extends Spot> spots) {
        this.spots = spots;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is a contract with Station(Parcel); any field added, removed or reordered
        // here must change there at the same position.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.access);
        parcel.writeString(this.info);
        parcel.writeString(this.name);
        // writeValue records a type tag with the value, so a null latitude or longitude reads back
        // as null, not 0.
        parcel.writeValue(this.lat);
        parcel.writeValue(this.lng);
        parcel.writeString(this.line1);
        parcel.writeString(this.line2);
        parcel.writeValue(this.open24h);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte(this.qrCode ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.fast ? (byte) 1 : (byte) 0);
        // Spots are written through each Spot's writeToParcel, so only its four string fields are
        // carried; a null list comes back from createTypedArrayList as null.
        parcel.writeTypedList(this.spots);
        parcel.writeStringList(this.authModes);
        parcel.writeByte(this.modeAdjustable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.lms ? (byte) 1 : (byte) 0);
        Accessibility accessibility = this.accessibilityType;
        // The enum is written by constant name, or as null when unset.
        parcel.writeString(accessibility != null ? accessibility.name() : null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Station(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null id in the parcel throws here before it reaches setId.
        Intrinsics.checkNotNull(readString);
        setId(readString);
        setAccess(parcel.readString());
        setInfo(parcel.readString());
        setName(parcel.readString());
        // Double.TYPE is the primitive class, whose getClassLoader returns null; a boxed Double
        // needs no custom loader. The instanceof test turns a null or non-Double value into null.
        Object readValue = parcel.readValue(Double.TYPE.getClassLoader());
        setLat(readValue instanceof Double ? (Double) readValue : null);
        Object readValue2 = parcel.readValue(Double.TYPE.getClassLoader());
        setLng(readValue2 instanceof Double ? (Double) readValue2 : null);
        setLine1(parcel.readString());
        setLine2(parcel.readString());
        Object readValue3 = parcel.readValue(Boolean.TYPE.getClassLoader());
        setOpen24h(readValue3 instanceof Boolean ? (Boolean) readValue3 : null);
        setQrCode(parcel.readByte() != 0);
        setFast(parcel.readByte() != 0);
        // Relies on Spot.CREATOR reading exactly the four strings Spot wrote; otherwise every
        // later field is read from the wrong position.
        setSpots(parcel.createTypedArrayList(Spot.CREATOR));
        setAuthModes(parcel.createStringArrayList());
        setModeAdjustable(parcel.readByte() != 0);
        setLms(parcel.readByte() != 0);
        String readString2 = parcel.readString();
        // A null or blank name gives null. Any other name that matches no constant makes valueOf
        // throw, which aborts the whole read.
        setAccessibilityType((readString2 == null || StringsKt.isBlank(readString2)) ? null : Accessibility.valueOf(readString2));
    }

    /**
     * Leaves id empty, booleans false and every other field null.
     */
    public Station() {
    }

    public static final class CREATOR implements Parcelable.Creator<Station> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Station createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Station(parcel);
        }

        @Override
        public Station[] newArray(int i) {
            return new Station[i];
        }
    }
}
