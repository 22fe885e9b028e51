/*
 * Sets up a web page fragment for the GENSHIN_DETAIL page type and lays an account switch button
 * and a full-screen account selector over its content layout. The fallback builder fixes the page
 * URL and flags, and it may replace the stored current widget id with the bundle's widget_id. Once
 * the view is ready, the fragment loads the accounts, attaches both overlays again and starts
 * collectors for the selector contents and the button's visibility. A tap on the button reloads
 * the accounts and shows the selector. Confirming stores the chosen entry's first id, or -1 if it
 * has none, and opens AgreementActivity on the genshin tab.
 */
package app.view.flow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.snapshotFlow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.genshin.GenshinAccountSelector
import kotlinx.coroutines.launch
import app.album.publish.ViewModelOwnerProvider
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.dialog.WebFragmentCallback
import app.dialog.WebRecordFragment
import app.home.BundleLogger
import app.home.ViewModelStoreProvider
import app.prefs2.AppUtils.setLogTag
import page.PageType
import app.ui.binding.WebViewBinding
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import app.widget4.AppUtils

/**
 * 原神(GENSHIN_DETAIL)类型的 WebRecordFragment。
 * 提供切换账号按钮与账号选择器。
 */


class GenshinDetailFragment : WebRecordFragment() {


    /**
     * The store, extras and factory lambdas below all resolve this lazy value, so they share one
     * owner.
     */
    private val ownerProvider: Lazy<ViewModelStoreOwner> = WidgetUtil.createUnsafeLazy(
        ViewModelOwnerProvider(ViewModelOwnerProvider(this, 11), 12)
    )

    private val viewModel: GenshinAccountViewModel by createViewModelLazy(
        GenshinAccountViewModel::class,
        ViewModelStoreProvider(ownerProvider, 16),
        {
            val owner = ownerProvider.value
            // The owner's default creation extras are used when it has them; otherwise the extras
            // are empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else CreationExtras.Empty
            extras
        },
        {
            val owner = ownerProvider.value
            // If the owner supplies no factory, the fragment's own default factory is used
            // instead.
            val factory = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                defaultViewModelProviderFactory
            }
            factory
        }
    )
    //切换账号按钮
    val switchLayout: LinearLayout by WidgetUtil.createSynchronizedLazy {
        // This is built on first access, which must happen while the fragment is attached because
        // requireContext throws otherwise.
        val ctx = requireContext()
        LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // The value -2 means wrap content. The constraints place the button at the bottom-end
            // corner of the view with id root, inset by 18dp and 75dp.
            layoutParams = ConstraintLayout.LayoutParams(
                -2, -2
            ).apply {
                endToEnd = R.id.root
                bottomToBottom = R.id.root
                setMarginEnd(BaseHelper.dipIntToPx(ctx, 18))
                bottomMargin = BaseHelper.dipIntToPx(ctx, 75)
            }
            addView(ImageView(ctx).apply {
                setImageResource(R.drawable.ill_switch_genshin_account)
            })
            // On a tap, the list is rebuilt first, so the selector shows the current feed and
            // selection before it becomes visible.
            AppUtils.setClickAction(this) {
                viewModel.loadAccounts()

                accountSelector.renderAccounts(viewModel.accounts)
                accountSelector.visibility = View.VISIBLE
            }
        }
    }
    //选择账号
    val accountSelector: GenshinAccountSelector by WidgetUtil.createSynchronizedLazy {
        // The selector starts hidden and fills its parent (-1 means match parent). Only the switch
        // button's click action makes it visible.
        GenshinAccountSelector(requireContext()).apply {
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(
                -1, -1
            )
        }
    }

    override fun getLargeStyle(): PageType {
        return PageType.GENSHIN_DETAIL
    }



    override fun createFallbackBuilder(): ((Bundle) -> Unit) {
        return { bun: Bundle ->
            WebFragmentCallback(
                this,
                2
            ).invoke(bun)
            setLogTag(
                null,
                BundleLogger(
                    7,
                    bun
                )
            )
           // refreshData later reloads whatever pendingUrl holds at that time.
           pendingUrl = ("https://h5.app.example/genshin-routes?version=2.2.9#/index")

            showShare = false
            enabled = false
            hybridMode = true
            removeAllCookies = false
            this.visible = false
            // If the bundle has no widget_id, the default is 0, and the stored id is left
            // unchanged.
            val id = bun.getInt("widget_id", 0)
            if (id != 0) {
                @Suppress("UNCHECKED_CAST")
                val current = AppSettings.getSetting(
                    -1,
                    "key_widget_current_id"
                ) as Int
                //比较两个WidgetId是否一致 不一致则修改为当前页面的WidgetId
                if (current != -1 && current != id) {
                    // The id is replaced only when one is already stored and it differs. Example:
                    // stored 5 and bundle 8 give 8. Stored -1 and bundle 8 keep -1, and
                    // loadAccounts then chooses the first entry.
                    AppSettings.putSetting(
                        "key_widget_current_id",
                        id
                    )
                }
            }

        }
    }

    /**
     * This refreshes the account state before reloading pendingUrl. The cast assumes the binding
     * is a WebViewBinding.
     */
    override fun refreshData(fromDialog: Boolean) {
        viewModel.loadAccounts()

        (binding as WebViewBinding).webView.loadUrl(
            pendingUrl
        )
    }

    override fun createViewReadyAction(): ((WebViewBinding) -> Unit) {
        return { binding: WebViewBinding ->
            val root = binding.contentLayout
            WebFragmentCallback(
                this,
                0
            ).invoke(binding)

            // The accounts are loaded before the collectors start, so the list and the
            // multi-account flag already match the feed.
            viewModel.loadAccounts()
            (switchLayout.parent as? ViewGroup)?.removeView(switchLayout)
            (accountSelector.parent as? ViewGroup)?.removeView(accountSelector)
            // The lazy views are cached beyond view recreation, so the lines above detach them
            // from any earlier parent. The selector is added after the button, so it is drawn
            // above the button.
            root.addView(switchLayout)
            root.addView(accountSelector)
            // The block reads no snapshot state, so this renders the list once. Later renders come
            // from the switch button's click action.
            viewLifecycleOwner.lifecycleScope.launch { snapshotFlow { viewModel.accounts }.collect { accounts ->
                accountSelector.renderAccounts(accounts)
            } }
            // 选择器确认回调
            accountSelector.onConfirm = {
                val i = viewModel.accounts[it]
                val widgetId =  i.widgetIds.firstOrNull() ?: -1
                //统一SP配置调用方法
                AppSettings.putSetting("key_widget_current_id", widgetId)
                AppUtils.startPage(
                    requireContext(),
                    AgreementActivity::class,
                    bundleOf("home_main_tab_type" to "home_main_tab_type_genshin")
                )
            }

            // The switch button is visible only when the feed has more than one entry. Both
            // collectors run in the view lifecycle's scope.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.hasMultipleAccounts.collect { hasMulti ->
                switchLayout.visibility = if (hasMulti) View.VISIBLE else View.GONE
            }
            }
        }
    }
}
