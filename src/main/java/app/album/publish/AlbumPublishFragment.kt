/*
 * Runs the album publish screen: a camera child fragment, a cropper for a picked image and an
 * avatar stack of chosen friends. onResume opens the camera once, when the CAMERA permission is
 * granted. The first picked path is cropped, and the result goes to PublishActionHandler(this, 0).
 * The friends list is shared with FriendListCallback and changed by two EventBus events, one
 * adding a user and one removing one.
 */
package app.album.publish

import app.session.PreviewSizeChooser
import app.session.UserHolder
import app.session.UserWrapper
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import ui.base.BindingFragment
import app.camera.CameraCallbackHolder
import com.bradalor.birth.R
import app.crop.result.CropFactory
import app.ui.binding.AvatarStackBinding
import app.enums.AppActionHandler
import io.belvinor.android.box.data.User
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelStoreOwner
import io.belvinor.android.permission.IfPer
import page.PageType
import app.home.ViewModelStoreProvider
import app.island.CallbackAdapter

class AlbumPublishFragment : BindingFragment<AvatarStackBinding>() {
  val cameraState: CameraCallbackHolder = CameraCallbackHolder()
  /**
   * Stored in the parent fragment's ViewModel store. requireParentFragment runs only on first
   * access and throws if this fragment has no parent.
   */
  val viewModel: AlbumViewModel by run {
    val ownerLazy = lazy<ViewModelStoreOwner> { requireParentFragment() }
    createViewModelLazy(
      AlbumViewModel::class,
      ViewModelStoreProvider(ownerLazy, 10),
      ViewModelExtrasProvider2(ownerLazy),
      DefaultViewModelFactoryProvider(this, ownerLazy),
    )
  }
  val friends: ArrayList<User> = ArrayList()
  var shouldOpenCamera: Boolean = true

  override fun isPreloadEnabled(): Boolean = false

  override fun isExposureEnabled(): Boolean = true

  override fun getUnspecifiedPageName(): PageType = PageType.ALBUM_PUBLISH

  override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, AvatarStackBinding> =
    PublishBindingInflater()

  override fun createViewReadyAction(): Function1<AvatarStackBinding, Unit> = PublishActionHandler(this, 3)

  fun openCamera() {
    try {
      // The listener and helper are set before the transaction commits. Any failure is only
      // printed, which leaves the screen without a camera.
      cameraState.listener = this
      cameraState.helper = PreviewSizeChooser()
      childFragmentManager.beginTransaction().replace(R.id.take_photo_fragment, cameraState)
        .commit()
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // -1 is Activity.RESULT_OK. A result without the selection path list throws at the !! below,
    // and an empty list is skipped by getOrNull.
    if (requestCode == 112 && resultCode == -1 && data != null) {
      val imagePath = data.getStringArrayListExtra("extra_result_selection_path")!!
      val firstPath = imagePath.getOrNull(0)
      if (firstPath != null) {
        val activity = requireActivity()
        val sourceFile = File(firstPath)
        val observable = CropFactory.createCropper(activity, sourceFile, AppActionHandler(9))
        val observer = PublishActionHandler(this, 0)
        addDisposable(observable.subscribe(CallbackAdapter(observer, 1)))
      }
    }
  }

  @Subscribe
  fun onEvent(event: UserHolder) {
    val user = event.user
    // add does not check for duplicates, so a user posted twice shows twice in the stack.
    friends.add(user)
    binding.infoLayout.visibility = View.GONE
    binding.avatarStack.visibility = View.VISIBLE
    binding.avatarStack.setUsers(friends)
  }

  override fun onResume() {
    super.onResume()
    if (IfPer.check(
        getRootContext(),
        "android.permission.CAMERA",
      ) && shouldOpenCamera
    ) {
      openCamera()
      // The flag is cleared only after openCamera, so the camera is added on the first resume with
      // permission and not again.
      shouldOpenCamera = false
    }
  }

  @Subscribe
  fun onEvent(event: UserWrapper) {
    val user = event.user
    // Removes only the first equal entry. An empty list brings back the info layout in place of
    // the stack.
    friends.remove(user)
    binding.avatarStack.setUsers(friends)
    if (friends.isEmpty()) {
      binding.infoLayout.visibility = View.VISIBLE
      binding.avatarStack.visibility = View.GONE
    }
  }
}
