/*
 * Plug types as a Parcelable enum, so a single value can be placed in a Parcel directly. A value
 * is written as its constant name and read back with valueOf, so renaming a constant breaks
 * reading a value written under the old name.
 */
package com.evvonia.android.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum PlugType implements Parcelable {
    CCS,
    CHADEMO,
    SCHUKO,
    TYPE_1,
    TYPE_2,
    TYPE_3,
    UNSPECIFIED,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Android looks up this static CREATOR field by name to rebuild values from a parcel.
     */
    public static final Parcelable.Creator<PlugType> CREATOR = new Creator();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<PlugType> {

        @Override
        public final PlugType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws when the string read is null or matches no constant.
            return PlugType.valueOf(parcel.readString());
        }

        @Override
        public final PlugType[] newArray(int i) {
            return new PlugType[i];
        }
    }
}
