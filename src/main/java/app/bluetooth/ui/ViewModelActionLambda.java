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
import app.widget.data.LoadOptions;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth;

import java.util.ArrayList;

public final class ViewModelActionLambda implements o0o00oOO.OooO00o_2 {
    public final int kind;
    public final BluetoothHeadsetViewModel state;

    public ViewModelActionLambda(BluetoothHeadsetViewModel bluetoothHeadsetViewModel, int kind) {
        this.kind = kind;
        this.state = bluetoothHeadsetViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        o0o00OO0.OooOOOo_2 unitValue = o0o00OO0.OooOOOo_2.OooO00o;
        BluetoothHeadsetViewModel viewModel = this.state;
        switch (kind) {
            case 0: {
                o0o0O0OO.o00oO0O_2 uiState = viewModel.uiState;
                o0o0O0OO.o00oO0O_2 uiStateAlias = viewModel.uiStateAlias;
                BluetoothSettingUiState newState = BluetoothSettingUiState.copy((BluetoothSettingUiState) uiStateAlias.getValue(), null, "", null, null, null, false, false, false, "window_type_gif", "", "", null, 0, 6397);
                uiState.getClass();
                uiState.OooOO0o(null, newState);
                Bluetooth bluetooth = ((BluetoothSettingUiState) uiStateAlias.getValue()).selectedBluetoothDevice;
                if (bluetooth != null) {
                    o0o00OO0.OooOO0O_2 threadPool = WidgetRepository.threadPool;
                    AppDb db = PermissionDialogHelper.getDefaultInstance().db;
                    CountDownWidgetDao countDownWidgetDao = db.countDownWidgetDao();
                    String address = bluetooth.getAddress();
                    LoadOptions.BluetoothAnimationDbData dbData = ((BluetoothAnimationDao) countDownWidgetDao).findByAddress(address);
                    if (dbData != null) {
                        CountDownWidgetDao updateDao = db.countDownWidgetDao();
                        LoadOptions.BluetoothAnimationDbData[] dbDataArray = new LoadOptions.BluetoothAnimationDbData[1];
                        String videoPath = ((BluetoothSettingUiState) uiStateAlias.getValue()).videoPath;
                        String audioPath = ((BluetoothSettingUiState) uiStateAlias.getValue()).audioPath;
                        String imagePath = ((BluetoothSettingUiState) uiStateAlias.getValue()).imagePath;
                        dbDataArray[0] = LoadOptions.BluetoothAnimationDbData.copy(dbData, null, null, videoPath, null, false, ((BluetoothSettingUiState) uiStateAlias.getValue()).windowType, imagePath, audioPath, null, null, 0, false, 3867);
                        ((BluetoothAnimationDao) updateDao).update(dbDataArray);
                    }
                }
                viewModel.hideSettingsPanel();
                return unitValue;
            }
            case 1: {
                o0o0O0OO.Ooooo00 guideHolder = viewModel.guideHolder;
                ArrayList list = ((GuideUiState) ((o0o0O0OO.o00oO0O_2) guideHolder.OooO0o0).getValue()).updateEvents(new UiCallbackDispatcher(10));
                o0o0O0OO.o00oO0O_2 guideFlow = viewModel.guideFlow;
                GuideUiState guideState = GuideUiState.copy((GuideUiState) ((o0o0O0OO.o00oO0O_2) guideHolder.OooO0o0).getValue(), false, list, 7);
                guideFlow.getClass();
                guideFlow.OooOO0o(null, guideState);
                viewModel.dismissGuideIfNeeded();
                return unitValue;
            }
            case 2:
                viewModel.dismissGuide();
                return unitValue;
            case 3:
                return "dialogUiState=" + viewModel.pageStateAlias;
            default: {
                ExploreItemData data = ExploreRepository.SPAN_COUNT.getInstance().findItem(viewModel.type, viewModel.size, "");
                if (data != null) {
                    ExploreItemConfig config = data.getConfig();
                    if (config != null) {
                        ExploreItemConfigPaymentInfo paymentInfo = config.getPaymentInfo();
                        if (paymentInfo != null) {
                            paymentInfo.setPaid(true);
                        }
                    }
                }
                o0o0O0O0.Oooo00O_2.OooOoO(ViewModelKt.getViewModelScope(viewModel), o0o0O0O0.OoooO00.OooO0O0, 0, new ExploreWidgetLoader(viewModel, null), 2);
                return unitValue;
            }
        }
    }
}
