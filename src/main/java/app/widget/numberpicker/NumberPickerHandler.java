/*
 * Settles a number picker's scroll on a message queue and reports the result. The constructor
 * picks the mode. Without a looper, the handler only forwards what 2 to
 * NumberPickerView.dispatchMessage and turns what 3 into requestLayout. With a looper, it also
 * handles what 1: it polls the picker's scroller until it stops, snaps to the nearest item, and
 * then posts a what 2 message with the value and position.
 */
package app.widget.numberpicker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.belvinor.android.box.widget.numberpicker.NumberPickerView;

public final class NumberPickerHandler extends Handler {
    public final NumberPickerView pickerView;
    public final int mode;

    /**
     * Handler() binds to the current thread's looper, and mode 1 sends every message into the
     * default branch.
     */
    public NumberPickerHandler(NumberPickerView pickerView) {
        super();
        this.mode = 1;

        this.pickerView = pickerView;
    }

    /**
     * Mode 0 selects the branch that also handles what 1. In that branch, any what other than 1 or
     * 2 is ignored.
     */
    public NumberPickerHandler(NumberPickerView pickerView, Looper looper) {
        super(looper);
        this.mode = 0;

        this.pickerView = pickerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            default:
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        NumberPickerView.dispatchMessage(pickerView, msg.arg1, msg.arg2, msg.obj);
                        break;
                    case 3:
                        pickerView.requestLayout();
                        break;
                }
                break;
            case 0:
                int distance;
                int duration;
                int finalYPosition;
                int startY;
                int scrollOffset;
                int itemHeight;
                switch (msg.what) {
                    case 2:
                        NumberPickerView.dispatchMessage(pickerView, msg.arg1, msg.arg2, msg.obj);
                        break;
                    case 1:
                        duration = 0;
                        // While the scroller is still running, the picker is marked as scrolling
                        // and checked again in 32 ms with the same obj. No result is sent until
                        // the scroller has finished.
                        if (!pickerView.scroller.isFinished()) {
                            if (pickerView.scrollState == 0) {
                                pickerView.setScrollState(1);
                            }
                            pickerView.handler.sendMessageDelayed(
                                    NumberPickerView.obtainMessage(1, 0, 0, msg.obj), 32L);
                            return;
                        }
                        // Once scrolling has stopped, snap to the nearest item.
                        if (pickerView.scrollOffset != 0) {
                            if (pickerView.scrollState == 0) {
                                pickerView.setScrollState(1);
                            }
                            scrollOffset = pickerView.scrollOffset;
                            itemHeight = pickerView.itemHeight;
                            // Past half an item, the scroll completes onto the next item;
                            // otherwise it scrolls back by the offset. With itemHeight 100 and
                            // offset -60: distance 40, duration 120, a 360 ms scroll. With offset
                            // -30: duration 90, a 270 ms scroll by -30.
                            if (scrollOffset < -itemHeight / 2) {
                                startY = pickerView.scrollY;
                                distance = itemHeight + scrollOffset;
                                duration = (int) (distance * 300.0F / itemHeight);
                                pickerView.scroller.startScroll(0, startY, 0, distance, duration * 3);
                                finalYPosition = pickerView.positionFor(
                                        pickerView.scrollY + pickerView.itemHeight + pickerView.scrollOffset);
                            } else {
                                startY = pickerView.scrollY;
                                duration = (int) (-scrollOffset * 300.0F / itemHeight);
                                pickerView.scroller.startScroll(0, startY, 0, scrollOffset, duration * 3);
                                finalYPosition = pickerView.positionFor(pickerView.scrollY + pickerView.scrollOffset);
                            }
                            pickerView.postInvalidate();
                        } else {
                            // Already aligned, so the picker goes idle and duration stays 0, which
                            // posts the result with no delay.
                            pickerView.setScrollState(0);
                            finalYPosition = pickerView.positionFor(pickerView.scrollY);
                        }
                        // arg1 carries the current value and arg2 the settled position. The delay
                        // is twice duration, while the snap scroll runs for three times duration.
                        Message result = NumberPickerView.obtainMessage(2, pickerView.value, finalYPosition, msg.obj);
                        if (pickerView.useMainHandler) {
                            pickerView.mainHandler.sendMessageDelayed(result, duration * 2);
                            return;
                        }
                        pickerView.handler.sendMessageDelayed(result, duration * 2);
                        return;
                }
                break;
        }
    }
}
