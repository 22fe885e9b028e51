package app.standby

import account.AccountStore
import ads.AdConfig
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import creator.DirectWidgetCreator
import creator.InstantWidgetCreator
import explore.ExploreType
import ext.findActivity
import ext.trackEvent
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nav.extrasOf
import user.UserRepository
import app.widget4.AppSettings
import app.widget4.mapState
import util.openVipPage
import util.refreshStandbyWidgets
import wechat.WechatSession

class StandbyExploreViewModel : ViewModel() {
    var standbyId: StandbyId? = null

    val supportedTypes = ExploreType.values().map { it.key }.toSet()

    val allItems = MutableStateFlow(emptyList<ExploreItemData<*>>())

    val isLoading = MutableStateFlow(false)

    /**
     * Types are listed in order of first appearance.
     */
    val categories = allItems.mapState { list -> list.map { it.widgetType }.distinct() }

    // Index of the first item of each category
    val categoryStarts = allItems.mapState { list ->
        list.indices.filter { i -> i == 0 || list[i].widgetType != list[i - 1].widgetType }
    }

    val items = allItems.mapState { list -> list }

    val pendingItem = MutableStateFlow<ExploreItemData<*>?>(null)

    fun load() {
        // A second call while a load is running is ignored.
        if (isLoading.value) return
        viewModelScope.launch {

        }
    }

    suspend fun addWidget(
        context: Context,
        data: ExploreItemData<*>,
        fromHistory: Boolean
    ) {
        val id = standbyId ?: return
        val type = data.widgetType
        // Without a standby id or a creator for this type, nothing happens.
        val creator = WidgetCreators.creators[type] ?: return
        val adAsyncInit = creator.canAdd(context, data)
        if (!adAsyncInit) return
        val userRepository = UserRepository.instance()
        val isVipLogin = AppSettings.get(false, "key_user_wechat_is_login") &&
            AccountStore.current() != null &&
            WechatSession.get().token.isNotEmpty() &&
            userRepository.user?.isVip() == true &&
            WechatSession.get().token.isNotEmpty() &&
            AccountStore.current() != null
        val needVip = data.config?.needVip ?: false
        val needAd = AdConfig.isAdEnabled()
        val skipAd = creator is DirectWidgetCreator || creator is InstantWidgetCreator

        // Any one condition adds the widget directly; otherwise the item waits in pendingItem.
        if (isVipLogin || needVip || !needAd || skipAd || fromHistory) {
            // VIP-only items still need VIP, even on the history path or with ads off.
            if (!isVipLogin && needVip) {
                openVipPage(
                    context,
                    extrasOf(
                        "ref_type" to data.widgetType
                    )
                )
                return
            }
            creator.add(context, id, data)
            refreshStandbyWidgets(context)
            // The widget is already added, so a context without an activity only skips tracking.
            val activity = context.findActivity() ?: return
            trackEvent(
                "add_widget_to_standby",
                activity
            ) {
                put("widget_type", data.widgetType)
            }
            return
        }
        // Hand the item to the screen, which asks before adding it
        do {
            // Retries until this call's item replaces whatever was pending, so the latest request
            // wins.
            val current = pendingItem.value
        } while (!pendingItem.compareAndSet(current, data))
    }
}
