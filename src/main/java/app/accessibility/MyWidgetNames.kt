package app.accessibility

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.selector2.SelectorInfo
import app.ui.binding.LoadingCheckAltBinding
import app.ui.binding.LoadingCheckBinding
import app.ui.binding.LoadingPageBinding
import app.widget.dao.FolderWidgetRowDao
import app.widget.dao.PhotoWidgetDao
import app.widget.dao.WidgetSettingDao
import app.widget.data.FilmMusicWidgetData
import app.widget.data.IpodMusicWidgetData
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.view.InterceptFrameLayout

// The names the my-widgets cases of WidgetActionLambda give the selector rows, the saved widget
// drafts, the three row bindings and the music and photo tables.

/** The draft a selector row holds. */
val SelectorInfo.value: Any? get() = info

var SelectorInfo.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }

/** The catalog family ("small", "medium", "large") the draft was made for. */
val WidgetDraft.key: String get() = family

/** The name the user gave the widget, if any. */
val WidgetDraft.customName: String? get() = name

/** Row id of the widget's style in the style table. */
val WidgetDraft.styleId: Int get() = selectedStyle

/** The style variant ("pattern") the widget was saved with. */
val WidgetDraft.extra: String? get() = pattern

/** The catalog pattern of a film-music widget. */
val FilmMusicWidgetData.content: String get() = pattern

/** The catalog pattern of an ipod-music widget. */
val IpodMusicWidgetData.content: String get() = pattern

fun AppDb.filmMusicDao(): FolderWidgetRowDao = filmMusicWidgetDao()

fun AppDb.ipodMusicDao(): WidgetSettingDao = ipodMusicWidgetDao()

fun WidgetSettingDao.findById(id: Int): IpodMusicWidgetData? = findIpodMusicWidgetById(id)

fun AppDb.photoDao(): PhotoWidgetDao = photoWidgetDao()

fun PhotoWidgetDao.observeById(id: Int): LiveData<PhotoWidgetData> = findLiveById(id)

// Row of the list (small) adapter: list_item_my_widget.
val LoadingPageBinding.selectArea: CheckBox get() = checkBox
val LoadingPageBinding.removeButton: ImageView get() = imageView
val LoadingPageBinding.previewImage: ImageView get() = secondImage
val LoadingPageBinding.actionButton: FrameLayout get() = frameLayout
val LoadingPageBinding.previewContainer: InterceptFrameLayout get() = interceptLayout
val LoadingPageBinding.nameText: TextView get() = contentText

// Row of the grid (medium) adapter.
val LoadingCheckBinding.selectArea: CheckBox get() = checkBox
val LoadingCheckBinding.removeButton: ImageView get() = imageView
val LoadingCheckBinding.previewImage: ImageView get() = secondImage
val LoadingCheckBinding.actionButton: FrameLayout get() = frameLayout
val LoadingCheckBinding.previewContainer: InterceptFrameLayout get() = interceptLayout
val LoadingCheckBinding.nameText: TextView get() = contentText

// Row of the large adapter.
val LoadingCheckAltBinding.selectArea: CheckBox get() = checkBox
val LoadingCheckAltBinding.removeButton: ImageView get() = imageView
val LoadingCheckAltBinding.previewImage: ImageView get() = secondImage
val LoadingCheckAltBinding.actionButton: FrameLayout get() = frameLayout
val LoadingCheckAltBinding.previewContainer: InterceptFrameLayout get() = interceptLayout
val LoadingCheckAltBinding.nameText: TextView get() = contentText

/**
 * The large row's install button, which only query mode shows (GONE otherwise, so it takes no
 * space); the list and grid rows show the same button as their actionButton.
 */
val LoadingCheckAltBinding.queryMark: FrameLayout get() = frameLayout

/** The theme a widget style row draws with. */
val WidgetStyle.style: WidgetThemeType get() = scaleMode

/** The colour a widget style row draws with, when one was chosen. */
val WidgetStyle.color: Int? get() = themeColor
