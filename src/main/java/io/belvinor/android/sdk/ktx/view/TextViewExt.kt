package io.belvinor.android.sdk.ktx.view

import android.text.StaticLayout
import android.widget.TextView

/**
 * Lays [text] out the way this TextView would: its paint, line spacing and font padding, in
 * [width] pixels (by default the view's width less its horizontal padding).
 */
fun TextView.createStaticLayout(
    text: CharSequence,
    width: Int = this.width - compoundPaddingLeft - compoundPaddingRight
): StaticLayout =
    StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(0))
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
