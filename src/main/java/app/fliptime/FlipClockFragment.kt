/*
 * Hosts a six-digit flip clock for hours, minutes and seconds, plus a section for a widget entry.
 * Outside preview mode it requests the entry for widgetId from the server and passes each emitted
 * item through a CallbackAdapter wrapping FlipTimeLambda kind 0. bindEntry shows the title, an
 * unlock button and a delayed scrim fade. refreshTime compares the current time with the stored
 * calendar, flips only the digits that changed, and keeps the new reading for the next comparison.
 * onDestroyView cancels the handler callbacks, the timer and the fade job that the other methods
 * start.
 */
package app.fliptime

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.island.CallbackAdapter
import adapters.ViewFilter
import ui.base.BindingFragment
import app.bootstrap.LazyServices as PurchaseServices
import click.ItemClickAction
import app.client.ApiClient
import com.bradalor.birth.R
import app.ui.binding.CountdownBinding
import app.listitem.ExploreItemEvent as ListItemEvent
import helpers.findMatching
import app.navigation.CommonUtils as HttpRequests
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import page.PageType
import app.purchase.PurchaseRepository
import app.prefs2.AppUtils
import app.widget4.setClickAction as clickAction
import app.widget4.createRoundedDrawable
import java.util.Calendar
import java.util.Timer
import io.reactivex.Observable

