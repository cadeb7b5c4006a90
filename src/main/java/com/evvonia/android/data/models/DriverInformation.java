/*
 * Mutable holder for a driver's email, first name and last name. Each field starts as an empty
 * string. Each setter rejects null through the Kotlin parameter check, so every getter returns a
 * non-null string.
 */
package com.evvonia.android.data.models;

import kotlin.jvm.internal.Intrinsics;

public class DriverInformation {

    private String email = "";

    private String firstName = "";

    private String lastName = "";

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "<set-?>");
        this.lastName = lastName;
    }
}
