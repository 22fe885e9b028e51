package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import io.belvinor.android.box.databinding.FragmentWatermarkPhotoMainBinding

/**
 * A function reference used as the binding inflater, where the Boolean is attachToParent.
 */
val WatermarkMainInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWatermarkPhotoMainBinding =
    FragmentWatermarkPhotoMainBinding::inflate
