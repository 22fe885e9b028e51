/*
 * Shows time-synced lyrics in four stacked TextViews. startLyric parses the text into lrcData.
 * updateLines and updatePosition find the line matching findBucketName at currentTime and pass it,
 * with the next two lines, to showLines, which positions the views from the baselines lrc1Y–lrc3Y.
 * Baselines need a laid-out view, so the entry points capture them lazily or wait on a layout
 * listener. Every reset cancels animatorSet and timer before restartTimer runs.
 */
package io.belvinor.android.box.view

import app.birth.action.ActionHandler
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.util8.AppUtils as AnimatorUtils
import app.core2.MultiCallback
import com.bradalor.birth.R
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.island.CountdownDispatcher
import app.island.LyricSearchLog
import handler.NextStepClickHandler
import io.belvinor.android.box.R.styleable
import com.bradalor.birth.databinding.LayoutFilmMusicLrcViewBinding
import app.prefs2.AppUtils as LogUtils
import app.lyric.view.LyricAnimationCoroutine
import app.lyric.view.LyricLayoutListener
import app.lyric.view.LyricLogSupplier
import app.util4.FileSnapshot
import app.util4.MultiTypeWrapper
import attrs.useStyledAttrs
import app.bluetooth.SwitchLambda
import java.util.TreeMap

class MusicLyricView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  companion object {
    /**
     * Expects lrcData and currentTime to be set already, because the current text comes from them
     * and not from the lyric argument.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateLines(view: MusicLyricView, lyric: MultiTypeWrapper) {
      val path =
        (view.lrcData?.parsed as MultiTypeWrapper?)?.findBucketName(view.currentTime)?.trim() ?: ""
      val lines = lyric.lines as TreeMap<Int, FileSnapshot>?
      val oriLrcDate = lines!!.filter {
        it.value.path == path
      }

      // The earliest key whose text equals the trimmed bucket name wins, so a repeated line
      // resolves to its first occurrence. If nothing matches, the index falls back to 0, whereas
      // updatePosition returns instead.
      view.currentIndex = oriLrcDate.keys.firstOrNull() ?: 0
      val firstText = lines[view.currentIndex]?.path ?: ""
      // Neighbours are looked up as key + 1 and key + 2, so a missing key, past the end or in a
      // gap, yields an empty string.
      val secondText = lines[view.currentIndex + 1]?.path ?: ""
      val thirdText = lines[view.currentIndex + 2]?.path ?: ""

      view.showLines(firstText, secondText, thirdText)
    }
  }

  @JvmField
  val binding: LayoutFilmMusicLrcViewBinding
  /**
   * Baseline y of tvLrc1–tvLrc3. An lrc1Y of 0 is taken to mean the baselines have not been
   * captured yet.
   */
  @JvmField
  var lrc1Y = 0f
  @JvmField
  var lrc2Y = 0f
  @JvmField
  var lrc3Y = 0f
  @JvmField
  var state = 0

  var currentTime: Long = 0
  @JvmField
  var currentIndex: Int = 0
  @JvmField
  var lrcData: MultiCallback? = null

  var timer: CountdownDispatcher? = null
  var animatorSet: AnimatorSet? = null

