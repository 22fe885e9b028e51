/*
 * Exposes Looker.setUser as a static call that Java code can use directly.
 */
package com.bradalor.birth.utils

import io.belvinor.android.looker.Looker

object LookerUtil {
    @JvmStatic
    fun setUser(userId: String) {
        Looker.setUser(userId)
    }
}
