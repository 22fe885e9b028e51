/*
 * Lists photo buckets loaded in the background and opens MediaPickerActivity for the one the user
 * taps, with multi-pick always enabled. The caller's "selections" and its EXTRA_ENSURE_LAT_LNG
 * flag are passed on to the picker. A RESULT_OK from the picker is relayed unchanged to this
 * activity's caller, and this activity then finishes.
 */
package com.bradalor.birth.picker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.bradalor.birth.R
import com.bradalor.birth.adapter.BucketAdapter
import com.bradalor.birth.baseactivity.BaseActionBarActivity
import com.bradalor.birth.model.BucketItem
import com.ralrero.birth.proto.PageName

class PhotoBucketActivity : BaseActionBarActivity(), AdapterView.OnItemClickListener {

    companion object {
        const val EXTRA_ENSURE_LAT_LNG = "EXTRA_ENSURE_LAT_LNG"
        const val ACTION_MULTI_PICK_PHOTO = "com.bradalor.birth.ACTION_MULTI_PICK_PHOTO"
        const val ACTION_PICK_PHOTO = "com.bradalor.birth.ACTION_PICK_PHOTO"
        const val EXTRA_SHOW_CAMERA = "EXTRA_SHOW_CAMERA"
        private const val REQUEST_PHOTOS = 1
    }

    override fun getPageName(): PageName {
        return PageName.PHOTO_BUCKET
    }

    var mPhotoGrid: ListView? = null
    var mAdapter: BucketAdapter? = null
    var mSelections: ArrayList<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.title = "选择相册"
        setContentView(R.layout.act_picker_bucket)

        mPhotoGrid = findViewById<View>(R.id.bucket_list) as ListView
        mSelections = getIntent().getStringArrayListExtra("selections")
        mPhotoGrid!!.onItemClickListener = this
        // Starts with no content; the list is filled only once the buckets loader finishes.
        mAdapter = BucketAdapter(this, null)
        mPhotoGrid!!.adapter = mAdapter

        LoaderManager.getInstance(this).initLoader(1, null, BucketsLoaderCallback())
    }

    private inner class BucketsLoaderCallback : LoaderManager.LoaderCallbacks<List<*>> {

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<*>> {
            // No bucket id is passed, since this load lists the buckets themselves.
            return MediaAsyncTaskLoader(applicationContext, MediaType.PHOTO_BUCKETS, null) as Loader<List<*>>
        }

        override fun onLoadFinished(loader: Loader<List<*>>, data: List<*>) {
            mAdapter!!.setContents(data as MutableList<BucketItem>)
            mAdapter!!.notifyDataSetChanged()
        }

        override fun onLoaderReset(loader: Loader<List<*>>) {

        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The position indexes the adapter's content as set in onLoadFinished.
        val item = mAdapter!!.getItem(position) as BucketItem
        val intent = Intent(applicationContext, MediaPickerActivity::class.java)
        intent.putExtra(MediaPickerActivity.EXTRA_MEDIA_MULTI_PICK_ENABLE, true)
        intent.putExtra(MediaPickerActivity.EXTRA_MEDIA_BUCKET_ID, item.bucketId)
        // The caller's EXTRA_ENSURE_LAT_LNG is forwarded under the picker's own key,
        // EXTRA_MEDIA_ENSURE_LAT_LNG, with false as the default.
        intent.putExtra(MediaPickerActivity.EXTRA_MEDIA_ENSURE_LAT_LNG, getIntent().getBooleanExtra(EXTRA_ENSURE_LAT_LNG, false))
        // Selections are forwarded only when the caller supplied them, so the picker sees null
        // otherwise.
        if (mSelections != null) {
            intent.putStringArrayListExtra("selections", mSelections)
        }
        startActivityForResult(intent, REQUEST_PHOTOS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves this list open so another bucket can be chosen; only a
        // successful REQUEST_PHOTOS result is passed up.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PHOTOS) {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