  /**
   * Each child lookup throws a NullPointerException naming the missing ID, so the layout must
   * contain all six views.
   */
  init {
    val view =
      LayoutInflater.from(context).inflate(R.layout.layout_film_music_lrc_view, this, false)
    addView(view)
    val layContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layContainer)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layContainer)}")

    val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvEmpty)}")

    val tvLrc1 = ViewBindings.findChildViewById<TextView>(view, R.id.tvLrc1)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLrc1)}")

    val tvLrc2 = ViewBindings.findChildViewById<TextView>(view, R.id.tvLrc2)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLrc2)}")

    val tvLrc3 = ViewBindings.findChildViewById<TextView>(view, R.id.tvLrc3)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLrc3)}")

    val tvLrc4 = ViewBindings.findChildViewById<TextView>(view, R.id.tvLrc4)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLrc4)}")

    binding = LayoutFilmMusicLrcViewBinding(
      view as FrameLayout,
      layContainer,
      tvEmpty,
      tvLrc1,
      tvLrc2,
      tvLrc3,
      tvLrc4
    )
    state = 1
    // View positions are valid only after layout; until then, a layout-change listener is
    // registered instead.
    @Suppress("LeakingThis")
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
      val containerY = layContainer.y
      lrc1Y = tvLrc1.y
      lrc2Y = tvLrc2.y
      lrc3Y = tvLrc3.y
      val lrc4Y = tvLrc4.y
    } else {
      @Suppress("LeakingThis")
      addOnLayoutChangeListener(NextStepClickHandler(this, 1))
    }

    // Must stay after binding is assigned, since SwitchLambda receives the binding.
    useStyledAttrs(attrs, styleable.LrcView, SwitchLambda(20, this, binding))
  }

  /**
   * These are declared after init, so they are created only after the init block has run.
   */
  val lrcStyleFirst: ActionHandler = ActionHandler(context, 14)
  val lrcStyleOther: ActionHandler = ActionHandler(context, 15)

  fun restartTimer() {
    timer?.cancel()
    timer = CountdownDispatcher(this, 5, false).apply {
      start()
    }
  }

  // 开始歌词
  fun startLyric(createTime: Long, musicName: String, lyric: String?) {
    LogUtils.log(null, LyricSearchLog(createTime, this, lyric))

    // 停止之前的动画
    animatorSet?.removeAllListeners()
    // Listeners were removed just above, so end() runs none of their callbacks.
    animatorSet?.end()
    animatorSet?.cancel()
    timer?.cancel()
    timer = null

    // Every lookup adds 200, so a createTime of 5000 is searched as 5200.
    currentTime = createTime + 200

    try {
      // If the view is not laid out, the work is re-queued in a LyricLayoutListener; currentTime
      // has already been updated by this point.
      if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        addOnLayoutChangeListener(LyricLayoutListener(0, lyric, this))
        return
      }

      // A null lyric throws here and is caught below, after the timer and animation were already
      // cancelled.
      val length = lyric!!.length

      binding.apply {
        // An empty lyric clears lrcData, so later updatePosition calls return early.
        if (length == 0) {
          tvEmpty.visibility = View.VISIBLE
          tvLrc1.visibility = View.GONE
          tvLrc2.visibility = View.GONE
          tvLrc3.visibility = View.GONE
          tvLrc4.visibility = View.GONE

          this@MusicLyricView.lrcData = null
        } else {
          currentIndex = 0
          state = 1
          this@MusicLyricView.lrcData = MultiCallback(lyric).apply {
            secondaryInit()
          }
          tvEmpty.visibility = View.GONE
          tvLrc1.visibility = View.VISIBLE
          tvLrc2.visibility = View.VISIBLE
          tvLrc3.visibility = View.VISIBLE
          tvLrc4.visibility = View.VISIBLE

          // Baselines are captured only once, because showLines moves the views and later reads
          // would no longer give the baselines.
          if (lrc1Y == 0f) {
            lrc1Y = tvLrc1.y
            lrc2Y = tvLrc2.y
            lrc3Y = tvLrc3.y
            val y = tvLrc4.y
          }
          (this@MusicLyricView.lrcData?.parsed as MultiTypeWrapper?)?.let { multiTypeWrapper ->
            updateLines(this@MusicLyricView, multiTypeWrapper)
          }
          restartTimer()
        }
      }

    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  /**
   * tvLrc1 is cleared and parked above, tvLrc2 gets the current line, tvLrc3 the next one, and
   * tvLrc4 the one after at alpha 0. Translation is reset first, so each y depends only on the
   * baselines and view heights.
   */
  fun showLines(currentPath: String, nextPath1: String, nextPath2: String) {
    LogUtils.log(null, LyricLogSupplier(this, currentPath, nextPath1, nextPath2, 0))
    binding.apply {

      val y = tvLrc1.y
      val lrc1 = tvLrc1
      lrcStyleFirst.invoke(lrc1)

      lrc1.text = ""
      lrc1.alpha = 1f
      lrc1.translationY = 0f

      val lrc2 = tvLrc2
      // With 40 px views and lrc1Y of 0, tvLrc1 goes to −120, while tvLrc2 and tvLrc3 sit two and
      // one heights above their baselines.
      lrc1.y = lrc1Y - (lrc2.height + lrc1.height * 2)

      lrcStyleOther.invoke(lrc2)

      lrc2.text = currentPath
      lrc2.alpha = 1f
      lrc2.translationY = 0f
      lrc2.y = lrc2Y - (lrc2.height + lrc1.height)

      val lrc3 = tvLrc3
      lrcStyleFirst.invoke(lrc3)
      lrc3.text = nextPath1
      lrc3.alpha = 1f
      lrc3.translationY = 0f
      lrc3.y = lrc3Y - lrc1.height

      val lrc4 = tvLrc4
      lrcStyleFirst.invoke(lrc4)
      lrc4.text = nextPath2
      lrc4.alpha = 0f
      lrc4.translationY = 0f
    }
  }

  /**
   * If no line matches the bucket at position + 200, the views, timer and animation are left
   * untouched.
   */
  @Suppress("UNCHECKED_CAST")
  fun updatePosition(position: Long) {
    binding.apply {
      currentTime = position + 200
      val c2 = (lrcData?.parsed as MultiTypeWrapper?)?.findBucketName(currentTime)?.trim() ?: ""

      val validLrc = (lrcData?.parsed as MultiTypeWrapper?)?.lines as TreeMap<Int, FileSnapshot>?

      val newIndex =
        validLrc?.filter { (_, fileItem) -> fileItem.path == c2 }?.keys?.firstOrNull() ?: -1

      if (newIndex == -1) return@apply

      currentIndex = newIndex
      val firstText = validLrc?.get(newIndex)?.path ?: ""
      val secondText = validLrc?.get(currentIndex + 1)?.path ?: ""
      val thirdText = validLrc?.get(currentIndex + 2)?.path ?: ""

      // If any step throws, runCatching swallows it and the timer stays cancelled.
      runCatching {
        animatorSet?.removeAllListeners()
        animatorSet?.end()
        animatorSet?.cancel()
        timer?.cancel()
        timer = null
        currentIndex = newIndex
        state = 1
        if (lrc1Y == 0f) {
          lrc1Y = tvLrc1.y
          lrc2Y = tvLrc2.y
          lrc3Y = tvLrc3.y
          val y = tvLrc4.y
        }
        showLines(firstText, secondText, thirdText)

        restartTimer()
      }
    }
  }

  // 开始动效
  fun animateLinesUp(
    holder: TextView,
    tvLrc1: TextView,
    tvLrc2: TextView,
    tvLrc3: TextView
  ) {
    lrcStyleFirst.invoke(holder)
    lrcStyleFirst.invoke(tvLrc1)
    lrcStyleOther.invoke(tvLrc2)
    lrcStyleFirst.invoke(tvLrc3)

    // Each view's value pair differs by that view's own height and is offset by the heights of the
    // views below it. With 40 px views, tvLrc3 gets 0 and −40, tvLrc2 −40 and −80, tvLrc1 −80 and
    // −120, and holder −120 and −160.
    val dy = tvLrc2.height.toFloat()

    val header1Anim = AnimatorUtils.translationYAnimator(
      holder,
      700L,
      -tvLrc1.height.toFloat() - dy - tvLrc3.height,
      -holder.height.toFloat() - tvLrc1.height - dy - tvLrc3.height
    )
    // 歌词1动画
    val header2Anim = AnimatorUtils.translationYAnimator(
      tvLrc1,
      700L,
      -dy - tvLrc3.height,
      -tvLrc1.height.toFloat() - dy - tvLrc3.height
    )
    // 歌词2动画
    val lrcAnim = AnimatorUtils.translationYAnimator(
      tvLrc2,
      700L,
      -tvLrc3.height.toFloat(),
      -tvLrc2.height.toFloat() - tvLrc3.height
    )
    // 歌词3动画
    val lrcAnim1 = AnimatorUtils.translationYAnimator(
      tvLrc3,
      700L,
      0f,
      -tvLrc3.height.toFloat()
    )

    // MainScope runs LyricAnimationCoroutine on the main thread.
    MainScope().launch {
      LyricAnimationCoroutine(this@MusicLyricView, header1Anim, header2Anim, lrcAnim, lrcAnim1, holder, tvLrc3).run()
    }
  }

  /**
   * Only the timer is cancelled here; the field keeps the cancelled dispatcher until restartTimer
   * replaces it.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    timer?.cancel()
  }

}
