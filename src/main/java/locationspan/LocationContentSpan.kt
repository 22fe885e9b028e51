package locationspan

import android.content.Context
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

/**
 * Builds the content text of the location permission dialog; [kind] picks the text. Kind 16
 * (PermissionDialogHelper.requestLocationPermission): the service text's opening, then the name of
 * the feature asking ([from]) highlighted as in the other permission texts, then the reason the
 * caller gives ([fromRequest]).
 */
class LocationContentSpan(
    private val context: Context,
    private val from: String?,
    private val fromRequest: String?,
    private val view: BackgroundPermissionDialogView,
    private val kind: Int,
) : (SpanBuilder) -> Unit {

    override fun invoke(builder: SpanBuilder) {
        when (kind) {
            16 -> {
                builder.addSpan(context.getString(R.string.dialog_permission_location_service_content_1), null)
                builder.spans.add(SpanConfig(" ${from.orEmpty()} ").apply {
                    end = AppUtils.getViewColor(view, R.color.box_brown)
                })
                builder.addSpan(fromRequest.orEmpty(), null)
            }
            else -> throw IllegalArgumentException("LocationContentSpan has no case $kind")
        }
    }
}
