/*
 * Renders a 4x2 sentence widget by inflating a theme-specific layout off-screen, filling it with a
 * stored or built-in sentence, drawing it into a bitmap and putting that bitmap and a click action
 * into the RemoteViews. queryWidgetData first runs a rate-limited fetch, then reads or creates the
 * widget's database row. That row's theme picks the layout in render and is also returned as text
 * by pattern. onRenderContent only draws when the render data carries a setting; otherwise it
 * returns without touching the views.
 */
package io.belvinor.android.box.widget.sentence

import android.app.PendingIntent
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.util.regex.Pattern
import app.ui.binding.SentenceWidgetBinding
import app.widget.binding.WidgetBinding
import app.widget.data.SentenceWidgetDbData
import app.widget.sentence.SentenceWidgetFetcher
import app.sync.RateLimitedSync
import app.alive.WidgetRenderer
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.IntentFactory
import app.widget6.WidgetRenderData
import app.widget.music.MusicSettingIntentFactory as RequireVipIntentFactory
import app.bundle.BaseHelper
import app.data.store.PermissionDialogHelper.Companion.withAlpha as colorWithAlpha
import app.data.repository.WidgetRepository
import app.widget.dao.SentenceWidgetDaoImpl
import app.widget4.AppSettings
import app.push.core.JsonParser

