package app.velroza

import android.content.Context
import app.accessibility.ActionRunner
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

/**
 * The play/stop button of the audio preview: flips shownState (PreviewAction kind 3). Playback
 * itself follows shownState (loadPreviewState: true plays the activity's audioPath, false stops),
 * so [audioPath] is the file the button is for.
 */
fun PreviewViewModel.previewAction(activity: VelroZaPreviewActivity, audioPath: String) {
    PreviewAction(activity, 3).invoke()
}

/**
 * The "detail" link of the preview: tracks the click and opens the material's detail web page
 * (ActionRunner kind 16).
 */
fun MaterialData.forkShowSelectCollection(activity: VelroZaPreviewActivity) {
    ActionRunner(16, activity, this).invoke()
}

/**
 * The "use" button of the preview: tracks the click and, for a signed-in user, opens the audio
 * photo setting page with this material (AudioShareAction kind 1); others go to sign-in.
 * [context] is the preview page's own context.
 */
fun MaterialData.forkToProcess(context: Context) {
    AudioShareAction(context as VelroZaPreviewActivity, context, this).invoke()
}

/**
 * The preview's load, launched in the page's lifecycleScope from onCreate: with [useRadioPath] it
 * hands playback to the page's audio (loadPreviewState: shownState starts true, so the activity's
 * audioPath plays at once and the play/stop button drives it from then on) until the page is
 * destroyed. [ratio] and [align] are taken in the caller's form; nothing of this load reads them.
 */
suspend fun MaterialData.loadVelroZa(
    activity: VelroZaPreviewActivity,
    ratio: Float,
    align: Boolean,
    useRadioPath: Boolean,
) {
    if (useRadioPath) {
        activity.loadPreviewState()
    }
}
