/*
 * Inflates the watermark photo main layout and wraps its root, together with the image, pager and
 * tab layout views found by id, into one TabPagerBinding3.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabPagerBinding3
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentWatermarkPhotoMainBinding

val WatermarkMainInflater: (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding3 = { inflater, parent, attach ->
    val root = FragmentWatermarkPhotoMainBinding.inflate(inflater, parent, attach).root
    TabPagerBinding3(root, root.findViewById(R.id.image), root.findViewById(R.id.pager), root.findViewById(R.id.tabLayout))
}