class FlipClockFragment :
    BindingFragment<CountdownBinding>() {
    /**
     * Empty by default; createDataSource puts it into the request path.
     */
    var widgetId = ""
    val purchaseRepository: PurchaseRepository =
        PurchaseServices.getFirstService()
    var isRunning = false
    /**
     * Holds the time last shown on the digits. It starts at creation time, and each refreshTime
     * call replaces it after comparing against it.
     */
    var calendar: Calendar = Calendar.getInstance()
    val handler = Handler(Looper.getMainLooper())
    var timer: Timer? = null
    private var fadeJob: Job? = null
    /**
     * When true, no request is made and the page type is the standby preview.
     */
    var isPreview = false

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CountdownBinding {
        return FlipTimeBindingInflater
    }

    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> =
        { FlipTimeLambda(this, 3).invoke(it) }

    override fun createViewReadyAction(): (CountdownBinding) -> Unit =
        { FlipTimeLambda(this, 1).invoke(it) }

    override fun createFallbackBuilder(): Function1<android.os.Bundle, Unit> =
        { FlipTimeLambda(this, 2).invoke(it) }

    override fun createDataSource(): Observable<*>? {
        // In preview mode null is returned, so no data source exists and nothing is fetched.
        if (!isPreview) {
            val id = widgetId
            ApiClient.gson
            return HttpRequests.createFromClass(ExploreDefaultEntryItemData::class.java, "/v1/widgets/$id/get").doOnNext(CallbackAdapter(FlipTimeLambda(this, 0), 23))
        }
        return null
    }

    override fun getLargeStyle(): PageType {
            if (isPreview) {
                return PageType.STANDBY_PREVIEW_SINGLE
            }
            return PageType.FLIP_TIME_DETAIL
        }

    override fun isTrackable(): Boolean = true
    override fun isExposureEnabled(): Boolean = true

    fun bindEntry(binding: CountdownBinding, entry: ExploreItemData<*>, widgetTitle: String) {
        binding.divider.visibility = View.VISIBLE
        // MainScope() creates a fresh scope that is not tied to the view, so the job is kept and
        // cancelled here on rebinding and again in onDestroyView. Only one six-second fade is
        // pending at a time.
        fadeJob?.cancel()
        fadeJob = MainScope().launch {
           scrimFade(binding)
        }

        binding.footerText.apply {
            visibility = View.VISIBLE
        }

        binding.minuteText.apply {
            visibility = View.VISIBLE
            text = widgetTitle
            background = createRoundedDrawable(R.color.box_yellow, 0, 30f, 0f)
        }.clickAction(FlipTimeLambda(this@FlipClockFragment, 4))

        (findMatching(binding.subtitleText, ViewFilter(1)) as TextView?)?.let {
            purchaseRepository.mapOnceProduct(entry)
            it.text = "" + it.context.getString(R.string.flip_widget_single_unlock)
            it.background = createRoundedDrawable(
                R.color.white,
                R.color.light_brown,
                30f,
                1f
            )

            it.clickAction(ItemClickAction(10, it, entry))
        }

    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: ListItemEvent) {
        // Any ExploreItemEvent posted on the event bus reloads this page's data.
        this.refreshData(true)
    }

    /**
     * Starts the clock updates: the first refresh runs at once on the main handler (the digits
     * were drawn from the fragment's creation time), then the stored [timer] posts one every second.
     */
    fun startTicking() {
        // The handler runs on the main looper, so refreshTime runs on the main thread even when
        // startTicking is called from elsewhere.
        handler.post { refreshTime(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler, so no queued
        // refreshTime runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        timer?.cancel()
        fadeJob?.cancel()
    }


    companion object {
        // 时间翻牌器动画
        @JvmStatic
        fun refreshTime(fragment: FlipClockFragment) {
            // When the fragment is no longer added, the call does nothing and the stored calendar
            // is left unchanged.
            if (fragment.isAdded) {
                var calendar = Calendar.getInstance()
                // Each field is split into a tens digit and a units digit; for example, 14:07:59
                // gives time1=1, time4=4, time2=0, time5=7, time3=5, time6=9.
                val time1 = calendar.get(Calendar.HOUR_OF_DAY) / 10
                val time2 = calendar.get(Calendar.MINUTE) / 10
                val time3 = calendar.get(Calendar.SECOND) / 10
                val time4 = calendar.get(Calendar.HOUR_OF_DAY) % 10
                val time5 = calendar.get(Calendar.MINUTE) % 10
                val time6 = calendar.get(Calendar.SECOND) % 10

                val time1Old = fragment.calendar.get(Calendar.HOUR_OF_DAY) / 10
                val time2Old = fragment.calendar.get(Calendar.MINUTE) / 10
                val time3Old = fragment.calendar.get(Calendar.SECOND) / 10
                val time4Old = fragment.calendar.get(Calendar.HOUR_OF_DAY) % 10
                val time5Old = fragment.calendar.get(Calendar.MINUTE) % 10
                val time6Old = fragment.calendar.get(Calendar.SECOND) % 10

                // The calendar is stored before any flipping, so the next call compares against
                // this reading.
                fragment.calendar = calendar

                // Each flag is the new digit minus the old one. Going from 09:59:59 to 10:00:00
                // gives time1Flag=1, time4Flag=-9, time2Flag=-5, time5Flag=-9, time3Flag=-5,
                // time6Flag=-9, so all six digits flip.
                val time1Flag = time1 - time1Old
                val time3Flag = time3 - time3Old
                val time4Flag = time4 - time4Old
                val time5Flag = time5 - time5Old
                val time6Flag = time6 - time6Old
                val time2Flag = time2 - time2Old

                AppUtils.setLogTag(
                    null,
                    FlipNumberLogger(
                        time1Flag,
                        time4Flag,
                        time2Flag,
                        time5Flag,
                        time3Flag,
                        time6Flag,
                        time4
                    )
                )

                // A digit flips when it grew or wrapped around to zero.
                if (time1Flag >= 1 || time1Flag == -2)
                    // The hour tens digit only goes back at midnight, from 2 to 0, which gives -2.
                    // The first argument of each startFlip call equals how many values that digit
                    // can take: 3 here, 10 for units digits, 6 for minute and second tens.
                    fragment.binding.firstFlipNum.startFlip(3, time1, "HOUR_FIRST")

                // A value of -9 covers 09→10 and 19→20, where the units digit goes from 9 to 0; -3
                // covers 23→00, where it goes from 3 to 0.
                if (time4Flag >= 1 || time4Flag == -9 || time4Flag == -3)
                    fragment.binding.secondFlipNum.startFlip(10, time4, "HOUR_SECOND")

                // A value of -5 is the 59→00 wrap of the minute tens digit; the seconds tens digit
                // below uses the same rule.
                if (time2Flag >= 1 || time2Flag == -5)
                    fragment.binding.thirdFlipNum.startFlip(6, time2, "MINUTE_FIRST")

                if (time5Flag >= 1 || time5Flag == -9)
                    fragment.binding.fourthFlipNum.startFlip(10, time5, "MINUTE_SECOND")

                if (time3Flag >= 1 || time3Flag == -5)
                    fragment.binding.fifthFlipNum.startFlip(6, time3, "SECOND_FIRST")

                if (time6Flag >= 1 || time6Flag == -9)
                    fragment.binding.sixthFlipNum.startFlip(10, time6, "SECOND_SECOND")
            }
        }
    }

}
