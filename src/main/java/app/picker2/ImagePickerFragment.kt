/*
 * Hosts a page built on an edit-profile binding, which EditProfileBindingInflater supplies. When
 * the view is ready, the binding goes to a ProfilePageHandler, and fallback bundles go to a second
 * ProfilePageHandler built with a different number. createDataSource clears the shared
 * AlbumInfoRepository and returns null, so this page supplies no data stream. Picked images come
 * back through onActivityResult, where only the first path is sent to a cropper. The cropper's
 * subscription is kept with the fragment's disposables.
 */
package app.picker2

import albuminfo.AlbumInfoRepository
import app.album.publish.AlbumViewModel
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import anim.ViewAnimations
import ui.base.BindingFragment
import android.os.Bundle
import io.reactivex.Observable
import app.crop.result.CropFactory
import app.ui.binding.EditProfileBinding
import java.io.File
import page.PageType

class ImagePickerFragment : BindingFragment<EditProfileBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }


    val viewModel: AlbumViewModel by viewModels()

    companion object {
        @JvmStatic
        fun dimView(view: EditProfileBinding) {
            // The top menu fades to half opacity over 300 ms, and only when it is visible, so a
            // hidden or gone menu is never animated.
            if (view.topMenuView.visibility == View.VISIBLE) {
                ViewAnimations.alphaAnimator(view.topMenuView, 0.5f, 300L).start()
            }
        }
    }

    override fun isTrackable(): Boolean {
        return true
    }

    override fun createFallbackBuilder(): (Bundle) -> Unit {
        return { ProfilePageHandler(this, 4).invoke(it) }
    }

    override fun createViewReadyAction(): (EditProfileBinding) -> Unit {
        return { ProfilePageHandler(this, 0).invoke(it) }
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.ALBUM_USER_INFO_SET
    }

    override fun createDataSource(): Observable<*>? {
        // Clears whatever album info the singleton repository holds each time the base class asks
        // for a data source.
        AlbumInfoRepository.getInstance().reset()
        return null
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> EditProfileBinding {
        return EditProfileBindingInflater.instance
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Picked images come back as a list of paths; the first one is cropped.
            requestCode == 112 && resultCode == Activity.RESULT_OK && data != null -> {
                // The selection extra is asserted non-null, so a result without it throws. An
                // empty list gives no first path, and nothing is cropped.
                val paths: List<String> = data.getStringArrayListExtra("extra_result_selection_path")!!
                val firstPath = paths.getOrNull(0)
                if (firstPath != null) {
                    // The subscription is handed to addDisposable so the base class's disposable
                    // collection holds it. Both the crop callback and the subscriber ignore what
                    // they receive.
                    addDisposable(
                        CropFactory.createCropper(
                            requireActivity(),
                            File(firstPath)
                        ) { }
                            .subscribe { }
                    )
                }
            }
        }
    }
}
