/*
 * Plays a set of full-screen videos for a birth date and lays timed text stages over them, each
 * piece appearing or leaving as one of BirthViewModel's boolean state flags changes. onCreate
 * stores settings and sets ScreenContent as the content. ScreenContent builds the video player,
 * runs the launcher, the awaiter and the count sequence in turn, and picks the birthday or
 * non-birthday opening. The stage composables only read flags and texts, so the order in which the
 * view model sets those flags decides what appears when. The lifecycle callbacks pause and resume
 * an optional MediaPlayer and start and stop four observers while the activity is visible.
 */
package io.belvinor.android.box.ui.birth

import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import app.album.publish.LazyConstantProvider
import app.birth.ui.MediaUriProvider
import app.birth.ui.ScreenRecordObserver
import com.bradalor.birth.R
import app.ui.base.dpToTextUnit
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.widget4.AppSettings.putSetting
import app.widget4.GlideImageEngine
import app.coroutine.BirthViewModel
import app.birth.ui.BirthAnimationVideoView
import app.birth.ui.BirthSoundPlayer
import app.birth.ui.BirthStateAwaiter
import app.birth.ui.BirthVideoState
import app.birth.ui.BirthViewModelLauncher
import calendar.BirthCalendarDate
import java.util.Calendar

class BirthAnimationActivity : BaseActivity() {

    /**
     * Shared text style for the overlay. The typeface is loaded from the app's assets once per
     * call site through remember, so recompositions reuse it instead of reading the font file
     * again. The text is drawn white, at size 40 converted by dpToTextUnit, with 80% opacity.
     */
    @Composable
    @JvmName("birthText") internal fun BirthText(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        val context = LocalContext.current
        val typeface: Typeface = remember {
            Typeface.createFromAsset(context.assets,"fonts/Slideqiuhong-Regular.otf")
        }
        // FontFamily is rebuilt on each recomposition, but it wraps the same remembered Typeface.
        val fontFamily = FontFamily(typeface)
        Text(
            text = text,
            modifier = modifier
                .alpha(0.8f),
            fontSize = 40.dpToTextUnit,
            color = colorResource(id = R.color.white),
            fontFamily = fontFamily,
        )
    }


    /**
     * Nullable player that the pause, resume and destroy callbacks act on. Every use goes through
     * ?., so while it is null those callbacks leave it alone.
     */
    internal var mediaPlayer: MediaPlayer? = null

