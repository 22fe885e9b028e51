/*
 * Binds one explore widget item, or fills its click-tracking payload, through a single Function1
 * whose behaviour is chosen by the constructor index. Index 0 receives a tracking scope and
 * installs a second instance with index 1 over the same data as its widget-info initializer. That
 * instance writes the widget type as the style. Indexes 2 and 3, and every other value, cast the
 * argument to the large, medium or small item binding. They load the rounded preview, set the name
 * and pick the action label, lock icon and click action. Passing an argument of the wrong type for
 * the index throws ClassCastException.
 */
package app.standby

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bradalor.birth.R
import app.client.ApiClient
import app.widget4.AppSettings
import app.widget4.setClickAction
import dimens.dipIntToFloat
import dimens.dipIntToPx
import app.glide.transform.RoundedCornersTransformation as RoundedBorderTransformation
import app.image.loadImage
import app.listitem.WidgetClickAction
import app.track.EventReporter as TrackClickScope
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as TrackEventParams
import app.ui.binding.LargeWidgetItemBinding
import app.ui.binding.MediumWidgetItemBinding
import app.ui.binding.SmallWidgetItemBinding
import app.ui.binding.ivLock
import app.ui.binding.ivPreview
import app.ui.binding.layoutAction
import app.ui.binding.tvAction
import app.ui.binding.tvName
import app.user.UserManager
import app.util7.AppHelper
import app.widget.preview.ImageLoadOptions
import io.belvinor.android.box.data.ExploreItemData

/**
 * index selects the branch in invoke. data is read by every branch and handed on to the chained
 * tracking instance and to each click action.
 */
