/*
 * Holds an expedition's side icon, remaining time and status, all as strings.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class Expedition(
        val avatar_side_icon: String,
        val remained_time: String,
        val status: String
)
