/*
 * Mutable model of one spot within a station, made parcelable so Station can write and read its
 * spot list. Only id, spotId, name and status are parcelled, in that order, and the parcel
 * constructor reads them back in the same order. maxPower and plugs are not parcelled, so after a
 * round trip they are null.
 */
package com.evvonia.android.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Spot implements Parcelable {

    /**
     * Station rebuilds its spot list through this creator when it reads a parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private Integer maxPower;
    private List<String> plugs;

    /**
     * Starts empty, but setId accepts null, so after parcelling or a setter call getId can return
     * null.
     */
    private String id = "";
    private String spotId;
    /**
     * Station.getStatus compares this text with the name of Status.Available, case-sensitively.
     */
    private String status;
    private String name;

    public final String getId() {
        return this.id;
    }

    public final Integer getMaxPower() {
        return this.maxPower;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getPlugs() {
        return this.plugs;
    }

    public final String getSpotId() {
        return this.spotId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMaxPower(Integer maxPower) {
        this.maxPower = maxPower;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlugs(List<String> plugs) {
        this.plugs = plugs;
    }

    public final void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Must stay in step with the reads in Spot(Parcel): a field added here has to be read at
        // the same position there.
        parcel.writeString(this.id);
        parcel.writeString(this.spotId);
        parcel.writeString(this.name);
        parcel.writeString(this.status);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Spot(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        setId(readString);
        setSpotId(parcel.readString());
        setName(parcel.readString());
        setStatus(parcel.readString());
    }

    /**
     * Leaves id empty and every other field null.
     */
    public Spot() {
    }

    public static final class CREATOR implements Parcelable.Creator<Spot> {
        private CREATOR() {
        }

        /**
         * Delegates to the private constructor; the static CREATOR field is built through this
         * path with a null marker.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Spot createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Spot(parcel);
        }

        @Override
        public Spot[] newArray(int i) {
            return new Spot[i];
        }
    }
}