class ShortcutToolViewModel(
    private val index: Int,
    private val data: ExploreItemData<*>,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> {
                //点击埋点：附加组件类型参数
                val scope = p1 as TrackClickScope
                // The new instance reuses the same data with index 1, so when the scope later
                // invokes it on a params builder, branch 1 runs instead of this one.
                scope.widgetInfoInit = ShortcutToolViewModel(1, data)
            }
            1 -> {
                val params = p1 as TrackEventParams
                // The style sent with the click event is the raw widgetType string, for example
                // "sharedAlbumEntry".
                params.setStyle(data.widgetType)
            }
            2 -> {
                val binding = p1 as LargeWidgetItemBinding

                //加载frame
                val actionLayout = binding.layoutAction
                val lockView = binding.ivLock
                val actionText = binding.tvAction
                val crop = CenterCrop()
                val radius = binding.root.context.dipIntToFloat(10)
                // The large item gets a 10 dp corner radius and no border. The medium and small
                // branches below add a 1 dp border.
                val transformation = RoundedBorderTransformation(radius = radius)

                //加载小组件pic
                binding.ivPreview.loadImage(
                    data.config?.previewImg,
                    ImageLoadOptions(crop, transformation, 4)
                )

                //加载name
                val context = actionText.context
                binding.tvName.text = data.name.toString()
                val userManager = UserManager.getInstance()
                //已登录微信且为会员时可直接添加到桌面
                if (!AppSettings.get(false, "key_user_wechat_is_login") ||
                    AppHelper.getCurrentUser() == null ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    userManager.user?.isVip != true ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    AppHelper.getCurrentUser() == null
                ) {
                    // This block is entered unless the WeChat-login setting is true, a current
                    // user exists, the token is non-empty and isVip is exactly true. Inside it, a
                    // widget is locked unless paymentInfo.isPaid is true. A null config or null
                    // paymentInfo counts as unpaid. A paid widget skips both locked states and
                    // falls through to add-to-desktop.
                    if (data.config?.paymentInfo?.isPaid != true) {
                        // Trial is offered only when canFreeTrial returns true. A null config
                        // yields null here, so it goes to the unlock state.
                        if (data.config?.canFreeTrial() == true) {
                            actionText.text = context.getString(R.string.list_my_widget_free_trial)
                            lockView.visibility = View.VISIBLE
                            actionLayout.setClickAction(WidgetClickAction(data, context, 1))
                            // Each locked path returns so the add-to-desktop lines below cannot
                            // overwrite the label, hide the lock or replace the click action.
                            return
                        }
                        actionText.text = context.getString(R.string.list_my_widget_unlock)
                        lockView.visibility = View.VISIBLE
                        // Action codes per size are add, trial, unlock = 0, 1, 2 for large, 3, 4,
                        // 5 for medium and 6, 7, 8 for small.
                        actionLayout.setClickAction(WidgetClickAction(context, data, 2))
                        return
                    }
                }
                // This is reached by logged-in VIP users, or by any user when the widget is paid.
                // The lock is set GONE explicitly because the locked paths set it VISIBLE on the
                // same view.
                actionText.text = context.getString(R.string.explore_header_add_desktop)
                lockView.visibility = View.GONE
                actionLayout.setClickAction(WidgetClickAction(context, data, 0))
            }
            3 -> {
                val binding = p1 as MediumWidgetItemBinding

                //加载frame
                val actionLayout = binding.layoutAction
                val lockView = binding.ivLock
                val actionText = binding.tvAction
                val crop = CenterCrop()
                val root = binding.root
                val radius = root.context.dipIntToFloat(10)
                // The border is 1 dp converted to whole pixels, drawn in black_ar10, while the
                // radius stays a float.
                val borderSize = root.context.dipIntToPx(1)
                val borderColor = root.context.getColor(R.color.black_ar10)
                val transformation = RoundedBorderTransformation(
                    radius = radius,
                    borderWidth = borderSize,
                    borderColor = borderColor,
                )

                //加载小组件pic
                binding.ivPreview.loadImage(
                    data.config?.previewImg,
                    ImageLoadOptions(crop, transformation, 5)
                )

                //加载name
                val context = actionText.context
                binding.tvName.text = data.name.toString()
                val userManager = UserManager.getInstance()
                //已登录微信且为会员时可直接添加到桌面
                if (!AppSettings.get(false, "key_user_wechat_is_login") ||
                    AppHelper.getCurrentUser() == null ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    userManager.user?.isVip != true ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    AppHelper.getCurrentUser() == null
                ) {
                    if (data.config?.paymentInfo?.isPaid != true) {
                        // This uses the same gate and paid check as the large branch, with codes 4
                        // for trial and 5 for unlock.
                        if (data.config?.canFreeTrial() == true) {
                            actionText.text = context.getString(R.string.list_my_widget_free_trial)
                            lockView.visibility = View.VISIBLE
                            actionLayout.setClickAction(WidgetClickAction(data, context, 4))
                            return
                        }
                        actionText.text = context.getString(R.string.list_my_widget_unlock)
                        lockView.visibility = View.VISIBLE
                        actionLayout.setClickAction(WidgetClickAction(context, data, 5))
                        return
                    }
                }
                actionText.text = context.getString(R.string.explore_header_add_desktop)
                lockView.visibility = View.GONE
                actionLayout.setClickAction(WidgetClickAction(context, data, 3))
            }
            else -> {
                // Any index other than 0 to 3, including negative values, is treated as a small
                // item.
                val binding = p1 as SmallWidgetItemBinding

                //加载frame
                val actionLayout = binding.layoutAction
                val lockView = binding.ivLock
                val actionText = binding.tvAction
                val crop = CenterCrop()
                val root = binding.root
                // Small items use an 18 dp radius, larger than the 10 dp of the other sizes.
                val radius = root.context.dipIntToFloat(18)
                val borderSize = root.context.dipIntToPx(1)
                val borderColor = root.context.getColor(R.color.black_ar10)
                val transformation = RoundedBorderTransformation(
                    radius = radius,
                    borderWidth = borderSize,
                    borderColor = borderColor,
                )

                //加载小组件pic
                val image: Any? = if (data.widgetType == "sharedAlbumEntry") {
                    // The shared-album entry always shows a bundled drawable. Every other type
                    // uses the config preview, which is null when config is null, hence the Any?
                    // type.
                    R.drawable.ill_widget_shared_album_preview
                } else {
                    data.config?.previewImg
                }
                binding.ivPreview.loadImage(image, ImageLoadOptions(crop, transformation, 6))

                //加载name
                val context = actionText.context
                binding.tvName.text = data.name.toString()
                val userManager = UserManager.getInstance()
                //已登录微信且为会员时可直接添加到桌面
                if (!AppSettings.get(false, "key_user_wechat_is_login") ||
                    AppHelper.getCurrentUser() == null ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    userManager.user?.isVip != true ||
                    ApiClient.getCredentials().token.isEmpty() ||
                    AppHelper.getCurrentUser() == null
                ) {
                    if (data.config?.paymentInfo?.isPaid != true) {
                        if (data.config?.canFreeTrial() == true) {
                            actionText.text = context.getString(R.string.list_my_widget_free_trial)
                            lockView.visibility = View.VISIBLE
                            // This is the small-size trial code, 7. Unlock below uses 8 and add
                            // uses 6.
                            actionLayout.setClickAction(WidgetClickAction(data, context, 7))
                            return
                        }
                        actionText.text = context.getString(R.string.list_my_widget_unlock)
                        lockView.visibility = View.VISIBLE
                        actionLayout.setClickAction(WidgetClickAction(context, data, 8))
                        return
                    }
                }
                actionText.text = context.getString(R.string.explore_header_add_desktop)
                lockView.visibility = View.GONE
                // Add-to-desktop for small items uses code 6 and hides the lock icon.
                actionLayout.setClickAction(WidgetClickAction(context, data, 6))
            }
        }
    }
}
