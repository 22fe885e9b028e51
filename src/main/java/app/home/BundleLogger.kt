package app.home

import android.os.Bundle

/**
 * Debug log message for the arguments a page received; [kind] names the calling page.
 */
class BundleLogger(val kind: Int, val bundle: Bundle?) : () -> Any? {

    override fun invoke(): Any? =
        "arguments($kind): " + bundle?.keySet()?.joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }
}
