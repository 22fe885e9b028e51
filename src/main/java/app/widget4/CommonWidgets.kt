package app.widget4

/** Widget type groups of the widget editor's entry (showEditEvent). */
object CommonWidgets {
    /**
     * The types openWidgetSettingActivity opens a page of their own for (every case of its `when`
     * but the generic editor of the else branch); showEditEvent sends every other type to the
     * generic editor.
     */
    val types: Set<String> = setOf(
        "standByUnicorn", "standByBeatels", "standByRainbowCat", "standByDoge", "standByKabi",
        "standByRain", "standByWave", "standByYoda", "standByMountains", "standByWavingBear",
        "standByCapybara", "standByBatteryEmoji", "standByDinosaur", "standByDog", "standByJin",
        "standByBrownCat", "standby_cutegirl", "standByKeyBoardCat", "standby_rainbow",
        "standByShadowCat", "standByBeansBattery", "standBySakuragi", "standByPurpleCat",
        "standByWhiteCat", "standByGhost", "standByHeart", "standByWhale", "standby_building",
        "standByUmbrella", "standByChristmasTree", "standByWitchCat", "standByPenguin",
        "standByChristmasCat", "circle-folder", "christmasSystemInfo", "digital-clock",
        "english-sentence", "systemInfoOS", "calendar-clock", "battery", "calendar", "mbti",
        "moon", "word", "alive", "trend", "christmas-clock", "painting", "sentence",
        "skyline-clock", "subsidy", "drift-bottle", "invocation-image", "fiwoco", "fiwomo",
        "folder", "dynamic-island", "share-music", "invocation-text", "audio-photo",
        "commemoration-day", "countdown", "shortcut-tool", "network_data", "car", "gif", "sign",
        "birth", "drink", "photo", "vip-photo", "time1", "distance", "sharedAlbumEntry",
        "wealth-god-image", "systemInfo", "delivery", "weather", "audio-temple-block",
        "daily-mood", "bluetooth"
    )
}
