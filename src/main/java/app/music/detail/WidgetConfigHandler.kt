/*
 * Sets up a music widget detail page and opens a widget editor from it, using one function class
 * whose integer branch picks the job. Branch 0 wires the ImageStripBinding views, and branch 1
 * copies launch arguments from a Bundle into the fragment's fields. In the code shown, the editor
 * branches 2, 3 and 4 are reached only through click callbacks that branch 0 installs as new
 * instances of this class. Branches 2 and 4 look up a medium item by theme, fall back to the
 * fragment's exploreItem, and may send the user to a VIP purchase page instead. Branch 3 opens the
 * small film-music item with no such check.
 */
package app.music.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.client.ApiClient
import app.prefs2.AppUtils
import app.shortcut.ShortcutActionHandler as ImageOptionsBlock
import app.navigation.CommonUtils
import app.birth.util.getDrawableRes
import app.util5.StatusBarUtils
import app.ui.binding.ImageStripBinding
import app.user.UserManager
import app.util7.AppHelper
import app.widget.config.NormalWidgetEditFragment
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import app.widget4.setClickAction as onClick
import app.bundle.bundleOf
import app.birth.action.ExploreRepository
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData

/**
 * The branch is fixed when the object is built, and it decides what type invoke expects for args:
 * ImageStripBinding for 0, Bundle for 1, String for 2, View for 3, and String for every other
 * value.
 */
