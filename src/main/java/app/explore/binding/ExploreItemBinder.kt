/*
 * Acts as a callback that works in two modes chosen by type. With type 0 it receives a
 * FrameImageBinding, styles the item, sizes it by widgetFamily and starts loading the preview
 * image. For that load it passes AppUtils.loadImage a new instance with type 1. In type 1 it
 * receives the Glide RequestBuilder and sets centre cropping, a placeholder chosen from pattern
 * and family, and 13dp rounded corners.
 */
package app.explore.binding

import app.bundle.BaseHelper
import app.glide.transform.RoundedCornersTransformation
import app.prefs2.AppUtils
import app.selector2.SelectorInfo
import app.ui.binding.FrameImageBinding
import app.errors.updateSizePartial
import app.widget4.GlideImageEngine
import com.bumptech.glide.RequestBuilder
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

/** 加载图片预览 */
internal class ExploreItemBinder(private val item:SelectorInfo,private val adapter:ExploreItemDelegate,private val type:Int):(Any?) -> Unit {
    /**
     * Only type 0 is handled specially; any other value takes the RequestBuilder path.
     */
    override fun invoke(p1: Any?) {
        // type 0 绑定条目视图，其余配置预览图的加载请求
        when(type) {
            0->{
                val binding = p1 as FrameImageBinding
                binding.dividerView.background = GlideImageEngine.createRoundedDrawable(
                    R.color.transparent,
                    R.color.color_403B39, 12F, 3F
                )
                val data  = item.info as ExploreItemData<*>
                binding.view.run {
                    // The first argument to updateSizePartial is 110dp for "small" and 222dp for
                    // any other family.
                    if (data.widgetFamily == "small") {
                        updateSizePartial(BaseHelper.dipIntToPx(adapter.context, 110), null, 2)
                    } else {
                        updateSizePartial(BaseHelper.dipIntToPx(adapter.context, 222), null, 2)
                    }
                }
                // If config is null, previewImg is passed as null. The type 1 instance shares this
                // item and adapter, so it sees the same ExploreItemData.
                AppUtils.loadImage(binding.imgView, data.config?.previewImg, ExploreItemBinder(item,adapter,1))
            }
            else->{
                val requestBuilder = p1 as RequestBuilder<*>
                requestBuilder.centerCrop()
                val data  = item.info as ExploreItemData<*>
                val widgetFamily = data.widgetFamily
                // entry is cast as nullable. A null entry or null pattern therefore reaches the
                // else branch rather than throwing.
                val entry = (data.entry as ExploreItemDefaultEntry?)?.pattern
                // For example, pattern "STYLE_2" with family "medium" selects
                // ill_vip_photo_style2_medium_bg. STYLE_1 on a non-small family uses
                // ill_vip_photo_style1_bg, with no medium suffix. Any unlisted pattern falls back
                // to ps_image_placeholder.
                val resId = when (entry) {
                    "STYLE_1" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style1_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style1_bg
                        }
                    }
                    "STYLE_2" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style2_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style2_medium_bg
                        }
                    }
                    "STYLE_3" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style3_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style3_medium_bg
                        }
                    }
                    "STYLE_4" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style4_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style4_medium_bg
                        }
                    }
                    "STYLE_5" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style5_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style5_medium_bg
                        }
                    }
                    "STYLE_6" -> {
                        if (widgetFamily == "small") {
                            R.drawable.ill_vip_photo_style6_small_bg
                        } else {
                            R.drawable.ill_vip_photo_style6_medium_bg
                        }
                    }
                    else -> {
                        R.drawable.ps_image_placeholder
                    }
                }
                requestBuilder.placeholder(resId)
                // The corner radius is 13dp, converted to pixels with the adapter's context.
                requestBuilder.transform(
                    RoundedCornersTransformation(
                        BaseHelper.dipIntToFloat(adapter.context, 13)
                    )
                )
            }
        }
    }
}
