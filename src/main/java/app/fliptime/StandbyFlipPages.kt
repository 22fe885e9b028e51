package app.fliptime

import app.bundle.bundleOf

/**
 * The flip-clock pages of the standby time pager (TimeCollectPagerHandler kind 0): a
 * [FlipClockFragment] in standby preview mode ("is_standby": no widget request, tracked as
 * STANDBY_PREVIEW_SINGLE with page id FLIP_TIME / FLIP_TIME_LIGHT). The pager asks for two of
 * them with [mask] 3 and 2, the default-argument mask of the factory: 3 keeps both defaults (the
 * light clock, the fragment's own default type), 2 passes the first argument - the dark clock.
 */
object StandbyFlipPages {
    @JvmStatic
    fun newThemeFragment(mask: Int): FlipClockFragment = FlipClockFragment().apply {
        arguments = bundleOf(
            "type" to if (mask and 1 == 0) "DARK" else "LIGHT",
            "is_standby" to true
        )
    }
}
