/*
 * Shows each bitmap of the public thumbs list in a fixed-width cell. Callers fill thumbs and must
 * notify the adapter themselves, since nothing here does.
 */
package app.video

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradalor.birth.R

class ThumbAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val thumbs= ArrayList<Bitmap>()
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return thumbs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not ThumbVH are left unbound.
        val thumbHolder = holder as? ThumbVH?
        thumbHolder?.thumb?.setImageBitmap(thumbs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val thumbHolder =  ThumbVH(inflater.inflate(R.layout.video_thumb_item_layout, parent,false))
        thumbHolder.thumb = thumbHolder.itemView.findViewById<ImageView>(R.id.thumb).apply {
            // The ImageView's parent must be a LinearLayout, or this cast throws.
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            // If availableWidth is 870 px and columnCount is 5, each cell is 174 px wide; integer
            // division drops any remainder.
            layoutParams.width = VideoUtils.availableWidth / VideoUtils.columnCount
            this.layoutParams = layoutParams
        }
        return thumbHolder
    }

    /** One frame thumbnail of the trim strip; thumb is set once the row is inflated. */
    class ThumbVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumb: ImageView? = null
    }
}
