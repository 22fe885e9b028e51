/*
 * Turns share-music widget rows into bitmaps for home-screen widgets in a small square size and a
 * wide size. loadShareMusic returns the stored row for a widget id. When the throttle window has
 * passed and a logged-in user with a token exists, it also fetches the latest shared song and
 * copies it into every stored row. updateRemoteViews then picks render2x2Bitmap or render4x2Bitmap
 * by type. Each renderer branches on the row's code: it draws a placeholder layout for NO_FRIENDS
 * or NO_MUSICS, and otherwise fills a layout with song text, cover and avatar. drawBackground
 * follows the same code branches to paint a canvas, using loadCoverBitmap for the masked cover.
 */
package app.image.glide

import app.navigation.CommonUtils
import app.data.repository.WidgetRepository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.viewbinding.ViewBindings
import app.client.ApiClient
import app.util7.AppHelper
import app.birth.util.getDrawableRes
import app.data.store.PermissionDialogHelper
import com.bumptech.glide.RequestManager as GlideRequests
import app.image.transform.MaskOverlayTransform
import app.push.core.JsonParser
import app.sharemusic.ShareMusicRepository
import com.bradalor.birth.databinding.LayoutShareMusic2x2Binding
import com.bradalor.birth.databinding.LayoutShareMusic4x2Binding
import app.user.UserManager
import io.belvinor.android.sdk.ktx.content.dip as dp2px
import app.widget.dao.ShareMusicWidgetDaoImpl
import app.widget.data.ShareMusicWidgetDbData
import app.widget4.AppSettings
import app.widget4.ImageUtils
import app.widget5.WidgetRegistry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bradalor.birth.R
import io.belvinor.android.box.data.ShareMusicResponse
import io.belvinor.android.box.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareMusicWidgetRenderer {
    suspend fun drawBackground(context: Context, canvas: Canvas, data: ShareMusicWidgetDbData?, type: String) {
        // Destination rect covering the whole canvas; only the cover path scales into it, while
        // the NO_FRIENDS illustration is drawn unscaled from the top-left corner.
        val allRect = Rect(0, 0, canvas.width, canvas.height)
        
        // Any type other than "small" is treated as the wide layout, so an unknown type draws the
        // 4x2 background.
        if (type == "small") {
            // A null row has a null code, so it falls to the else branch with an empty cover
            // string.
            when (data?.code) {
                "NO_FRIENDS" -> {
                    canvas.drawBitmap(context.getDrawableRes(R.drawable.ill_share_music_2x2_bg).toBitmap(), 0F, 0F, null)
                }
                "NO_MUSICS" -> {
                    canvas.drawColor(Color.parseColor("#292929"))
                }
                else -> {
                    val cover = data?.cover ?: ""
                    // The cover is requested at 155x155 to match the square widget; a null result,
                    // from a failed load or a caught exception, falls back to the square
                    // illustration stretched over allRect.
                    val coverBitmap = loadCoverBitmap(context, cover, Size(155, 155))
                    canvas.drawBitmap(coverBitmap ?: context.getDrawableRes(R.drawable.ill_share_music_2x2_bg).toBitmap(), null, allRect, null)
                }
            }
        } else {
            when (data?.code) {
                "NO_FRIENDS" -> {
                    canvas.drawBitmap(context.getDrawableRes(R.drawable.ill_share_music_4x2_bg).toBitmap(), 0F, 0F, null)
                }
                "NO_MUSICS" -> {
                    canvas.drawColor(Color.parseColor("#292929"))
                }
                else -> {
                    val cover = data?.cover ?: ""
                    // The wide cover is requested at 329x155, the same width and height in dp that
                    // render4x2Bitmap uses for its layouts.
                    val coverBitmap = loadCoverBitmap(context, cover, Size(329, 155))
                    canvas.drawBitmap(coverBitmap ?: context.getDrawableRes(R.drawable.ill_share_music_4x2_bg).toBitmap(), null, allRect, null)
                }
            }
        }
    }

    suspend fun loadShareMusic(id: Int): ShareMusicWidgetDbData? {
        val dao = WidgetRepository.getInstance().db.shareMusicWidgetDao() as ShareMusicWidgetDaoImpl
        val lastTime = AppSettings.getSetting(0L, "key_share_music_update_time") as Long
        // The stored row is read before the throttle check so it can be returned unchanged when
        // the refresh is skipped.
        val data = dao.getById(id)
        // Refresh from the server at most once every 3 seconds
        if (System.currentTimeMillis() - lastTime < 3000) {
            return data
        }
        // The timestamp is saved before any network work, so a failed or skipped fetch still
        // blocks further attempts for the next 3000 ms.
        AppSettings.putSetting("key_share_music_update_time", System.currentTimeMillis())
        UserManager.getInstance().refreshWechatUser()
        var response: ShareMusicResponse? = null
        val isLogin = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
        if (isLogin) {
            // Falls back to the user stored as JSON under key_user_data; a parse failure yields
            // null and skips the request.
            val user = AppHelper.getCurrentUser() ?: runCatching {
                val json = AppSettings.getSetting("", "key_user_data") as String
                JsonParser.getInstance().fromJson(User::class.java, json)
            }.getOrNull()
            // The request is made only with a user and a non-empty token; otherwise response stays
            // null and the stored row is returned.
            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                response = PermissionDialogHelper.awaitResponse(CommonUtils.createFromClass(ShareMusicResponse::class.java, "/v1/widgets/share-music/get"), 2) as ShareMusicResponse?
            }
        }
        // When no row exists for id, data is null and the server entry is discarded, so null is
        // returned even after a successful fetch.
        if (response?.entry != null && data != null) {
            val entry = response.entry
            // The result for the caller keeps the requested row's id and takes every other field
            // from the entry.
            val newData = ShareMusicWidgetDbData(
                data.id, entry.song, entry.artist, entry.cover?.picUrl, 
                entry.shareRef, entry.user, entry.createdAt, entry.code
            )
            // Every stored row, not just the one for id, is overwritten with the same entry while
            // keeping its own id, so all share-music widgets show the same song.
            val allData = dao.getAll()
            allData.forEach { 
                if (it != null) {
                    dao.update(ShareMusicWidgetDbData(
                        it.id, entry.song, entry.artist, entry.cover?.picUrl, 
                        entry.shareRef, entry.user, entry.createdAt, entry.code
                    ))
                }
            }
            // Asks all widgets of this type to redraw once the rows have changed.
            WidgetRegistry.requestUpdateOfType("share-music", null)
            return newData
        }
        return data
    }

    suspend fun updateRemoteViews(context: Context, data: ShareMusicWidgetDbData, views: RemoteViews, type: String) {
        if (type == "small") {
            // Any type other than "small" gets the wide rendering.
            views.setImageViewBitmap(R.id.content, render2x2Bitmap(context, data))
        } else {
            views.setImageViewBitmap(R.id.content, render4x2Bitmap(context, data))
        }
    }

    suspend fun loadCoverBitmap(context: Context, cover: String, size: Size): Bitmap? {
        // runCatching is inline, so the return inside it leaves loadCoverBitmap directly with the
        // transformed bitmap; a null load result or any exception, which is printed, ends at the
        // null return below.
        runCatching {
            val bitmap = withContext(Dispatchers.IO) { with(ThumbnailLoader) { load(context, cover, size) } }
            if (bitmap != null) {
                // The mask height equals the target height, for example 155.0F for both sizes
                // drawBackground requests.
                val transforms = arrayListOf(MaskOverlayTransform(size.height * 1.0F))
                // submit(width, height).get() waits for Glide to produce a bitmap of the requested
                // size from the already loaded bitmap.
                return (Glide.with(context) as GlideRequests).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(bitmap).transform(*transforms.toTypedArray()).submit(size.width, size.height).get()
            }
        }.exceptionOrNull()?.printStackTrace()
        return null
    }

    suspend fun render2x2Bitmap(context: Context, data: ShareMusicWidgetDbData): Bitmap {
        return when (data.code) {
            "NO_FRIENDS" -> {
                // Placeholder layouts are inflated without a parent and sized by hand, since no
                // window will measure them.
                val layout = (LayoutInflater.from(context).inflate(R.layout.layout_share_music_no_friends_2x2, null, false)
                    ?: throw NullPointerException("rootView")) as ConstraintLayout
                // Both dimensions are forced to exactly 155 dp, so the result is a square matching
                // the small widget.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY)
                layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY))
                // layout() sets width and height from the measured values; without it the
                // createBitmap call below would get zero sizes and fail.
                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    layout.width,
                    layout.height,
                    Bitmap.Config.ARGB_8888
                )
                layout.draw(Canvas(bitmap))
                bitmap
            }
            "NO_MUSICS" -> {
                // Same measure, layout and draw sequence as NO_FRIENDS, applied to the no-musics
                // layout.
                val layout = (LayoutInflater.from(context).inflate(R.layout.layout_share_music_no_musics_2x2, null, false)
                    ?: throw NullPointerException("rootView")) as ConstraintLayout
                val widthSpec = View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY)
                layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY))
                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    layout.width,
                    layout.height,
                    Bitmap.Config.ARGB_8888
                )
                layout.draw(Canvas(bitmap))
                bitmap
            }
            else -> {
                // Views are looked up one by one and passed to the binding constructor, so a
                // missing id throws with its resource name.
                val rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_music_2x2, null, false)
                val ivAvatar: ImageView = requireChildView(rootView, R.id.ivAvatar)
                val ivCover: ImageView = requireChildView(rootView, R.id.ivCover)
                val tvAuthor: TextView = requireChildView(rootView, R.id.tvAuthor)
                val tvNickname: TextView = requireChildView(rootView, R.id.tvNickname)
                val tvTitle: TextView = requireChildView(rootView, R.id.tvTitle)
                val binding = LayoutShareMusic2x2Binding(rootView as ConstraintLayout, ivAvatar, ivCover, tvAuthor, tvNickname, tvTitle)
                binding.tvTitle.text = data.song
                binding.tvAuthor.text = data.artist
                val cover = data.cover ?: ""
                
                // The cover is loaded on the IO dispatcher at 83 dp and the avatar at 28 dp before
                // both are set on the main layout.
                val coverBitmap = withContext(Dispatchers.IO) { with(RoundedImageLoader) { load(context, cover, context.dp2px(83)) } }
                binding.ivCover.setImageBitmap(coverBitmap)
                
                val avatar = data.user?.avatar?.thumbnailUrl ?: ""
                val avatarBitmap = withContext(Dispatchers.IO) { with(AvatarLoader) { load(context, avatar, context.dp2px(28)) } }
                binding.ivAvatar.setImageBitmap(avatarBitmap)
                binding.tvNickname.text = data.user?.nickname
                
                // The filled layout is captured at 155 by 155 dp, the same size as the placeholder
                // branches.
                with(ImageUtils) { binding.root.captureLayout(context.dp2px(155), context.dp2px(155)) }
            }
        }
    }

    suspend fun render4x2Bitmap(context: Context, data: ShareMusicWidgetDbData): Bitmap {
        return when (data.code) {
            "NO_FRIENDS" -> {
                val layout = (LayoutInflater.from(context).inflate(R.layout.layout_share_music_no_friends_4x2, null, false)
                    ?: throw NullPointerException("rootView")) as ConstraintLayout
                // Wide placeholders are 329 dp wide and 155 dp high, otherwise following the same
                // sequence as the small ones.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(context.dp2px(329), View.MeasureSpec.EXACTLY)
                layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY))
                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    layout.width,
                    layout.height,
                    Bitmap.Config.ARGB_8888
                )
                layout.draw(Canvas(bitmap))
                bitmap
            }
            "NO_MUSICS" -> {
                val layout = (LayoutInflater.from(context).inflate(R.layout.layout_share_music_no_musics_4x2, null, false)
                    ?: throw NullPointerException("rootView")) as ConstraintLayout
                val widthSpec = View.MeasureSpec.makeMeasureSpec(context.dp2px(329), View.MeasureSpec.EXACTLY)
                layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(context.dp2px(155), View.MeasureSpec.EXACTLY))
                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    layout.width,
                    layout.height,
                    Bitmap.Config.ARGB_8888
                )
                layout.draw(Canvas(bitmap))
                bitmap
            }
            else -> {
                val rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_music_4x2, null, false)
                val ivAvatar: ImageView = requireChildView(rootView, R.id.ivAvatar)
                val ivCover: ImageView = requireChildView(rootView, R.id.ivCover)
                val ivShareRef: ImageView = requireChildView(rootView, R.id.ivShareRef)
                val tvAuthor: TextView = requireChildView(rootView, R.id.tvAuthor)
                val tvNickname: TextView = requireChildView(rootView, R.id.tvNickname)
                val tvTitle: TextView = requireChildView(rootView, R.id.tvTitle)
                val binding = LayoutShareMusic4x2Binding(rootView as ConstraintLayout, ivAvatar, ivCover, ivShareRef, tvAuthor, tvNickname, tvTitle)
                binding.tvTitle.text = data.song
                binding.tvAuthor.text = data.artist
                
                val avatar = data.user?.avatar?.thumbnailUrl ?: ""
                val avatarBitmap = withContext(Dispatchers.IO) { with(AvatarLoader) { load(context, avatar, context.dp2px(28)) } }
                binding.ivAvatar.setImageBitmap(avatarBitmap)
                binding.tvNickname.text = data.user?.nickname
                
                val cover = data.cover ?: ""
                // The cover here is 131 dp, larger than the 83 dp used in the small layout.
                val coverBitmap = withContext(Dispatchers.IO) { with(RoundedImageLoader) { load(context, cover, context.dp2px(131)) } }
                binding.ivCover.setImageBitmap(coverBitmap)
                
                // Unknown or null shareRef values get the generic icon.
                binding.ivShareRef.setImageResource(ShareMusicRepository.shareMusicWidgetIcons[data.shareRef] ?: R.drawable.ic_share_music_widget_other)
                
                // Captured at 329 by 155 dp to match the placeholder branches.
                with(ImageUtils) { binding.root.captureLayout(context.dp2px(329), context.dp2px(155)) }
            }
        }
    }

    // Looks up a required child of an inflated layout, failing like a generated view binding does.
    private fun <T : View> requireChildView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}
