/*
 * Hosts the editing screen for a birthday widget in Compose. On each incoming intent it reads a
 * widget id and item data, then seeds the style and theme selections in birthViewModel. Those come
 * from the stored database row when the id is set, or from the item's pattern string when it is
 * not. renderPreviews draws one bitmap per offered style/theme pair, using the 2x2 or 4x2 renderer
 * by widget size and the appearance currently held by editViewModel. loadWidgetFromIntent runs
 * before setContent in onCreate and again in onNewIntent, so widgetId and widgetData are set
 * before the UI reads them.
 */
package io.belvinor.android.box.ui.birth

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModelProvider
import app.birth.ui.BirthSettingLambda
import app.coroutine.WidgetViewModel as BirthSettingViewModel
import app.birth.ui.WidgetConfigurator
import app.data.repository.WidgetRepository
import app.birth.action.ExploreRepository
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.widget.birth.CommonBirth2x2Widget
import io.belvinor.android.box.widget.birth.CommonBirth4x2Widget
import page.PageType
import app.widget4.GlideImageEngine
import app.widget.data.BirthWidgetDbData
import app.widget.data.WidgetAppearance
import app.widget.store.WidgetViewModel

class BirthSettingActivity: BaseActivity() {

    override fun getLargeStyle(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = WidgetConfigurator(this, 0)

    override val isFullScreen: Boolean
        get() = true

    /**
     * -1 means no existing widget is being edited; loadWidgetFromIntent overwrites it from the
     * "id" extra on every intent.
     */
    override var widgetId = -1
    /**
     * Each factory is whatever BirthSettingLambda returns when invoked with this activity and a
     * selector, cast to ViewModelProvider.Factory; the cast throws if that value is of another
     * type.
     */
    internal val birthViewModel : BirthSettingViewModel by viewModels { BirthSettingLambda(this, 0)() as ViewModelProvider.Factory }
    internal val editViewModel : WidgetViewModel by viewModels { BirthSettingLambda(this, 1)() as ViewModelProvider.Factory }

    /**
     * Created on first preview render and given the application context rather than the activity.
     */
    private val birth2x2Widget: CommonBirth2x2Widget by lazy {
        CommonBirth2x2Widget(applicationContext)
    }
    private val birth4x2Widget: CommonBirth4x2Widget by lazy {
        CommonBirth4x2Widget(applicationContext)
    }

    /**
     * Returns rows of previews grouped by style. The small layout has 4 rows holding 2, 2, 1 and 2
     * bitmaps (7 in total) and includes style 3. The normal layout has 3 rows of 2 (6 in total)
     * and includes style 2 in both themes. A null widgetData counts as not small, so the 4x2
     * renderer is used.
     */
    suspend fun renderPreviews(): List<List<ImageBitmap>> {
        return if (widgetData?.isSmallWidget == true) {
            // Every call rereads combinedState.value, so a preview reflects the appearance at the
            // moment it is drawn; the cast fails if the state holds something other than a
            // WidgetAppearance or null.
            val small1ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 0,
                                    selectedTheme = 0
                            )
                    )
            val small2ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 0,
                                    selectedTheme = 1
                            )
                    )
            val small3ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 1,
                                    selectedTheme = 0
                            )
                    )
            val small4ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 1,
                                    selectedTheme = 1
                            )
                    )
            // Style 2 is drawn only in theme 0 for the 2x2 size, which gives this row a single
            // bitmap.
            val small5ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 2,
                                    selectedTheme = 0
                            )
                    )
            val small6ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 3, selectedTheme = 0)
                    )
            val small7ImageBitmap =
                    birth2x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 3, selectedTheme = 1)
                    )
            // The row index matches the order of styles in the calls above: style 0, 1, 2, then 3.
            listOf(
                    listOf(small1ImageBitmap, small2ImageBitmap),
                    listOf(small3ImageBitmap, small4ImageBitmap),
                    listOf(small5ImageBitmap),
                    listOf(small6ImageBitmap,small7ImageBitmap)
            )
        } else {
            val normal1ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 0, selectedTheme = 0)
                    )
            val normal2ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 0, selectedTheme = 1)
                    )
            val normal3ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 1, selectedTheme = 0)
                    )
            val normal4ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 1, selectedTheme = 1)
                    )
            val normal5ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(selectedStyle = 2, selectedTheme = 0)
                    )
            val normal6ImageBitmap =
                    birth4x2Widget.renderPreview((editViewModel.combinedState.value as WidgetAppearance?),
                            BirthWidgetDbData(
                                    selectedStyle = 2,
                                    selectedTheme = 1
                            )
                    )
            // Row n holds style n in theme 0 followed by theme 1.
            listOf(
                    listOf(normal1ImageBitmap, normal2ImageBitmap),
                    listOf(normal3ImageBitmap, normal4ImageBitmap),
                    listOf(normal5ImageBitmap, normal6ImageBitmap)
            )
        }
    }

    private fun loadWidgetFromIntent(intent: Intent) {
        widgetId = intent.getIntExtra(
            "id",
                -1
        )
        // Yields null only if the extra is missing and the lookup also returns null; the branch
        // below dereferences it with !!.
        widgetData = (intent.getParcelableExtra<ExploreItemData<*>>(
            "widget_data",
        ) // fall back to the default item for the requested type and family
                ?: ExploreRepository.getInstance().findItem(
                    intent.getStringExtra("widget_type") ?: "birth",
                    intent.getStringExtra("widget_family") ?: "small",
                    ""
                ))
        // With a valid id, the saved selections are restored from the birth widget table; if no
        // row exists, the view model keeps whatever selections it already had.
        if (widgetId > -1) {
            // recover
            val widget = WidgetRepository.getInstance().db.birthWidgetDao().getById(widgetId)
            if (widget != null) {
                birthViewModel.setSelectedStyle(widget.selectedStyle)
                birthViewModel.setSelectedTheme(widget.selectedTheme)
            }
        } else {
            val widget = widgetData
            // Maps a catalog pattern to a (style, theme) pair; for example "BIRTH_DAYS_DARK" gives
            // style 1, theme 1. A null entry or an unlisted pattern matches no branch, so the
            // selections stay unchanged. Several patterns share a pair: the AGE_EVENT patterns
            // match the DAYS ones, and the AGE_CLOCK patterns match the AGE ones.
            when ((widget!!.entry as ExploreItemDefaultEntry?)?.pattern) {
                "BIRTH_AGE_LIGHT" -> {
                    birthViewModel.setSelectedStyle(0)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_AGE_DARK" -> {
                    birthViewModel.setSelectedStyle(0)
                    birthViewModel.setSelectedTheme(1)
                }
                "BIRTH_DAYS_LIGHT" -> {
                    birthViewModel.setSelectedStyle(1)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_DAYS_DARK" -> {
                    birthViewModel.setSelectedStyle(1)
                    birthViewModel.setSelectedTheme(1)
                }
                "BIRTH_PAST_LIGHT" -> {
                    // PAST maps to style 3, which only the 2x2 preview grid offers.
                    birthViewModel.setSelectedStyle(3)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_PAST_DARK" -> {
                    birthViewModel.setSelectedStyle(3)
                    birthViewModel.setSelectedTheme(1)
                }

                "BIRTH_CLOCK" -> {
                    // BIRTH_CLOCK and BIRTH_PAST_MEDIUM_LIGHT both resolve to style 2, theme 0.
                    birthViewModel.setSelectedStyle(2)
                    birthViewModel.setSelectedTheme(0)
                }

                "BIRTH_AGE_EVENT_LIGHT" -> {
                    birthViewModel.setSelectedStyle(1)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_AGE_EVENT_DARK" -> {
                    birthViewModel.setSelectedStyle(1)
                    birthViewModel.setSelectedTheme(1)
                }
                "BIRTH_PAST_MEDIUM_LIGHT" -> {
                    birthViewModel.setSelectedStyle(2)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_PAST_MEDIUM_DARK" -> {
                    birthViewModel.setSelectedStyle(2)
                    birthViewModel.setSelectedTheme(1)
                }
                "BIRTH_AGE_CLOCK_LIGHT" -> {
                    birthViewModel.setSelectedStyle(0)
                    birthViewModel.setSelectedTheme(0)
                }
                "BIRTH_AGE_CLOCK_DARK" -> {
                    birthViewModel.setSelectedStyle(0)
                    birthViewModel.setSelectedTheme(1)
                }
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Edge-to-edge is set up before any content is attached to the window.
        GlideImageEngine.setEdgeToEdge(this)
        val intent: Intent = getIntent()
        // Loading first lets the initial composition see the seeded widgetId, widgetData and
        // selections.
        loadWidgetFromIntent(intent)
        setContent {
            // The Compose tree is built by BirthScreenContent, which receives this activity and is
            // invoked inside setContent.
            app.birth.ui.BirthScreenContent(this).invoke()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launch intent.
        setIntent(intent)
        // Reloading replaces widgetId and widgetData. Selections are overwritten only when a saved
        // row or a known pattern is found, so values from the earlier intent can remain.
        loadWidgetFromIntent(intent)
    }

}
