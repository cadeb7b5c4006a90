/*
 * Holds the single array resource ID, entry 0 of type byte 0x03.
 */
package com.evvonia.android;

public final class R$array {

    public static final int initial_charging_power_values = 0x7f030000;

}
