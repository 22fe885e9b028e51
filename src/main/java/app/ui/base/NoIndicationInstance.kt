/*
 * An indication instance that draws only the content, adding no press or focus highlight.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.base

import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object NoIndicationInstance : IndicationInstance {
    override fun ContentDrawScope.drawIndication() {
        drawContent()
    }
}
