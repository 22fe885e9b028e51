/*
 * Inflates the music play detail layout and collects its child views into a MusicPlayerBinding, in
 * the style of generated view binding code. Each required child is looked up by ID, and any
 * missing one throws before a binding is built. Some children are looked up only to check that
 * they exist and are not passed to the binding. The found views go to the MusicPlayerBinding
 * constructor positionally, in a fixed order.
 */
package app.music.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import eightbitlab.com.blurview.BlurView
import app.ui.binding.MusicPlayerBinding
import io.belvinor.android.box.view.MarqueeTextView
import io.belvinor.android.box.view.MusicLyricView
import pl.droidsonroids.gif.GifImageView

/**
 * As a function-typed object, it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean)
 * binding factory is expected.
 */
internal object MusicPlayDetailBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MusicPlayerBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MusicPlayerBinding {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, so root can be searched and cast below.
    val root = inflater.inflate(R.layout.fragment_film_music_play_detail, parent, false)
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws here.
      parent!!.addView(root)
    }

    // Fails the same way generated view binding code does when a required child is absent
    fun missingView(id: Int): Nothing {
      // The resource name makes the exception message name the missing view instead of printing a
      // bare integer ID.
      val resourceName = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // findChildViewById searches all descendants of root for the ID, not only its direct children.
    val controlBlurView = ViewBindings.findChildViewById<BlurView>(root, R.id.controlBlurView)
      ?: missingView(R.id.controlBlurView)
    val gradientView = ViewBindings.findChildViewById<View>(root, R.id.gradientView)
      ?: missingView(R.id.gradientView)
    val groupPay = ViewBindings.findChildViewById<Group>(root, R.id.groupPay)
      ?: missingView(R.id.groupPay)
    val ivEmptyBg = ViewBindings.findChildViewById<ImageView>(root, R.id.ivEmptyBg)
      ?: missingView(R.id.ivEmptyBg)
    val ivLrc = ViewBindings.findChildViewById<ImageView>(root, R.id.ivLrc)
      ?: missingView(R.id.ivLrc)
    val ivMusicImage = ViewBindings.findChildViewById<ImageView>(root, R.id.ivMusicImage)
      ?: missingView(R.id.ivMusicImage)
    val ivNext = ViewBindings.findChildViewById<ImageView>(root, R.id.ivNext)
      ?: missingView(R.id.ivNext)
    val ivPayBg = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPayBg)
      ?: missingView(R.id.ivPayBg)
    // The result is discarded: ivPaySubtitle1, ivPaySubtitle2, layControl, tvPaySubtitle,
    // tvPayTitle and tvTrial are only checked for presence and are not stored in the binding.
    ViewBindings.findChildViewById<ImageView>(root, R.id.ivPaySubtitle1)
      ?: missingView(R.id.ivPaySubtitle1)
    ViewBindings.findChildViewById<ImageView>(root, R.id.ivPaySubtitle2)
      ?: missingView(R.id.ivPaySubtitle2)
    val ivPlay = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPlay)
      ?: missingView(R.id.ivPlay)
    val ivPrevious = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPrevious)
      ?: missingView(R.id.ivPrevious)
    val ivSetting = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSetting)
      ?: missingView(R.id.ivSetting)
    val layBottom = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layBottom)
      ?: missingView(R.id.layBottom)
    val layBuyVip = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layBuyVip)
      ?: missingView(R.id.layBuyVip)
    ViewBindings.findChildViewById<RelativeLayout>(root, R.id.layControl)
      ?: missingView(R.id.layControl)
    val layLocalTrial = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layLocalTrial)
      ?: missingView(R.id.layLocalTrial)
    val layTop = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layTop)
      ?: missingView(R.id.layTop)
    val lrcView = ViewBindings.findChildViewById<MusicLyricView>(root, R.id.lrcView)
      ?: missingView(R.id.lrcView)
    val subtitleLottie1 = ViewBindings.findChildViewById<GifImageView>(root, R.id.subtitleLottie1)
      ?: missingView(R.id.subtitleLottie1)
    val subtitleLottie2 = ViewBindings.findChildViewById<GifImageView>(root, R.id.subtitleLottie2)
      ?: missingView(R.id.subtitleLottie2)
    val tvConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tvConfirm)
      ?: missingView(R.id.tvConfirm)
    val tvEmptyTips = ViewBindings.findChildViewById<TextView>(root, R.id.tvEmptyTips)
      ?: missingView(R.id.tvEmptyTips)
    val tvMusicSubtitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvMusicSubtitle)
      ?: missingView(R.id.tvMusicSubtitle)
    val tvMusicTitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvMusicTitle)
      ?: missingView(R.id.tvMusicTitle)
    ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvPaySubtitle)
      ?: missingView(R.id.tvPaySubtitle)
    ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvPayTitle)
      ?: missingView(R.id.tvPayTitle)
    val tvTopTime = ViewBindings.findChildViewById<TextClock>(root, R.id.tvTopTime)
      ?: missingView(R.id.tvTopTime)
    ViewBindings.findChildViewById<TextView>(root, R.id.tvTrial)
      ?: missingView(R.id.tvTrial)

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Because
    // the arguments are positional, adding or reordering a view requires keeping this list in the
    // same order as the MusicPlayerBinding constructor parameters.
    return MusicPlayerBinding(
      root as ConstraintLayout,
      controlBlurView, gradientView, groupPay, ivEmptyBg, ivLrc,
      ivMusicImage, ivNext, ivPayBg, ivPlay, ivPrevious,
      ivSetting, layBottom, layBuyVip, layLocalTrial,
      layTop, lrcView, subtitleLottie1, subtitleLottie2, tvConfirm,
      tvEmptyTips, tvMusicSubtitle, tvMusicTitle, tvTopTime
    )
  }
}
