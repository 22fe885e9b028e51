/*
 * Callback run when a car control dialog finishes. Every code resets the fragment's pageIndex to 0
 * and dismisses the dialog. Codes 0 and 2 show a success toast, set the pending-refresh flag to
 * true or false, and set the caption to "熄火" or "启动". Code 1 and any other code show the "操作错误"
 * error toast.
 */
package app.carcontrol;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.GridCardBinding;
import app.widget4.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.push.core.ToastUtils;

public final class DialogActionCallback implements Function0 {
    public final int actionType; // selects the branch that invoke() runs
    public final CarControlFragment viewModel;
    public final AlertDialog dialog;

    /**
     * The two constructors differ only in argument order and set the same three fields.
     */
    public DialogActionCallback(CarControlFragment viewModel, AlertDialog dialog, int actionType) {
        this.actionType = actionType;
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    public DialogActionCallback(AlertDialog dialog, CarControlFragment viewModel, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0:
                // Code 0 pairs pending refresh true with the caption "熄火"; code 2 below pairs
                // false with "启动". The flag and caption change only after the dialog is dismissed
                // and the toast is shown.
                viewModel.pageIndex = 0;
                DialogUtils.dismissSafely(dialog);
                ToastUtils.showSuccess("操作成功");
                viewModel.setPendingRefresh(true);
                GridCardBinding controlBinding = viewModel.getBinding();
                controlBinding.captionText.setText("熄火");
                break;
            case 1:
                DialogUtils.dismissSafely(dialog); // 关闭对话框
                viewModel.pageIndex = 0;
                ToastUtils.showError("操作错误");
                break;
            case 2:
                viewModel.pageIndex = 0;
                DialogUtils.dismissSafely(dialog);
                ToastUtils.showSuccess("操作成功");
                viewModel.setPendingRefresh(false);
                GridCardBinding carBinding = viewModel.getBinding();
                carBinding.captionText.setText("启动");
                break;
            // Any code other than 0, 1 or 2 is handled the same way as 1.
            default:
                DialogUtils.dismissSafely(dialog);
                viewModel.pageIndex = 0;
                ToastUtils.showError("操作错误");
                break;
        }
        return Unit.INSTANCE;
    }
}
