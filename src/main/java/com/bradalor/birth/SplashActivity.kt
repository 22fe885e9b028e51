/*
 * Shows a launch screen, optionally with a cached promotional image, then moves on to the main or
 * blocked-user screen. init chooses whether to show the image from the stored splash JSON, the
 * cached file and the current time, then opens the blocked view, starts appSetup, or schedules
 * navigation. appSetup schedules navigation as soon as the splash request is subscribed and, on
 * success, stores the new splash JSON and downloads the image if its URL changed, so fresh content
 * appears on a later launch. Navigation runs through one stored Runnable that jumpImmediately can
 * fire early.
 */
package com.bradalor.birth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.content.ServiceConnection
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradalor.birth.api.request.SplashApi
import com.bradalor.birth.baseactivity.BaseActivity
import com.bradalor.birth.download.DownloadService
import com.bradalor.birth.manager.NetWorkManager
import com.bradalor.birth.model.Splash
import com.bradalor.birth.preferences.MyPref_
import com.bradalor.birth.utils.BitmapUtils
import com.bradalor.birth.utils.TrackingUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.nostra13.universalimageloader.core.ImageLoader
import com.ralrero.birth.proto.PageName

import io.belvinor.android.sdk.ktx.util.child
import io.belvinor.android.sdk.ktx.util.ensure

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.ViewById
import org.androidannotations.annotations.sharedpreferences.Pref

import java.io.File

import kotlin.concurrent.thread

open class SplashActivity : BaseActivity() {

    private var requestCount = 1 // 需要等待所有请求同步以后才能进行跳转

    private val mHandler = Handler()

    @ViewById(R.id.rlContent)
    lateinit var mLayout: RelativeLayout

    @Pref
    lateinit var mPref: MyPref_

    /**
     * Delay in milliseconds before leaving the screen; when an image is shown it becomes the
     * splash's own duration in seconds, so 3 becomes 3000.
     */
    private var duration: Long = 2500

    private var startCount: Int = 0

    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isBlocked: Boolean = false

    private var runnable: Runnable? = null

    override fun getPageName(): PageName {
        return PageName.SPLASH_SCREEN
    }

    // 图片本地文件

    private val imgFile: File? by lazy {
        // Null when getExternalFilesDir returns null, and then the cached image is never shown.
        getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.child("/splash")?.ensure()?.child( "splash.jpg")
    }

