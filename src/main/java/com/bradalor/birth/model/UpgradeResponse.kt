/*
 * Holds an upgrade-check response that Gson fills from the JSON keys named in each
 * @SerializedName, with @Expose marking every field for serialization. Missing strings stay null,
 * and missing flags stay false.
 */
package com.bradalor.birth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpgradeResponse {
    @SerializedName("downloadUrl")
    @Expose
    var downloadUrl: String? = null

    @SerializedName("forceUpdate")
    @Expose
    var forceUpdate: Boolean = false

    @SerializedName("hasUpdate")
    @Expose
    var hasUpdate: Boolean = false

    @SerializedName("availableVersion")
    @Expose
    var availableVersion: String? = null

    @SerializedName("releaseNotes")
    @Expose
    var releaseNotes: String? = null

    @SerializedName("md5")
    @Expose
    var md5: String? = null
}
