/*
 * Runs one of several actions on a target object, chosen by the index given at construction.
 * invoke casts the target to the type that the index expects. It then either performs a side
 * effect and returns Unit, or builds and returns a value: a label string, a filtered list, a boxed
 * Boolean or Integer, or a view-model factory. The three gallery cases share one image engine
 * taken from DeviceUtils.lock. Callers must pair each index with a target of the matching type,
 * because every branch casts without checking first.
 */
package app.invocation

import androidx.appcompat.view.menu.ComposeNodeHelper
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.SpacerHelperKt
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.bluetooth.ui.PictureSelectorAction
import app.callback.CallbackDispatcher

import app.desktop.theme.ThemeInstallViewModel
import app.enums.WidgetActionBlock
import app.health.compose.WidgetSettingViewModel
import app.login.LoginHandler
import app.media3.MediaTaskCallback
import app.music.detail.FilmMusicPlayDetailFragment
import app.photo.setting.CropResultListener
import app.photo.setting.PhotoSelectCallback
import app.photo.setting.PhotoWatermarkCallback
import app.photo.setting.WatermarkWidgetFragment
import app.photo.setting.WatermarkWidgetFragment2
import app.picker2.ImagePickerFragment
import app.session.EmptyHolder
import app.shortcut.ShortcutActionHandler
import app.subsidy.SubsidySettingLambda
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.material.LandingViewModel
import app.ui.material.MaterialSearchTypeFragment
import app.ui.material.SearchViewModel
import app.ui.vip.VipLoadCoroutine
import app.album.publish.AlbumViewModel
import app.user.UserManager
import app.util.Helpers
import app.vip.ui2.CallbackAdapter
import app.vip.ui2.VipFragment
import app.vip.ui2.VipPageBinder
import app.wallpaper.detail.WallpaperDetailViewModelFactory
import app.wallpaper2.WallpaperDetailFragment
import app.widget.CountBox
import app.widget.gif.GifWidgetEditFragment
import app.widget.store.WidgetViewModel
import app.widget3.ExploreWidgetViewModelFactory
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import org.greenrobot.eventbus.EventBus
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.main.HomeActivity
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity
import io.belvinor.android.box.ui.music.MusicJumpActivity
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity
import io.belvinor.android.box.ui.sentence.SentenceDetailActivity
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.ui.sign.SignSettingActivity
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity
import io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity
import kotlin.jvm.internal.Ref

