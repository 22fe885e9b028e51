/*
 * Packs several unrelated UI callbacks into one no-argument function object. Each constructor
 * stores a case index and up to five values in untyped slots, and invoke() picks the branch by
 * that index and casts the slots back to the types that branch expects. Case 0 checks a permission
 * result map before running a success callback and dismissing a bottom sheet. Case 1 either shows
 * a sheet or runs a callback, and case 2 opens an image picker. Case 3 applies a GIF through a
 * headset alert manager, and any other index updates a stored animation record for a Bluetooth
 * device.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.calendar.lunar

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.bradalor.birth.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import compress.CompressEngine
import app.widget.dao.BluetoothAnimationDao
import app.bluetooth3.BluetoothHeadsetAlertManager
import app.hybrid.handler.HybridActionHandler
import imageengine.AppImageEngine
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.hybrid.handler.PhotoPickResultListener as PushMessageProxy
import app.widget8.SheetStateHolder
import app.push.core.ToastUtils
import app.bluetooth.popup.ZenteNixViewModel
import app.data.repository.WidgetRepository

class PermissionAndPickerAction : () -> Unit {
    /**
     * Decides which branch invoke() runs; the slot types must match that branch, or its casts
     * throw ClassCastException.
     */
    val caseIndex: Int
    val firstValue: Any?
    val secondValue: Any?
    val thirdValue: Any?
    val fourthValue: Any?
    val fifthValue: Any?

    constructor(context: Context, maxSelectNum: Int?, openPhotoLibraryPicker: HybridPayloadOpenPhotoLibraryPicker, hybridActionHandler: HybridActionHandler, hybridAction: HybridAction) {
        this.caseIndex = 2
        this.firstValue = context
        this.secondValue = maxSelectNum
        this.thirdValue = openPhotoLibraryPicker
        this.fourthValue = hybridActionHandler
        this.fifthValue = hybridAction
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val permissionMap = secondValue as SnapshotStateMap<*, *>
                val onSuccess = thirdValue as () -> Unit
                val portraitRef = fourthValue as Ref.ObjectRef<*>
                val ctx = firstValue as Context
                val requestPermEvent = fifthValue as MutableState<Boolean>
                // An empty map counts as granted and falls through to the success path.
                if (permissionMap.isNotEmpty()) {
                    // Any denied permission: re-trigger the request and point the user to the settings page
                    val anyDenied = permissionMap.values.any { !(it as Boolean) }
                    if (anyDenied) {
                        // The flag is toggled rather than set to true, so each denial changes the
                        // state even when the previous value was already true.
                        requestPermEvent.value = !requestPermEvent.value
                        ToastUtils.showToast(ctx.getString(R.string.permission_setting_page_title))
                        return
                    }
                }
                // The success callback runs before the sheet is dismissed; a null ref element
                // skips the dismissal.
                onSuccess.invoke()
                (portraitRef.element as BottomSheetDialogFragment?)?.dismiss()
            }
            1 -> {
                val viewModel = secondValue as ZenteNixViewModel
                val isConnectedEmpty = viewModel.receivershipPackagesState.value.isEmpty()
                val requestPermission = fifthValue as MutableState<Boolean>
                val onConnect = fourthValue as CoroutineScope
                val onPermissionGranted = thirdValue as () -> Unit
                val sheetStateHolder = firstValue as SheetStateHolder
                // When the state list is empty, the permission flag is set and the sheet is shown
                // in a coroutine on the given scope. The callback is not run in that case.
                if (isConnectedEmpty) {
                    requestPermission.value = true
                    onConnect.launch {
                        sheetStateHolder.show()
                    }
                    return
                }
                onPermissionGranted.invoke()
            }
            2 -> {
                val context = firstValue as Context
                val maxSelectNum = secondValue as Int?
                val openPhotoLibraryPicker =
                    thirdValue as HybridPayloadOpenPhotoLibraryPicker
                val hybridActionHandler = fourthValue as HybridActionHandler
                val hybridAction = fifthValue as HybridAction

                // The picker is limited to images, without the camera entry, and pages through the
                // gallery. It hands the picked files to the listener built from the context,
                // handler, action and payload.
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setMaxSelectNum(maxSelectNum!!)
                    .setQueryOnlyMimeType(
                        "image/jpeg",
                        "image/png",
                        "image/jpg",
                        "image/webp"
                    )
                    .setFilterMaxFileSize(
                        openPhotoLibraryPicker.maxSize ?: (2 * 1024 * 1024).toLong()
                    )
                    .isGif(false)
                    .setCompressEngine(CompressEngine(6))
                    .isPageStrategy(true)
                    .setImageEngine(AppImageEngine.instance)
                    .isGif(false)
                    .forResult(
                        PushMessageProxy(
                            context,
                            hybridActionHandler,
                            hybridAction,
                            openPhotoLibraryPicker
                        )
                    )
            }
            3 -> {
                val animationUrl = secondValue as String
                val animationPreviewUrl = thirdValue as String
                val animationDisplayId = fourthValue as String
                val manager = fifthValue as BluetoothHeadsetAlertManager
                val context = firstValue as Context

                // applyGif runs on the IO dispatcher in a new scope, so invoke() returns before
                // the GIF is applied.
                kotlinx.coroutines.MainScope().launch(kotlinx.coroutines.Dispatchers.IO) {
                    manager.applyGif(animationUrl, animationPreviewUrl, animationDisplayId, context)
                }
            }
            else -> {
                val selectedDevice = secondValue as Bluetooth?
                val styleType = thirdValue as String
                val displayId = fourthValue as String
                val updateFingerprint = fifthValue as String
                val appContext = firstValue as Context

                // A null device does nothing and shows no toast.
                selectedDevice?.let {
                    val dao =
                        WidgetRepository.getInstance().db.bluetoothAnimationDao() as BluetoothAnimationDao
                    // The record is looked up by the device address; no match shows the
                    // import-failure toast instead of updating.
                    val existing = dao.findByAddress(it.address)
                    existing?.let {
                        // copy keeps every other stored field; the window type is set to the
                        // "window_type_gif" marker.
                        val updated = it.copy(
                            windowType = "window_type_gif",
                            imagePath = styleType,
                            audioPath = displayId,
                            theme = updateFingerprint
                        )
                        dao.update(updated)
                        // The success toast is shown only after dao.update has returned.
                        ToastUtils.showToast(appContext.getString(R.string.toast_apply_success))
                    } ?: ToastUtils.showToast(appContext.getString(R.string.text_import_fail))
                }
            }
        }
    }

    /**
     * Constructor for case 0. The context lands in firstValue, and the map, callback, ref and
     * state fill slots two to five.
     */
    constructor(composePermissionRequester: SnapshotStateMap<*, *>, function0: () -> Unit, dialogRef: Ref.ObjectRef<*>, context: Context, mutableState: MutableState<Boolean>) {
        this.caseIndex = 0
        this.secondValue = composePermissionRequester
        this.thirdValue = function0
        this.fourthValue = dialogRef
        this.firstValue = context
        this.fifthValue = mutableState
    }

    /**
     * Generic constructor for case 3 and the fallback branch; the caller's caseIndex chooses
     * which. For case 3, value must be a String and extra a BluetoothHeadsetAlertManager. For the
     * fallback, value must be a Bluetooth or null and extra a String.
     */
    constructor(value: Any?, text: String, secondText: String, extra: Any?, context: Context, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondValue = value
        this.thirdValue = text
        this.fourthValue = secondText
        this.fifthValue = extra
        this.firstValue = context
    }

    /**
     * Constructor for case 1. The sheet holder takes firstValue, which other cases use for a
     * Context.
     */
    constructor(zenteNixViewModel: ZenteNixViewModel, mutableState: MutableState<Boolean>, coroutineScope: CoroutineScope, function0: () -> Unit, sheetStateHolder: SheetStateHolder) {
        this.caseIndex = 1
        this.secondValue = zenteNixViewModel
        this.fifthValue = mutableState
        this.fourthValue = coroutineScope
        this.thirdValue = function0
        this.firstValue = sheetStateHolder
    }
}
