/*
 * Wraps a toast through ModalSheetHolder and, on API level 25 only, swaps the toast's internal TN
 * handler by reflection; setDuration both updates and shows the toast.
 */
package app.push.core;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastCompat extends ModalSheetHolder {
    public ToastCompat(ItemClickAction toast) {
        super(toast);
        // Other API levels leave the toast untouched; any reflection failure below is swallowed,
        // and the original handler stays in place.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field sTNField = Toast.class.getDeclaredField("mTN");
            sTNField.setAccessible(true);
            Object sTN = sTNField.get(this.toast);

            Field sTNHandlerField = sTNField.getType().getDeclaredField("mHandler");
            sTNHandlerField.setAccessible(true);
            Handler sTNHandler = (Handler) sTNHandlerField.get(sTN);

            // 将TN中的mHandler替换为包装对象，包装对象内部持有原mHandler
            BadTokenListenerDelegate badTokenListener = new BadTokenListenerDelegate();
            badTokenListener.delegate = sTNHandler;
            sTNHandlerField.set(sTN, badTokenListener);
        } catch (Exception ignored) { }
    }

    @Override
    public final void setDuration(int duration) {
        // Does nothing without a wrapped toast; otherwise every call also shows it.
        if (this.toast == null) {
            return;
        }
        this.toast.setDuration(duration);
        this.toast.show();
    }
}
