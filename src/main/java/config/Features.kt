package config

/** Switches of app features that code paths branch on. */
object Features {

    /** One feature switch; [value] tells whether the feature is on. */
    class Flag(private val enabled: Boolean) {
        fun value(): Boolean = enabled
    }

    /**
     * The widget add flow looks for open material pages (material search, aggregate landing,
     * standby) and adds differently while one is open. On.
     */
    @JvmField
    val detectMaterialPages = Flag(true)
}
