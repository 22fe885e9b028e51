package mywidget

import android.view.View
import app.glide.transform.RoundedCornersTransformation
import app.prefs2.AppUtils
import app.ui.binding.LoadingCheckAltBinding
import app.ui.binding.LoadingCheckBinding
import app.ui.binding.LoadingPageBinding
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.ContentRevealAction
import app.widget.preview.ImageLoadOptions
import app.widget.preview.LoadingStateAction
import app.widget.preview.ShowLoadedContentAction
import app.widget.preview.WidgetCheckItem
import app.widget4.WidgetHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.belvinor.android.box.data.ExploreItemData
import kotlin.jvm.internal.Ref

/**
 * The my-widgets rows' own callbacks; [kind] selects the body.
 * - 0, 1, 2: install button of the list, grid and large row (first = catalog item or null,
 *   second = row binding, third = adapter, fourth = the saved widget).
 * - 3: large audio-photo row, told of its photo row: redraws the live preview.
 * - 4: large photo row, told of its photo row: loads the first photo into the preview image.
 */
class MyWidgetLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /** Kind 3: the large audio-photo row with its style (null draws DEFAULT without colour). */
    constructor(adapter: WidgetCheckItem, widget: WidgetDraft, binding: LoadingCheckAltBinding, style: WidgetStyle?) :
        this(adapter, widget, binding, style, 3)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val data = first as ExploreItemData<*>?
                val binding = second as LoadingPageBinding
                val adapter = third as CheckBoxItemBinder
                val widget = fourth as WidgetDraft
                // A widget missing from the catalog cannot be added.
                if (data == null) return Unit
                // The button is disabled and shows the loading view until adding ends; each
                // outcome restores it.
                binding.frameLayout.isEnabled = false
                binding.loadingView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                addToHome(
                    adapter.context, data, widget,
                    ShowLoadedContentAction(binding, 0), ShowLoadedContentAction(binding, 1), ShowLoadedContentAction(binding, 2),
                )
            }
            1 -> {
                val data = first as ExploreItemData<*>?
                val binding = second as LoadingCheckBinding
                val adapter = third as CheckableItemDelegate
                val widget = fourth as WidgetDraft
                if (data == null) return Unit
                binding.frameLayout.isEnabled = false
                binding.loadingView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                addToHome(
                    adapter.context, data, widget,
                    LoadingStateAction(binding, 0), LoadingStateAction(binding, 1), LoadingStateAction(binding, 2),
                )
            }
            2 -> {
                val data = first as ExploreItemData<*>?
                val binding = second as LoadingCheckAltBinding
                val adapter = third as WidgetCheckItem
                val widget = fourth as WidgetDraft
                if (data == null) return Unit
                binding.frameLayout.isEnabled = false
                binding.loadingView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                addToHome(
                    adapter.context, data, widget,
                    ContentRevealAction(binding, 0), ContentRevealAction(binding, 1), ContentRevealAction(binding, 2),
                )
            }
            3 -> {
                val adapter = first as WidgetCheckItem
                val widget = second as WidgetDraft
                val binding = third as LoadingCheckAltBinding
                val style = fourth as WidgetStyle?
                val photos = value as PhotoWidgetData?
                // The photo row is the preview's data; the large preview types get the saved
                // pattern instead of music content. Mask 0x180: no old images, no cache.
                WidgetHelper.renderWidgetPreview(
                    adapter.context, widget.type, widget.family, binding.interceptLayout,
                    style?.scaleMode ?: WidgetThemeType.DEFAULT, style?.themeColor, photos, widget.pattern ?: "",
                    null, null, 0x180,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val shown = first as Ref.ObjectRef<Any?>
                val binding = second as LoadingCheckAltBinding
                val crop = third as CenterCrop
                val border = fourth as RoundedCornersTransformation
                val photos = value as PhotoWidgetData?
                // The ref keeps the path last loaded, so an update of the row that keeps the
                // first photo does not reload it.
                val path = photos?.imagePaths?.firstOrNull()
                if (path != null && path != shown.element) {
                    shown.element = path
                    AppUtils.loadImage(binding.secondImage, path, ImageLoadOptions(crop, border, 4))
                }
            }
        }
        return Unit
    }

    /**
     * Adds the saved widget to the home screen again. Its id is handed over as the original
     * widget id, so no new record is made for it; the style is left NOT_SET (mask bit 8).
     */
    private fun addToHome(
        context: android.content.Context,
        data: ExploreItemData<*>,
        widget: WidgetDraft,
        onAddWidget: () -> Unit,
        onError: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        WidgetHelper.addWidgetToHome(context, data, { widget.id }, null, false, false, onAddWidget, onError, onSuccess, 8)
    }
}

