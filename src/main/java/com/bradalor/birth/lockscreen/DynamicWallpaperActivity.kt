/*
 * Shows a lock-screen wallpaper page that switches between a live mode, where the user's age ticks
 * upward to eight decimals each second, and a death mode, where the lived share of an expected
 * lifespan is shown as days and as a time on a 24-hour clock. onCreate reads the birth date and
 * expected age from preferences, sets up shared weather and lunar-date views, and then enters live
 * mode because isLiveClock starts true. Tapping vTurn plays a turn animation whose end calls the
 * opposite mode's update method, and each update method ends by setting isLiveClock to its own
 * mode. liveTimer is owned by live mode, and both death mode and onDestroy cancel it.
 */
package com.bradalor.birth.lockscreen

import android.Manifest
import android.animation.Animator
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.app.ActivityCompat
import com.android.volley.Response
import com.bradalor.birth.R
import com.bradalor.birth.api.AppClientManager
import com.bradalor.birth.api.`object`.ObjectRequest
import com.bradalor.birth.baseactivity.BaseActivity
import com.bradalor.birth.model.AreaWeatherInfo
import com.bradalor.birth.preferences.MyPref_
import com.bradalor.birth.utils.DateUtils
import com.bradalor.birth.utils.LocationUtils
import com.bradalor.birth.utils.ViewDecorator
import com.bradalor.birth.view.SlideCallback
import com.ralrero.birth.proto.PageName
import io.belvinor.android.immersive.BelvinorImmersionBar
import io.belvinor.android.permission.IfPer
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.sp
import io.belvinor.android.sdk.ktx.graphics.withAlpha
import android.widget.FrameLayout
import android.widget.TextClock
import android.widget.TextView
import app.lunar.LunarCalendar
import com.airbnb.lottie.LottieAnimationView
import com.bradalor.birth.view.SwipeBackLayout
import com.bradalor.birth.view.UserAgeView
import com.bradalor.birth.view.clock.CustomClock
import com.bradalor.birth.view.clock.DeathClock
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Timer
import java.util.TimerTask

class DynamicWallpaperActivity : BaseActivity() {

    private lateinit var myPref: MyPref_
    private var isLiveClock: Boolean = true
    private var liveTimer: Timer? = null
    internal lateinit var birthDate: Date
    /**
     * Lazy, so it reads birthDate and userDeadAge on first use, which must come after prepareData;
     * the result is cached, so later changes to userDeadAge are not picked up.
     */
    private val deadCalendar: Calendar by lazy {
        val deadCalendar = Calendar.getInstance()
        deadCalendar.time = birthDate
        // Only the year is replaced, so month, day and time come from the birth date. For
        // example, birth year Y with userDeadAge 80 gives year Y + 80.
        deadCalendar[Calendar.YEAR] = deadCalendar[Calendar.YEAR] + userDeadAge
        return@lazy deadCalendar
    }

    private var userDeadAge: Int = 0
    private val laySlide by lazy { findViewById<SwipeBackLayout>(R.id.laySlide) }
    private val layContent by lazy { findViewById<FrameLayout?>(R.id.layContent) }
    private val tvLunarCalendar by lazy { findViewById<TextView>(R.id.tvLunarCalendar) }
    private val tvTemperature by lazy { findViewById<TextView>(R.id.tvTemperature) }
    private val tvWeather by lazy { findViewById<TextView>(R.id.tvWeather) }
    private val tvLocation by lazy { findViewById<TextView>(R.id.tvLocation) }
    private val tvDeathWhile by lazy { findViewById<TextView>(R.id.tvDeathWhile) }
    private val vTurnAnimation by lazy { findViewById<LottieAnimationView>(R.id.vTurnAnimation) }
    private val vAnimation by lazy { findViewById<LottieAnimationView>(R.id.vAnimation) }
    private val vTurn by lazy { findViewById<View>(R.id.vTurn) }
    private val deathClock by lazy { findViewById<DeathClock>(R.id.deathClock) }
    private val customClock by lazy { findViewById<CustomClock>(R.id.customClock) }
    private val userAgeView by lazy { findViewById<UserAgeView>(R.id.userAgeView) }
    private val tcTime by lazy { findViewById<TextClock>(R.id.tcTime) }
    private val tcDate by lazy { findViewById<TextClock>(R.id.tcDate) }


