package app.bluetooth.ui

/**
 * The data-class copy of [DialogUiState] (a Java class here): every flag not named keeps its
 * current value.
 */
fun DialogUiState.copy(
    showDeviceSelectDialog: Boolean = this.showDeviceSelectDialog,
    showCustomDeviceNameDialog: Boolean = this.showCustomDeviceNameDialog,
    showUploadMediaDialog: Boolean = this.showUploadMediaDialog,
    showThemeSelectDialog: Boolean = this.showThemeSelectDialog,
    showImportWindowDialog: Boolean = this.showImportWindowDialog,
    showMatchingDialog: Boolean = this.showMatchingDialog
): DialogUiState = DialogUiState(
    showDeviceSelectDialog,
    showCustomDeviceNameDialog,
    showUploadMediaDialog,
    showThemeSelectDialog,
    showImportWindowDialog,
    showMatchingDialog
)
