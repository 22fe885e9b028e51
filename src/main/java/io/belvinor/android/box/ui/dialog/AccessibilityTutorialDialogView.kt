/*
 * Builds a dialog card that walks the user through accessibility setup steps, each with a bundled
 * video, a title, content text and a button label. The init block inflates the layout and binds
 * its required children. It then creates one ExoPlayer for the view's lifetime, picks the step
 * list by feature flag, adds one indicator dot per step and shows the first step. Tapping the
 * bottom bar or swiping horizontally on the video changes currentIndex and calls bindCurrentPage,
 * which rewrites the texts, swaps the player's media source and repaints the dots. On the last
 * step the tap calls confirmClickListener instead, and the player is released when the view leaves
 * the window.
 */
package io.belvinor.android.box.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.analytics.WidgetUtils
import app.widget.binding.WidgetBinding
import com.bradalor.birth.R
import com.google.android.exoplayer2.ui.PlayerView
import dimens.dipIntToPx
import app.flags.FeatureFlags
import app.util7.AppHelper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSource
import app.enums.AnalyticsEvents
import app.links.AccessibilityTutorialItem
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import kotlin.math.abs

@SuppressLint("ViewConstructor", "CheckResult", "ClickableViewAccessibility")
class AccessibilityTutorialDialogView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * bindCurrentPage reads this binding's children by position: secondChild is the dot row, and
     * thirdChild, fourthChild and fifthChild take the button label, content and title.
     */
    private val binding: WidgetBinding
    /**
     * Called when the bottom bar is tapped on the last step; the default does nothing.
     */
    var confirmClickListener: () -> Unit = {}
    /**
     * Replaced in init by the flag-chosen steps; bindCurrentPage indexes it with currentIndex, so
     * it must hold at least one step whenever a page is bound.
     */
    var tutorialItems: List<AccessibilityTutorialItem> = listOf()
    /**
     * One player serves every page: each page replaces its media source instead of building a new
     * player, and onDetachedFromWindow releases it.
     */
    private val player: ExoPlayer

    /**
     * Zero-based index of the shown step, kept in 0..size - 1 by the tap and swipe handlers; it is
     * public, so a caller that changes it must call bindCurrentPage itself, as nothing else
     * refreshes the views.
     */
    var currentIndex = 0

    init {
        // Inflating with this as root puts the layout's children directly under the FrameLayout,
        // which is why every lookup below searches this view.
        LayoutInflater.from(context).inflate(R.layout.view_dialog_accessibility_tutorial, this)

        // Every view is required; a missing one fails with its resource name
        val checkBox = ViewBindings.findChildViewById<CheckBox>(this, com.bun.miitmdid.R.id.checkbox)
            ?: throw missingView(com.bun.miitmdid.R.id.checkbox)
        val layBottom = ViewBindings.findChildViewById<FrameLayout>(this, R.id.layBottom)
            ?: throw missingView(R.id.layBottom)
        val layoutDots = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layoutDots)
            ?: throw missingView(R.id.layoutDots)
        val playerView = ViewBindings.findChildViewById<PlayerView>(this, R.id.playerView)
            ?: throw missingView(R.id.playerView)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(this, R.id.tvConfirm)
            ?: throw missingView(R.id.tvConfirm)
        val tvContent = ViewBindings.findChildViewById<TextView>(this, R.id.tvContent)
            ?: throw missingView(R.id.tvContent)
        val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tvTitle)
            ?: throw missingView(R.id.tvTitle)
        binding = WidgetBinding(this, checkBox, layBottom, layoutDots, playerView, tvConfirm, tvContent, tvTitle)

        // Buffer durations in ms: min 3000, max 8000, playback 500, after rebuffer 1500
        val allocator = DefaultAllocator(true, 5 * 1024 * 1024)
        // With time prioritised over size thresholds, the duration targets win over the
        // allocator's byte limit; the allocator trims on reset and hands out segments of 5 * 1024
        // * 1024 = 5,242,880 bytes.
        val bufferingConfiguration = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(3000, 8000, 500, 1500)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val builder = ExoPlayer.Builder(context)
        builder.setLoadControl(bufferingConfiguration)
        val videoPlayer = builder.build()
        // Set once here and kept across page changes, since each page only swaps the media source.
        videoPlayer.setRepeatMode(2)
        player = videoPlayer

        background = GlideImageEngine.createRoundedColorDrawable(
            16f,
            0f,
            R.color.white
        )

        val colorYellow = R.color.box_yellow
        val drawable = GlideImageEngine.createRoundedDrawable(colorYellow, 0, Float.MAX_VALUE, 0f)
        layBottom.background = drawable

        // Controls are hidden, so swipes on the video are handled only by the touch listener
        // below.
        playerView.player = player
        playerView.resizeMode = 0
        playerView.useController = false

        // Flags are checked in order: Beta uses AppHelper's steps, Alpha a fixed list of three
        // bundled videos, Delta or Gamma a list of two, Epsilon a list of three, and any other
        // case falls back to AppHelper. In each fixed list only the last step uses the confirm
        // button label.
        val tutorialSteps = if (FeatureFlags.isBetaEnabled()) {
            AppHelper.getAccessibilityTutorialSteps(context)
        } else if (FeatureFlags.isAlphaEnabled()) {
            listOf(
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Huawei1.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_1),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_1),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
                ),
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Huawei2.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_2),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_2),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
                ),
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Huawei3.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_3),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_3),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_confirm)
                )
            )
        } else if (FeatureFlags.isDeltaEnabled() || FeatureFlags.isGammaEnabled()) {
            // The first step of this list uses its own content string; the second reuses the
            // shared title_2 and content_2.
            listOf(
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Oppo1.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_1),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_oppo_1),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
                ),
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Oppo2.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_2),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_2),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_confirm)
                )
            )
        } else if (FeatureFlags.isEpsilonEnabled()) {
            listOf(
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Vivo1.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_1),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_1),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
                ),
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Vivo2.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_2),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_2),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_continue)
                ),
                AccessibilityTutorialItem(
                    videoPath = "video/accessibility_Vivo3.mp4",
                    title = context.getString(R.string.dialog_accessibility_tutorial_title_3),
                    content = context.getString(R.string.dialog_accessibility_tutorial_content_3),
                    btn = context.getString(R.string.dialog_accessibility_tutorial_btn_confirm)
                )
            )
        } else {
            AppHelper.getAccessibilityTutorialSteps(context)
        }
        // Must be assigned before bindCurrentPage, which indexes tutorialItems[currentIndex]; an
        // empty list would throw there.
        tutorialItems = tutorialSteps
        // Dots must exist before the first bind, because bindCurrentPage only recolours children
        // already in the dot row.
        setupDots(tutorialSteps.size)
        bindCurrentPage()

        // The checkbox is visible only when AppSettings.get returns false for this key.
        checkBox.isVisible = !AppSettings.get(true, "key_accessibility_tutorial_is_first_shown")

        // Example with three steps: taps at index 0 and 1 advance to 1 and 2; a tap at index 2
        // calls confirmClickListener and leaves currentIndex at 2.
        AppUtils.setClickAction(layBottom) {
            if (currentIndex < tutorialItems.size - 1) {
                currentIndex++
                bindCurrentPage()
            } else {
                confirmClickListener()
            }
        }

        // Start point of the current gesture, held in local variables captured and shared by every
        // call of the touch listener.
        var downX = 0f
        var downY = 0f
        // Set once the current gesture has changed page, so one swipe moves at most one page.
        var swipeHandled = false

        // Swipes are measured in raw pixels: a move of more than 100 px horizontally while staying
        // under 100 px vertically counts. Rightward drags go back one page and leftward drags go
        // forward; on the first or last page the swipe is used up without a change.
        playerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    swipeHandled = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: down at x=300, move to x=420 with a vertical shift of 40: 420 - 300
                    // = 120 > 100 and 40 < 100, so the page goes back if currentIndex > 0.
                    if (!swipeHandled && event.x - downX > 100 && abs(event.y - downY) < 100) {
                        swipeHandled = true
                        if (currentIndex > 0) {
                            currentIndex--
                            bindCurrentPage()
                        }
                    } else if (!swipeHandled && downX - event.x > 100 && abs(event.y - downY) < 100) {
                        swipeHandled = true
                        // Bounded by tutorialSteps, the list captured in init, not by the
                        // tutorialItems property.
                        if (currentIndex < tutorialSteps.size - 1) {
                            currentIndex++
                            bindCurrentPage()
                        }
                    }
                }
            }
            // Returning true consumes every event, ACTION_DOWN included, so the following MOVE
            // events keep arriving here.
            true
        }

        // Logs the dialog view with the code 1004 and the first step's title and content, only
        // when a tracking activity is found for this context.
        WidgetUtils.getTrackingActivity(context)?.let {
            AnalyticsEvents.trackDialogView(
                1004,
                tvTitle.text.toString(),
                tvContent.text.toString(),
                null, "accessibility_tutorial", null, null, null, null, null, it
            )
        }
    }

    /**
     * Uses the full resource name in package:type/entry form, so the message says which layout
     * child is absent.
     */
    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Appends count inactive dots, each with an 8 dp left margin and the other margins taken from
     * fresh WRAP_CONTENT params; it never clears the row, so each call adds count more dots.
     */
    private fun setupDots(count: Int) {
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.setImageResource(R.drawable.ic_tutorial_dot_inactive)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(context.dipIntToPx(8), params.topMargin, params.rightMargin, params.bottomMargin)
            dot.layoutParams = params
            (binding.secondChild as LinearLayout).addView(dot)
        }
    }

    /**
     * Shows step currentIndex: it sets the title, content and button text, replaces the player's
     * source with the step's asset video, starts playback and marks the dot at currentIndex active
     * and all others inactive. It needs 0 <= currentIndex < tutorialItems.size, and every child of
     * the dot row must be an ImageView.
     */
    fun bindCurrentPage() {
        val item = tutorialItems[currentIndex]
        (binding.fifthChild as TextView).text = item.title
        (binding.fourthChild as TextView).text = item.content
        (binding.thirdChild as TextView).text = item.btn

        val dataSourceFactory = DefaultDataSource.Factory(context)
        val extractorFactory = DefaultExtractorsFactory()
        val mediaItem = MediaItem.fromUri("asset:///" + item.videoPath)
        // Replacing the source stops the previous page's video. prepare and setPlayWhenReady then
        // start the new one immediately. The DRM manager and load error policy are the factory's
        // defaults.
        player.setMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                .setContinueLoadingCheckIntervalBytes(1024 * 1024)
                .createMediaSource(mediaItem)
        )
        player.prepare()
        player.setPlayWhenReady(true)

        // Update dots
        (binding.secondChild as LinearLayout).forEachIndexed { index, view ->
            val imageView = view as ImageView
            imageView.setImageResource(
                if (index == currentIndex) R.drawable.ic_tutorial_dot_active else R.drawable.ic_tutorial_dot_inactive
            )
        }
    }

    /**
     * The player is created only in init, so if this view is attached again it still holds the
     * released instance.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.release()
    }
}
