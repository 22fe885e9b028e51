/*
 * Keeps a small home-screen widget showing the newest photo a friend shared. onRequest fetches
 * "/v1/sharedAlbums/latest" and assigns the result to cachedData, which keeps it in memory and
 * saves it as JSON in AppSettings. Both render callbacks go through render, which shows a
 * logged-out, no-friend or no-photo message, or the photo with its creator's avatar and nickname.
 * The click action that opens AlbumActivity is set after the branch is chosen, even when rendering
 * throws.
 */
package io.belvinor.android.box.widget.album

import app.user.UserManager
import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import app.client.ApiClient
import app.birth.util.getContextColor as contextColor
import com.bradalor.birth.R
import app.data.store.PermissionDialogHelper
import dimens.dimenPx
import dimens.dipIntToFloat
import dimens.dipIntToPx
import io.belvinor.android.box.data.SharedAlbumLatestResponse
import io.belvinor.android.box.data.SharedAlbumWidgetData
import io.belvinor.android.box.ui.album.AlbumActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlin.math.absoluteValue
import app.log.Logger
import app.widget4.AppSettings
import app.widget.fishwork.BottomGradientTransform
import app.push.core.JsonParser
import app.widget5.BaseWidget

class CommonSharedAlbumWidget(context: Context) :
  BaseWidget<SharedAlbumWidgetData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_shared_album,
    "shared-album"
  ) {

  /**
   * Time in milliseconds of this instance's last request; it lives only in memory, so a new widget
   * instance starts at zero.
   */
  private var lastRequestTime = 0L
  /**
   * Backing value for cachedData; null means it still has to be read from AppSettings.
   */
  private var widgetData: SharedAlbumWidgetData? = null
  override fun widgetType(): String = "sharedAlbumEntry"
  override fun widgetFamily(): String = "small"

  override suspend fun onRequest(requiresCache: Int?) {
    // Throttle: skip when the last stored request is recent and the no-lock flag is off,
    // or when this instance requested within REQUEST_INTERVAL.
    val lastRequest = AppSettings.get(0L, "key_widget_shared_album_data_last_request")
    // Whole minutes by integer division, e.g. 7 min 50 s gives 7, which is under 8 and skips the
    // request; absoluteValue treats a stored time in the future the same way.
    val elapsed = (System.currentTimeMillis() - lastRequest) / 60000
    // This flag defaults to true, so the 8-minute check only applies once it has been stored as
    // false.
    val lastRequestNoLock = AppSettings.get(true, "key_widget_shared_album_data_last_request_no_lock")
    if (elapsed.absoluteValue < 8 && !lastRequestNoLock) return
    // Second guard: at most one request per instance every REQUEST_INTERVAL.
    if (System.currentTimeMillis() - lastRequestTime < REQUEST_INTERVAL) return
    lastRequestTime = System.currentTimeMillis()

    // Written before the login check, so an attempt while logged out still starts a new 8-minute
    // window.
    AppSettings.put("key_widget_shared_album_data_last_request", System.currentTimeMillis())
    if (UserManager.isPhoneLogin().not()) return

    // A null response returns before the assignment, so the previously cached data stays in place.
    val latest: SharedAlbumLatestResponse? = PermissionDialogHelper.awaitResponse(
      ApiClient.getRequestOf("/v1/sharedAlbums/latest", SharedAlbumLatestResponse::class).asFlow(), 1
    ) as SharedAlbumLatestResponse?
    cachedData = SharedAlbumWidgetData(latest ?: return)
  }

  override suspend fun onRenderData(
    remoteViews: RemoteViews,
    data: SharedAlbumWidgetData,
    delegate: Int
  ) {
    render(remoteViews, delegate, data)
  }

  override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
    // Reading cachedData here may load the saved JSON from AppSettings.
    render(views, widgetId, cachedData)
  }

  suspend fun render(
    remoteViews: RemoteViews,
    widgetId: Int,
    data: SharedAlbumWidgetData?
  ) {
    // Any exception prints its stack trace and stops the remaining view updates, leaving whatever
    // was already set.
    runCatching {
      val userInstance = UserManager.getInstance()
      Logger.d(null) { "SharedAlbumWidget userInstance.isLogin ${UserManager.isPhoneLogin()}" }
      if (UserManager.isPhoneLogin().not()) {
        remoteViews.setViewVisibility(R.id.layError, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layAlbum, View.GONE)
        remoteViews.setImageViewResource(R.id.ivError, R.drawable.ill_album_widget_logout)
        remoteViews.setTextViewText(R.id.tvError, "点击登录\n和好友共享生活瞬间")
        return@runCatching
      }
      // With no data, the message depends on whether the user has friends.
      if (data == null) {
        if (UserManager.hasFriend()) {
          remoteViews.setViewVisibility(R.id.layError, View.VISIBLE)
          remoteViews.setViewVisibility(R.id.layAlbum, View.GONE)
          remoteViews.setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_photo_empty)
          remoteViews.setTextViewText(R.id.tvError, "啊哦\n好友尚未上传过照片")
        } else {
          remoteViews.setViewVisibility(R.id.layError, View.VISIBLE)
          remoteViews.setViewVisibility(R.id.layAlbum, View.GONE)
          remoteViews.setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_friends_empty)
          remoteViews.setTextViewText(R.id.tvError, "添加好友\n将展示对方发送的照片")
        }
        return@runCatching
      }

      val response = data.data
      Logger.d(null) { "SharedAlbumWidget ${response.item.photo.picUrl}" }
      // In the two server-reported empty states the text shown comes from the response message.
      if (data.data.isNoFriend) {
        remoteViews.setViewVisibility(R.id.layError, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layAlbum, View.GONE)
        remoteViews.setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_friends_empty)
        remoteViews.setTextViewText(R.id.tvError, data.data.message)
        return@runCatching
      }
      if (data.data.isNoPhotos) {
        remoteViews.setViewVisibility(R.id.layError, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layAlbum, View.GONE)
        remoteViews.setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_photo_empty)
        remoteViews.setTextViewText(R.id.tvError, data.data.message)
        return@runCatching
      }
      // Both visibilities are set each time because a view may still be showing the error layout
      // from an earlier render.
      remoteViews.setViewVisibility(R.id.layError, View.GONE)
      remoteViews.setViewVisibility(R.id.layAlbum, View.VISIBLE)

      val picUrl = data.data.item.photo.picUrl
      renderImage(remoteViews, widgetId, picUrl)

      // The avatar is only loaded when both the avatar and its URL are present.
      data.data.item.creator.avatar?.picUrl?.also { loadAvatar(remoteViews, it) }
      remoteViews.setTextViewText(R.id.tvNickname, data.data.item.creator.nickname)
    }.onFailure { it.printStackTrace() }

    // This sits outside runCatching, so every branch, including a failed one, gets the tap target.
    remoteViews.setClickAction(
      android.R.id.background,
      AlbumActivity::class.java,
      requestCode = 0,
      appWidgetId = widgetId,
      fromSettingPage = false
    )
  }

  private suspend fun renderImage(
    remoteViews: RemoteViews,
    widgetId: Int,
    picUrl: String
  ) {
    val imageSize = getWidgetSize(widgetId)
    // Uses the shorter side, e.g. a 300x200 widget gives 200, then scales it by bitmapRatio into a
    // square request size.
    val minSize =
      if (imageSize.width > imageSize.height) imageSize.height
      else imageSize.width
    val ratioSize = Size((minSize * bitmapRatio).toInt(), (minSize * bitmapRatio).toInt())
    val borderRadius = context.dimenPx(R.dimen.app_widget_radius)
    // The gradient covers the bottom 50dp and fades from transparent black to black_ar70.
    val textHeight = context.dipIntToFloat(50)
    val gradient = BottomGradientTransform(
      textHeight,
      listOf(
        PermissionDialogHelper.withAlpha(0f, context.contextColor(R.color.black)),
        context.contextColor(R.color.black_ar70),
      )
    )
    remoteViews.renderRoundedImage(
      widgetId,
      R.id.ivImage,
      picUrl,
      borderRadius,
      ratioSize,
      R.color.white,
      listOf(gradient),
    )
  }

  /**
   * Draws a circular avatar with a 2dp white_50 border, or the default avatar drawable when no
   * bitmap is returned.
   */
  suspend fun loadAvatar(remoteViews: RemoteViews, url: String) {
    val r = context.dipIntToPx(2)
    val borderColor = context.getColor(R.color.white_50)
    loadCircleBitmap(url, true, r, borderColor)?.also {
      remoteViews.setImageViewBitmap(R.id.ivAvatar, it)
    } ?: kotlin.run {
      remoteViews.setImageViewResource(R.id.ivAvatar, R.drawable.ill_avatar_default)
    }
  }

  override var cachedData: SharedAlbumWidgetData?
    set(widgetData) {
      this.widgetData = widgetData
      // Every assignment, including the one from onRequest, also writes the JSON, so the value
      // survives a new widget instance.
      AppSettings.put("key_widget_shared_album_data", JsonParser.toJson(widgetData))
    }
    get() {
      // Storage is read only while the in-memory value is null; if parsing yields null, the next
      // access reads storage again.
      if (widgetData == null) {
        val json = AppSettings.get("", "key_widget_shared_album_data")
        widgetData = JsonParser.getInstance().fromJson(SharedAlbumWidgetData::class.java, json)
      }
      return widgetData
    }

  companion object {
    /**
     * Ten seconds, in milliseconds, compared with lastRequestTime.
     */
    const val REQUEST_INTERVAL = 10 * 1_000L
  }
}