// Shared callback: the index selects which action is run on the target.
class BluetoothViewState(
    val target: Any?,
    val index: Int
) : Function0<Any?> {
    /**
     * The result type depends on the branch, so callers must know which index they created. If the
     * target does not match the type that branch casts to, a ClassCastException is thrown before
     * any work is done.
     */
    override fun invoke(): Any? {
        // The engine is read on every call, even though only indexes 3, 10 and 11 pass it to
        // PictureSelector.
        val imageLoadEngine = DeviceUtils.lock
        return when (index) {
            0 -> {
                (target as InvocationImageSettingActivity).finish()
                Unit
            }
            1 -> {
                (target as InvocationTempleSettingActivity).finish()
                Unit
            }
            2 -> {
                (target as InvocationTextSettingActivity).finish()
                Unit
            }
            3 -> {
                // Opens a gallery of all media types with GIFs enabled and the camera entry
                // hidden. Query filtering goes to a CallbackDispatcher, and the chosen result goes
                // back to the fragment through MediaTaskCallback.
                val fragment = target as GifWidgetEditFragment
                PictureSelector.create(fragment).openGallery(SelectMimeType.ofAll()).isGif(true)
                    .isDisplayCamera(false).setQueryFilterListener(CallbackDispatcher(25))
                    .setImageEngine(imageLoadEngine).forResult(MediaTaskCallback(fragment, 27))
                Unit
            }
            4 -> {
                // The sample time is read through Number, so any numeric type is accepted and
                // converted to Long. A null or non-numeric value fails the cast.
                val vm = target as WidgetSettingViewModel
                ComposeNodeHelper.appendLabel((vm.sampleTime.value as Number).toLong(), "remainingTime=")
            }
            5 -> {
                val handler = target as LoginHandler
                AppUtils.finishSafely(handler.activity)
                Unit
            }
            6 -> {
                (target as LandingViewModel).loadOnce()
                Unit
            }
            7 -> {
                // With an empty type the full result list is returned unchanged. Otherwise only
                // items whose itemType equals the type are kept. For example, type "x" keeps only
                // the items with itemType "x". Every element is cast to MaterialItem while
                // filtering.
                val fragment = target as MaterialSearchTypeFragment
                val filterType = fragment.type
                val sourceList = (fragment.viewModel as SearchViewModel).results as List<*>
                if (filterType.isEmpty()) {
                    sourceList
                } else {
                    sourceList.filter { (it as MaterialItem).itemType == fragment.type }
                }
            }
            8 -> {
                val fragment = target as FilmMusicPlayDetailFragment
                SpacerHelperKt.concatLabel(
                    "FilmMusicPlayDetailFragment loadImage ",
                    fragment.musicImagePath
                )
            }
            9 -> {
                (target as MusicJumpActivity).finish()
                Unit
            }
            10 -> {
                val fragment = target as WatermarkWidgetFragment
                // Single-image gallery with the camera hidden and orientation fixed by
                // setRequestedOrientation(1). The picked image goes to CropResultListener for the
                // watermark fragment.
                PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1).isDisplayCamera(false).setRequestedOrientation(1)
                    .setImageEngine(imageLoadEngine).forResult(CropResultListener(fragment))
                Unit
            }
            11 -> {
                val fragment = target as WatermarkWidgetFragment2
                PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(imageLoadEngine).isDisplayCamera(false)
                    .forResult(PhotoSelectCallback(fragment))
                Unit
            }
            12 -> {
                (target as WealthGodImageSettingActivity).finish()
                Unit
            }
            13 -> {
                (target as SentenceDetailActivity).finish()
                Unit
            }
            14 -> {
                // The widget data and widget id are read at the moment this branch runs. The
                // initializer passed to the factory therefore uses these snapshot values, not
                // whatever the activity holds when the view model is later created.
                val activity = target as WidgetSettingActivity
                val widgetData = activity.viewModel.widgetData.value
                val intExtra =
                    activity.viewModel.widgetId.intValue
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                val action = WidgetActionBlock(widgetData, intExtra, 1)
                factoryBuilder.addInitializer(WidgetViewModel::class) { action(this) as WidgetViewModel }
                factoryBuilder.build()
            }
            15 -> {
                // The visibility flag is boxed so that the branch result fits the Any? return
                // type.
                val isVisible = (target as ModalBottomSheetState).isVisible
                java.lang.Boolean.valueOf(isVisible)
            }
            16 -> {
                val activity = target as SignSettingActivity
                // The `!!` throws a NullPointerException if the activity has no widget data yet.
                // The factory also receives the localized keep_exercising text.
                val exploreData = activity.widgetData!!
                val widgetId = activity.widgetId
                val text =
                    activity.getString(R.string.keep_exercising)
                ExploreWidgetViewModelFactory(exploreData, widgetId, text)
            }
            17 -> {
                val activity = target as SubsidySettingActivity
                // Like index 14, this registers one initializer, here for
                // app.subsidy.WidgetViewModel, and returns the built factory. The
                // SubsidySettingLambda is cast to a CreationExtras receiver function, and that
                // lambda creates the view model.
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                val action = SubsidySettingLambda(activity, 2)
                factoryBuilder.addInitializer(app.subsidy.WidgetViewModel::class, action as CreationExtras.() -> app.subsidy.WidgetViewModel)
                factoryBuilder.build()
            }
            18 -> {
                val fragment = target as ImagePickerFragment
                // Steps run in a fixed order: log out the user, post an EmptyHolder event, start
                // HomeActivity, post CountBox(1), then close the fragment's activity. Both events
                // go to the default EventBus, so only subscribers registered at that moment
                // receive them.
                UserManager.getInstance().logout()
                EventBus.getDefault().post(EmptyHolder())
                AppUtils.startPage(fragment.requireContext(), HomeActivity::class, null)
                EventBus.getDefault().post(CountBox(1))
                fragment.closeActivity()
                Unit
            }
            19 -> {
                (target as PermissionSettingActivity).finish()
                Unit
            }
            20 -> {
                (target as PurchaseVipActivity).handleBack()
                Unit
            }
            21 -> {
                val fragment = target as VipFragment
                // The view model value is read and the result is discarded; only the read takes
                // place.
                fragment.viewModel.value
                val upstream = DeviceUtils.decorateFlow(
                    app.client.ApiClient.defaultClient.newRequest(io.belvinor.android.box.data.User::class.java, "/v1/users/me").asFlow(),
                    fragment.requireContext()
                )
                // The load is wired to run on the io pool and deliver on the main thread. The
                // started task is then handed to the fragment through addDisposable.
                val callback = PhotoWatermarkCallback(ShortcutActionHandler(14), 29)
                val dispatchedTask =
                    upstream.doOnNext(callback).doOnError(
                        CallbackAdapter(VipPageBinder(fragment, 2), 0)
                    )
                // Both subscribe handlers are empty, so emitted users and errors are handled only
                // by the doOnNext and doOnError callbacks attached above.
                fragment.addDisposable(dispatchedTask.subscribe({ }, { }))
                Unit
            }

            22 -> {
                val scrollState = target as ScrollState
                // Returns the current scroll position, boxed as an Integer.
                Integer.valueOf(scrollState.value)
            }
            23 -> {
                // Launches VipLoadCoroutine in the scope that was passed as the target. The scope
                // therefore decides the lifetime and cancellation of that work.
                app.coroutines.CoroutineLauncher.launch(
                    target as kotlinx.coroutines.CoroutineScope, null, 0,
                    VipLoadCoroutine(2, null), 3
                )
                Unit
            }
            24 -> {
                (target as PictureSelectorAction).invoke()
                Unit
            }
            25 -> {
                // The `!!` throws if the fragment has no category. Otherwise the returned factory
                // is built for that category.
                val categoryId = (target as WallpaperDetailFragment).category!!
                WallpaperDetailViewModelFactory(categoryId)
            }
            26 -> {
                val activity = target as ThemeInstallActivity
                (activity.viewModelLazy.value as ThemeInstallViewModel).loading.value = false
                Unit
            }
            27 -> {
                val activity = target as ThemeReplaceIconActivity
                // The picker's lazy value is cast to ThemeInstallViewModel, and its current result
                // is appended to the "ThemeReplaceIconActivity " label.
                val activityInternal = activity.pickerLazy.value as ThemeInstallViewModel
                ComposeNodeHelper.appendText(
                    activityInternal.result.value,
                    "ThemeReplaceIconActivity "
                )
            }
            28 -> {
                // The target is a Kotlin Ref holder, so the label shows the value the holder
                // contains when invoke runs, not its value at construction.
                val longField = target as Ref.LongRef
                ComposeNodeHelper.appendLabel(longField.element, "firstInstallTime ")
            }
            else -> {
                // Every index outside 0 to 28 ends here. Such an index must be paired with a
                // Ref.IntRef target, or the cast fails.
                val intField = target as Ref.IntRef
                Helpers.appendIntToString(intField.element, "accessibilityEnabled = ")
            }
        }
    }
}
