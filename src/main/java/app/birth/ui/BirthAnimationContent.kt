package app.birth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

/**
 * The birth-animation screen body that ScreenContentLambda (kind 3) hands to BoxCompose: the
 * activity's own ScreenContent (stages 1 to 4).
 */
class BirthAnimationContent(
    private val activity: BirthAnimationActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Java hands this object to composableLambda as its compiled (Composer, Int) form, so the
        // composable body runs through that form with the composer it is given.
        val content: @Composable () -> Unit = { activity.ScreenContent() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
