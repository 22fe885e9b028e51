/*
 * Holds the standby widget catalogue and decides how a chosen item is added to a standby slot.
 * load fetches the catalogue, stores it in StandbyPresentRepo and in settings, then flattens it
 * into allItems, from which categories, categoryStarts and items are derived. addWidget needs
 * standbyId set first. It then updates the slot directly, opens the VIP purchase page, or puts the
 * item in pendingItem for the screen to ask about.
 */
package app.standby

import app.util7.AppHelper
import config.AdSwitch
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import standby.widget.CommemorationDayStandby
import standby.widget.PhotoStandbySource
import app.zentenix.ui.ExploreCategory as ExploreType
import app.analytics.WidgetUtils
import app.client.ApiClient
import app.user.UserManager
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.data.ExploreItemData
import app.push.core.JsonParser
import kotlinx.coroutines.rx2.awaitFirst
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.bundle.bundleOf
import app.widget4.WidgetHelper.openPurchaseVipPage
import app.widget4.AppSettings
import app.widget4.mapState

import util.refreshStandbyWidgets


class StandbyExploreViewModel : ViewModel() {
    var standbyId: StandbyId? = null

    /**
     * Keys of every ExploreCategory; load drops items of any other type.
     */
    val supportedTypes = ExploreType.values().map { it.key }.toSet()

    val allItems = MutableStateFlow(emptyList<ExploreItemData<*>>())

    val isLoading = MutableStateFlow(false)

    /**
     * Distinct types in order of first appearance: types [a, a, b, c, c] give categories [a, b, c]
     * and categoryStarts [0, 2, 3].
     */
    val categories = allItems.mapState { list -> list.map { it.type }.distinct() }

    // Index of the first item of each category
    val categoryStarts = allItems.mapState { list ->
        list.indices.filter { i -> i == 0 || list[i].type != list[i - 1].type }
    }

    val items = allItems.mapState { list -> list }

    val pendingItem = MutableStateFlow<ExploreItemData<*>?>(null)

    /** The names the Java callers use (ExploreSetupAction, RefreshSuspendLambda, LoadExploreContinuation). */
    @JvmField
    val focusedItem: MutableStateFlow<ExploreItemData<*>?> = pendingItem

    fun refresh() = load()

    suspend fun tryAddWidget(context: Context, data: ExploreItemData<*>, fromHistory: Boolean) =
        addWidget(context, data, fromHistory)

    fun load() {
        // Returns at once while a load is running.
        if (isLoading.value) return
        viewModelScope.launch {
            isLoading.value = true
            // The standby catalogue is kept as the badge of a placed widget reads it (StandbyPresentRepo.widgetList);
            // a failed request keeps the last one.
            runCatching {
                ApiClient.getRequestOf("/v1/explore/standby", Array<ExploreClassify>::class).asFlow().awaitFirst().toList()
            }.getOrNull()?.let {
                StandbyPresentRepo.widgetList = it
                AppSettings.putSetting("key_standby_explore_widget_data", JsonParser.toJson(it))
            }
            // Runs whether or not the request succeeded, so a failed request shows the stored
            // catalogue. Items are flattened in catalogue order, which keeps the category runs
            // that categoryStarts measures.
            allItems.value = StandbyPresentRepo.widgetList.flatMap { it.items.orEmpty() }.filter { it.type in supportedTypes }
            isLoading.value = false
        }
    }

    suspend fun addWidget(
        context: Context,
        data: ExploreItemData<*>,
        fromHistory: Boolean
    ) {
        // Returns with no effect when no standby slot is set, no creator is registered for the
        // widget type, or the creator reports the item unavailable.
        val id = standbyId ?: return
        val type = data.widgetType
        val creator = StandbyPresentRepo.widgetMap[type] ?: return
        val adAsyncInit = creator.isAvailable(context, data)
        if (!adAsyncInit) return
        val userRepository = UserManager.getInstance()
        val isVipLogin = AppSettings.get(false, "key_user_wechat_is_login") &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty() &&
            userRepository.user?.isVip == true &&
            ApiClient.getCredentials().token.isNotEmpty() &&
            AppHelper.getCurrentUser() != null
        val needVip = data.config?.needVip ?: false
        val needAd = AdSwitch.isWidgetAdEnabled()
        val skipAd = creator is PhotoStandbySource || creator is CommemorationDayStandby

        // The direct path is taken when the user is a logged-in VIP, the item needs VIP, widget
        // ads are off, the creator is a photo or commemoration source, or the call comes from the
        // unlock panel. A non-VIP user picking a free item with ads on skips it and lands in
        // pendingItem.
        if (isVipLogin || needVip || !needAd || skipAd || fromHistory) {
            // A VIP item enters this branch for any user, so non-VIP users go to the purchase
            // page, tagged with the widget type, and nothing is added.
            if (!isVipLogin && needVip) {
                openPurchaseVipPage(
                    context,
                    bundleOf(
                        "ref_type" to data.widgetType
                    )
                )
                return
            }
            creator.update(context, id, data)
            refreshStandbyWidgets(context)
            // The widget is already placed, so a missing tracking activity only skips the event.
            val activity = WidgetUtils.getTrackingActivity(context) ?: return
            WidgetUtils.trackEventWithPage(
                "add_widget_to_standby",
                activity
            ) {
                it.widgetInfoInit = { setStyle(data.widgetType) }
            }
            return
        }
        // Hand the item to the screen, which asks before adding it
        do {
            // Retries until compareAndSet succeeds, leaving data as the pending item whatever was
            // there before.
            val current = pendingItem.value
        } while (!pendingItem.compareAndSet(current, data))
    }
}
