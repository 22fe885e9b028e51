/*
 * Dispatches on actionId so that one callable type can serve as every click handler and Rx
 * callback on the album publish screen. Case 3 sets up the screen from its binding. It wires new
 * handlers with ids 4 to 7 to the buttons and starts a background gallery lookup whose success and
 * error hooks run cases 1 and 2. It also requests the friend list. The other cases open hub
 * activities, show a photo preview, swap the camera facing or take a picture. The value argument
 * is cast without a check to the type its case expects, so a mismatched value throws
 * ClassCastException.
 */
package app.album.publish

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import app.bundle.bundleOf
import dimens.dipIntToFloat
import dimens.dipIntToPx
import app.camera.fragment.State2
import app.client.ApiClient
import app.widget4.setClickAction as applyClickHandler
import app.widget4.createRoundedDrawable
import app.gallery.PhotoLibraryTask
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation
import io.belvinor.android.permission.IfPer
import app.push.core.ToastUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.island.CallbackAdapter as FunctionConsumer
import app.ui.binding.AvatarStackBinding
import app.navigation.CommonUtils
import com.bumptech.glide.Glide
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.FriendListResponse
import ui.tutorial.WidgetAddTutorialFragment

class PublishActionHandler(
    private val fragment: AlbumPublishFragment,
    private val actionId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (actionId) {
            0 -> {
                // Expects the Uri of a picked image. Only its path is forwarded, and the image is
                // flagged as not coming from the camera.
                val uri = value as Uri
                val context = fragment.requireContext()
                val photoPath = uri.path
                val args = bundleOf(
                    "album_image_path" to photoPath,
                    "album_photo_is_from_camera" to false
                )
                val intent = Intent(context, FragHubActivity::class.java)
                // The hub activity receives the class named under fragment_hub. The photo
                // arguments are merged into the same bundle so that it receives both.
                val hubArgs = bundleOf("fragment_hub" to AlbumPublishViewModel::class.java)
                hubArgs.putAll(args)
                CommonUtils.startActivityWithExtras(intent, hubArgs, intent, context, intent)
            }
            1 -> {
                // Receives the gallery photo URL from the success hook set up in case 3. It shows
                // the photo in the pick-image button with 6dp rounded corners and a 2dp border,
                // and the placeholder shows while loading.
                val url = value as String
                (Glide.with(fragment) as GlideRequests)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.ic_album_photo_default)
                    .transform(
                        RoundedCornersTransformation(
                            fragment.requireActivity().dipIntToFloat(6),
                            borderWidth = fragment.requireActivity().dipIntToPx(2)
                        )
                    )
                    .centerCrop()
                    .into(fragment.binding.leftItem.image)
            }
            2 -> {
                // Error hook for the gallery lookup. The throwable is not used and the button
                // falls back to the default icon.
                val throwable = value as Throwable
                fragment.binding.leftItem.image.setImageResource(R.drawable.ic_album_photo_default)
            }
            3 -> {
                // Expects the screen binding. Every handler and both async loads for the screen
                // are set up from here.
                val binding = value as AvatarStackBinding
                val permissionView = binding.nameText
                permissionView.background = createRoundedDrawable(R.color.box_brown, 0, 12.0f, 0.0f)
                binding.countText.applyClickHandler(PublishActionHandler(fragment, 4))
                // With camera permission the permission prompt is hidden. Without it, the prompt
                // is shown and opens the friend-list callback when tapped.
                if (IfPer.check(fragment.requireContext(), Manifest.permission.CAMERA)) {
                    permissionView.visibility = View.GONE
                } else {
                    permissionView.visibility = View.VISIBLE
                    permissionView.applyClickHandler(FriendListCallback(fragment, binding))
                }
                binding.frame.applyClickHandler(PublishActionHandler(fragment, 5))
                val itemContainer = binding.leftItem
                fragment.binding.leftItem.image.setOnClickListener(
                    { app.home.BrandLogoMatcher(fragment, 1).invoke() }
                )
                // Loads the latest gallery photo into the pick-image button, falling back to the default icon.
                val context = fragment.requireContext()
                val photoSource = PhotoLibraryTask(context)
                // The photo lookup runs on the IO scheduler. observeOn then moves results to
                // the main thread, so the success and error hooks below can touch views.
                val backgroundTask = Single.create(photoSource).subscribeOn(Schedulers.io())
                val mainScheduler = AndroidSchedulers.mainThread()
                val dispatchedTask = backgroundTask.observeOn(mainScheduler)
                // Wraps case 1 so it can act as the success consumer. The error consumer below
                // wraps case 2 in the same way.
                val onLoaded = FunctionConsumer(PublishActionHandler(fragment, 1), 2)
                val successTask = dispatchedTask.doOnSuccess(onLoaded)
                val onFailed = FunctionConsumer(PublishActionHandler(fragment, 2), 3)
                val errorTask = successTask.doOnError(onFailed)
                val errorConsumer = Functions.ON_ERROR_MISSING
                val emptyConsumer = Functions.emptyConsumer<Any?>()
                // The subscribe consumers do nothing because all work happens in the hooks. The
                // disposable is handed to the fragment, which holds the subscription.
                fragment.addDisposable(errorTask.subscribe(emptyConsumer, errorConsumer))
                itemContainer.title.text = fragment.getString(R.string.album_publish_menu_pick)
                val itemContainer2 = binding.rightItem
                val switchImage = itemContainer2.image
                switchImage.setImageResource(R.drawable.ic_album_switch_camera)
                itemContainer2.title.text = fragment.getString(R.string.album_publish_menu_camera_switch)
                switchImage.applyClickHandler(PublishActionHandler(fragment, 6))
                binding.image.applyClickHandler(PublishActionHandler(fragment, 7))
                // The avatar stack starts empty until the friend-list response is handled.
                binding.avatarStack.setUsers(emptyList())
                fragment.viewModel
                ApiClient.gson
                // The friend list is requested as a flow. Each emission reaches the friend-list
                // callback through doOnNext, and the fragment holds the subscription.
                val friendsRequest = ApiClient.getRequestOf("/v1/friends/list", FriendListResponse::class).asFlow()
                val onFriends = FunctionConsumer(FriendListCallback(binding, fragment, 2), 5)
                fragment.addDisposable(
                    friendsRequest.doOnNext(onFriends).subscribe()
                )
            }
            4 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf("fragment_hub" to WidgetAddTutorialFragment::class.java),
                    intent,
                    context,
                    intent
                )
            }
            5 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf("fragment_hub" to AlbumFriendFragment::class.java),
                    intent,
                    context,
                    intent
                )
            }
            6 -> {
                // Without camera permission the tap only shows a toast and the camera is left as
                // it is.
                if (!IfPer.check(fragment.requireContext(), Manifest.permission.CAMERA)) {
                    ToastUtils.show(fragment.getString(R.string.toast_camera_permission_tips))
                } else {
                    // Switches between the two camera facings and restarts the preview.
                    val cameraController = fragment.cameraState.cameraController
                    // A null controller means no camera is set up, so the tap does nothing.
                    if (cameraController != null) {
                        // The camera is closed before the facing value changes and reopened
                        // afterwards, so the new value is used when it opens.
                        cameraController.closeCamera()
                        // 1 opens the back camera (id 0), anything else the front one.
                        cameraController.sensorOrientation = when (cameraController.sensorOrientation) {
                            1 -> 0
                            else -> 1
                        }
                        cameraController.openCamera()
                    }
                }
            }
            else -> {
                // Shutter tap. A picture is taken only when permission is granted, the controller
                // reports READY and no session is set.
                if (IfPer.check(fragment.requireContext(), Manifest.permission.CAMERA)) {
                    val cameraState = fragment.cameraState
                    cameraState.cameraController?.let { cameraController ->
                        if (cameraController.checkStatus(State2.READY) == null || cameraController.session != null) {
                            return@let
                        }
                        // Setting session makes the check above skip any further taps while it is
                        // set.
                        cameraController.session = cameraState
                        // The controller is passed as the last picture callback, so it receives
                        // the captured picture.
                        cameraController.camera.takePicture(null, null, cameraController)
                    }
                } else {
                    ToastUtils.show(fragment.getString(R.string.toast_camera_permission_tips))
                }
            }
        }
    }
}
