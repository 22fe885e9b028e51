/*
 * Fragment configuration that supplies BindingFragment's hooks: StandbyPictureTimeInflater builds
 * the binding, StandbyPictureTimeBinder kind 0 handles the ready view and kind 1 the fallback
 * builder. It reports itself as trackable with the STANDBY_PREVIEW_SINGLE page type.
 */
package app.fliptime

class PhotoPickerFragment : ui.base.BindingFragment<app.ui.binding.StandbyEditBinding>() {

    private val galleryPickCallback: app.photo.setting.PhotoWatermarkCallback = app.photo.setting.PhotoWatermarkCallback(this, 24)
    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires. Picked content is delivered to galleryPickCallback.
     */
    private val galleryLauncher: androidx.activity.result.ActivityResultLauncher<String> = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent(), galleryPickCallback)

    override fun createBindingInflater(): (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> app.ui.binding.StandbyEditBinding
        = StandbyPictureTimeInflater

    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = { app.shortcut.ShortcutActionHandler(6).invoke(it) }

    override fun createViewReadyAction(): (app.ui.binding.StandbyEditBinding) -> Unit
        = StandbyPictureTimeBinder(this, 0)

    override fun createFallbackBuilder(): (android.os.Bundle) -> Unit
        = StandbyPictureTimeBinder(this, 1)

    override fun getLargeStyle(): page.PageType = page.PageType.STANDBY_PREVIEW_SINGLE

    public override fun isTrackable(): Boolean = true
}
