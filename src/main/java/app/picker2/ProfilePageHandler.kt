/*
 * Implements several profile-screen steps as one function object, with the branch selected by the
 * kind fixed at construction. Kind 0 sets up the edit-profile binding: toolbar, status-bar
 * padding, avatar and nickname from the current user, and click handlers built from
 * ProfileClickHandler kinds 0 to 2. Kind 1 takes a picked image Uri, shows it, uploads the file,
 * and chains kind 3 into the upload's flatMap and kind 2 into its doOnNext, each through wrapper
 * callbacks. Kind 3 passes the first pair's JSON to the view model's updateAvatar, kind 2 copies
 * the returned avatar into the stored user, and any other kind forwards a Bundle to
 * WidgetCallbacks.
 */
package app.picker2

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toFile
import app.base.WidgetCallbacks
import app.birth.util.getDrawableRes
import app.debug2.createGradientDrawable
import app.invocation.BluetoothViewState
import app.music.detail.ClickDispatcher
import app.photo.setting.PhotoWatermarkCallback
import app.push.core.ToastUtils
import app.ui.binding.EditProfileBinding
import app.ui.callback.MultiActionCallback
import app.album.publish.AlbumViewModel
import app.album.publish.updateAvatar
import app.user.UserManager
import app.user.UserLiveData
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import airpods.scanner.AppHelper
import com.bradalor.birth.R
import app.prefs2.AppUtils as ImageLoader
import io.belvinor.android.box.data.User
import org.json.JSONObject
import app.util5.StatusBarUtils

