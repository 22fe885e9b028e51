/*
 * A non-cancelable ProgressDialog whose content is a custom layout holding a ProgressWheel, which
 * callers can recolour. The view is inflated once in the constructor and set as content after
 * every super.show().
 */
package com.bradalor.birth.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.bradalor.birth.R;
import com.bradalor.birth.view.ProgressWheel;

public class CustomProgressDialog extends ProgressDialog{

	View contentView;
	private ProgressWheel progress;
	
	public CustomProgressDialog(Context context) {
		this(context, 3);
	}
	
	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.setCancelable(false);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_mm_progress, null);
		contentView.setBackgroundColor(Color.TRANSPARENT);
		progress = (ProgressWheel)contentView.findViewById(R.id.progressWheel);
	}
	
	// 设置progress进度条的颜色
	public void setProgressBarColor(int color){
		if(progress!=null){
			progress.setBarColor(color);
		}
	}

	@Override
	public void show() {
		super.show();
		// ProgressDialog builds its default content when it is first shown, so setting contentView
		// afterwards puts the custom layout in its place.
		this.setContentView(contentView);
	}
	
	public ProgressWheel getProgressBar(){
		return progress;
	}

}
