/*
 * Holds a splash entry: an id, a from/to window, two URLs and a display duration defaulting to
 * 2.5.
 */
package com.bradalor.birth.model

import java.util.Date

class Splash(
    var id: String? = null,
    var from: Date? = null,
    var to: Date? = null,
    var picture_url: String? = null,
    var android_url: String? = null,
    var duration: Float = 2.5f
)
