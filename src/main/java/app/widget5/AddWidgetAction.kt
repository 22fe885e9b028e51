/*
 * Adds one widget of the given type and family to the home screen. It looks up the widget's item
 * data, stores a new widget record in the way that type needs, then asks the launcher to pin the
 * widget and suspends until that request ends. Many types save through a view model built with
 * this run's data. Others write DAO rows or repository entries directly. The context serves as the
 * Android context and, in the view-model branches, as the ViewModelStoreOwner, so it must be one
 * (such as an activity) or those casts throw.
 */
package app.widget5

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.coroutine.WidgetViewModel as BirthWidgetViewModel
import app.coroutine.WidgetViewModelFactory as BirthWidgetViewModelFactory
import widget.viewmodel.WidgetViewModel
import widget.viewmodel.WidgetViewModelFactory
import app.birth.action.ExploreRepository
import app.data.repository.WidgetRepository
import app.delivery.ui.WidgetSettingViewModel as DeliveryWidgetViewModel
import app.delivery.ui.WidgetSettingViewModelFactory as DeliveryWidgetViewModelFactory
import app.invocation.TempleSettingViewModel
import app.mood.compose.WidgetViewModel as DailyMoodSettingViewModel
import app.mood.compose.WidgetViewModelFactory as DailyMoodSettingViewModelFactory
import app.lanvino.PreferenceKeys
import app.shortcut.WidgetViewModel as ShortcutWidgetViewModel
import app.shortcut.WidgetViewModelFactory as ShortcutWidgetViewModelFactory
import app.util7.WidgetUtils
import app.viewmodel.collect.ExploreWidgetViewModel
import app.viewmodel.collect.ExploreWidgetViewModelFactory
import app.cache.debug.WidgetViewModel as WeatherSettingViewModel
import app.widget.data.BatteryWidgetDbData
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.data.TrendWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget3.ExploreWidgetViewModel as SignWidgetViewModel
import app.widget3.ExploreWidgetViewModelFactory as WidgetViewModelFactory3
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.SimpleWidget
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.UUID