class CommonSentenceWidget(context: Context) : BaseWidget<SentenceWidgetDbData>(
  context,
  Common4x2WidgetProvider::class,
  R.layout.app_common_widget_sentence,
  "sentence"
) {

  override val cachedData: SentenceWidgetDbData? = null

  override val requireVipClickIntentFactory: IntentFactory = RequireVipIntentFactory(
    arrayOf("home_main_tab_type" to "home_main_tab_type_sentence"),
    4
  )

  override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(context, this, 8)

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
  }

  override suspend fun onRenderData(views: RemoteViews, data: SentenceWidgetDbData, appWidgetId: Int) {
  }

  override suspend fun onRequest(appWidgetId: Int?) {
  }

  override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
    // A null setting returns early, but a non-null setting of another type makes this cast throw.
    val data = (renderData.setting ?: return) as SentenceWidgetDbData

    views.setImageViewBitmap(R.id.content, render(data, context))

    // The click opens AgreementActivity with the sentence-tab extra, passing the widget id and the
    // row id so the target knows which widget and record were tapped.
    views.setClickAction(R.id.content,
      AgreementActivity::class.java,
      renderData.widgetId,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
      renderData.widgetId,
      data.id,
      bundleOf("home_main_tab_type" to "home_main_tab_type_sentence"),
      false
    )
  }

  private suspend fun render(data: SentenceWidgetDbData, context: Context): Bitmap {
    // The cached sentence is used only when it has content; otherwise a built-in one is shown
    val sentence = JsonParser.getInstance()
      .fromJson(Sentence::class.java, AppSettings.get("", "key_widget_sentence_data"))
      ?.takeIf { !it.content.isNullOrEmpty() } ?: Sentence(
      content = "虽然辛苦，\n我还是会选择那种滚烫的人生。",
      author = "北野武"
    )
    // Themes 1 and 2 share one layout and differ only in text colours, icon tint and illustration.
    // Theme 0 uses a separate layout showing content and author. Any other theme inflates that
    // layout without setting any text.
    val root = when (data.theme) {
      1 -> {
        val binding = WidgetBinding.inflateSentence(LayoutInflater.from(context))
        (binding.thirdChild as TextView).setTextColor(context.getColor(R.color.white))
        (binding.thirdChild as TextView).text = sentence.author
        (binding.fifthChild as TextView).setTextColor(context.getColor(R.color.text_white_ar50))
        (binding.fifthChild as TextView).text = sentence.widgetMonthDay()
        (binding.fourthChild as TextView).setTextColor(context.getColor(R.color.white))
        (binding.fourthChild as TextView).text = sentence.content
        (binding.secondChild as ImageView).imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
        (binding.firstChild as ImageView).setImageResource(R.drawable.ill_sentence2_theme1)
        // Sizing runs after the content is set, because the measured height depends on the text.
        setupTextSize(binding.fourthChild as TextView)
        binding.root
      }
      2 -> {
        val binding = WidgetBinding.inflateSentence(LayoutInflater.from(context))
        (binding.thirdChild as TextView).setTextColor(context.getColor(R.color.color_333333))
        (binding.thirdChild as TextView).text = sentence.author
        (binding.fifthChild as TextView).setTextColor(colorWithAlpha(0.5f, context.getColor(R.color.color_333333)))
        (binding.fifthChild as TextView).text = sentence.widgetMonthDay()
        (binding.fourthChild as TextView).setTextColor(context.getColor(R.color.color_333333))
        (binding.fourthChild as TextView).text = sentence.content
        (binding.secondChild as ImageView).imageTintList = ColorStateList.valueOf(context.getColor(R.color.color_333333))
        (binding.firstChild as ImageView).setImageResource(R.drawable.ill_sentence2_theme2)
        setupTextSize(binding.fourthChild as TextView)
        binding.root
      }
      0 -> {
        val binding = SentenceWidgetBinding.inflate(LayoutInflater.from(context))
        binding.contentText.text = sentence.content
        binding.authorText.text = sentence.author
        binding.rootLayout
      }
      else -> SentenceWidgetBinding.inflate(LayoutInflater.from(context)).rootLayout
    }

    // The bitmap has a fixed 329 by 155 dp size in pixels. For example, at a density of 2 it is
    // 658 by 310 px, about 816 KB in ARGB_8888.
    val width = BaseHelper.dipIntToPx(context, 329)
    val height = BaseHelper.dipIntToPx(context, 155)

    // Lay the view out off-screen at the widget's size and draw it into a bitmap
    root.measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    )
    // Layout must follow measure so that width and height are non-zero; createBitmap fails on zero
    // dimensions.
    root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    return bitmap
  }

  // Picks a smaller font the taller the text measures at the widget's width
  private fun setupTextSize(tv: TextView) {
    // The height is capped at 105 dp, so the text can measure at most 105 dp tall. The measurement
    // uses the layout's current font size.
    tv.measure(
      View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(tv.context, 329), View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(tv.context, 105), View.MeasureSpec.AT_MOST)
    )
    val h = BaseHelper.pxToDip(tv.context, tv.measuredHeight)
    // The measured height in dp picks the size. For example, 50 dp falls in the third bucket and
    // gets 18 dp, and 95 dp falls through to the last branch.
    when {
      h <= 20 -> {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
      }
      h <= 40 -> {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
      }
      h <= 60 -> {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
      }
      h <= 80 -> {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
      }
      else -> {
        // The last branch uses 14 dp if any character lies in the U+4E00 to U+9FA5 ideograph
        // range. find matches any occurrence, so one such character is enough; otherwise the size
        // is 16 dp.
        val pattern = Pattern.compile("[\\u4E00-\\u9FA5]+");
        val str = tv.text.toString()
        val isCN = pattern.matcher(str)
        val exceptSize = if (isCN.find()) 14f else 16f
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, exceptSize)
      }
    }
  }

  override fun pattern(widgetId: Int): String {
    // A missing row gives a null theme, and calling toString on a null Int? yields the text
    // "null".
    return (WidgetRepository.getInstance().db.sentenceWidgetDao() as SentenceWidgetDaoImpl).findById(widgetId)?.theme.toString()
  }

  override suspend fun queryWidgetData(widgetId: Int): SentenceWidgetDbData? {
    // The fetch runs only when the rate limiter allows it for this timestamp key. Its result is
    // not read here; render loads the sentence separately from settings.
    RateLimitedSync.checkAndSync("key_last_sentence_request_time", true) {
      SentenceWidgetFetcher().fetch()
    }
    val dao = WidgetRepository.getInstance().db.sentenceWidgetDao() as SentenceWidgetDaoImpl
    val recorded = dao.findById(widgetId)
    if (recorded != null) return recorded
    // A missing row is inserted under widgetId and then re-read by the id insert returns.
    val newId = dao.insert(SentenceWidgetDbData(widgetId, 0))
    // The id returned by insert is a Long and is narrowed to Int for the lookup.
    return dao.findById(newId.toInt())
  }

  override fun widgetFamily(): String {
    return "medium"
  }

  override fun widgetType(): String {
    return "sentence"
  }

  override val isSupportWidgetAppearance: Boolean get() {
    return true
  }
}