    override fun getPageName(): PageName {
        return PageName.WALLPAPER_DETAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show above the lock screen and ask the keyguard to dismiss
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        supportActionBar?.hide()
        setContentView(R.layout.activity_dynamic_wallpaper)
        // Must run before either mode update, because both read the lateinit birthDate, and the
        // vTurn click handler reads myPref.
        prepareData()
        initCommonUi()
        val wallpaperManager = WallpaperManager.getInstance(this)
        val wallpaperDrawable = wallpaperManager.drawable
        // SRC_ATOP with black at alpha 170 darkens the system wallpaper so the text stays readable
        // over it.
        wallpaperDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        wallpaperDrawable.setTint(Color.BLACK.withAlpha(170))
        laySlide.background = wallpaperDrawable
        laySlide.setSlideListener(object : SlideCallback {
            override fun onSwipeFinished() {
                onBackPressed()
            }
        })

        // Another component can close this page by broadcasting ACTION_CLOSE_WALLPAPER; the
        // receiver is unregistered in onDestroy.
        registerReceiver(closeWallpaperReceiver, IntentFilter(ACTION_CLOSE_WALLPAPER))

        if (isLiveClock) updateLiveClock() else updateDeathClock()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closeWallpaperReceiver)
        liveTimer?.cancel()
        // The location update listener is removed only when at least one location permission is
        // granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationUtils.getInstance(this).removeAreaUpdateListener()
        }
    }

    private fun prepareData() {
        myPref = MyPref_(this)
        birthDate = DateUtils.stringtoDate(myPref.userBirthDate().get(), "yyyy-MM-dd")
        userDeadAge = myPref.userDeadAge().get()
    }

    private fun initCommonUi() {
        val toYear = DateUtils.getToYear()
        val toMonth = DateUtils.getToMonth()
        val today = DateUtils.getToday()
        // The month is decremented because GregorianCalendar months start at 0.
        tvLunarCalendar.text = LunarCalendar.fromCalendar(GregorianCalendar(toYear, toMonth - 1, today)).let {
            "${it.ganZhiYear}${it.lunarDateText}"
        }

        IfPer.with(this)
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe { granted ->
                if (granted.allGranted) {
                    // The callback is set before obtainLocation so the first fix already triggers
                    // a weather request; each later location change queues a new request.
                    LocationUtils.getInstance(this)
                        .onLocationChanged = { location ->
                            AppClientManager.addToRequestQueue(
                                AppClientManager.getWeatherInfo(
                                    location.longitude,
                                    location.latitude,
                                    Response.Listener<AreaWeatherInfo> {
                                        tvTemperature.text = "${it.high}°C/${it.low}°C"
                                        tvWeather.text = it.description
                                        tvLocation.text = it.name
                                    },
                                    ObjectRequest.RequestErrorListener<AreaWeatherInfo> { error, responseFromCache ->
                                        tvTemperature.text = "-°C/-°C"
                                        tvWeather.text = "未知天气"
                                        tvLocation.text = "未知城市"
                                    }
                                )
                            )
                        }
                    LocationUtils.getInstance(this).obtainLocation()
                } else {
                    tvTemperature.text = "-°C / -°C"
                    tvWeather.text = "未知天气"
                    tvLocation.text = "未知城市"
                }
            }

        // Chooses the mode opposite the current one, so each finished turn animation toggles
        // between live and death.
        val updateClock: () -> Unit = { if (!isLiveClock) updateLiveClock() else updateDeathClock() }

        vTurnAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                updateClock.invoke()
                // alphaAnimate returns Unit, so apply sets INVISIBLE right after the fade starts
                // rather than after it ends.
                vTurnAnimation.alphaAnimate(1F, 0F).apply { vTurnAnimation.visibility = View.INVISIBLE }
            }

            override fun onAnimationCancel(animation: Animator?) {
                (vTurnAnimation.tag as? AlphaAnimation)?.cancel()
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        vTurn.setOnClickListener {
            // Taps are ignored while a fade is still stored in the tag, or when the
            // UserSelectDeadAge preference is false.
            if ((vTurnAnimation.tag is AlphaAnimation) || !myPref.UserSelectDeadAge().get()) {
                return@setOnClickListener
            }
            vTurnAnimation.visibility = View.VISIBLE
            // The animation is picked for the mode being left: turndark when leaving live mode,
            // turnwhite when leaving death mode.
            vTurnAnimation.setAnimation(if (isLiveClock) R.raw.turndark else R.raw.turnwhite)
            vTurnAnimation.playAnimation()
        }
    }

    private fun updateLiveClock() {
        BelvinorImmersionBar.setStatusBarIcon(this, true)
        refId = "1"
        vAnimation.setAnimation(R.raw.live_animation)
        vAnimation.playAnimation()
        deathClock.visibility = View.GONE
        customClock.visibility = View.VISIBLE
        customClock.start()
        tvDeathWhile.visibility = View.GONE
        // The fade-in starts and the view becomes visible at once.
        userAgeView.alphaAnimate(0F, 1F).apply { userAgeView.visibility = View.VISIBLE }
        userAgeView.apply {
            setPreText("你 ")
            setPostText(" 岁了")
            setPreTextSizeSp(18F)
            setPostTextSizeSp(18F)
            resetWheelItemAttributesBlock = { it.itemHeight = context.dip(30); it.fontSize = context.sp(24) }
        }
        updateTextColor(color(R.color.text_black))
        ViewDecorator
            .roundWithInt(Color.WHITE.withAlpha(127))
            .radiusDp(100F)
            .into(customClock)
        layContent?.setBackgroundColor(Color.WHITE)

        // Runs every second on the Timer's background thread, so the view update is posted to the
        // UI thread.
        val task = object : TimerTask() {
            override fun run() {
                val start = GregorianCalendar().apply { time = birthDate }
                val end = GregorianCalendar().apply { time = Date() }
                val c = Calendar.getInstance()
                c.time = birthDate
                val now = Calendar.getInstance()
                val startCopy = c.clone() as Calendar
                // Count full years lived so far
                var diffYear = -1
                // Adds one year until the anniversary passes now. For a birth 30.5 years ago,
                // anniversaries 0 through 30 are not after now, giving 31 steps and diffYear 30.
                while (!startCopy.after(now)) {
                    startCopy.add(Calendar.YEAR, 1)
                    ++diffYear
                }
                // c becomes this year's birthday, and its second offset from now supplies the
                // fractional part of the age.
                c.set(Calendar.YEAR, DateUtils.getToYear())
                val diffSecond = DateUtils.secondDiff(c.time)
                // A negative difference (birthday still ahead) becomes its remainder of a fixed 365-day year
                // (31,536,000 s). Otherwise its absolute value is used.
                val diffSeconds = if (diffSecond < 0L) 365 * 24 * 3600 + diffSecond else Math.abs(diffSecond)


                // For example, diffYear 30 plus 15,768,000 s over 31,536,000 gives 30.5, shown as
                // "30.50000000".
                val age = diffYear + diffSeconds.toDouble() / (365 * 24 * 3600)
                runOnUiThread {
                    userAgeView.userAge = String.format("%.8f", age)
                }
            }
        }
        // Cancelling first keeps only one ticking timer if live mode is entered again.
        liveTimer?.cancel()
        // The schedule starts at the current time, and the direct run() fills the age at once on
        // the calling thread before the timer's first tick.
        liveTimer = Timer().apply { schedule(task, Date(), 1000) }
        task.run()
        this.isLiveClock = true

    }

    private fun updateDeathClock() {
        BelvinorImmersionBar.setStatusBarIcon(this, false)
        refId = "0"
        vAnimation.setAnimation(R.raw.death_animation)
        vAnimation.playAnimation()
        customClock.stop()
        // Death mode shows no ticking age, so the live timer is stopped and cleared.
        liveTimer?.cancel()
        liveTimer = null
        customClock.visibility = View.GONE
        deathClock.visibility = View.VISIBLE
        userAgeView.visibility = View.GONE
        tvDeathWhile.alphaAnimate(0F, 1F).apply { tvDeathWhile.visibility = View.VISIBLE }
        updateTextColor(color(R.color.white))
        ViewDecorator
            .roundWithInt(this.color(R.color.text_black).withAlpha(127))
            .radiusDp(100F)
            .into(deathClock)
        layContent?.setBackgroundColor(this.color(R.color.text_black))

        // total is the day count from birth to the expected death date; lost is the day count
        // between the death date and the current date, and total - lost is passed as the lived
        // days.
        val total = Math.abs(DateUtils.dayDiffCurr(birthDate, deadCalendar.time))
        val lost = Math.abs(DateUtils.dayDiffCurr(deadCalendar.time))
        deathClock.updateDisplayWithLostDays((total - lost).toLong(), total.toLong(), userDeadAge, false)

        // Map the lived fraction of life onto a 24-hour clock, in minutes
        val totalMin = ((total - lost) / total.toFloat() * 360 * 2 * 2).toInt()
        // 360 * 2 * 2 is 1440 minutes in a day. For example, a lived fraction of 0.5 gives 720
        // minutes, which is hour 12, minute 0, written as 12点00分.
        val min = totalMin % 60
        val hour = totalMin / 60
        val a = String.format("这是你一生中的 %d点%02d分", hour, min)
        tvDeathWhile.text = SpannableString(a).apply {
            // Index 8 is the length of the fixed prefix, including its trailing space, so the
            // larger 24sp size applies only to the time part.
            setSpan(
                AbsoluteSizeSpan(this@DynamicWallpaperActivity.sp(24)),
                8,
                a.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.isLiveClock = false
    }

    /**
     * tvDeathWhile and userAgeView are not recoloured here; only the clock, date, lunar and
     * weather texts change between the dark and light themes.
     */
    private fun updateTextColor(color: Int) {
        tcTime.setTextColor(color)
        tcDate.setTextColor(color)
        tvLunarCalendar.setTextColor(color)
        tvTemperature.setTextColor(color)
        tvWeather.setTextColor(color)
        tvLocation.setTextColor(color)
    }

    /**
     * Finishes directly, so the swipe gesture and the back key both just close the page.
     */
    override fun onBackPressed() {
        finish()
    }


    /**
     * Stores the animation in the view's tag while it runs and clears it at the end, which is how
     * the vTurn click handler detects a fade in progress.
     */
    private fun View.alphaAnimate(
        from: Float,
        to: Float,
        duration: Long = 1500
    ) {
        // A zero or negative duration starts no animation and leaves the tag unchanged.
        if (duration <= 0L) return
        val alphaAnimation = AlphaAnimation(from, to)
        alphaAnimation.duration = duration
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tag = null
            }

            override fun onAnimationStart(animation: Animation?) {
                tag = alphaAnimation
            }

        })
        startAnimation(alphaAnimation)
    }

    override val transparentStatusBar = true

    private val closeWallpaperReceiver = CloseWallpaperReceiver()

    companion object {
        const val ACTION_CLOSE_WALLPAPER = "action_close_wallpaper"
    }

    /**
     * Finishes the activity on any intent it receives; the registered filter limits deliveries to
     * ACTION_CLOSE_WALLPAPER.
     */
    private inner class CloseWallpaperReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }
}