internal class WidgetConfigHandler(
    val fragment: IpodMusicPageFragment,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Every path returns Unit. An args value of the wrong type for the branch fails at its `as`
     * cast with ClassCastException.
     */
    override fun invoke(args: Any?): Any? {
        when (branch) {
            0 -> {
                val binding = args as ImageStripBinding
                val toolbar = binding.toolbar
                toolbar.navigationIcon = DeviceUtils.tintDrawable(
                    getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back),
                    -1
                )
                toolbar.setNavigationOnClickListener(
                    ClickDispatcher(
                        fragment,
                        0
                    )
                )
                // Fullscreen is set below, so the root is padded down by the status bar height to
                // keep the toolbar out from under it.
                binding.root.updatePadding(top = StatusBarUtils.getStatusBarHeight(fragment.rootContext))
                StatusBarUtils.setLightStatusBarIcons(fragment.requireActivity(), false)
                StatusBarUtils.setStableFullscreen(fragment.requireActivity())
                // Four lookups cover small and medium sizes in LIGHT and DARK variants. Any of
                // them may be null, and the lines below handle each null on its own.
                val itemLight = ExploreRepository.getInstance().findItem("ipod-music", "small", "LIGHT")
                val itemDark = ExploreRepository.getInstance().findItem("ipod-music", "small", "DARK")
                val item = ExploreRepository.getInstance().findItem("ipod-music", "medium", "LIGHT")
                val item2 = ExploreRepository.getInstance().findItem("ipod-music", "medium", "DARK")
                binding.imageView.isVisible = itemLight != null
                binding.secondImageView.isVisible = itemDark != null
                binding.thirdImageView.isVisible = item != null
                binding.fourthImageView.isVisible = item2 != null
                // The scroll view shows only when both medium variants exist. If either medium
                // lookup is null, it is hidden along with that image.
                binding.scrollView.isVisible = item != null && item2 != null
                // A missing item gives an empty path here, but its view was already hidden above.
                AppUtils.loadImage(
                    binding.imageView,
                    itemLight?.config?.previewImg ?: "",
                    null
                )
                AppUtils.loadImage(
                    binding.secondImageView,
                    itemDark?.config?.previewImg ?: "",
                    null
                )
                AppUtils.loadImage(binding.thirdImageView, item?.config?.previewImg ?: "", null)
                AppUtils.loadImage(binding.fourthImageView, item2?.config?.previewImg ?: "", null)
                // The item is passed even when it is null, so the listener receives whatever the
                // lookup returned.
                binding.imageView.onClick(
                    WidgetPreviewClickListener(
                        fragment,
                        itemLight,
                        0
                    )
                )
                binding.secondImageView.onClick(
                    WidgetPreviewClickListener(
                        fragment,
                        itemDark,
                        1
                    )
                )
                // One branch-2 handler is shared by both theme listeners, with indices 0 and 1
                // setting them apart. Branch 2 casts its argument to String, so these listeners
                // must hand it a String.
                val themeHandler = WidgetConfigHandler(fragment, 2)
                binding.thirdImageView.onClick(
                    ThemeSelectListener(
                        themeHandler,
                        0
                    )
                )
                binding.fourthImageView.onClick(
                    ThemeSelectListener(
                        themeHandler,
                        1
                    )
                )
                fragment.renderWidgetPreview(fragment.rootContext, "small", binding.frameLayout, "")
                fragment.renderWidgetPreview(
                    fragment.rootContext,
                    "medium",
                    binding.secondFrameLayout,
                    "MUSIC_NORMAL"
                )
                fragment.renderWidgetPreview(
                    fragment.rootContext,
                    "medium",
                    binding.thirdFrameLayout,
                    "MUSIC_IPOD"
                )
                AppUtils.loadImage(
                    binding.fifthImageView,
                    R.drawable.ill_music_play_detail_preview_1,
                    ImageOptionsBlock(9)
                )
                AppUtils.loadImage(
                    binding.sixthImageView,
                    R.drawable.ill_music_play_detail_preview_2,
                    ImageOptionsBlock(9)
                )
                // Branch 3 casts its argument to View, which matches a click callback that
                // receives the clicked view.
                binding.frameLayout.onClick(WidgetConfigHandler(fragment, 3))
                // Same sharing as the theme handler: the branch-4 handler also expects a String,
                // and the two listeners differ only by index.
                val musicModeHandler = WidgetConfigHandler(fragment, 4)
                binding.secondFrameLayout.onClick(
                    MusicModeSelectListener(
                        musicModeHandler,
                        0
                    )
                )
                binding.thirdFrameLayout.onClick(
                    MusicModeSelectListener(
                        musicModeHandler,
                        1
                    )
                )
                return kotlin.Unit
            }

            1 -> {
                val bundle = args as Bundle
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                val data =
                    bundle.getParcelable<ExploreItemData<*>>("widget_data") as ExploreItemData?
                fragment.exploreItem = data
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // A missing "widget_id" or "id" leaves -1 in requestCode or position.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                // Without parcelled data, the type and family come from the bundle, with defaults
                // "film-music" and "medium", and are then used for a repository lookup with an
                // empty theme. With data, the same defaults cover its null fields, and exploreItem
                // stays as the parcelled item.
                if (data == null) {
                    fragment.title = bundle.getString("widget_type", "film-music")
                    fragment.subtitle = bundle.getString("widget_family", "medium")
                    fragment.exploreItem = ExploreRepository.getInstance().findItem(
                        fragment.title,
                        fragment.subtitle,
                        ""
                    )
                } else {
                    fragment.title = data.widgetType ?: "film-music"
                    fragment.subtitle = data.widgetFamily ?: "medium"
                }
                return kotlin.Unit
            }

            2 -> {
                val theme = args as String
                val mediumExploreItem = ExploreRepository.getInstance().findItem("ipod-music", "medium", theme)
                // If the repository has no medium item for this theme, the item the fragment
                // already holds is opened instead.
                val openedExploreItem = mediumExploreItem ?: fragment.exploreItem
                // Unpaid items are only opened for a logged-in VIP user; others get the purchase page.
                if (openedExploreItem?.config?.paymentInfo?.isPaid != true) {
                    val userLoginManager = UserManager.getInstance()
                    if (!AppSettings.get(false, "key_user_wechat_is_login") || AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.length <= 0 || userLoginManager.user?.isVip != true || ApiClient.getCredentials().token.length <= 0 || AppHelper.getCurrentUser() == null) {
                        // When the gate fails and no item was found at all, nothing opens and the
                        // call just returns.
                        if (openedExploreItem != null) {
                            WidgetHelper.openPurchaseVip(fragment.rootContext, openedExploreItem)
                        }
                        return kotlin.Unit
                    }
                }
                // The editor opens only when the item is paid, or when every login and VIP check
                // passes. For example, isPaid == null counts as unpaid and goes through the
                // checks.
                val context = fragment.rootContext
                val extras = bundleOf("widget_data" to openedExploreItem)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                // The hub bundle names NormalWidgetEditFragment under "fragment_hub" and then
                // takes in "widget_data", so the one bundle carries both the target fragment and
                // the item.
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
                return kotlin.Unit
            }

            3 -> {
                args as View
                val smallExploreItem = ExploreRepository.getInstance().findItem("film-music", "small", "")
                // The small film-music lookup uses an empty theme. When it finds nothing, the
                // fragment's current item is used, and this branch skips the payment and login
                // checks.
                val openedExploreItem = smallExploreItem ?: fragment.exploreItem
                val context = fragment.rootContext
                val extras = bundleOf("widget_data" to openedExploreItem)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
                return kotlin.Unit
            }

            else -> {
                // Every branch value other than 0 to 3 ends up here. It matches branch 2 except
                // that the lookup uses the film-music type instead of ipod-music.
                val theme = args as String
                val mediumExploreItem =
                    ExploreRepository.getInstance().findItem("film-music", "medium", theme)
                val openedExploreItem = mediumExploreItem ?: fragment.exploreItem
                // Same gate as branch 2: an item whose isPaid is not true opens only when every
                // login and VIP check passes, and otherwise goes to the purchase page when the
                // item is known.
                if (openedExploreItem?.config?.paymentInfo?.isPaid != true) {
                    val userLoginManager = UserManager.getInstance()
                    if (!AppSettings.get(false, "key_user_wechat_is_login") || AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.length <= 0 || userLoginManager.user?.isVip != true || ApiClient.getCredentials().token.length <= 0 || AppHelper.getCurrentUser() == null) {
                        if (openedExploreItem != null) {
                            WidgetHelper.openPurchaseVip(fragment.rootContext, openedExploreItem)
                        }
                        return kotlin.Unit
                    }
                }
                // The editor launch is built the same way as in the other branches, with the
                // chosen item, which may be the fragment's fallback, under "widget_data".
                val context = fragment.rootContext
                val extras = bundleOf("widget_data" to openedExploreItem)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
                return kotlin.Unit
            }
        }
    }
}
