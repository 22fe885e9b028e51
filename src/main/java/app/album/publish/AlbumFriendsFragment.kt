package app.album.publish

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.remote.LynkcoApi
import app.crop.result.CropFactory
import app.ui.binding.ToolbarContentBinding
import app.album.publish.AlbumViewModel
import java.io.File
import page.PageType
import io.reactivex.Observable
import app.widget4.DeviceUtils
import ui.base.BindingFragment

class AlbumFriendsFragment : BindingFragment<ToolbarContentBinding>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ToolbarContentBinding = AlbumEditProfileBindingInflater.INFLATOR::invoke

    override fun getUnspecifiedPageName(): PageType = PageType.ALBUM_USER_INFO_SET

    override fun isTrackable(): Boolean = true

    override fun createViewReadyAction(): (ToolbarContentBinding) -> Unit = { EditProfileAction(this, 0).invoke(it) }

    override fun createFallbackBuilder(): (Bundle) -> Unit = { EditProfileAction(this, 4).invoke(it) }


    private val viewModel: AlbumViewModel by viewModels()

    // ---- fields ----
    var autoLoad2 = true
    var isLoading = false
    var pendingCrop = false
    var pendingUri: Uri? = null

    /**
     * Only request code 112 is handled; other codes only reach super. The path-list extra is
     * force-unwrapped, so an OK result without it throws; an empty list crops nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            112 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result = data.getStringArrayListExtra("extra_result_selection_path")!!
                    result.getOrNull(0)?.let {
                        // Only the first selected path is cropped. The subscription is kept with
                        // the fragment's other disposables.
                        CropFactory.createCropper(requireActivity(), File(it)) { }.subscribe { uri -> EditProfileAction(this, 6).invoke(uri) }
                            .also { disposable -> addDisposable(disposable) }
                    }
                }
            }
        }
    }

    // ---- Remote call -----------------------------------------------------------------------------------------------

    private fun saveAlbumUserInfo(successAction: (Any?) -> Unit) {
        // 保存用户信息
        val request = with(viewModel) {
            // Sends the hint text as it is when this is called.
            DeviceUtils.decorateFlow(
                LynkcoApi.updateProfileRequest(binding.hintText.text.toString()), requireContext()
            )
        }
        addDisposable(request.doOnNext { successAction(it) }.subscribe())
    }

    fun searchAlbumFriends(
        userIds: ArrayList<String>, searchKey: String?, successAction: (Any?) -> Any?
    ) {
        // A null or empty key skips the network and returns userIds directly. Otherwise the update
        // result is discarded and replaced by the same userIds, so both branches yield the same
        // list.
        val source = if (searchKey.isNullOrEmpty()) {
            Observable.just(userIds)
        } else {
            with(viewModel) {
                DeviceUtils.decorateFlow(LynkcoApi.updateProfileRequest(searchKey), requireContext())
            }.map { userIds }
        }
        val request = DeviceUtils.decorateFlow(
            DeviceUtils.decorateFlow(source, requireContext()).map { friends -> friends }, requireContext()
        )
        addDisposable(request.doOnNext { successAction(it) }.subscribe())
    }
}
