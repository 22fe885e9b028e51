package app.lanvino

/**
 * The car brands the car widget can log in to. The declaration order is relied on
 * (LanviNoRepository.isVipRequired maps the ordinal to the vip feature key).
 * key is the stored form (PreferenceKeys.carType); displayName is shown to the user.
 */
enum class CarBrand(val key: String, val displayName: String) {
    LYNKCO("LYNKCO", "领克"),
    GEELY("GEELY", "吉利"),
    FAW_VW("FAW_VW", "一汽大众"),
    SAIC_VW("SAIC_VW", "上汽大众");

    companion object {
        /** Throws if no brand has this key, like the reader in app.animation.CallbackDispatcher. */
        @JvmStatic
        fun fromString(key: String): CarBrand = values().single { it.key == key }
    }
}
