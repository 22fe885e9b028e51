package app.bootstrap

/**
 * Debug log texts of the start-up steps in [AppInitializer], one per kind (Logger.d takes them as
 * lazy messages). Kind 18 is logged once the ad networks' custom controllers are set, right before
 * the ad SDK (TopOn) is configured and started.
 */
class InitLogMessages(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        18 -> "init TopOn sdk"
        else -> null
    }
}
