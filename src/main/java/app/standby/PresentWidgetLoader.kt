/*
 * Fills a standby slot's container with either a Compose placeholder or a live widget for a
 * present record. The record's widgetType selects a StandbySource from
 * StandbyPresentRepo.widgetMap, which builds the state. Without a record, a type or a registered
 * source, the menu is hidden and the placeholder is shown. Otherwise a loader flow is collected
 * and each emitted value is rendered into the container.
 */
package app.standby

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.settings.SettingsClickListener
import app.ui.binding.VipLockBinding
import app.widget.data.StandbyPresentData
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.flow.collectLatest
import standby.widget.ContainerHolder
import standby.widget.RemoteViewsRenderJob

class PresentWidgetLoader(
    private val standbyId: StandbyId,
    private val binding: VipLockBinding,
    private val fragment: VisibilityAnimator,
) {
    suspend fun emit(typeInfo: StandbyPresentData?) {
        val frame = binding.container

        // A record whose type is missing from widgetMap gives null here, the same as a null
        // record.
        val data = typeInfo?.widgetType
            ?.let { type -> StandbyPresentRepo.widgetMap[type]?.createState(typeInfo) }

        if (data == null) {
            // 没有特调数据
            fragment.animateVisibility(binding.menu, false)

            frame.setOnClickListener(SettingsClickListener(2, fragment, standbyId))
            // Clears any earlier widget so the placeholder is the only child.
            frame.removeAllViews()
            frame.addView(
                ComposeView(fragment.requireContext()).apply {
                    setContent {
                        EmptyPresentContent()
                    }
                },
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            return
        }

        frame.setOnClickListener(SettingsClickListener(3, fragment, binding))

        val ui = ContainerHolder(frame)
        // collectLatest keeps emit suspended until the loader flow completes or the caller is
        // cancelled, and each emitted value creates a new RemoteViewsRenderJob.
        data.createLoader(ui.context, typeInfo).collectLatest { RemoteViewsRenderJob(data, ui, it) }
    }
}