class ProfilePageHandler(
    private val fragment: ImagePickerFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                input as EditProfileBinding
                val titleText = input.titleText
                val avatarView = input.avatarView
                input.let { binding ->
                    binding.toolbar?.let { toolbar ->
                        toolbar.navigationIcon = DeviceUtils.tintDrawable(
                            getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back),
                            Color.BLACK
                        )
                        // The back arrow is tinted black, and its click goes to ClickDispatcher
                        // kind 6.
                        toolbar.setNavigationOnClickListener(
                            ClickDispatcher(
                                fragment,
                                6
                            )
                        )
                    }
                    fragment.requireActivity()
                    StatusBarUtils.setLightStatusBarIcons(fragment.requireActivity(), true)
                    // The top padding is replaced by the status-bar height so the content starts
                    // below the bar; the left, right and bottom padding are kept.
                    binding.rootLayout?.apply {
                        setPadding(
                            paddingLeft,
                            StatusBarUtils.getStatusBarHeight(fragment.rootContext),
                            paddingRight,
                            paddingBottom
                        )
                    }
                    binding.contentLayout?.let { contentLayout ->
                        contentLayout.background = GlideImageEngine.createRoundedDrawable(
                            R.color.color_F2F2F2,
                            0,
                            12.0f,
                            0.0f
                        )
                        // Tapping the content row opens the nickname dialog through
                        // ProfileClickHandler kind 0.
                        AppUtils.setClickAction(
                            contentLayout,
                            ProfileClickHandler(
                                fragment,
                                binding,
                                0
                            )
                        )
                    }
                    // When there is no user, the subtitle is set to an empty string and the avatar
                    // is loaded from an empty URL rather than skipped.
                    val user = UserManager.pool.getInstance().user
                    binding.subtitleText?.text = user?.nickname ?: ""

                    ImageLoader.loadImageWithOptions(
                        avatarView,
                        user?.avatar?.picUrl ?: "",
                        AppHelper()
                    )
                    titleText?.background = createGradientDrawable(12.0f)
                    // Tapping titleText leads to logout (ProfileClickHandler kind 1); tapping the
                    // avatar falls into that handler's else branch, which runs the file-permission
                    // path.
                    titleText?.let { titleText ->
                        AppUtils.setClickAction(
                            titleText,
                            ProfileClickHandler(fragment, binding, 1)
                        )
                    }
                    AppUtils.setClickAction(
                        avatarView,
                        ProfileClickHandler(
                            fragment,
                            binding,
                            2
                        )
                    )
                    AppUtils.setClickAction(
                        binding.coverView,
                        MultiActionCallback(binding, 6)
                    )
                    // Any touch on the root layout dims through ScaleTouchListener kind 0. That
                    // listener returns false, so the touch is not consumed and child views still
                    // receive it.
                    binding.rootLayout?.setOnTouchListener(
                        ScaleTouchListener(
                            0,
                            fragment,
                            binding
                        )
                    )
                    binding.topMenuView?.apply {
                        // The cast to () -> Unit requires BluetoothViewState to implement a
                        // no-argument function type; otherwise assignment throws
                        // ClassCastException.
                        cancelUserConfirmListener = (
                            BluetoothViewState(
                                fragment,
                                18
                            )
                        ) as () -> Unit
                    }
                }
                return Unit
            }
            1 -> {
                // A null Uri skips the display and the upload entirely, and the branch just
                // returns Unit.
                input as Uri?
                input?.let { uri ->
                    ImageLoader.loadImageWithOptions(
                        fragment.binding.avatarView,
                        uri,
                        AppHelper(8)
                    )
                    val uploadFlowHandler = ProfilePageHandler(fragment, 2)
                    val uploadFlowDecorator = ProfilePageHandler(fragment, 3)
                    // uri.toFile() accepts only file-scheme Uris and throws
                    // IllegalArgumentException for others, such as content Uris, so the caller
                    // must supply a file Uri.
                    val uploadFlow = DeviceUtils.decorateFlow(
                        GlideImageEngine.uploadImages(
                            arrayListOf(
                                uri.toFile().toString()
                            )
                        ),
                        fragment.rootContext
                    )
                    // The chain runs as follows: upload, decorateFlow, flatMap through kind 3,
                    // decorateFlow again, then doOnNext into kind 2. The resulting subscription is
                    // handed to fragment.addDisposable.
                    fragment.addDisposable(
                        (DeviceUtils.decorateFlow(
                                uploadFlow.flatMap(
                                    PhotoWatermarkCallback(
                                        uploadFlowDecorator,
                                        20
                                    )
                                ),
                                fragment.rootContext
                            )).doOnNext(PhotoWatermarkCallback(
                                MultiActionCallback(
                                    uploadFlowHandler,
                                    7
                                ),
                                21
                            )).subscribe()
                    )
                }
                return Unit
            }
            2 -> {
                // Only the avatar of the incoming User is used; every other field of the stored
                // user stays unchanged.
                input as User
                val pool = UserManager.pool
                val user = pool.getInstance().user
                // If the pool holds no user, the avatar is dropped, and both updater.update and
                // setUser receive null.
                user?.avatar = input.avatar
                // lazily create the shared updater
                var updater = UserLiveData.instance
                if (updater == null) {
                    updater = UserLiveData()
                    UserLiveData.instance = updater
                }
                updater.update(user)
                // The live-data updater is notified first, then the pool's stored user is
                // replaced, and finally the success toast is shown.
                pool.getInstance().setUser(user)
                ToastUtils.show(fragment.getString(R.string.text_update_success))
                return Unit
            }
            3 -> {
                // Only the first element is read. An empty list gives a null pair, so updateAvatar
                // receives null. This is the only branch that returns something other than Unit:
                // the result of updateAvatar.
                input as List<*>
                val albumViewModel = fragment.viewModel
                val pair = input.getOrNull(0) as Pair<*, *>?
                return albumViewModel.updateAvatar(pair?.second as JSONObject?)
            }
            else -> {
                // Any kind outside 0 to 3 expects a Bundle and forwards it to WidgetCallbacks kind
                // 5.
                input as Bundle
                WidgetCallbacks(fragment, 5).invoke(input)
                return Unit
            }
        }
    }
}
