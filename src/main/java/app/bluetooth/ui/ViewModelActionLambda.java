/*
 * Runs one of five actions on a BluetoothHeadsetViewModel, chosen by kind. The actions are:
 * resetting upload fields of the UI state and storing them for the selected device; updating the
 * guide events and possibly dismissing the guide; dismissing the guide; describing the page state
 * as text; or marking an explore item paid and launching a widget loader on the IO dispatcher.
 * Every branch except kind 3 returns Unit.
 */
package app.bluetooth.ui;

import androidx.lifecycle.ViewModelKt;

import app.birth.action.ExploreRepository;
import app.bluetooth.popup.BluetoothHeadsetViewModel;
import app.bluetooth.popup.ExploreWidgetLoader;
import app.carcontrol.UiCallbackDispatcher;
import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.widget.dao.BluetoothAnimationDao;
import app.widget.dao.CountDownWidgetDao;
import app.widget.data.BluetoothAnimationDbData;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth;

import java.util.ArrayList;

public final class ViewModelActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BluetoothHeadsetViewModel state;

    public ViewModelActionLambda(BluetoothHeadsetViewModel bluetoothHeadsetViewModel, int kind) {
        this.kind = kind;
        this.state = bluetoothHeadsetViewModel;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 3 runs the default branch, the explore payment path.
        int kind = this.kind;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        BluetoothHeadsetViewModel viewModel = this.state;
        switch (kind) {
            case 0: {
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                kotlinx.coroutines.flow.StateFlow uiStateAlias = viewModel.uiStateAlias;
                // The copy keeps the paired devices, names, selected device, permission and enable
                // flags, enhanced mode, theme and dismiss delay. The second, tenth and eleventh
                // arguments become empty strings, and the ninth becomes window_type_gif.
                BluetoothSettingUiState oldState = (BluetoothSettingUiState) uiStateAlias.getValue(), newState = oldState.copy(oldState.getPairedDevices(), "", oldState.getDeviceName(), oldState.getCustomDeviceName(), oldState.getSelectedBluetoothDevice(), oldState.getHasAllPermission(), oldState.getEnable(), oldState.isEnhancedModeEnable(), "window_type_gif", "", "", oldState.getTheme(), oldState.getDismissDelay());
                uiState.getClass();
                // The new state is set before the later reads, all of which go through
                // uiStateAlias.
                uiState.setValue(newState);
                Bluetooth bluetooth = ((BluetoothSettingUiState) uiStateAlias.getValue()).getSelectedBluetoothDevice();
                // With no selected device, nothing is stored, but the panel is still hidden below.
                if (bluetooth != null) {
                    kotlin.Lazy threadPool = WidgetRepository.threadPool;
                    AppDb db = WidgetRepository.getInstance().getDb();
                    CountDownWidgetDao countDownWidgetDao = db.bluetoothAnimationDao();
                    String address = bluetooth.getAddress();
                    // Rows are matched by the selected device's address. If no row exists for that
                    // address, no update is written.
                    BluetoothAnimationDbData dbData = ((BluetoothAnimationDao) countDownWidgetDao).findByAddress(address);
                    if (dbData != null) {
                        CountDownWidgetDao updateDao = db.bluetoothAnimationDao();
                        BluetoothAnimationDbData[] dbDataArray = new BluetoothAnimationDbData[1];
                        String videoPath = ((BluetoothSettingUiState) uiStateAlias.getValue()).getVideoPath();
                        String audioPath = ((BluetoothSettingUiState) uiStateAlias.getValue()).getAudioPath();
                        String imagePath = ((BluetoothSettingUiState) uiStateAlias.getValue()).getImagePath();
                        // The video, image and audio paths and the window type are read from
                        // uiStateAlias after the state change. The other fields follow the
                        // copyWith arguments as given.
                        dbDataArray[0] = BluetoothAnimationDbData.copyWith(dbData, null, null, videoPath, null, false, ((BluetoothSettingUiState) uiStateAlias.getValue()).getWindowType(), imagePath, audioPath, null, null, 0, false, 3867);
                        ((BluetoothAnimationDao) updateDao).update(dbDataArray);
                    }
                }
                // Runs in every case of this branch, whether or not a row was written.
                viewModel.hideSettingsPanel();
                return unitValue;
            }
            case 1: {
                kotlinx.coroutines.flow.StateFlow guideHolder = viewModel.guideHolder;
                // The current events are passed through a UiCallbackDispatcher, and the resulting
                // list replaces them in a copy of the guide state.
                java.util.List list = ((GuideUiState) guideHolder.getValue()).updateEvents((kotlin.jvm.functions.Function1) new UiCallbackDispatcher(10));
                kotlinx.coroutines.flow.MutableStateFlow guideFlow = viewModel.guideFlow;
                GuideUiState guideState = GuideUiStateCopy.withEvents((GuideUiState) guideHolder.getValue(), list);
                guideFlow.getClass();
                guideFlow.setValue(guideState);
                // Called only after the updated guide state has been set on guideFlow.
                viewModel.dismissGuideIfNeeded();
                return unitValue;
            }
            case 2:
                viewModel.dismissGuide();
                return unitValue;
            case 3:
                // Unlike the other branches, this returns a String built from the string form of
                // pageStateAlias, for example "dialogUiState=" followed by that value.
                return "dialogUiState=" + viewModel.pageStateAlias;
            default: {
                // The lookup uses the view model's type and size with an empty third argument.
                ExploreItemData data = ExploreRepository.getInstance().findItem(viewModel.type, viewModel.size, "");
                // The item, its config and its payment info may each be null. The paid flag is set
                // only when all three exist.
                if (data != null) {
                    ExploreItemConfig config = data.getConfig();
                    if (config != null) {
                        ExploreItemConfigPaymentInfo paymentInfo = config.getPaymentInfo();
                        if (paymentInfo != null) {
                            paymentInfo.setPaid(true);
                        }
                    }
                }
                // The loader is launched whether or not an item was found. It runs on the IO
                // dispatcher within viewModelScope, so it is cancelled when the view model is
                // cleared, and invoke returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ExploreWidgetLoader(viewModel, null));
                return unitValue;
            }
        }
    }
}