class AddWidgetAction(private val context: Context, private val widget: SimpleWidget) {
    suspend fun run() {
        val type = widget.widgetType
        val family = widget.widgetFamily
        // If no item is found for this type and family, run() returns at once, so nothing is
        // stored and nothing is pinned.
        val widgetData =
            ExploreRepository.getInstance().findItem(type, family, "")
                ?: return
        // The record is stored inside this block before the pin request, so its id already exists
        // when addWidgetToHome asks for it. The coroutine stays suspended until one of that call's
        // callbacks fires.
        suspendCancellableCoroutine<Unit> { coroutine ->
            val newWidgetData = if (widgetData.widgetType == "sharedAlbumEntry") {
                widgetData.copy(
                    widgetFamily = "small"
                )
            } else {
                widgetData
            }
            // Each branch yields the id of the new record. That id is handed to the pin request
            // later through the widgetId lambda.
            val id = when (type) {
                "genshin-resin", "genshin-note" -> {
                    // Genshin types are stored with theme NOT_SET and a null third argument.
                    WidgetRepository.getInstance()
                        .insertWidgetWithBackground(newWidgetData, WidgetThemeType.NOT_SET, null)
                }

                "systemInfoOS" -> {
                    // The DAO insert returns the new row id, which is converted to Int below. The
                    // record starts with the LIGHT pattern and the ROM name that AppUtils reports.
                    val widget = WidgetRepository.getInstance().db
                        .systemInfoOSWidgetDao()
                        .insert(SystemInfoOSWidgetDbData().apply {
                            this.type = type
                            this.family = family
                            this.pattern = "LIGHT"
                            this.selectedOS = app.widget4.AppUtils.getRomDisplayName()
                        })
                    widget.toInt()
                }

                "commemoration-day" -> viewModelIndex(-1, newWidgetData)
                "drink" -> {
                    // Each run gets its own key, so the factory creates a fresh view model with
                    // this run's newWidgetData.
                    val viewModel = ViewModelProvider(
                        context as ViewModelStoreOwner,
                        ExploreWidgetViewModelFactory(-1, newWidgetData)
                    ).fresh<ExploreWidgetViewModel>()
                    viewModel.saveWidget()
                }

                "birth" -> {
                    val viewModel = ViewModelProvider(
                        context as ViewModelStoreOwner,
                        BirthWidgetViewModelFactory(-1, newWidgetData)
                    ).fresh<BirthWidgetViewModel>()
                    viewModel.insert()
                }

                "sign" -> {
                    val viewModel = ViewModelProvider(
                        context as ViewModelStoreOwner,
                        WidgetViewModelFactory3(
                            newWidgetData,
                            -1,
                            context.getString(R.string.keep_exercising)
                        )
                    ).fresh<SignWidgetViewModel>()
                    viewModel.insertWidget()
                }

                "trend" -> {
                    // The trend row has to be inserted first, because its row id goes into the
                    // draft's interval field and links the two rows.
                    val widget = WidgetRepository.getInstance().db
                        .trendWidgetDao()
                        .insert(
                            TrendWidgetDbData(0, "light", "weibo")
                        )

                    WidgetRepository.getInstance().db.myLocalWidgetDao().insert(
                        WidgetDraft().apply {
                            this.interval = widget.toInt()
                            this.type = type
                            this.family = family
                        }
                    )

                    // The trend row id, not the draft's id, is the id this branch returns.
                    widget.toInt()
                }

                "delivery" -> {
                    val viewModel = ViewModelProvider(
                        context as ViewModelStoreOwner,
                        DeliveryWidgetViewModelFactory(-1, newWidgetData)
                    ).fresh<DeliveryWidgetViewModel>()
                    viewModel.saveWidget()
                }

                "weather" -> {
                    // Unlike the other view-model branches, this one uses the default key.
                    // Repeated runs in the same owner therefore get the same view model, and the
                    // data goes to addWidget instead of a factory.
                    val viewModel =
                        ViewModelProvider(context as ViewModelStoreOwner).get(
                            WeatherSettingViewModel::class.java
                        )
                    viewModel.addWidget(newWidgetData)
                }

                "audio-temple-block" -> {
                    // Same default-key lookup as the weather branch, so the data is passed to
                    // addWidget.
                    ViewModelProvider(context as ViewModelStoreOwner)
                        .get(TempleSettingViewModel::class.java)
                        .addWidget(newWidgetData)
                }

                "countdown" -> viewModelIndex(-1, newWidgetData)

                "battery" -> {
                    val db = WidgetRepository.getInstance().db
                    // As with trend, the battery row id links the draft row and is also the
                    // returned id.
                    val widget = db.batteryWidgetDao().insert(BatteryWidgetDbData(0, 0, 0))
                    db.myLocalWidgetDao().insert(
                        WidgetDraft().apply {
                            this.interval = widget.toInt()
                            this.type = newWidgetData.widgetType
                            this.family = newWidgetData.widgetFamily
                        }
                    )
                    widget.toInt()
                }

                "daily-mood" -> {
                    // This factory takes only the data. The value returned by insertWidget is this
                    // branch's id.
                    ViewModelProvider(
                        context as ViewModelStoreOwner,
                        DailyMoodSettingViewModelFactory(newWidgetData)
                    ).fresh<DailyMoodSettingViewModel>().insertWidget()
                }

                "shortcut-tool" -> {
                    val viewModel = ViewModelProvider(
                        context as ViewModelStoreOwner,
                        ShortcutWidgetViewModelFactory(newWidgetData, -1, -1, false)
                    ).fresh<ShortcutWidgetViewModel>()
                    viewModel.saveWidget()
                }

                "time1" -> WidgetRepository.getInstance().insertWidgetWithSize(
                    newWidgetData,
                    PreferenceKeys.time2x2WidgetStyle.read(),
                    PreferenceKeys.time2x2WidgetHourColor.read()
                )

                else -> WidgetRepository.getInstance()
                    .insertWidgetWithBackgroundAndText(newWidgetData)
            }

            // Success and a user cancel both resume the coroutine normally. A failure cancels the
            // continuation with its cause, so run() ends with an exception instead of returning.
            WidgetUtils.addWidgetToHome(
                context,
                newWidgetData,
                widgetId = { id },
                onAddSuccess = { coroutine.resume(Unit) },
                onAddCanceled = { coroutine.resume(Unit) },
                onAddFailed = { coroutine.cancel(it) }
            )
        }
    }

    /**
     * Creates a fresh WidgetViewModel under a unique key for every call, so each type gets its
     * own data.
     */
    private fun viewModelIndex(id: Int, data: ExploreItemData<*>): Int {
        val viewModel = ViewModelProvider(
            context as ViewModelStoreOwner,
            WidgetViewModelFactory(id, data)
        ).fresh<WidgetViewModel>()
        // The value saveWidget returns becomes the record id for the commemoration-day and
        // countdown branches.
        return viewModel.saveWidget()
    }

    /** Gets a view model under a key of its own, so the factory runs with this call's data. */
    private inline fun <reified T : ViewModel> ViewModelProvider.fresh(): T =
        get("${T::class.java.name}:${UUID.randomUUID()}", T::class.java)
}
