/*
 * A standby source named "photo" that creates PhotoWidgetStandby state from the widget data id.
 * Its update opens the watermark widget settings screen in the hub activity rather than writing to
 * the standby repository.
 */
package standby.widget

import android.content.Context
import android.content.Intent
import app.bundle.StandbyStateHelper
import app.bundle.bundleOf
import app.navigation.CommonUtils
import app.photo.setting.WatermarkWidgetFragment
import app.widget.data.StandbyPresentData
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId

class PhotoStandbySource : StandbySource() {
  override val sourceName: String = "photo"

  override fun createState(data: StandbyPresentData): StandbyStateHelper {
    return PhotoWidgetStandby(data.widgetDataId)
  }

  override suspend fun update(context: Context, standbyId: StandbyId, data: ExploreItemData<*>) {
    val args = bundleOf(
      "widget_data" to data,
      "standby_id_data" to standbyId,
    )
    val intent = Intent(context, FragHubActivity::class.java)
    val extras = bundleOf("fragment_hub" to WatermarkWidgetFragment::class.java)
    // The fragment class and the widget and standby id arguments go together in one extras bundle
    // for the hub activity.
    extras.putAll(args)

    CommonUtils.startActivityWithExtras(intent, extras, intent, context, intent)
  }
}
