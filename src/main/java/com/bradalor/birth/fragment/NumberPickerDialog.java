/*
 * Alert dialog holding one NumberPicker limited to minValue through maxValue and starting at
 * maxValue. Each scroll copies the new value into selectNum through onValueChange. The positive
 * button passes the current selectNum to OnDateSetListener. Showing, cancelling and each button
 * press are reported to TrackingUtil under the given page name, together with the last title
 * passed to setTitle.
 */
package com.bradalor.birth.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.bradalor.birth.R;
import com.bradalor.birth.utils.TrackingUtil;
import com.ralrero.birth.proto.PageName;

public class NumberPickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    private NumberPicker numberPicker;
    private final OnDateSetListener mCallBack;

    /**
     * Starts empty, so tracking before any setTitle call sends "".
     */
    private  String title = "";

    private int selectNum;


    /**
     * The callback used to indicate the user is done picking a number.
     */
    public interface OnDateSetListener {

        /**
         * @param selectInt The number that was picked.
         */
        void onDateSet(int selectInt);
    }

    private PageName pageName;

    public NumberPickerDialog(Context context,
                        int theme,
                        OnDateSetListener callBack,
                        int minValue,
                        int maxValue,
                        PageName pageName) {
        super(context, theme);
        mCallBack = callBack;
        // Overwritten below by maxValue, the picker's starting value, so confirming without
        // scrolling delivers maxValue.
        selectNum = minValue;
        Context mContext = getContext();

        setButton(BUTTON_POSITIVE, "确定", this);
        setIcon(0);
        // Inflates through the dialog's own context, so the theme given to the constructor applies
        // to the layout.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_number_picker, null);

        setView(view);

        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);


        numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling only.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        selectNum = maxValue;
        numberPicker.setValue(maxValue);
        numberPicker.setOnValueChangedListener(this);

        this.pageName = pageName;
    }

    @Override
    public void show() {
        super.show();
        TrackingUtil.trackView(pageName, "popup_window_view", title);
    }

    @Override
    public void cancel() {
        super.cancel();
        TrackingUtil.trackClick(pageName, "popup_window_close_click", "", null, "", "", title, "", "", "", null);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Kept as a String for the tracking calls in show, cancel and onClick.
        this.title = title.toString();

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AlertDialog's button handling dismisses the dialog after either button, so the positive
        // branch only needs to deliver the value.
        switch (which) {
            case BUTTON_NEGATIVE :
                this.dismiss();
                trackingDialogItemClick(title, "取消");
                break;

            case BUTTON_POSITIVE :
                // With no callback the choice is only tracked.
                if (mCallBack != null) {
                    mCallBack.onDateSet(selectNum);
                }
                trackingDialogItemClick(title, "确定");
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onDateChanged(DatePicker view, int year, int month, int day) {
    }

    public void updateDate(int year, int month, int day) {
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Keeps selectNum equal to the visible value, which is what the positive button reports.
        selectNum = newVal;
    }

    private void trackingDialogItemClick(String title, String actionID) {
        // Same event for both buttons, told apart by actionID, which is the button's label.
        TrackingUtil.trackClick(pageName, "popup_window_btn_click", "", null, "", "", title, "", "", actionID, null);
    }
}
