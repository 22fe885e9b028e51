/*
 * Shows the launch splash and decides when to leave it. onCreate binds the layout by hand; when
 * the user agreement is accepted, it plays two bundled videos back to back in an ExoPlayer and
 * asks BootManager to boot. Leaving is a handshake on BootManager.bootDone: navigateNext sets the
 * flag on the first call and exits on a later one, onResume calls it when the flag is already set,
 * and onPause clears it. Back is swallowed, and boot tasks and the player are dropped once the
 * activity is finishing.
 */
package io.belvinor.android.box.main

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ActivitySplashBinding
import app.boot.BootManager
import com.bradalor.birth.R
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import common.Prefs
import app.home.PlayerEventListener
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.view.SplashMedalView
import app.bootstrap.ValueProvider
import app.util5.StatusBarUtils
import app.widget4.AppUtils
import app.lanvino.PreferenceKeys
import kotlinx.coroutines.cancel

/**
 * 闪屏页
 */
open class SplashActivity : BaseActivity() {

    /**
     * Holds the root, ad container, model layout and player view; the three medal views are only
     * checked for presence, not kept.
     */
    lateinit var binding: ActivitySplashBinding
    /**
     * Read from the splash_ad_need_start_main extra, defaulting to true; when false, navigateNext
     * finishes without opening AgreementActivity.
     */
    var needStartMain = true

    /**
     * Created only when the agreement is accepted, and nulled after release in onStop so it is
     * released once.
     */
    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Throws a NullPointerException naming the missing resource, so a layout lacking any of
        // the six ids fails in onCreate.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.adContainer)
            ?: throw missingView(R.id.adContainer)
        val layModel = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layModel)
            ?: throw missingView(R.id.layModel)
        ViewBindings.findChildViewById<SplashMedalView>(root, R.id.medal1)
            ?: throw missingView(R.id.medal1)
        ViewBindings.findChildViewById<SplashMedalView>(root, R.id.medal2)
            ?: throw missingView(R.id.medal2)
        ViewBindings.findChildViewById<SplashMedalView>(root, R.id.medal3)
            ?: throw missingView(R.id.medal3)
        val playerView = ViewBindings.findChildViewById<PlayerView>(root, R.id.playerView)
            ?: throw missingView(R.id.playerView)
        binding = ActivitySplashBinding(root as FrameLayout, adContainer, layModel, playerView)
        layModel.visibility = View.GONE
        setContentView(binding.root)
        needStartMain = intent.getBooleanExtra("splash_ad_need_start_main", true)
        StatusBarUtils.applyFullScreen(this, false)

        // Both branches call navigateNext, but only an accepted agreement builds the player and
        // requests the user boot.
        if (PreferenceKeys.appAgreement.read()) {
            navigateNext()
            player = ExoPlayer.Builder(this).apply {
                // Minimum buffer 3000 ms, maximum 8000 ms, 500 ms needed to start playback and
                // 1500 ms to resume after a rebuffer.
                setLoadControl(
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(3000, 8000, 500, 1500)
                        .build()
                )
                // 禁用 1 号渲染器
                val trackSelector = DefaultTrackSelector(this@SplashActivity)
                trackSelector.setParameters(
                    DefaultTrackSelector.ParametersBuilder(this@SplashActivity)
                        .setRendererDisabled(1, true)
                        .build()
                )
                setTrackSelector(trackSelector)
            }.build().also { player ->
                binding.playerView.player = player
                // The video is scaled to fit inside the view without cropping, and playback
                // controls are hidden.
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                binding.playerView.useController = false
            }
            player?.let { exoPlayer ->

                val video1 = MediaItem.fromUri("asset:///video/splash_video_step1.mp4")
                val video2 = MediaItem.fromUri("asset:///video/splash_video_step2.mp4")

                val factory = DefaultDataSource.Factory(this)
                val mediaSource1 = ProgressiveMediaSource.Factory(factory).createMediaSource(video1)
                val mediaSource2 = ProgressiveMediaSource.Factory(factory).createMediaSource(video2)
                // Both clips share one data source factory; the concatenated source plays step1
                // then step2 as one timeline, starting as soon as it is ready.
                val mConcatenatingMediaSource = ConcatenatingMediaSource().apply {
                    addMediaSource(mediaSource1)
                    addMediaSource(mediaSource2)
                }
                exoPlayer.setMediaSource(mConcatenatingMediaSource)
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true

                val playerListener = PlayerEventListener(video1, video2, exoPlayer)
                exoPlayer.addListener(playerListener)
            }
            BootManager.requestUserBoot()
        } else {
            // The key_splash_count increment after this branch runs on every onCreate, so
            // recreating the activity also adds one.
            navigateNext()
        }
        // 已打开【闪屏页】的次数
        Prefs.put("key_splash_count", Prefs.get(0, "key_splash_count") + 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so back does not close the splash.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // 启动页面时，不允许点击返回键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // With the flag cleared, the next onResume only sets it again, and leaving then needs
        // another navigateNext call.
        BootManager.bootDone = false
    }

    /**
     * The first call with bootDone false only sets it. A call with it already true starts
     * AgreementActivity when needStartMain is set and then finishes the splash.
     */
    fun navigateNext() {
        if (BootManager.bootDone) {
            if (needStartMain) {
                app.prefs2.AppUtils.d(null, ValueProvider(22))
                AppUtils.startPage(this, AgreementActivity::class, null)
            }
            finish()
        } else {
            BootManager.bootDone = true
        }
    }

    override fun onResume() {
        super.onResume()
        // If the flag was already set, for example by navigateNext in onCreate, the splash moves
        // on now; either way the flag ends up true.
        if (BootManager.bootDone) {
            navigateNext()
        }
        BootManager.bootDone = true
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only when the splash is finishing: pending boot tasks are cancelled,
        // bootAction is replaced and the player is released.
        if (isFinishing) {
            BootManager.scheduler.cancel(null)
            BootManager.bootAction = ValueProvider(12)
            player?.release()
            player = null
        }
    }
}
