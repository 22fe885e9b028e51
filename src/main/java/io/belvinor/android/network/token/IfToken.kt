/*
 * Holds the access and refresh token header names and the refresh endpoint string.
 */
package io.belvinor.android.network.token

data class IfToken(
    val accessKey: String,
    val refreshKey: String,
    val refreshApi: String
)
