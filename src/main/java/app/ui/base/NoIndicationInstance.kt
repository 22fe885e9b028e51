package app.ui.base

import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class NoIndicationInstance : IndicationInstance {
    /**
     * Draws the content unchanged, so press and focus states show nothing.
     */
    override fun ContentDrawScope.drawIndication() {
        drawContent()
    }

    companion object {
        val instance = NoIndicationInstance()
    }
}
