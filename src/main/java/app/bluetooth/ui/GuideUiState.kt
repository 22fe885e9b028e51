/*
 * Tracks a feature guide as an ordered list of Event2 steps, one for each permission of the guide
 * type. Everything the screen shows comes from the first step whose hasDone is false. The state is
 * immutable, so updateEvents returns a new list that a caller can put into a copy of this state.
 * Every lookup below repeats the same first-undone search, so they stay in step with
 * getCurrentEventIndex as long as the list keeps its order.
 */
package app.bluetooth.ui

import android.content.Context
import com.bradalor.birth.R

/**
 * State of the feature guide; the first event not yet done is the current step.
 */
data class GuideUiState(
    val needShowGuide: Boolean,
    val guideType: FeatureType,
    val previewHasDone: Boolean,
    @JvmField
    val events: List<Event2>
) {
    /**
     * Keeps the order of guideType.permissions. Each step starts undone except Preview, which
     * copies previewHasDone, so when that flag is true the current-step search skips Preview.
     */
    constructor(
        needShowGuide: Boolean,
        guideType: FeatureType,
        previewHasDone: Boolean
    ) : this(
        needShowGuide = needShowGuide,
        guideType = guideType,
        previewHasDone = previewHasDone,
        events = guideType.permissions.map { permission ->
            val eventHasDone: Boolean
            if (permission == PermissionType.Preview) {
                eventHasDone = previewHasDone
            } else {
                eventHasDone = false
            }
            Event2(
                name = permission as PermissionType,
                hasDone = eventHasDone
            )
        }
    )

    /**
     * Gives true only when the guide is enabled and at least one step is undone. needShowGuide
     * false gives false even if steps remain.
     */
    fun hasUnfinishedEvent(): Boolean {
        if (needShowGuide && this.events.isNotEmpty()) {
            val hasUnfinished = this.events.any { event ->
                !event.hasDone
            }
            return hasUnfinished
        } else {
            return false
        }
    }

    /**
     * Ignores needShowGuide. On an empty list all returns true, so a guide type with no
     * permissions counts as finished.
     */
    fun allEventsDone(): Boolean {
        val allDone = this.events.all { event ->
            event.hasDone
        }
        return allDone
    }

    /**
     * The first value of transform's pair says whether to change the step, and the second is the
     * new hasDone. For example, returning (true, true) only for Preview marks Preview done and
     * copies the other steps unchanged.
     */
    fun updateEvents(transform: (Event2) -> Pair<Boolean, Boolean>): List<Event2> {
        return this.events.map { event ->
            val pair = transform(event)
            val hasUpdate = pair.component1()
            val hasDone = pair.component2()
            if (hasUpdate) {
                event.copy(hasDone = hasDone)
            } else {
                event.copy()
            }
        }
    }

    /**
     * For example, [Preview done, FirstStep undone] gives 1. It gives -1 when all steps are done
     * or the list is empty, which is the case where the lookups below reach their else branches.
     */
    fun getCurrentEventIndex(): Int {
        val index = this.events.indexOfFirst { event ->
            !event.hasDone
        }
        return index
    }

    /**
     * Only those two permission types count as special. With no undone step both comparisons are
     * against null, so the result is false.
     */
    fun needsSpecialPermission(): Boolean {
        val currentPermission = this.events.firstOrNull { event ->
            !event.hasDone
        }
        val isSpecial = currentPermission?.name == PermissionType.BackgroundStartPermission
                || currentPermission?.name == PermissionType.ShowLockViewPermission
        return isSpecial
    }

    fun getIllustrationRes(): Int {
        val currentPermission = this.events.firstOrNull { event ->
            !event.hasDone
        }
        // Returns 0 when no undone step remains, so callers must
        // treat 0 as no image.
        val res = when (currentPermission?.name) {
            // BackgroundStartPermission has no branch here, so as the current step it also yields
            // 0.
            PermissionType.Preview -> R.drawable.ill_charging_preview
            PermissionType.FirstStep -> R.drawable.ill_bluetooth_step1
            PermissionType.SecondStep -> R.drawable.ill_bluetooth_step2
            PermissionType.ThirdStep -> R.drawable.ill_bluetooth_step3
            PermissionType.FourthStep -> R.drawable.ill_bluetooth_step4
            PermissionType.ShowLockViewPermission -> R.drawable.ill_show_when_lock_permission
            else -> 0
        }
        return res
    }

    fun getPreviewVideoPath(): String {
        val currentPermission = this.events.firstOrNull { event ->
            !event.hasDone
        }
        // The video depends on guideType only while Preview is current; any other current step, or
        // none, gives the empty string.
        val path = if (currentPermission?.name == PermissionType.Preview) {
            // Bluetooth and ZenteNix each have their own clip, and every other guide type gets the
            // charging clip.
            when (this.guideType) {
                FeatureType.Bluetooth -> "video/earphone-popup-preview.mp4"
                FeatureType.ZenteNix -> "video/dynamic-island-preview.mp4"
                else -> "video/charging-animation-preview.mp4"
            }
        } else {
            ""
        }
        return path
    }

    fun getSubtitle(context: Context): String {
        val currentPermission = this.events.firstOrNull { event ->
            !event.hasDone
        }
        // The else branch returns "" from the function before any string lookup, covering
        // the all-done case.
        val resId = when (currentPermission?.name) {
            // Only the Preview text depends on guideType, split three ways like the video path.
            PermissionType.Preview -> {
                when (this.guideType) {
                    FeatureType.Bluetooth -> R.string.feature_guide_earphone_desc
                    FeatureType.ZenteNix -> R.string.feature_guide_dynamic_island_desc
                    else -> R.string.feature_guide_charging_desc
                }
            }
            PermissionType.FirstStep -> R.string.bluetooth_headset_permission_tips_first_subtitle
            PermissionType.SecondStep -> R.string.bluetooth_headset_permission_tips_second_subtitle
            PermissionType.ThirdStep -> R.string.bluetooth_headset_permission_tips_third_subtitle
            PermissionType.FourthStep -> R.string.bluetooth_headset_permission_tips_fourth_subtitle
            PermissionType.ShowLockViewPermission -> R.string.bluetooth_headset_permission_tips_show_lock_view
            else -> return ""
        }
        val subtitle = context.getString(resId)
        return subtitle
    }

    fun getButtonText(context: Context): String {
        val currentPermission = this.events.firstOrNull { event ->
            !event.hasDone
        }
        // Here else also catches FourthStep, ShowLockViewPermission and the
        // all-done case, so a button label is always returned.
        val resId = when (currentPermission?.name) {
            // ZenteNix gets a different label on its preview step, and every other guide type gets
            // the next-step text.
            PermissionType.Preview -> {
                if (this.guideType == FeatureType.ZenteNix) {
                    R.string.text_free_experience
                } else {
                    R.string.text_next_step
                }
            }
            PermissionType.FirstStep -> R.string.bluetooth_headset_permission_tips_first_btn_text
            PermissionType.SecondStep -> R.string.bluetooth_headset_permission_tips_second_btn_text
            PermissionType.ThirdStep -> R.string.bluetooth_headset_permission_tips_third_btn_text
            else -> R.string.bluetooth_headset_permission_tips_fourth_btn_text
        }
        val buttonText = context.getString(resId)
        return buttonText
    }
}
