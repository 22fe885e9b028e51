package drafts

import charging.upload.UploadUiState

/** The charging animation upload draft (UploadUiState) as the Java-side pickers copy it. */
object VideoDraft {

    /**
     * UploadUiState.copy in its default-mask form: bit n of [mask] set keeps the draft's value of
     * the n-th field (title, videoPath, imagePath, windowType, showUploadDialog, isTransparent),
     * a clear bit takes the given one. For example 113 keeps title and both flags.
     */
    @JvmStatic
    fun copyDefaults(
        draft: UploadUiState,
        title: String?,
        videoPath: String,
        imagePath: String,
        windowType: String,
        showUploadDialog: Boolean,
        isTransparent: Boolean,
        mask: Int
    ): UploadUiState = draft.copy(
        title = if (mask and 1 != 0 || title == null) draft.title else title,
        videoPath = if (mask and 2 != 0) draft.videoPath else videoPath,
        imagePath = if (mask and 4 != 0) draft.imagePath else imagePath,
        windowType = if (mask and 8 != 0) draft.windowType else windowType,
        showUploadDialog = if (mask and 16 != 0) draft.showUploadDialog else showUploadDialog,
        isTransparent = if (mask and 32 != 0) draft.isTransparent else isTransparent
    )
}
