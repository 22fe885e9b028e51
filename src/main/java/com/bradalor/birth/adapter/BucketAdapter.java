/*
 * Shows one row per photo bucket: its name, a formatted photo count and a preview image. The
 * preview is loaded asynchronously from a local file path through the shared Universal Image
 * Loader instance. Rows are recycled through a ViewHolder kept in the view's tag. One set of
 * display options, built in the constructor, is reused for every image request.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.BucketItem;
import com.bradalor.birth.view.RatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class BucketAdapter extends
		AbstractListAdapter<BucketItem> {

	DisplayImageOptions mDefaultDisplayOptions;

	public BucketAdapter(Context context,
			List<BucketItem> value) {
		super(context, value);

		// Images are cached in memory only and show the placeholder both while loading and on
		// failure. Each view is reset before a load, so a recycled row doesn't show the previous
		// bucket's image. EXIF orientation is honoured, and images decode as RGB_565, two bytes
		// per pixel instead of four for ARGB_8888.
		mDefaultDisplayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(false)
				.showImageOnLoading(R.drawable.palaceholder_pic)
				.showImageOnFail(R.drawable.palaceholder_pic)
				.resetViewBeforeLoading(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketItem bucketItem = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.picker_bucket_item, null);
			holder = new ViewHolder();
			holder.mImage = (RatioImageView) convertView
					.findViewById(R.id.picker_bucket_img);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.picker_bucket_title);
			holder.mCount = (TextView) convertView
					.findViewById(R.id.picker_bucket_count);
			holder.mImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTitle.setText(bucketItem.bucketName);

		// photosCount is substituted into the summary resource string, which must hold a matching
		// format specifier.
		holder.mCount.setText(String.format(
				mContext.getString(R.string.picker_bucket_item_summary),
				bucketItem.photosCount));

		final ImageView img = holder.mImage;
		ImageLoader.getInstance().displayImage(
				"file://" + bucketItem.previewData, img,
				mDefaultDisplayOptions, new ImageLoadingListener() {

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}

					@Override
					public void onLoadingComplete(String loadUrl,
							View loadedView, Bitmap resultBitmap) {
						// Restores cropping once a real bitmap arrives, undoing the CENTER_INSIDE
						// set when loading started.
						if (resultBitmap != null) {
							img.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}

					@Override
					public void onLoadingFailed(String url, View loadedView,
							FailReason reason) {
					}

					@Override
					public void onLoadingStarted(String url, View loadedView) {
						// While loading, the placeholder is shown whole with CENTER_INSIDE instead
						// of being cropped.
						img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					}
				});
		return convertView;
	}

	public static class ViewHolder {
		public TextView mTitle;
		public TextView mCount;
		public RatioImageView mImage;
	}
}
