/*
 * Holds the app id, ROM info and version code for an update check, with a mutable Builder whose
 * build throws IllegalArgumentException if any of the three is still null.
 */
package io.belvinor.android.update.model

class CheckParam(val appId: String, val romInfo: String, val versionCode: Long) {
  class Builder {
    var appId: String? = null
    var romInfo: String? = null
    var versionCode: Long? = null

    fun build(): CheckParam {
      return CheckParam(
        appId?: throw IllegalArgumentException("Please specific appId"),
        romInfo?:throw IllegalArgumentException("Please specific romInfo"),
        versionCode?:throw IllegalArgumentException("Please specific versionCode")
      )
    }
  }

}
