/*
 * Draws a daily English sentence widget as one bitmap. onRenderContent reads the stored sentence
 * through fetchSentence and inflates an off-screen layout. It fills in the date, the English text,
 * the translation and the author, lays the view out at a fixed 329 x 155 dp size, and paints it
 * into a bitmap. That bitmap goes into the content image view, and a click on it opens
 * AgreementActivity on the English sentence tab. queryWidgetData first runs a rate-limited sync
 * that starts SentenceFetchJob, then loads this widget's row by id.
 */
package io.belvinor.android.box.widget.englishsentence

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import app.alive.WidgetRenderer
import dimens.dipIntToPx
import app.data.repository.WidgetRepository
import app.push.core.JsonParser
import app.sync.RateLimitedSync
import app.ui.englishsentence.ChargingSettingsFragment
import app.widget.data.EnglishSentenceWidgetDbData
import app.widget4.AppSettings.getSetting
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutEnglishSentenceWidgetBinding
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

@StabilityInferred(parameters = 1)
class CommonEnglishSentenceWidget(context: Context) :
    BaseWidget<EnglishSentenceWidgetDbData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_common_widget_english_sentence,
        "english-sentence"
    ) {
    /**
     * cachedData returns this field, and nothing in this class assigns it.
     */
    private var storedData: EnglishSentenceWidgetDbData? = null

    override suspend fun onRenderData(
        setRemoteViews: RemoteViews,
        data: EnglishSentenceWidgetDbData,
        configType: Int
    ) {
    }

    override val cachedData: EnglishSentenceWidgetDbData?
        get() {
        return storedData
    }

    /**
     * Created once per widget instance and returned by defaultBackgroundBitmapFactory, so every
     * render reuses the same object.
     */
    private val backgroundFactory: CanvasOperation =
        WidgetRenderer(this, context, widgetType = 5)

    override val defaultBackgroundBitmapFactory: CanvasOperation? get() {
        return backgroundFactory
    }

    override suspend fun onRenderContent(
        setRemoteViews: RemoteViews,
        data: WidgetRenderData
    ) {
        //查询插件的配置
        val databaseData = data.setting
        // When the render data carries no setting, nothing is drawn and no click action is set.
        if (databaseData != null) {
            // fetchSentence never returns null, because a missing or empty sentence falls back to
            // the default one.
            val sentence = this.fetchSentence()
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.layout_english_sentence_widget, null, false)
            val binding: LayoutEnglishSentenceWidgetBinding = LayoutEnglishSentenceWidgetBinding.bind(inflate)

            binding.tvDayOfMonth.text = sentence.dayOfMonth()
            binding.tvYearAndMonth.text = sentence.monthYear(" ")
            binding.tvEnglishContent.text = sentence.content
            binding.tvChineseContent.text = sentence.translation
            // The author name gets two leading spaces as a visual gap.
            binding.tvAuthor.text = "  ${sentence.author}"

            val width = dipIntToPx(context, 329)
            val height = dipIntToPx(context, 155)
            // The view is never attached, so measure and lay it out by hand before drawing it
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // Laying out at the origin with the measured size makes root.width and root.height
            // equal the exact pixel sizes, which createBitmap needs as non-zero values.
            binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
            // ARGB_8888 stores 4 bytes per pixel, so a 658 x 310 px view needs 815,920 bytes.
            val bitmap = Bitmap.createBitmap(
                binding.root.width,
                binding.root.height,
                Bitmap.Config.ARGB_8888
            )
            binding.root.draw(Canvas(bitmap))
            setRemoteViews.setImageViewBitmap(R.id.content, bitmap)
            // Using the widget id as the request code keeps each widget's PendingIntent separate.
            // FLAG_UPDATE_CURRENT makes a repeated render replace the extras of an existing intent
            // instead of creating a new one. The cast of the setting throws if it is not
            // EnglishSentenceWidgetDbData.
            setRemoteViews.setClickAction(
                R.id.content,
                AgreementActivity::class.java,
                appWidgetId = data.widgetId,
                flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                requestCode = data.widgetId,
                widgetDataId = (databaseData as EnglishSentenceWidgetDbData).id,
                extras = bundleOf("home_main_tab_type" to "home_main_tab_type_english_sentence")
            )
        }
    }

    //获取每日一句的数据
    fun fetchSentence(): Sentence {
        // The setting is cast straight to String, so any other stored type throws here.
        val json: String = getSetting("", "key_widget_english_sentence_data") as String
        // A parse result of null, or a sentence whose content is null or empty, is replaced by
        // ChargingSettingsFragment.DEFAULT_SENTENCE.
        return (JsonParser.getInstance().fromJson(Sentence::class.java, json) as Sentence?)?.takeIf {
            !it.content.isNullOrEmpty()
        } ?: ChargingSettingsFragment.DEFAULT_SENTENCE
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "english-sentence"
    }

    override suspend fun queryWidgetData(widgetId: Int): EnglishSentenceWidgetDbData? {
        // The sync is keyed on the last-request-time key, and it runs before the database read on
        // every query.
        RateLimitedSync.checkAndSync(
            "key_last_english_sentence_request_time",
            false,
            {
                app.coroutine2.SentenceFetchJob(this@CommonEnglishSentenceWidget).fetch()
            })

        // The DAO is cast to its implementation class to call findById, and the call returns null
        // when no row matches widgetId.
        return (WidgetRepository.getInstance().db.englishSentenceWidgetDao() as app.widget.dao.EnglishSentenceWidgetDaoImpl).findById(widgetId)
    }

    override suspend fun onRequest(widgetId: Int?) {

    }

    override suspend fun onRenderDefault(setRemoteViews: RemoteViews, configType: Int) {

    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

}
