/*
 * Display state for a countdown widget; by default the title is empty, the time layout is visible,
 * the background is the dark bottom drawable and the time is zero.
 */
package app.core3

import com.bradalor.birth.R

data class FishWorkCountdownData(
    val title: String = "",
    val showTimeLayout: Boolean = true,
    val backgroundRes: Int = R.drawable.ill_widget_fish_work_countdown_bottom_dark,
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0,
)