    /**
     * Shows the age turning over. Both children sit at the same bottom-start spot of one Box. The
     * previous age (age - 1, e.g. 29 for age 30) fades out while rising, and the new age fades in
     * from below in the same place. The two flags are independent, so the caller decides whether
     * the two overlap or follow each other.
     */
    @Composable
    @JvmName("ageAnimation") fun AgeAnimation(
        modifier: Modifier = Modifier,
        age: Int,
        showAgeBefore: Boolean,
        showAgeNow: Boolean,
    ) {
        Box(
            modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomStart,
        ) {
            AnimatedVisibility(
                visible = showAgeBefore,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing
                    )
                ),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { -it / 2 }),
            ) {
                BirthText(text = (age - 1).toString())
            }
            AnimatedVisibility(
                visible = showAgeNow,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 1510,
                        easing = easing
                    )
                ),
            ) {
                BirthText(text = age.toString())
            }
        }
    }

    /**
     * Places AgeAnimation 28.69% down the screen and 16.5% in from the left edge. On a screen 2000
     * px tall and 1000 px wide, that is about 574 px down and 165 px in.
     */
    @Composable
    @JvmName("stage1") fun Stage1(
        age: Int,
        showAgeBefore: Boolean,
        showAgeNow: Boolean,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.fillMaxHeight(0.2869f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.fillMaxWidth(0.165f))
                AgeAnimation(
                    age = age,
                    showAgeBefore = showAgeBefore,
                    showAgeNow = showAgeNow,
                )
            }
        }
    }

    @Composable
    @JvmName("stage1NotBirthday") fun Stage1ForBirthdayIsNotToday(show: Boolean) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.fillMaxHeight(0.2869f))
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth(),
                visible = show,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing
                    ),
                ),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = 1510,
                        easing = easing
                    ),
                ),
            ) {
                BirthText(text = "")
            }
        }

    }

    /**
     * This page needs no configuration action, so the hook returns an empty lambda.
     */
    override fun getConfigureAction(): (Any?) -> Unit = {}

    override val isLightStatusBar: Boolean
        get() = true

    /**
     * Activity-scoped view model, retained across configuration changes, so its flags keep their
     * values when the activity is recreated.
     */
    internal val viewModel: BirthViewModel by viewModels()

    internal val topEffect by lazy {
        LazyConstantProvider(9)() as MutableSet<Uri>
    }

    /**
     * The four observers are created on first access, which is the first onStart. Each is built
     * with its own index, 0 to 3, and cast to ScreenRecordObserver.
     */
    private val leftEffect by lazy {
        MediaUriProvider(
                this,
                0
            )() as ScreenRecordObserver
    }
    internal val lightEffect by lazy {
        MediaUriProvider(
                this,
                1
            )() as ScreenRecordObserver
    }
    private val rightEffect by lazy {
        MediaUriProvider(
                this,
                2
            )() as ScreenRecordObserver
    }
    private val bottomEffect by lazy {
        MediaUriProvider(
                this,
                3
            )() as ScreenRecordObserver
    }

    /**
     * Identifies this page to the base activity as the birth-video page.
     */
    override fun getLargeStyle(): PageType = PageType.BIRTH_VIDEO

    /**
     * Cubic-bezier (0.25, 0.1, 0.25, 1) is the common ease curve: a quick start that settles
     * slowly. As a property, it is set when the activity is constructed, before any composable
     * reads it.
     */
    private val easing = CubicBezierEasing(.25f, .1f, .25f, 1f)

    /**
     * Three rows stacked in a Column, where each height fraction applies to the height still left
     * after earlier children. The age box takes 50.6%, a spacer takes 16.9% of the rest, then come
     * the number, a 2.2% gap and the sign text. On a 2000 px screen the box is 1012 px and the
     * spacer about 167 px. Entry times grow from 280 to 320 to 690 ms, so later rows settle later
     * even when shown together.
     */
    @Composable
    @JvmName("stage2") fun Stage2(
        age: Int,
        number: Int,
        zodiacText: String,
        showName1: Boolean,
        showName2: Boolean,
        showName3: Boolean,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.506f)
            ) {
                // Qualified so the column scope's overload is not picked inside the box
                androidx.compose.animation.AnimatedVisibility(
                    visible = showName1,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = fadeIn(
                        tween(
                            durationMillis = 280,
                            easing = easing
                        )
                    ) +
                            slideInVertically(
                                initialOffsetY = { it / 2 },
                                animationSpec = tween(
                                    durationMillis = 280,
                                    easing = easing
                                ),
                            ),
                    exit = fadeOut(),
                ) {
                    // The age in this row uses plain Text, not BirthText, so it keeps the default
                    // font, size and color.
                    Text(text = age.toString())
                }
            }
            Spacer(modifier = Modifier.fillMaxHeight(0.169f))
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = showName2,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(
                        tween(
                            durationMillis = 320,
                            easing = easing
                        )
                    ) + slideInVertically(
                        initialOffsetY = { it / 2 },
                        animationSpec = tween(
                            durationMillis = 320,
                            easing = easing
                        ),
                    ),
                    exit = fadeOut(
                        tween(
                            durationMillis = 1000,
                            easing = easing
                        )
                    ),
                ) {
                    BirthText(text = number.toString())

                }
            }
            Spacer(modifier = Modifier.fillMaxHeight(0.022f))
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = showName3,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(
                        tween(
                            durationMillis = 690,
                            easing = easing
                        )
                    ) + slideInVertically(
                        initialOffsetY = { it / 2 },
                        animationSpec = tween(
                            durationMillis = 690,
                            easing = easing
                        ),
                    ),
                    exit = fadeOut(
                        tween(
                            durationMillis = 1000,
                            easing = easing
                        )
                    ),
                ) {
                    BirthText(text = zodiacText)
                }
            }
        }
    }

    /**
     * Three stacked labels with the same 1000 ms fade-and-rise entry, each driven by its own flag.
     * No exit is given, so ColumnScope's default exit transition applies if a flag goes back to
     * false.
     */
    @Composable
    @JvmName("stage3") fun Stage3(
        year: String,
        month: String,
        week: String,
        showDate: Boolean,
        showMonth: Boolean,
        showZodiac: Boolean,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.fillMaxHeight(0.235f))
            AnimatedVisibility(
                visible = showDate,
                enter = fadeIn(
                    tween(
                        durationMillis = 1000,
                        easing = easing,
                    )
                ) + slideInVertically(
                    initialOffsetY = { it / 2 },
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing,
                    ),
                ),
            ) {
                BirthText(text = year)

            }
            Spacer(modifier = Modifier.fillMaxHeight(0.01f))
            AnimatedVisibility(
                visible = showMonth,
                enter = fadeIn(
                    tween(
                        durationMillis = 1000,
                        easing = easing,
                    )
                ) + slideInVertically(
                    initialOffsetY = { it / 2 },
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing,
                    ),
                ),
            ) {
                BirthText(text = month)

            }
            Spacer(modifier = Modifier.fillMaxHeight(0.094f))
            AnimatedVisibility(
                visible = showZodiac,
                enter = fadeIn(
                    tween(
                        durationMillis = 1000,
                        easing = easing,
                    )
                ) + slideInVertically(
                    initialOffsetY = { it / 2 },
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing,
                    ),
                ),
            ) {
                BirthText(text = week)

            }
        }
    }

    @Composable
    @JvmName("stage4") fun Stage4() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            val context = LocalContext.current
            // Pushes the app name down into the last 12.5% of the height.
            Spacer(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.875f))

            // Reading the state value here subscribes Stage4, so the app name fades in when the
            // view model flips showFinale to true.
            val isBirthday = viewModel.showFinale.value
            AnimatedVisibility(
                visible = isBirthday,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = easing
                    )
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                Text(text = context.getString(R.string.app_name))
            }
        }
    }

    /**
     * The page: the view model's videos play full screen in list order, and the stages are laid
     * over them, each shown by the view model's step flags. On the birthday the age turns over
     * (Stage1), then age, birth year and sign (Stage2); otherwise a placeholder stands first. Both
     * go on to the years, months and weeks lived (Stage3) and end with the app name (Stage4).
     */
    @Composable
    internal fun ScreenContent() {
        val context = LocalContext.current
        // Remembered, so the player is built once for this composition from the view model's video
        // paths, starting at index 0. It is set to play as soon as it is ready. The empty lambda
        // ignores the callback.
        val videoState = remember {
            BirthVideoState(context, viewModel.videoPaths, 0) { }.apply { player.playWhenReady = true }
        }
        DisposableEffect(videoState) {
            // Releases the player when ScreenContent leaves composition, so the remembered player
            // does not outlive the content that created it.
            onDispose { videoState.player.release() }
        }
        // The three sequences run one after the other: the opening, the fade and the count.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this block runs once when ScreenContent enters composition and is
            // cancelled if it leaves before finishing.
            BirthViewModelLauncher(this@BirthAnimationActivity).start()
            BirthStateAwaiter(this@BirthAnimationActivity).await()
            viewModel.runCountSequence()
        }
        // Reading .value here subscribes ScreenContent, so a change to either flag recomposes the
        // page and passes the new value down to the stages.
        val showEnding = viewModel.showEnding.value
        val showPlaceholder = viewModel.showPlaceholder.value
        // The music starts with the ending (birthday) or the placeholder (other days).
        LaunchedEffect(showEnding, showPlaceholder) {
            BirthSoundPlayer(context, this@BirthAnimationActivity).play()
        }
        // Both remembers compute once per composition, so the birth year, the sign and the lived
        // counts keep the values they had when the page opened.
        val birthCal = remember { BirthCalendarDate(viewModel.birthDate) }
        val lived = remember { livedTexts() }
        // Children later in this Box are drawn on top, so Stage3 and Stage4 lie over the earlier
        // stages wherever they overlap.
        Box(modifier = Modifier.fillMaxSize()) {
            BirthAnimationVideoView(Modifier.fillMaxSize(), videoState, null)
            if (viewModel.isBirthdayNow()) {
                Stage1(
                    age = viewModel.ageYears,
                    showAgeBefore = viewModel.showCelebration.value,
                    showAgeNow = showEnding,
                )
                // The flags map crosswise: the age row follows showStepThree, the birth year
                // showStepTwo and the sign showIntro.
                Stage2(
                    age = viewModel.currentAgeYears,
                    number = birthCal.year,
                    zodiacText = birthCal.xingZuo,
                    showName1 = viewModel.showStepThree.value,
                    showName2 = viewModel.showStepTwo.value,
                    showName3 = viewModel.showIntro.value,
                )
            } else {
                Stage1ForBirthdayIsNotToday(show = showPlaceholder)
            }
            Stage3(
                year = lived[0],
                month = lived[1],
                week = lived[2],
                showDate = viewModel.showStepFour.value,
                showMonth = viewModel.showStepFive.value,
                showZodiac = viewModel.showStepSix.value,
            )
            Stage4()
        }
    }

    /** Whole years, months and weeks from the birth date to now, each with its unit. */
    private fun livedTexts(): List<String> {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { time = viewModel.birthDate }
        // Months are counted from the calendar fields, less one if today's day of month has not
        // yet reached the birth day. For a birth on the 15th, 24 years earlier in the same month,
        // with today the 10th: 24 * 12 + 0 - 1 = 287.
        val months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 +
            now.get(Calendar.MONTH) - birth.get(Calendar.MONTH) -
            (if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) 1 else 0)
        // Weeks come from the elapsed milliseconds divided by 604,800,000 ms per week, truncated
        // by integer division, so 20 days give 2.
        val weeks = (now.timeInMillis - birth.timeInMillis) / (7L * 24 * 60 * 60 * 1000)
        // The years text reuses viewModel.ageYears rather than computing years from the two
        // calendars.
        return listOf(
            "${viewModel.ageYears}${getString(R.string.birth_unit_year)}",
            "$months${getString(R.string.birth_unit_month)}",
            "$weeks${getString(R.string.birth_unit_week)}",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the 3-second fade animations apply to this activity's
        // entry.
        overridePendingTransition(R.anim.birth_fade_in_3s, R.anim.birth_fade_out_3s)
        super.onCreate(savedInstanceState)
        putSetting("key_birth_for_update_show", true)
        // The last-shown time is stored only when the view model reports today as the birthday;
        // the update flag above is stored on every open.
        if (viewModel.isBirthdayNow()) {
            putSetting("key_birth_last_shown_time", System.currentTimeMillis())
        }
        // Edge-to-edge is set up before the content is set.
        GlideImageEngine.setEdgeToEdge(this)
        setContent {
            ScreenContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls stop() before release(); both calls are skipped while the player is null.
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Only a player that is currently playing is paused.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the player whenever one exists and is not playing, which covers one paused in
        // onPause.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // The observers run only between onStart and onStop. The first onStart also creates them
        // through their lazy delegates.
        leftEffect.startObserving()
        lightEffect.startObserving()
        rightEffect.startObserving()
        bottomEffect.startObserving()
    }

    override fun onStop() {
        super.onStop()
        // The same four are stopped as were started, so none keeps observing while the activity is
        // not visible.
        leftEffect.stopObserving()
        lightEffect.stopObserving()
        rightEffect.stopObserving()
        bottomEffect.stopObserving()
    }
}
