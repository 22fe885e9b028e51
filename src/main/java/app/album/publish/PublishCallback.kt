/*
 * Drives the publish-ready screen through one callback class, where the action code picks the
 * step. Code 3 reads the image path and the camera flag from the arguments. Code 2 sets up the
 * toolbar, status bar padding, publish button and image. A button click (code 4) uploads the image
 * and publishes it. On success, code 1 shows a toast, posts NoOpHolder and closes the activity.
 * Codes 5 and 0 give the click tracking event its title.
 */
package app.album.publish

import app.session.NoOpHolder
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import com.bradalor.birth.R
import databinding.FragmentAlbumPublishReadyBinding
import app.enums.AppActionHandler
import app.island.CallbackAdapter
import io.belvinor.android.box.data.SuccessResponse
import org.greenrobot.eventbus.EventBus
import app.birth.util.getDrawableRes
import app.util5.StatusBarUtils
import app.push.core.ToastUtils
import app.analytics.WidgetUtils
import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.setClickAction

/**
 * Each action code expects a different argument type: 0 ContentInfo.Builder, 1 SuccessResponse, 2 the
 * binding, 3 Bundle, 4 View, anything else EventReporter. A mismatched argument throws
 * ClassCastException.
 */
class PublishCallback(
  private val fragment: AlbumPublishViewModel,
  private val action: Int,
) : Function1<Any?, Unit> {

  override fun invoke(it: Any?) {
    when (action) {
      // Title reported with the click tracking event
      0 -> {
        val result = it as ContentInfo.Builder
        // visible holds the album_photo_is_from_camera argument, so a camera photo gets the short
        // title and a picked photo gets the pick title.
        val titleId = if (fragment.visible) R.string.album_publish_ready_short else R.string.album_publish_ready_pick
        val title = fragment.getString(titleId)
        result.setTitle(title)
      }
      // Publish finished
      1 -> {
        val result = it as SuccessResponse
        ToastUtils.show(fragment.getString(R.string.text_publish_success))
        EventBus.getDefault().post(NoOpHolder())
        fragment.closeActivity()
      }
      // View setup
      2 -> {
        val binding = it as FragmentAlbumPublishReadyBinding
        with(binding.toolbar) {
          val drawable = getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back)
          navigationIcon = DeviceUtils.tintDrawable(drawable, -0x1)
          setNavigationOnClickListener {
            fragment.requireActivity().finish()
          }
        }
        with(binding.root) {
          val statusBarHeight = StatusBarUtils.getStatusBarHeight(fragment.rootContext)
          // The top padding equals the status bar height, so the content starts below the status
          // bar.
          updatePadding(top = statusBarHeight)
          StatusBarUtils.setLightStatusBarIcons(fragment.requireActivity(), false)
        }
        with(binding.tvPublish) {
          background = GlideImageEngine.createRoundedDrawable(R.color.box_orange, 0, 24.0f, 0.0f)
          setClickAction(PublishCallback(fragment, 4))
        }
        // title holds the image path set by code 3, so the arguments step must run before this
        // view setup.
        with(binding.ivImage) { setImageURI(Uri.parse(fragment.title)) }
      }
      // Arguments
      3 -> {
        val result = it as Bundle
        fragment.applyBaseArguments(result)
        // A missing path becomes an empty string, and a missing camera flag defaults to true.
        fragment.title = result.getString("album_image_path", "")
        fragment.visible = result.getBoolean("album_photo_is_from_camera", true)
      }
      // Publish button click
      4 -> {
        val result = it as View
        WidgetUtils.trackEventWithPage("publish_photo_click", fragment, PublishCallback(fragment, 5))
        val images = DeviceUtils.decorateFlow(
          GlideImageEngine.uploadImages(listOf(fragment.title)),
          fragment.rootContext,
        )
        // flatMap turns the uploaded images into the publish call. Each success runs code 1. Any
        // error shows its message as a toast, or an empty toast if the message is null.
        val publish = images.flatMap(CallbackAdapter(AppActionHandler(10), 6))
        fragment.addDisposable(
          publish.doOnNext(CallbackAdapter(PublishCallback(fragment, 1), 7)).subscribe(
            {},
            { error -> ToastUtils.show(error.message.orEmpty()) },
          ),
        )
      }
      // Click tracking configuration
      else -> {
        val result = it as EventReporter
        result.contentInfoInit = PublishCallback(fragment, 0)
      }
    }
  }
}
