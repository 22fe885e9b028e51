/*
 * Handles three jobs for the album main screen, chosen by the action number. Branch 0 sets up the
 * toolbar, the two-page tab pager and the background click once the view binding is ready. Branch
 * 1 applies a bundle of arguments, and any other number opens a hub activity that hosts the
 * friends screen. Branch 0 creates a new handler with action 2 for the background click, so the
 * third branch is reached through that click.
 */
package app.album.publish

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import app.birth.util.getDrawableRes
import app.bundle.bundleOf as bundleOfPair
import app.enums.AppActionHandler
import app.fragment2.PageAdapter
import app.island.CallbackAdapter
import app.navigation.CommonUtils
import app.util5.StatusBarUtils
import app.ui.binding.ViewPagerTabBinding
import app.widget4.setClickAction
import app.widget4.DeviceUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayoutMediator
import io.belvinor.android.box.base.FragHubActivity
import io.sentry.android.core.cache.OooO00o_2
import ui.base.BindingFragment

class AlbumTabsHandler(
    private val fragment: AlbumMainFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    /**
     * The value must match the branch: a ViewPagerTabBinding for 0 and a Bundle for 1, while other
     * branches ignore it; a mismatched type fails the cast.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val binding = value as ViewPagerTabBinding
                val rootLayout = binding.root
                val status = StatusBarUtils.getStatusBarHeight(fragment.getRootContext())
                // Top padding becomes the status bar height so the layout starts below it; the
                // other three paddings are kept.
                rootLayout.setPadding(
                    rootLayout.paddingLeft,
                    status,
                    rootLayout.paddingRight,
                    rootLayout.paddingBottom
                )
                StatusBarUtils.setLightStatusBarIcons(fragment.requireActivity(), false)
                binding.toolbar.run {
                    navigationIcon = DeviceUtils.tintDrawable(fragment.getRootContext().getDrawableRes(R.drawable.ic_navbar_back),
                        Color.WHITE)
                    setNavigationOnClickListener {
                        fragment.requireActivity().finish()
                    }
                }
                val source = fragment.viewModel.updateAlbumInfoIfDirty()
                val onNext = CallbackAdapter(AppActionHandler(8), 27)
                // The subscription goes to the fragment through addDisposable. Because subscribe()
                // has no consumer, each emitted item is handled only by the doOnNext callback.
                fragment.addDisposable(
                    source.doOnNext(onNext).subscribe()
                )
                binding.backgroundImage.setClickAction(
                    AlbumTabsHandler(fragment, 2)
                )
                val pager = binding.pager
                val adapter = PageAdapter(fragment.childFragmentManager, fragment.lifecycle, 0)
                val fragments = adapter.items
                fragments.addAll(listOf<BindingFragment<*>>(AlbumPublishFragment(), AlbumPhotosFragment()))
                // Stored on the fragment before the pager receives it, so the fragment holds the
                // same adapter the pager uses.
                fragment.pagerAdapter = adapter
                // With the two pages added above this is 1, so the page not on screen is kept
                // alive.
                pager.offscreenPageLimit = fragments.size - 1
                pager.adapter = adapter
                TabLayoutMediator(
                    binding.tabLayout, pager, OooO00o_2(11, fragment, binding)
                ).attach()
                pager.registerOnPageChangeCallback(PagerPageListener(fragment))
                WidgetRegistry.requestSharedAlbumWidgets(false)
            }
            1 -> {
                val bundle = value as Bundle
                // The base argument reading (autoLoad, explore item, position, request code).
                fragment.applyBaseArguments(bundle)
            }
            else -> {
                val context = fragment.getRootContext()
                // Kotlin's bundleOf returns a non-null Bundle, so the check below always passes
                // and the create flag is always merged into the hub extras.
                val bundle: Bundle? = bundleOf("edit_profile_is_create" to false)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOfPair("fragment_hub" to AlbumFriendsFragment::class.java)
                if (bundle != null) {
                    hubBundle.putAll(bundle)
                }
                CommonUtils.startActivityWithExtras(intent, hubBundle, intent, context, intent)
            }
        }
    }
}
