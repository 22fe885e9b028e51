package io.belvinor.android.box.ui.material

import androidx.compose.runtime.Composable
import app.ui.base.BoxCompose
import app.ui.material.LandingViewModel
import app.ui.material.MaterialAggregateLandingScreen

/**
 * Root of the landing page: [content] inside [BoxCompose] for this activity (what
 * app.ui.material.LandingActivityContent kind 1 draws).
 */
@Composable
fun MaterialAggregateLandingActivity.LandingActivityContent(content: @Composable () -> Unit) {
    BoxCompose(this, content)
}

/**
 * The landing screen of [activity] with its view model (LandingActivityContent kind 0). The page
 * has no child component; [childComponent] is only passed through by the caller.
 */
@Composable
fun LandingActivityComponent(
    activity: MaterialAggregateLandingActivity,
    childComponent: Any?,
    vm: LandingViewModel,
) {
    MaterialAggregateLandingScreen(activity, vm)
}
