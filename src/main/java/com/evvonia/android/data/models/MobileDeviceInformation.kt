/*
 * Holds four mutable strings: device token, app version, OS name and OS version.
 */
package com.evvonia.android.data.models

data class MobileDeviceInformation(
    var deviceToken:String,
    var appVersion:String,
    var osName: String,
    var osVersion:String
) {


}
