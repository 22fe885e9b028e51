/*
 * Implements one click action with three modes picked by a kind code that only the secondary
 * constructors set. Kind 0 applies a transparent background, kind 1 opens a picture selector
 * scaled for the widget family, and kind 2 shows the edit-event dialog for a countdown event.
 * Kinds 0 and 1 proceed only for a logged-in session with a current user, a non-empty token and a
 * VIP user; otherwise they open the purchase page with the widget's size and style. The untyped
 * data and target fields are cast back in invoke according to kind.
 */
package app.ui.components

import android.content.Context
import androidx.core.os.bundleOf
import app.client.ApiClient
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.data.store.PermissionDialogHelper
import app.errors.isNegativeMode
import app.event.ChangeListenerAdapter
import app.track.WidgetInfoProvider
import app.user.UserManager
import app.widget.data.CountDownEventDbData

/**
 * The meaning of data and target depends on kind, so only the secondary constructors below may
 * create instances; each one fixes the pairing its invoke branch later casts to.
 */
class WidgetBackgroundAction private constructor(
    val kind: Int,
    val context: Context,
    val data: Any?,
    val index: Int,
    val target: Any?,
    val onChange: (Int, Variant) -> Unit
) : () -> Unit {

    /**
     * Kind 2: data is the event record and target is the String result callback.
     */
    constructor(
        context: Context,
        info: CountDownEventDbData,
        index: Int,
        onResult: (String) -> Unit,
        onChange: (Int, Variant) -> Unit
    ) : this(2, context, info, index, onResult, onChange)

    /**
     * Kind 1: data is the widget config provider and target is the selector UI state whose family
     * sets the scale.
     */
    constructor(
        context: Context,
        configProvider: WidgetInfoProvider,
        state: BgSelectorUiState,
        onChange: (Int, Variant) -> Unit,
        index: Int
    ) : this(1, context, configProvider, index, state, onChange)

    /**
     * Kind 0: data is the widget config provider and target is the variant to apply.
     */
    constructor(
        context: Context,
        configProvider: WidgetInfoProvider,
        onChange: (Int, Variant) -> Unit,
        index: Int,
        variant: SelectedVariant
    ) : this(0, context, configProvider, index, variant, onChange)

    override fun invoke() {
        when (kind) {
            0 -> {
                val configProvider = data as WidgetInfoProvider
                val userManager = UserManager.getInstance()
                // Only logged-in VIP users may pick this background; everyone else gets the purchase page.
                if (AppSettings.get(false, "key_user_wechat_is_login")
                    && AppHelper.getCurrentUser() != null
                    && ApiClient.getCredentials().token.isNotEmpty()
                ) {
                    val user = userManager.user
                    // A null user counts as not VIP, so it falls through to the purchase page just
                    // like a non-VIP user.
                    if (user != null && user.isVip
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                    ) {
                        onChange(index, target as Variant)
                        return
                    }
                }
                // Reached when any login, token, user or VIP check fails; the bundle carries the
                // widget's size and style from the config provider.
                WidgetHelper.openPurchaseVipPage(
                    context,
                    bundleOf(
                        "widget_size_type" to configProvider.getSize2(),
                        "widget_track_style" to configProvider.getStyle2()
                    )
                )
            }
            1 -> {
                val configProvider = data as WidgetInfoProvider
                val userManager = UserManager.getInstance()
                if (AppSettings.get(false, "key_user_wechat_is_login")
                    && AppHelper.getCurrentUser() != null
                    && ApiClient.getCredentials().token.isNotEmpty()
                ) {
                    val user = userManager.user
                    if (user != null && user.isVip
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                    ) {
                        val state = target as BgSelectorUiState
                        // Any family other than small or medium, including an unknown string, uses
                        // the else factor.
                        val f = when (state.widgetFamily) {
                            "small" -> 1f
                            "medium" -> 2.1225805f
                            else -> 0.9536232f
                        }
                        // The selector's result comes back through StyleSelectCallback, which
                        // wraps it as a Picture2 and calls onChange with this index.
                        showSelector(context, f, StyleSelectCallback(index, 0, onChange))
                        return
                    }
                }
                WidgetHelper.openPurchaseVipPage(
                    context,
                    bundleOf(
                        "widget_size_type" to configProvider.getSize2(),
                        "widget_track_style" to configProvider.getStyle2()
                    )
                )
            }
            else -> {
                val info = data as CountDownEventDbData
                val intValue = index
                // onChange is wrapped with the code 4 so the dialog can report changes through the
                // listener type it expects.
                val changeListener = ChangeListenerAdapter(onChange, 4)
                val onResult = target as ((String) -> Unit)
                val negativeMode = info.isNegativeMode()
                // The event's negative mode is read before the dialog opens and passed along with
                // the event and its index.
                PermissionDialogHelper.showEditEventDialog(
                    context,
                    info,
                    intValue,
                    changeListener,
                    { onResult(it as String) },
                    negativeMode
                )
            }
        }
    }
}
