/*
 * Draws a medium, wide word-of-the-day home-screen widget: it inflates a layout with the word,
 * pronunciation, meaning and an example sentence, colors them by theme, renders the view to a
 * bitmap and places it in RemoteViews. queryWidgetData loads the per-widget WordWidgetDbData row
 * by app widget id. onRenderContent casts the setting in WidgetRenderData to that type to pick
 * colors and wire the tap action. The displayed word comes from a JSON string in AppSettings, read
 * again on every render, with WordSettingHandler.sampleWord as the fallback.
 */
package io.belvinor.android.box.widget.word

import app.widget6.CanvasOperation

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.widget.RemoteViews
import app.widget.background.WidgetBackgroundDrawer
import app.bundle.BaseHelper
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutWord4x2WidgetBinding
import io.belvinor.android.box.data.Word
import io.belvinor.android.box.ui.WordDetailActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.push.core.JsonParser
import app.links.WebUrls
import app.widget6.WidgetRenderData
import app.widget4.AppSettings
import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
import app.widget5.BaseWidget
import app.widget.data.WordWidgetDbData
import app.widget.dao.WordWidgetDaoImpl
import app.word.setting.WordSettingHandler
import wordwidget.WordDataHelper

class CommonWord4x2Widget(
  context: Context,
) : BaseWidget<WordWidgetDbData>(
  context,
  Common4x2WidgetProvider::class,
  R.layout.app_common_widget_word_4x2,
  "word",
) {

  private var storedData: WordWidgetDbData? = null

  private val helper = WordDataHelper()

  /**
   * The background drawer gets the context and the value 10, where the 2x2 widget passes 9.
   */
  override val defaultBackgroundBitmapFactory: CanvasOperation =
      WidgetBackgroundDrawer(context, 10)

  override fun widgetFamily(): String = "medium"

  override fun widgetType(): String = "word"

  override val isSupportWidgetAppearance: Boolean get() = true

  /**
   * Returns the stored theme as text, for example "0" for theme 0; with no row for the id the ?.
   * call yields null, which becomes the string "null".
   */
  override fun pattern(appWidgetId: Int): String {
    val data = (WidgetRepository.getInstance().db.wordWidgetDao() as WordWidgetDaoImpl).findById(appWidgetId)
    return data?.theme.toString()
  }

  override suspend fun onRenderData(
    views: RemoteViews,
    widgetData: WordWidgetDbData,
    appWidgetId: Int
  ) {
  }

  override suspend fun onRequest(appWidgetId: Int?) {
  }

  /**
   * The whole body is skipped when data.setting is null; a setting of another type makes the cast
   * throw.
   */
  override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
    (data.setting as WordWidgetDbData?)?.let { setting ->
      // 201326592 = FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
      views.setClickAction(R.id.content,
          WordDetailActivity::class.java,
          data.widgetId,
          201326592,
          data.widgetId,
          setting.id,
          bundleOf(
              "url" to WebUrls.dailyWordUrl(),
              "web_share" to false,
              "web_tool_bar" to false,
              "web_hybrid" to true
          ))

      val binding =
          LayoutWord4x2WidgetBinding.inflate(LayoutInflater.from(context), null, false)

      val theme = setting.theme
      // The word is read from app settings, not from setting, so it does not vary with the widget
      // id.
      val word = fetchWord()

      binding.tvWord.text = word.word
      binding.tvSymbol.text = word.accent
      binding.tvExplain.text = word.meanCn
      // This widget alone adds the example sentence, which each theme branch below must also
      // color.
      binding.tvExample.text = word.sentence

      // Theme 1 draws the headword in word_theme_1 and the other three fields in white; 0 and
      // every other value, such as 3, use orange, gray and brown, with the example in brown.
      when (theme) {
        0 -> {
          binding.tvWord.setTextColor(context.getColor(R.color.box_orange))
          binding.tvSymbol.setTextColor(context.getColor(R.color.medium_gray))
          binding.tvExplain.setTextColor(context.getColor(R.color.dark_brown))
          binding.tvExample.setTextColor(context.getColor(R.color.dark_brown))
        }

        1 -> {
          binding.tvWord.setTextColor(context.getColor(R.color.word_theme_1))
          binding.tvSymbol.setTextColor(context.getColor(R.color.white))
          binding.tvExplain.setTextColor(context.getColor(R.color.white))
          binding.tvExample.setTextColor(context.getColor(R.color.white))
        }

        else -> {
          binding.tvWord.setTextColor(context.getColor(R.color.box_orange))
          binding.tvSymbol.setTextColor(context.getColor(R.color.medium_gray))
          binding.tvExplain.setTextColor(context.getColor(R.color.dark_brown))
          binding.tvExample.setTextColor(context.getColor(R.color.dark_brown))
        }
      }

      val widthPixel = 0
      val heightPixel = 0

      // The first argument gives 155 dp and the measure spec 329 dp, both EXACTLY; the wider spec
      // matches the 4x2 layout.
      val widthMeasureSpec = CommonUtils.measureWidth(
          BaseHelper.dipIntToPx(context, 155),
          MeasureSpec.EXACTLY,
          binding.root,
          MeasureSpec.makeMeasureSpec(
              BaseHelper.dipIntToPx(context, 329),
              MeasureSpec.EXACTLY
          )
      )
      val bitmapWidth = CommonUtils.layoutWidth(binding.root, widthPixel, heightPixel, widthMeasureSpec)

      // The height comes from binding.root after the measuring calls above, so their order
      // matters; at 4 bytes per ARGB_8888 pixel, a 987 x 465 bitmap takes about 1.8 MB.
      Bitmap.createBitmap(
          bitmapWidth,
          binding.root.height,
          Bitmap.Config.ARGB_8888
      ).apply {
        CommonUtils.drawLayoutToBitmap(this, "createBitmap(...)", this, binding.root)
      }.apply {
        // The image goes into R.id.content, the same view that received the click action.
        views.setImageViewBitmap(R.id.content, this)
      }
    }
  }

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
  }

  /**
   * Runs setWordDataOutOfDateCalculator on helper before every lookup; a missing row yields null.
   */
  override suspend fun queryWidgetData(appWidgetId: Int): WordWidgetDbData? {
    helper.setWordDataOutOfDateCalculator()

    return (WidgetRepository.getInstance().db.wordWidgetDao() as WordWidgetDaoImpl).findById(appWidgetId)
  }

  // Falls back to the sample word when no stored word is available.
  private fun fetchWord(): Word {
    // A missing key gives null, which the String? cast passes through; a parsed Word with a null
    // or empty word, such as {"word":""}, also falls back to the sample.
    val wordDataString: String? = AppSettings
      .getSetting("", "key_widget_word_data") as String?

    return (JsonParser.getInstance().fromJson(
        Word::class.java,
        wordDataString
    ) as Word?)
      ?.takeIf { !it.word.isNullOrEmpty() }
      ?: WordSettingHandler.sampleWord
  }

  /**
   * Returns storedData, which starts as null.
   */
  override val cachedData: WordWidgetDbData?
        get() = storedData
}
