/*
 * Renders a wish post row with an author label, a gender icon, the elapsed time, the post text and
 * an astrology image. For other users the label combines the formatted age and the astrology name.
 * The current user's row gets a fixed label and no gender icon.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.wish.PostObject;
import com.bradalor.birth.utils.Constant;
import com.bradalor.birth.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GlobalWishShowPostDataAdapter extends AbstractListAdapter<PostObject> {
	public GlobalWishShowPostDataAdapter(Context context, List<PostObject> value) {
		super(context, value);
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_wishdetail_post_item, null);
			holder = new ViewHolder();
			holder.astrologyView = (ImageView) convertView
					.findViewById(R.id.imageIcon);
			holder.userName = (TextView) convertView
					.findViewById(R.id.userName);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeView);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.infoView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PostObject postObject = getItem(position);
		
		boolean current_user = postObject.isCurrent_user();
		
		// The "0.#" pattern keeps at most one decimal and drops a trailing zero, so an age of 23.0
		// prints as "23" and 23.5 as "23.5".
		DecimalFormat df = new DecimalFormat("0.#");
		String arg = String.format("%s", df.format(postObject.getAge()));
		// getAstrology is used as an index into Constant.astrology, so it has to fall within that
		// array.
		String astrology = Constant.astrology[postObject.getAstrology()];
		holder.userName.setText(postObject.isCurrent_user() ? "我" : String.format("%s岁的%s", arg, astrology));
		// Only gender 1 counts as male; any other value gets the women icon.
		boolean isMale = postObject.getGender() == 1 ? true : false;
		Drawable drawable = mContext.getResources().getDrawable(isMale ?  R.drawable.icon_man : R.drawable.icon_women);
		if(drawable != null) {
			// Bounds are required because setCompoundDrawables draws with the drawable's existing
			// bounds.
			drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		holder.userName.setCompoundDrawables(null, null, current_user ? null : drawable, null);
		
		// createdAt is taken as seconds and multiplied by 1000 to get milliseconds; the long
		// literal keeps the product in long arithmetic.
		String timeLeft = DateUtils.getTimeLeft(postObject.getCreatedAt() * 1000L);
		holder.timeView.setText(timeLeft);
		holder.infoView.setText(postObject.getContent());
		// The background image is chosen from both the astrology value and the gender.
		holder.astrologyView.setBackgroundResource(Constant.getAstroLogyResId(postObject.getAstrology(), postObject.getGender()));
		return convertView;
	}

	static class ViewHolder {
		ImageView astrologyView;
		TextView userName;
		TextView timeView;
		TextView infoView;
	}
}