    /**
     * Date pattern used to read and write the splash from and to fields, which feed startTime and
     * endTime.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss").create()

    @AfterViews
    fun init() {
        startCount = mPref.startTime().get()!!
        val j = mPref.splashInfo().get()!!
        // Cached splash info is ignored without a network connection, so offline launches show
        // only the default layout.
        val info = if (j.isNotEmpty() && NetWorkManager.isNetworkValid(this)) j else null
        var isSplashShown = false
        if (info != null) {
            // Malformed stored JSON counts as no splash instead of throwing.
            val splash = try {
                gson.fromJson(info, com.bradalor.birth.model.Splash::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            if (splash != null) {
                // 判断文件是否已经下载
                startTime = splash.from?.time ?: 0;
                endTime = splash.to?.time ?: 0;
                if (imgFile?.isFile == true && imgFile!!.canRead()) {
                    val currentTime = System.currentTimeMillis()
                    // Shown only inside the inclusive from..to window; a missing date becomes 0,
                    // so a missing to date means the image is never shown.
                    if (startTime <= currentTime && endTime >= currentTime) {
                        isSplashShown = true

                        TrackingUtil.trackPage(PageName.SPLASH_SCREEN)

                        duration = (splash.duration * 1000).toLong()

                        findViewById<ImageView>(R.id.ivSplash).visibility = View.VISIBLE
                        imgFile?.path?.let {
                            findViewById<ImageView>(R.id.ivSplash).setImageDrawable(BitmapDrawable.createFromPath(it))
                        }

                        mLayout.visibility = View.GONE

                        findViewById<TextView>(R.id.tvJumpOver).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                jumpImmediately()
                            }
                        }

                        findViewById<ImageView>(R.id.ivSplash).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {

                                // Tapping the image binds DownloadService with the splash's
                                // apk_url, records the click and leaves the screen at once.
                                var intent = Intent(this@SplashActivity, DownloadService::class.java)
                                intent.putExtra("apk_url", splash.android_url)
                                applicationContext.bindService(intent,
                                        object : ServiceConnection {
                                            override fun onServiceConnected(name: ComponentName, service: IBinder) {

                                            }

                                            override fun onServiceDisconnected(name: ComponentName) {

                                            }
                                        }, Context.BIND_AUTO_CREATE)

                                TrackingUtil.trackClick(PageName.SPLASH_SCREEN, "download_link_click", splash.id ?: "")
                                jumpImmediately()
                            }
                        })
                    }
                }
            }
        }

        if (!isSplashShown) {
            mLayout.visibility = View.VISIBLE
        }
        if (mPref.isBlock().getOr(false)) {
            // 用户被封号
            openBlockedView()
        } else if (NetWorkManager.isNetworkValid(this)) {
            appSetup()
        } else {
            // Offline launches wait a fixed 2500 ms instead of the splash duration.
            postToMain(2500)
        }
    }

    private fun postToMain(mill: Long) {
        // Kept in a field so jumpImmediately can cancel the delayed post and run it right away.
        runnable = Runnable {
            MainActivity_.intent(this).start()
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        mHandler.postDelayed(runnable!!, mill)
    }

    private fun appSetup() {
        SplashApi.splash()
                .doOnSubscribe {
                    // The navigation timer starts when the request is subscribed, not when it
                    // returns, so a slow or failed request does not delay leaving the screen.
                    postToMain(duration)
                }
                .doOnSuccess { splash: Splash ->
                    var isUpdated = false
                    val oldImgUrl = mPref.getSplashCoverUrl().get()
                    if (oldImgUrl != null) {
                        isUpdated = !(oldImgUrl == splash.picture_url)
                    }

                    mPref.edit().splashInfo().put(gson.toJson(splash)).apply()
                    // The image is fetched again when no URL was stored, the stored URL is empty,
                    // or it differs from the new picture_url.
                    if (oldImgUrl == null || oldImgUrl.isEmpty() || isUpdated) {
                       splash.picture_url?.let { downloadImg(it) }
                    }
                }
                .subscribe({ _ -> }, { _ -> })
    }

    /**
     * Counts down requestCount; when it reaches zero and isBlocked is false, navigation is posted
     * after 1500 ms for more than 10 recorded starts, otherwise after 2500 ms.
     */
    private fun checkRequestCount() {
        if (--requestCount == 0) {
            if (!isBlocked) {
                if (startCount > 10) {
                    postToMain(1500)
                } else {
                    postToMain(2500)
                }
            }
        }
    }

    private fun openBlockedView() {
        UserBlockedActivity_.intent(this).start()
        finish()
    }

    fun jumpImmediately() {
        // Clearing runnable first means a second tap finds null and does nothing, so this path
        // starts the next screen at most once.
        runnable?.let {
            runnable = null
            mHandler.removeCallbacks(it)
            it.run()
        }
    }

    /**
     * Resets the configuration to defaults on every call, so settings such as font scale stay at
     * their default values on this screen.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    override val transparentStatusBar = true


    private fun downloadImg(url: String) {
        // Runs off the main thread because loadImageSync blocks; the cover URL is recorded after
        // saveBitmap returns, and later launches compare against that URL.
        thread {
            BitmapUtils.saveBitmap(ImageLoader.getInstance().loadImageSync(url), imgFile, true)
            mPref.edit().getSplashCoverUrl().put(url).apply()
        }
    }
}
