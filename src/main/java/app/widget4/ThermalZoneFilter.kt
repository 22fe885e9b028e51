/*
 * Accepts only directory entries whose names start with thermal_zone, case-sensitively.
 */
package app.widget4

import java.io.File
import java.io.FilenameFilter

class ThermalZoneFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return name.startsWith("thermal_zone", false)
    }
}
