/*
 * Drives the add-or-edit screen for a four-letter MBTI desktop widget: it holds the chosen letters
 * and style index in Compose state, draws the letter pickers and a style chooser, and shows a live
 * preview that flips when the code changes. Letters reach that state from the pickers, from a
 * restored database row, or from a sticky EventBus event that is received only between onStart and
 * onReset. canAddWidget accepts the selection only once all four letters are set. addWidget then
 * stores the code and style as a new MBTI row plus a linked widget draft, while update rewrites an
 * existing row.
 */
package app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.repository.WidgetRepository
import com.bradalor.birth.R
import app.bootstrap.AppContextHolder
import app.widget.dao.MbtiWidgetDao
import app.widget.data.MBTIWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.dao.MyLocalWidgetDaoImpl
import app.navigation.CommonUtils
import app.event.DesktopWidgetBadgeText
import org.greenrobot.eventbus.EventBus
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.Subscribe
import app.theme.WidgetSettingHandler
import app.push.core.ToastUtils
import app.analytics.WidgetUtils
import app.widget.store.WidgetViewModel
import app.ui.components.SettingItem
import app.ui.components.IntBooleanHolder as StyleOption
import app.ui.components.RemoteViewContainer
import app.ui.components.WidgetStyleSelector

class MBTISettingHandler(widgetFamily: String, scope: CoroutineScope) :
    WidgetSettingHandler("mbti", widgetFamily, scope) {

    /**
     * Fetched once when the handler is built; every read and write of MBTI rows in this class goes
     * through it.
     */
    val mbtiDao: MbtiWidgetDao = WidgetRepository.getInstance().db.mbtiWidgetDao()
    /**
     * Code the preview actually renders. It deliberately trails getSelectedCode and is only
     * swapped at the midpoint of the flip animation.
     */
    val resultState = mutableStateOf("")
    /**
     * Copy of the selected code whose change keys the flip animation in preview.
     */
    @JvmField
    val animationKeyState = mutableStateOf("")

    /**
     * Each letter state holds "" until a letter is picked, restored or received by event, so an
     * unset letter simply drops out of the combined code.
     */
    val firstLetter = mutableStateOf("")
    val secondLetter = mutableStateOf("")
    val thirdLetter = mutableStateOf("")
    val fourthLetter = mutableStateOf("")
    /**
     * 0 or 1; stored with the row and inverted when mapped to the style selector's list positions.
     */
    val styleIndex = mutableIntStateOf(0)
    override suspend fun addWidget(): Int {
        // Passes 0 as the id of the new row and lets the DAO assign the real one.
        val mbtiWidgetData = MBTIWidgetDbData(0, getSelectedCode(), styleIndex.intValue)
        val widgetDataId = mbtiDao.insert(mbtiWidgetData)
        val widgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        // toInt keeps only the low 32 bits of the returned id. The same Int serves as the draft's
        // interval and as the extra argument, linking the widget record to the MBTI row.
        val widgetDataIdInt = widgetDataId.toInt()
        return CommonUtils.insertAndBoxInt(widgetDao as MyLocalWidgetDaoImpl,
            WidgetDraft().apply {
                this.interval = widgetDataIdInt
                this.type = this@MBTISettingHandler.widgetType
                this.family = this@MBTISettingHandler.widgetFamily
            }, widgetDataIdInt)
    }

    override fun onReset() {
        // Pairs with onStart; after this no further DesktopWidgetBadgeText events reach onEvent.
        EventBus.getDefault().unregister(this)
    }

    override fun canAddWidget(
        widgetInfo: WidgetInfoProvider?,
        startToAddWidget: () -> Unit
    ): Boolean {
        // Each letter state is either empty or one character, so length 4 means all four pairs are
        // chosen. For example "IN" + "" + "J" gives length 3 and is rejected with a toast.
        if (getSelectedCode().length == 4) {
            WidgetUtils.trackEventWithPage("choose_mbti_click", widgetInfo) {
                it.contentInfoInit = MbtiSettingCallbacks(this@MBTISettingHandler, 2)
            }
        } else {
            ToastUtils.showToast(AppContextHolder.instance.context.getString(R.string.mbti_unfilled_tip))
            return false
        }
        return true
    }

    override fun onStart() {
        // Registering makes EventBus deliver the latest sticky DesktopWidgetBadgeText right away,
        // so letters from an earlier result can fill the pickers.
        EventBus.getDefault().register(this)
    }

    override fun getTitle(): String {
        // Yields "0" or "1", the current style index as text.
        return styleIndex.intValue.toString()
    }

    @Composable
    override fun preview() {
        val mbtiViewModel = viewModel<WidgetViewModel>()
        val state = mbtiViewModel.combinedState.collectAsState()
        // Recomputed on every recomposition, so any letter change produces a new key for the
        // effect below.
        val mergedState = getSelectedCode()
        // 收到新的结果，刷新结果动听状态
        LaunchedEffect(mergedState) {
            animationKeyState.value = getSelectedCode()
        }
        // 翻转动画状态
        val flipAnimatable = remember {
            Animatable(0f, Float.VectorConverter)
        }
        // 监听动画标记的变化，触发动画
        val animationKey = animationKeyState.value
        LaunchedEffect(animationKey) {
            // At 90 degrees the card is edge-on, so swapping the rendered code here hides the
            // content change. The card then snaps to -90 and turns back to 0, so it looks like one
            // continuous flip.
            flipAnimatable.animateTo(90f)
            resultState.value = animationKeyState.value
            flipAnimatable.snapTo(-90f)
            flipAnimatable.animateTo(0f)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // 通过状态驱动动画
                    rotationY = flipAnimatable.value
                },
            contentAlignment = Alignment.Center
        ) {
            RemoteViewContainer(
                "mbti",
                widgetFamily,
                MBTIWidgetDbData(0, resultState.value, styleIndex.intValue),
                state.value
            )
        }
    }

    override fun restoreSelection(appWidgetId: Int, widgetData: ExploreItemData<*>) {
        // When no row exists for this id, the letters and style keep their current values.
        mbtiDao.findMbtiWidgetById(appWidgetId)?.let {
            val resultCode = it.result
            // Splits the stored code into one character per letter state, in E/I, N/S, F/T, J/P
            // order.
            firstLetter.value = resultCode[0].toString()
            secondLetter.value = resultCode[1].toString()
            thirdLetter.value = resultCode[2].toString()
            fourthLetter.value = resultCode[3].toString()
            styleIndex.intValue = it.style
        }
        // A negative id overrides any style read above. Pattern "0" picks style 0; any other
        // pattern, or a null entry, picks style 1.
        if (appWidgetId < 0) {
            styleIndex.intValue = if((widgetData.entry as ExploreItemDefaultEntry?)?.pattern == "0") 0 else 1
        }
    }

    @Composable
    override fun setting() {
        MBTITest()
        SettingItem(
            titleRes = R.string.mbti_type
        ) {
            // Each callback writes straight into its letter state, which recomposes both the
            // pickers and the preview's code key.
            MBTISelector(
                Modifier.fillMaxWidth(),
                ei = firstLetter.value,
                ns = secondLetter.value,
                ft = thirdLetter.value,
                jp = fourthLetter.value,
                onEIChanged = { firstLetter.value = it },
                onNSChangedL = { secondLetter.value = it },
                onFTChanged = { thirdLetter.value = it },
                onJPChanged = { fourthLetter.value = it }
            )
        }
        // List positions are the reverse of styleIndex: position 0 shows the preview_1 image and
        // stands for style 1.
        val mbtiStyles = listOf(
                StyleOption(R.drawable.ill_mbti_style_preview_1, false),
                StyleOption(R.drawable.ill_mbti_style_preview_0, false),
            )
        // Example: styleIndex 0 highlights position 1, the preview_0 image.
        val selectedStyle = if (styleIndex.intValue == 0) 1 else 0
        WidgetStyleSelector(Modifier.fillMaxWidth(), mbtiStyles, selectedStyle) {
            // Tapping position 0 stores style 1, and tapping position 1 stores style 0.
            styleIndex.intValue = if (it == 0) 1 else 0
        }
    }

    @Composable
    fun MBTICharacter(modifier: Modifier, character: String, selected: Boolean) {
        // Remembered so the font family is built once per composition, not on every recomposition.
        val fontFamily = remember {
            FontFamily(Font(R.font.hugmate))
        }
        Box(
            modifier = modifier
                .background(
                    colorResource(id = R.color.color_87807D_ar5), shape = RoundedCornerShape(6.dp)
                )
                .border(
                    width = if (selected) 3.dp else 0.dp,
                    color = if (selected) colorResource(id = R.color.box_orange) else Color.Transparent,
                    shape = RoundedCornerShape(6.dp)
                )
                .size(42.dp), contentAlignment = Alignment.Center
        ) {
            Text(
                text = character,
                style = TextStyle(
                    fontWeight = FontWeight(400), fontFamily = fontFamily
                ),
                textAlign = TextAlign.Center,
                fontSize = 24.sp,
                color = if (selected) colorResource(id = R.color.box_orange)
                else colorResource(id = R.color.light_brown)
            )
        }
    }

    /**
     * Lays out four pickers left to right in E/I, N/S, F/T, J/P order, with 12dp between them.
     */
    @Composable
    fun MBTISelector(
        modifier: Modifier,
        ei: String,
        ns: String,
        ft: String,
        jp: String,
        onEIChanged: (String) -> Unit,
        onNSChangedL: (String) -> Unit,
        onFTChanged: (String) -> Unit,
        onJPChanged: (String) -> Unit
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
            // EI
            TwoWaySelector(null, "E", "I", ei, onEIChanged)
            Spacer(modifier = Modifier.width(12.dp))
            // NS
            TwoWaySelector(null, "N", "S", ns, onNSChangedL)
            Spacer(modifier = Modifier.width(12.dp))
            // FT
            TwoWaySelector(null, "F", "T", ft, onFTChanged)
            Spacer(modifier = Modifier.width(12.dp))
            // JP
            TwoWaySelector(null, "J", "P", jp, onJPChanged)
        }
    }

    @Composable
    fun TwoWaySelector(
        modifier: Modifier?, first: String, second: String, selectedCharacter: String,
        onSelected: (String) -> Unit
    ) {
        // A null modifier falls back to a plain Modifier, so callers can pass null as MBTISelector
        // does.
        Column(
            modifier = (modifier ?: Modifier)
                .background(
                    colorResource(id = R.color.color_87807D_ar5),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(8.dp), verticalArrangement = Arrangement.Top
        ) {
            MBTICharacter(
                Modifier.clickable {
                    // Tapping the letter that is already selected reports the same value again.
                    // There is no way to clear a choice back to "".
                    onSelected(first)
                },
                character = first,
                selected = selectedCharacter == first,
            )
            Spacer(modifier = Modifier.height(8.dp))
            MBTICharacter(
                Modifier.clickable {
                    onSelected(second)
                },
                character = second,
                selected = selectedCharacter == second
            )
        }
    }

    @Composable
    fun MBTITest(modifier: Modifier? = null) {
        val context = LocalContext.current
        Box(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .background(
                    colorResource(id = R.color.box_orange_ar5),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(vertical = 12.dp)
                .clickable {
                    // Tapping the banner shows the same unfilled-tip string that canAddWidget
                    // shows.
                    ToastUtils.showToast(context.getString(R.string.mbti_unfilled_tip))
                }, contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mbti_test),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.widthIn(4.dp))
                Text(
                    text = stringResource(R.string.mbti_test_tip),
                    color = colorResource(id = R.color.box_orange),
                    fontSize = 14.sp
                )
            }

        }
    }

    fun getSelectedCode(): String {
        // Concatenates the letters in order; "I", "N", "T", "J" gives "INTJ".
        return "${firstLetter.value}${secondLetter.value}${thirdLetter.value}${fourthLetter.value}"
    }

    /**
     * Sticky, so an event posted before registration is still delivered when onStart registers.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: DesktopWidgetBadgeText) {
        // An empty text is ignored and the letters are left as they are. Otherwise its first four
        // characters fill the letters in order.
        event.text.takeIf { it.isNotEmpty() }?.let {
            firstLetter.value = it[0].toString()
            secondLetter.value = it[1].toString()
            thirdLetter.value = it[2].toString()
            fourthLetter.value = it[3].toString()
        }
    }

    override suspend fun update(appWidgetId: Int): Int {
        // Looks up the row by the widget id, but writes using the row's own id with the current
        // code and style. If no row is found, nothing is written.
        mbtiDao.findMbtiWidgetById(appWidgetId)?.let {
            mbtiDao.update(MBTIWidgetDbData(it.id, getSelectedCode(), styleIndex.intValue))
        }
        // Returns the id it was given, whether or not a row was updated.
        return appWidgetId
    }
}
