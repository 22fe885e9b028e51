/*
 * Implements a single function type whose behaviour is fixed at construction by an integer
 * selector. The same class therefore serves as a click listener, a text-span builder, a Glide
 * request configurator, a permission callback and an error callback. invoke casts its one argument
 * to the type the chosen branch expects, so a handler must only be handed to a caller that passes
 * that type; a wrong pairing throws ClassCastException. Span-building branches create further
 * ActionHandler instances with other selectors and attach them as click handlers, so the integers
 * link to one another. Any selector without its own branch treats the argument as a URL and opens
 * it through an encoded shop link.
 */
package app.birth.action

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.enums.AnalyticsEvents.trackExploreHeaderClick
import app.bundle.bundleOf
import dimens.dipIntToFloat
import app.data.store.PermissionDialogHelper
import app.glide.transform.RoundedCornersTransformation
import app.home.MyWidgetsFragment as ToggleLambda
import app.links.WebUrls
import app.analytics.WidgetUtils
import app.push.core.ToastUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.widget4.WidgetHelper
import app.widget4.AppUtils.startPage
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.bradalor.birth.R
import core.locator.Permission
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import java.net.URLEncoder

/**
 * Shared callback for clicks, span texts and image requests; [actionId] selects the behaviour.
 */
class ActionHandler(val context: Context, val actionId: Int) : (Any) -> Unit {
    /**
     * The cast inside each branch is the only check on the argument. For example,
     * ActionHandler(ctx, 13) needs a RequestBuilder, while ActionHandler(ctx, 0) needs a View and
     * uses it for nothing beyond the cast.
     */
    override fun invoke(it: Any) {
        when (actionId) {
            0 -> {
                (it as View).let {
                    // Looks up the stored bluetooth item of size small. When none is found, a
                    // fallback item with a fixed title and preview image is built inline, so the
                    // settings screen opens either way.
                    val itemData = ExploreRepository.getInstance()
                        .findItem("bluetooth", "small", "")
                    WidgetHelper.startWidgetSettings(
                        context,
                        itemData ?: ExploreItemData<android.os.Parcelable>(
                            "", "", "耳机弹窗", "bluetooth", "small",
                            ExploreItemConfig(
                                "耳机弹窗",
                                "http://images.example/ipic/2022-04-15-ill_widget_photo_preview.png",
                                true
                            )
                        ),
                        ""
                    )

                    // Tracking is skipped when no tracking activity can be derived from the
                    // context, so the navigation above never depends on it.
                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        trackExploreHeaderClick(activity, "bluetoothHeadset")
                    }
                }
            }
            1 -> {
                (it as View).let {
                    // The started page receives a tab selector in its extras; selector 8 starts
                    // the same activity with no extras.
                    val bundle = bundleOf("home_main_tab_type" to "home_main_tab_type_dynamic_island")
                    startPage(context, AgreementActivity::class, bundle)

                    WidgetUtils.getTrackingActivity(context)?.let { activity ->
                        trackExploreHeaderClick(activity, "zenteNix")
                    }
                }
            }
            2 -> {
                (it as View).let {
                    val intent = Intent(context, FragHubActivity::class.java)
                    // The hub activity is told which fragment class to host through this extra;
                    // the class is imported under an alias.
                    intent.putExtras(bundleOf("fragment_hub" to ToggleLambda::class.java))
                    context.startActivity(intent)
                }
            }
            3 -> {
                (it as SpanBuilder).also {
                    val text = context.getString(R.string.vip_protocol)
                    // The protocol text gets a click handler with selector 4, so a tap on it opens
                    // the web page from that branch.
                    it.spans.add(SpanConfig(text).also { span ->
                        span.clickHandler = ActionHandler(context, 4)
                    })
                }
            }
            4 -> {
                (it as View).let {
                    WidgetHelper.openWebPage(context)
                }
            }
            5 -> {
                (it as View).let {
                    startPage(context, BirthAnimationActivity::class, null)
                }
            }
            6 -> {
                (it as String).let {
                    // The argument is the GIF path. The window opens at a fixed 100 by 100 size
                    // with zero position and source coordinates, and only the title differs from
                    // selector 7.
                    WidgetHelper.startFloatingVideoWindow(context,
                        title = context.getString(R.string.head_set_window_preview),
                        width = 100,
                        height = 100,
                        windowType = "window_type_gif",
                        gifImagePath = it,
                        videoPath = null, positionX = 0, positionY = 0, sourceX = 0, sourceY = 0, gifAudioPath = null,
                        gifWindowTheme = null, content = null, source = null, mask = 0x4E5D
                    )
                }
            }
            7 -> {
                (it as String).let {
                    // Identical to selector 6 except that the title is a literal instead of a
                    // string resource.
                    WidgetHelper.startFloatingVideoWindow(context,
                        title = "弹窗预览",
                        width = 100,
                        height = 100,
                        windowType = "window_type_gif",
                        gifImagePath = it,
                        videoPath = null, positionX = 0, positionY = 0, sourceX = 0, sourceY = 0, gifAudioPath = null,
                        gifWindowTheme = null, content = null, source = null, mask = 0x4E5D
                    )
                }
            }
            8 -> {
                (it as View).let {
                    startPage(context, AgreementActivity::class, null)
                }
            }
            9 -> {
                (it as SpanBuilder).let {
                    // Builds the agreement sentence in the order the add calls run: leading text,
                    // the user agreement link (selector 11), a joining word, the privacy link
                    // (selector 10), then closing text.
                    it.addSpan(context.getString(R.string.dialog_agreement_conent_span_1), null)
                    it.spans.add(SpanConfig("《用户协议》").also { span ->
                        span.end = ContextCompat.getColor(context, R.color.box_orange)
                        span.bold = true
                        // Both links get the same color, bold flag and handler pattern, differing
                        // only in text and selector.
                        span.clickHandler = ActionHandler(context, 11)
                    })
                    it.addSpan("和", null)
                    it.spans.add(SpanConfig(context.getString(R.string.dialog_agreement_conent_span_2)).also { span ->
                        span.end = ContextCompat.getColor(context, R.color.box_orange)
                        span.bold = true
                        span.clickHandler = ActionHandler(context, 10)
                    })
                    it.addSpan(context.getString(R.string.dialog_agreement_conent_span_3), null)
                }
            }
            10 -> {
                (it as View).let {
                    // Selectors 10 and 11 pass the same flags and number to openWebView and differ
                    // only in the URL.
                    WidgetHelper.openWebView(context, WebUrls.birthPrivacyUrl(), false, false, false, 510)
                }
            }
            11 -> {
                (it as View).let {
                    WidgetHelper.openWebView(context, WebUrls.birthAgreementUrl(), false, false, false, 510)
                }
            }
            12 -> {
                (it as Permission).let {
                    // Acts as a permission callback: the system request to turn on Bluetooth is
                    // shown only when the permission was granted, and a denial does nothing.
                    if (it.granted) {
                        context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                }
            }
            13 -> {
                (it as RequestBuilder<*>).also {
                    // Configures the Glide request in place: original size, center crop, a rounded
                    // placeholder, then a transform chain of center crop followed by rounded
                    // corners of 15 dip converted to pixels for this context.
                    it.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    it.centerCrop()
                    it.placeholder(R.drawable.shape_rounded_10_image_placehold)
                    it.transform(CenterCrop(), RoundedCornersTransformation(context.dipIntToFloat(15)))
                }
            }
            14 -> {
                (it as TextView).also {
                    // Sets the white_50 color resource; selector 15 sets plain white, so the two
                    // are used as a pair on the same TextView.
                    it.setTextColor(context.getColor(R.color.white_50))
                }
            }
            15 -> {
                (it as TextView).also {
                    it.setTextColor(context.getColor(R.color.white))
                }
            }
            16 -> {
                (it as SpanBuilder).also {
                    it.addSpan(context.getString(R.string.dialog_bh_bg_permission_content1), null)
                    // Three-part message where only the middle part is colored, and none of the
                    // parts is clickable.
                    it.spans.add(SpanConfig(context.getString(R.string.dialog_bh_bg_permission_content2)).also { span ->
                        span.end = context.getColor(R.color.box_orange)
                    })
                    it.addSpan(context.getString(R.string.dialog_bh_bg_permission_content3), null)
                }
            }
            17 -> {
                (it as View).let {
                    // Selectors 17 and 19 run the same call, as do 18 and 20, so either number of
                    // each pair gives the same result.
                    PermissionDialogHelper.openBackgroundPermissionSetting(context)
                }
            }
            18 -> {
                (it as View).let {
                    WidgetHelper.openWidgetAccessibilitySettings(context)
                }
            }
            19 -> {
                (it as View).let {
                    PermissionDialogHelper.openBackgroundPermissionSetting(context)
                }
            }
            20 -> {
                (it as View).let {
                    WidgetHelper.openWidgetAccessibilitySettings(context)
                }
            }
            21 -> {
                (it as Throwable).let {
                    // Selectors 21 and 22 show the same import failure toast; 21 takes a Throwable
                    // and 22 a String, and neither reads its argument.
                    ToastUtils.show(context.getString(R.string.text_import_fail))
                }
            }
            22 -> {
                (it as String).let {
                    ToastUtils.show(context.getString(R.string.text_import_fail))
                }
            }
            23 -> {
                (it as View).let {
                    WidgetHelper.openQqGroupShare(context)
                }
            }
            24 -> {
                (it as View).let {
                    WidgetHelper.openWebView(context, WebUrls.userPostAgreementUrl, false, false, false, 510)
                }
            }
            25 -> {
                (it as SpanBuilder).also {
                    it.addSpan(context.getString(R.string.audio_photo_publish_agreement_text_1), null)
                    // The colored part links to selector 24, which opens the user post agreement
                    // page.
                    it.spans.add(SpanConfig(context.getString(R.string.audio_photo_publish_agreement_text_2)).also { span ->
                        span.end = context.getColor(R.color.box_orange)
                        span.clickHandler = ActionHandler(context, 24)
                    })
                }
            }
            26 -> {
                (it as SpanBuilder).also {
                    it.addSpan("更多水印？ 可使用下方网站自行查找\n", null)
                    // The first link's click goes to selector 28 and the second to 27, and those
                    // branches open fixed addresses rather than the text shown in the span.
                    it.spans.add(SpanConfig("🔗 https://logos-download.com/\n").also { span ->
                        span.end = context.getColor(R.color.box_brown)
                        span.clickHandler = ActionHandler(context, 28)
                    })
                    it.spans.add(SpanConfig("🔗 https://vectorwiki.com/\n").also { span ->
                        span.end = context.getColor(R.color.box_brown)
                        span.clickHandler = ActionHandler(context, 27)
                    })
                    it.addSpan("（仅支持英文搜索）", null)
                }
            }
            27 -> {
                (it as View).let {
                    WidgetHelper.openUrl(context, "https://vectorwiki.com/")
                }
            }
            28 -> {
                (it as View).let {
                    WidgetHelper.openUrl(context, "https://logos-download.com/?s=leica")
                }
            }
            else -> {
                (it as String).let { url ->
                    val encodedUrl = URLEncoder.encode(url, "UTF-8")

                    // The argument is URL-encoded as UTF-8 before being placed in a query
                    // parameter, so characters such as & or ? cannot split the outer query; a
                    // space, for example, becomes +.
                    val payUrl = "https://shop.example/productDetail?url=${encodedUrl}"
                    // Unlike the other web view calls here, the last two flags are true and a
                    // different number is passed.
                    WidgetHelper.openWebView(context, payUrl, false, true, true, 496)
                }
            }
        }
    }
}
