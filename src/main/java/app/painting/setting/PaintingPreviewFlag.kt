package app.painting.setting

import app.widget.data.PaintingWidgetDbData

/**
 * Marks a painting row built only to render a style preview. It is the entity's unpersisted
 * `enabled` flag (rows read back from the database always have it false).
 */
var PaintingWidgetDbData.isPreview: Boolean
    get() = enabled
    set(value) {
        enabled = value
    }
