/*
 * Applies one of four fixed states to a RemoteViews title, chosen by the state number. State 0
 * shows the rest status with the time row gone, 1 shows the permission tip, 2 shows the setting
 * tip with all six digit images set to zero, and any other number sets only the work-ready title.
 * States 0 to 2 also copy the title into owner.statusText, so the widget keeps the text it shows.
 */
package app.widget.fishwork

import android.widget.RemoteViews
import com.bradalor.birth.R

class WidgetStateUpdater(private val owner: FishWorkCountdownWidget, private val state: Int) : (RemoteViews) -> Unit {
    override fun invoke(views: RemoteViews) {
        when (this.state) {
            0 -> {
                views.setTextViewText(R.id.tvTitle, owner.service.getString(R.string.widget_fiwoco_status_rest))
                owner.statusText = owner.service.getString(R.string.widget_fiwoco_status_rest)
                // Size unit 1 is density-independent pixels, so the rest title is 16dp, against
                // 12dp in the tip states.
                views.setTextViewTextSize(R.id.tvTitle, 1, 16.0f)
                // 8 is View.GONE, which hides the digit row; the tip states set 0, View.VISIBLE.
                views.setViewVisibility(R.id.layTime, 8)
                owner.resetDigits()
            }
            1 -> {
                views.setTextViewText(R.id.tvTitle, owner.service.getString(R.string.widget_fish_permission_tips))
                owner.statusText = owner.service.getString(R.string.widget_fish_permission_tips)
                owner.resetDigits()
                views.setViewVisibility(R.id.layTime, 0)
                views.setTextViewTextSize(R.id.tvTitle, 1, 12.0f)
            }
            2 -> {
                views.setTextViewText(R.id.tvTitle, owner.service.getString(R.string.widget_fiwoco_setting_tips))
                owner.statusText = owner.service.getString(R.string.widget_fiwoco_setting_tips)
                views.setImageViewResource(R.id.ivHourFirst, R.drawable.ic_widget_fish_number_0)
                views.setImageViewResource(R.id.ivHourSecond, R.drawable.ic_widget_fish_number_0)
                views.setImageViewResource(R.id.ivMinuteFirst, R.drawable.ic_widget_fish_number_0)
                views.setImageViewResource(R.id.ivMinuteSecond, R.drawable.ic_widget_fish_number_0)
                views.setImageViewResource(R.id.ivSecondFirst, R.drawable.ic_widget_fish_number_0)
                views.setImageViewResource(R.id.ivSecondSecond, R.drawable.ic_widget_fish_number_0)
                views.setViewVisibility(R.id.layTime, 0)
                views.setTextViewTextSize(R.id.tvTitle, 1, 12.0f)
            }
            else -> {
                // Unlike the other branches, this one leaves statusText, the text size and the
                // time-row visibility as they were.
                views.setTextViewText(R.id.tvTitle, owner.service.getString(R.string.widget_fiwoco_status_work_ready))
            }
        }
    }
}
