package widgetutil

import com.bradalor.birth.R

/** Default font colours of the system-info widgets, by widget type (colour resources). */
object SystemInfoColors {
    /** The light widget draws with a dark tint and the dark one with white. */
    val styles: Map<String, Int> = mapOf(
        "systemInfo-light" to R.color.color_403B39_80,
        "systemInfo-dark" to R.color.white,
    )
}
