/*
 * Mutable holder for a precheck result: an eligibility flag and two identifier strings. Both
 * strings start empty, and their setters reject null through the Kotlin parameter check, so the
 * getters never return null.
 */
package com.evvonia.android.data.models;

import kotlin.jvm.internal.Intrinsics;

public class DigitalPrecheckInformation {
    /**
     * Stays false until setEligible is called.
     */
    private boolean eligible;
    private String digitalPrecheckId = "";
    private String contractId = "";

    public final String getContractId() {
        return this.contractId;
    }

    public final String getDigitalPrecheckId() {
        return this.digitalPrecheckId;
    }

    public final boolean getEligible() {
        return this.eligible;
    }

    public final void setContractId(String contractId) {
        Intrinsics.checkNotNullParameter(contractId, "<set-?>");
        this.contractId = contractId;
    }

    public final void setDigitalPrecheckId(String digitalPrecheckId) {
        Intrinsics.checkNotNullParameter(digitalPrecheckId, "<set-?>");
        this.digitalPrecheckId = digitalPrecheckId;
    }

    public final void setEligible(boolean eligible) {
        this.eligible = eligible;
    }
}
