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
import app.widget4.GlideImageEngine
import io.belvinor.android.box.data.User

class AlbumFriendsFragment : BindingFragment<ToolbarContentBinding>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ToolbarContentBinding = AlbumEditProfileBindingInflater.INFLATOR::invoke

    override fun getUnspecifiedPageName(): PageType = PageType.ALBUM_USER_INFO_SET

    override fun isTrackable(): Boolean = true

    override fun createViewReadyAction(): (ToolbarContentBinding) -> Unit = { EditProfileAction(this, 0).invoke(it) }

    override fun createFallbackBuilder(): (Bundle) -> Unit = { EditProfileAction(this, 4).invoke(it) }


    private val viewModel: AlbumViewModel by viewModels()

    /** The same view model, as the lazy EditProfileAction kind 3 reads it from. */
    val viewModelLazy: Lazy<AlbumViewModel> = viewModels()

    /**
     * Uploads the picked avatar files (compressed images) and saves the first one on the profile
     * through EditProfileAction kind 3 (AlbumViewModel.updateAvatar); emits the updated user.
     */
    private fun uploadAvatar(paths: List<String>): Observable<User> =
        GlideImageEngine.uploadImages(paths).flatMap { EditProfileAction(this, 3).invoke(it) as Observable<User> }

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
        // userIds are the picked avatar files, searchKey the nickname. A null or empty key only
        // uploads the avatar; otherwise the nickname is saved first and the avatar, when one was
        // picked, after it. Both branches yield the updated user.
        val source = if (searchKey.isNullOrEmpty()) {
            uploadAvatar(userIds)
        } else {
            with(viewModel) {
                DeviceUtils.decorateFlow(LynkcoApi.updateProfileRequest(searchKey), requireContext())
            }.flatMap { user -> if (userIds.isEmpty()) Observable.just(user) else uploadAvatar(userIds) }
        }
        val request = DeviceUtils.decorateFlow(
            DeviceUtils.decorateFlow(source, requireContext()).map { friends -> friends }, requireContext()
        )
        addDisposable(request.doOnNext { successAction(it) }.subscribe())
    }
}
