/*
 * Shows the photos of one bucket, loaded in the background, in a three-column grid and sends the
 * user's choice back to the caller. onCreate reads the intent extras first, then init builds the
 * grid and adapter and starts loader 1. Its MediaLoaderCallBack hands the loaded PhotoItem list to
 * the adapter, together with the caller's earlier selections. Tapping the upload menu item ends
 * the flow: the selected and unselected items go back as the result. The media type is fixed to
 * ALL_PHOTOS, and the bucket id comes from the intent.
 */
package com.bradalor.birth.picker

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.bradalor.birth.R
import com.bradalor.birth.adapter.MediaAdapter
import com.bradalor.birth.baseactivity.BaseActionBarActivity
import com.bradalor.birth.model.PhotoItem
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener
import com.ralrero.birth.proto.PageName

class MediaPickerActivity : BaseActionBarActivity(), AdapterView.OnItemClickListener {

    companion object {
        const val ORIGINAL_DATA = "ORIGINAL_DATA"
        const val RESULT_DATA = "RESULT_DATA"
        private const val ACTION_PICK_VIDEO = "com.bradalor.birth.ACTION_PICK_VIDEO"
        private const val ACTION_MULTI_PICK_VIDEO = "com.bradalor.birth.ACTION_MULTI_PICK_VIDEO"

        const val EXTRA_MEDIA_MULTI_PICK_ENABLE = "EXTRA_MEDIA_MULTI_PICK_ENABLE"
        const val EXTRA_MEDIA_BUCKET_ID = "EXTRA_MEDIA_BUCKET_ID"
        const val EXTRA_MEDIA_ENSURE_LAT_LNG = "EXTRA_MEDIA_ENSURE_LAT_LNG"

        private const val MEDIA_TYPE_PHOTO = 0
        private const val MEDIA_TYPE_VIDEO = 1
    }

    override fun getPageName(): PageName {
        return PageName.MEDIA_PICKER
    }

    private val mMediaType = MediaType.ALL_PHOTOS
    private var ensureLatLng = false
    private var mBucketId: String = ""

    private var mHandler: Handler? = null
    private var mPhotoGrid: GridView? = null
    private var mAdapter: MediaAdapter<PhotoItem>? = null
    private var mAction: String = ""
    private var mMultiEnable: Boolean = false
    private var mSelections: ArrayList<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_picker)
        supportActionBar!!.title = "选择相片"

        // Null when the caller sent no "selections"; it is kept until the load finishes and only
        // then given to the adapter.
        mSelections = getIntent().getStringArrayListExtra("selections")
        mAction = intent.action ?: ""
        // An explicit extra wins; without it, multi-pick is on only when the action is
        // ACTION_MULTI_PICK_VIDEO. PhotoBucketActivity always passes true.
        mMultiEnable = intent.getBooleanExtra(EXTRA_MEDIA_MULTI_PICK_ENABLE, ACTION_MULTI_PICK_VIDEO == mAction)
        // A missing bucket id becomes an empty string before it is handed to the loader.
        mBucketId = getIntent().getStringExtra(EXTRA_MEDIA_BUCKET_ID) ?: ""

        ensureLatLng = getIntent().getBooleanExtra(EXTRA_MEDIA_ENSURE_LAT_LNG, false)
        init()
    }

    /**
     * Must run after setContentView, since it looks up gridGallery, and it creates the adapter
     * before the loader starts, because onLoadFinished dereferences mAdapter with !!.
     */
    private fun init() {
        mHandler = Handler()
        mPhotoGrid = findViewById<View>(R.id.gridGallery) as GridView
        mPhotoGrid!!.numColumns = 3
        mAdapter = MediaAdapter(this)
        // Only multi-pick registers a checked listener; it retitles the action bar with the count
        // from allSelectedItems, so checking a third item shows the format string filled with 3.
        if (mMultiEnable) {
            mAdapter!!.setMultiplePick(true)
            mAdapter!!.setOnItemCheckedListener(object : MediaAdapter.OnItemCheckedListener {
                override fun onCheckedChanged(position: Int, isChecked: Boolean) {
                    mAdapter!!.setSelected(position, isChecked)

                    val supportActionBar = supportActionBar
                    supportActionBar?.title = String.format(getString(R.string.media_picker_select_content_info), mAdapter!!.allSelectedItems.size)
                }
            })
        } else {
            mAdapter!!.setMultiplePick(false)
        }
        mPhotoGrid!!.onItemClickListener = this
        mPhotoGrid!!.adapter = mAdapter

        // The false and true arguments keep images loading during a normal scroll and pause
        // loading only during a fling.
        mPhotoGrid!!.setOnScrollListener(PauseOnScrollListener(ImageLoader.getInstance(), false, true))
        // Loader id 1 is per activity; initLoader reuses an existing loader with that id instead
        // of starting a new load.
        LoaderManager.getInstance(this).initLoader(1, null, MediaLoaderCallBack(mMediaType, mBucketId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_media, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The upload item finishes with RESULT_OK, with RESULT_DATA holding the selected items and
        // ORIGINAL_DATA the unselected ones, each copied into an ArrayList. Other items fall
        // through to super.
        if (item.itemId == R.id.upload) {
            val selectedItems = mAdapter!!.getSelectedItems()
            val unSelectedItems = mAdapter!!.getUnSelectedItems()

            val data = Intent().putExtra(RESULT_DATA, ArrayList(selectedItems))
            data.putExtra(ORIGINAL_DATA, ArrayList(unSelectedItems))
            setResult(RESULT_OK, data)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner so the callbacks can reach mAdapter, mSelections and mMultiEnable; the type and bucket
     * id are fixed when the callback is built.
     */
    private inner class MediaLoaderCallBack(var mType: MediaType, var mLoaderBucketId: String) : LoaderManager.LoaderCallbacks<List<*>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<*>> {
            return MediaAsyncTaskLoader(applicationContext, mType, mLoaderBucketId) as Loader<List<*>>
        }

        override fun onLoadFinished(loader: Loader<List<*>>, data: List<*>) {
            // Unchecked cast: the loader is assumed to deliver PhotoItem entries for a photo type.
            mAdapter!!.setContent(data as List<PhotoItem>)
            mAdapter!!.setOriginSelections(mSelections, true)
            mAdapter!!.notifyDataSetChanged()
            // Restores the count title after a reload, but only when multi-pick is on and a
            // selection exists.
            if (mAdapter!!.allSelectedItems.isNotEmpty() && mMultiEnable) {
                title = String.format(getString(R.string.media_picker_select_content_info), mAdapter!!.allSelectedItems.size)
            }
        }

        override fun onLoaderReset(loader: Loader<List<*>>) {

        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

    }
}
