/*
 * Shows an alert dialog with a NumberPicker that displays gender labels from a string array in
 * place of numbers. The picked value is kept in selectNum and passed to the callback when the
 * positive button is pressed. Showing the dialog, pressing either button and cancelling each send
 * a tracking event tagged with the page name and the cached title.
 */
package com.bradalor.birth.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.bradalor.birth.R;
import com.bradalor.birth.utils.TrackingUtil;
import com.ralrero.birth.proto.PageName;

public class GenderPickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

	public interface OnDataSetListener {

		/**
		 * @param nowNum
		 *            选中的数值
		 */
		void onDataSet(int nowNum);
	}

	/**
	 * May be null, in which case confirming only records the click.
	 */
	private final OnDataSetListener mCallBack;

	NumberPicker numberPicker;

	private int selectNum;

	private PageName pageName;

	public GenderPickerDialog(Context context, int theme,
			OnDataSetListener listener, int minNum, int maxNum,
			PageName pageName) {
		super(context, theme);
		mCallBack = listener;

		this.selectNum = minNum;

		Context themeContext = getContext();

		setButton(DialogInterface.BUTTON_POSITIVE, "确定", this);
		setIcon(0);
		LayoutInflater inflater = (LayoutInflater) themeContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_string_picker, null);
		setView(view);
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);

		numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker.setMinValue(minNum);
		numberPicker.setMaxValue(maxNum);
		// Overrides the minNum set earlier. Confirming without scrolling reports maxNum, which
		// matches the picker's starting value.
		this.selectNum = maxNum;
		numberPicker.setValue(maxNum);
		// NumberPicker needs at least maxNum - minNum + 1 labels here, or it throws.
		numberPicker.setDisplayedValues(getContext().getResources().getStringArray(R.array.array_gender));

		numberPicker.setOnValueChangedListener(this);
		this.pageName = pageName;

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative branch dismisses explicitly. The positive branch relies on AlertDialog
		// closing itself after a button click.
		switch (which) {

		case DialogInterface.BUTTON_NEGATIVE:
			dismiss();
			trackingDialogItemClick("取消");
			break;

		case DialogInterface.BUTTON_POSITIVE:
			if (mCallBack != null) {
				mCallBack.onDataSet(selectNum);
			}
			trackingDialogItemClick("确定");
			break;
		}
	}

	@Override
	public Bundle onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Always lies within minNum..maxNum, because the picker bounds newVal.
		this.selectNum = newVal;
	}

	@Override
	public void show() {
		super.show();
		// Sends "" as the title if setTitle was never called.
		TrackingUtil.trackView(pageName, "popup_window_view", title);
	}

	private void trackingDialogItemClick(String buttonName) {
		TrackingUtil.trackClick(pageName, "popup_window_btn_click", "", null,
				"", "", title, "", "", buttonName, null);
	}

	@Override
	public void cancel() {
		// Back-press and outside-touch cancels are logged as a close event, separate from the two
		// button events.
		super.cancel();
		TrackingUtil.trackClick(pageName, "popup_window_close_click", "", null,
				"", "", title, "", "", "", null);
	}

	/**
	 * Plain-text copy of the title used only by the tracking calls, updated by each setTitle.
	 */
	private String title = "";

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		this.title = title.toString();
	}
}
