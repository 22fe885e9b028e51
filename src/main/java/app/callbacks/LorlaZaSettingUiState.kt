package app.callbacks

/**
 * Equality compares all seven fields, so identical states compare equal.
 */
data class LorlaZaSettingUiState(
    val videoPath: String,
    val hasAllPermission: Boolean,
    val enable: Boolean,
    val windowType: String,
    val imagePath: String,
    val videoVoiceIsEnable: Boolean,
    val bottomBtnIsShow: Boolean,
) {
    /** The video-voice switch (videoVoiceIsEnable), as the setting screen reads it. */
    val videoVoiceOn: Boolean
        get() = videoVoiceIsEnable

    /** The bottom-button switch (bottomBtnIsShow), as the setting screen reads it. */
    val bottomBtnOn: Boolean
        get() = bottomBtnIsShow
}
