/*
 * Holds a guide screen's texts, resource ids, position counters and jump and next callbacks as one
 * immutable value.
 */
package app.bluetooth.ui

data class NewBeeGuideUiState(
    val subtitle: String,
    val guideSrc: Int,
    val buttonText: String,
    val currentIndex: Int,
    val totalCount: Int,
    val canJump: Boolean,
    val onJump: () -> Unit,
    val onNextClick: () -> Unit,
    val guideVideoSrc: String,
    val needAdVideoIcon:Boolean
)
