package io.belvinor.android.box.base

/**
 * A page's look settings, filled by the page's `configureAction` block. [blackTheme]: the page is
 * drawn on black (VelroZaPreviewActivity, the full-screen audio-photo preview).
 */
class CoordinatorConfiguration {
    var blackTheme: Boolean = false
}
