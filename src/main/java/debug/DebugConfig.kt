package debug

/** Switches for debugging; all off in a normal run. */
object DebugConfig {

    /** Offers the widget-add reward ad whatever the daily limit and VIP state say. */
    @JvmField
    var forceRewardAd: Boolean = false
}
