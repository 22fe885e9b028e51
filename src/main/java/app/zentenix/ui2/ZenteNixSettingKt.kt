/*
 * Compose screens for setting up a floating island overlay: a location screen of four slider rows
 * and a restore button, a main settings page of switches and navigation rows, and the slider row
 * and pill button they reuse. locationSetting loads each stored offset or dot size from
 * AppSettings into a remembered MutableState. It then passes that state, a range and handler
 * objects built from small integer indices to dotSettingItem. dotSettingItem derives a step and a
 * percent label from the range. It routes slider drags, icon taps and icon presses through handler
 * objects that share the label state. zenteNixSetting only lays out rows, and every tap there is
 * forwarded to a handler object created from the context or the view model.
 */
@file:JvmName("ZenteNixSettingKt")

package app.zentenix.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.CommonUtils
import app.navigation.spacerHeight
import app.island.ZenteNixController
import app.ui.base.actionButton
import app.ui.base.advancedShadow as coloredShadow
import app.ui.widgets.CountDownWidgets
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.bundle.BaseHelper
import app.push.core.BuildFlags
import app.settings.ActionRunner
import app.charging.compose.ActionDispatcher
import app.calendar.lunar.SettingsActionCallback
import app.locale.CallbackLambda
import com.bradalor.birth.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Pill-shaped entry with a fixed play icon before the label; onClick is its only behaviour, and
 * the label has no line limit or overflow handling.
 */
@Composable
fun settingButton(name: String, onClick: () -> Unit) {
    // clip comes before clickable, so the press ripple is cut to the 39dp corners. The 20dp/10dp
    // padding is appended after borderRounded, so it lies inside the clickable area. The j
    // argument is the resource colour's packed value converted with toLong.
    Row(
        modifier = CommonUtils.borderRounded(
            radius = 39f,
            modifier = Modifier
                .clip(RoundedCornerShape(39.dp))
                .clickable(onClick = onClick),
            f = 1f,
            j = colorResource(R.color.color_cccccc).value.toLong()
        ).padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description, so it is decorative. ColorFilter.tint replaces
        // the drawable's colours with the single tint and keeps the drawable's alpha.
        Image(
            painter = painterResource(id = R.drawable.ic_upload_play),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(color = colorResource(R.color.color_4C4C4C))
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = name,
            color = colorResource(R.color.color_4d4d4d),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )

    }
}



/**
 * Screen for the island's X/Y offset and dot height/width. onFinish is passed only to the
 * toolbar's back action.
 */
@Composable
fun locationSetting(onFinish: () -> Unit) {
    // Used for dp-to-px conversion and for building the handlers. It is also their remember key,
    // so the handlers are rebuilt only if the context changes.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.Top) {
        actionButton(
            title = stringResource(id = R.string.dynamic_island_location_setting_toolbar_title),
            onBack = onFinish
        )
        spacerHeight(15f, Modifier)
        // background precedes padding, so white also fills the 20dp side margins. The scroll state
        // is remembered, so the scroll position survives recomposition.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {

            // These remember calls have no key, so storage is read only on the first composition.
            // After that, the states change only through code that holds them: the handlers they
            // are passed to and the restore button below.
            val bluetoothIslandY = remember { mutableStateOf(AppSettings.getBluetoothIslandY()) }
            // X is read with a default of 0, while Y uses its dedicated getter.
            val bluetoothIslandX = remember {
                mutableStateOf(
                    AppSettings.getSetting(
                        0,
                        "key_bluetooth_headset_dynamic_island_x_value"
                    )
                )
            }

            Spacer(modifier = Modifier.height(15.dp))
            // The X range is centred on halfScreenWidth: with halfScreenWidth 500 and screenWidth
            // 1080 it is -500f..580f, so 0 lies inside it.
            dotSettingItem(
                title = stringResource(id = R.string.dynamic_island_setting_x_move_title),
                value = bluetoothIslandX,
                floatRange = -ZenteNixController.halfScreenWidth.toFloat()..(BuildFlags.screenWidth() - ZenteNixController.halfScreenWidth).toFloat(),
                onValueChanged = remember(context) {
                    // This is remembered so the same object reaches dotSettingItem on every
                    // recomposition. dotSettingItem keys its own remembered slider handler on this
                    // parameter, so a new object each time would rebuild that handler. The X row
                    // uses index 2 here and 3 for icon input.
                    SliderValueChangeHandler(2, context, bluetoothIslandX)
                },
                onFinishCallback = remember { SettingsActionCallback(14) },
                leftIcon = R.drawable.ic_dynamic_island_x_left_move,
                rightIcon = R.drawable.ic_dynamic_island_x_right_move,
                onLongClick = remember(context) {
                    // Icon-input handler for X, built from the same state object as index 2.
                    SliderValueChangeHandler(3, context, bluetoothIslandX)
                }
            )

            spacerHeight(15f, Modifier)
            // The Y range runs from 0 to the full screen height, so the restore button's Y of 0
            // sits at the range start.
            dotSettingItem(
                title = stringResource(id = R.string.dynamic_island_setting_y_move_title),
                value = bluetoothIslandY,
                floatRange = 0f..BuildFlags.screenHeight().toFloat(),
                onValueChanged = remember(context) {
                    // Y uses indices 4 and 5 and finish index 15, following the same pattern as X.
                    SliderValueChangeHandler(4, context, bluetoothIslandY)
                },
                onFinishCallback = remember { SettingsActionCallback(15) },
                leftIcon = R.drawable.ic_dynamic_island_y_left_move,
                rightIcon = R.drawable.ic_dynamic_island_y_right_move,
                onLongClick = remember(context) {
                    SliderValueChangeHandler(5, context, bluetoothIslandY)
                }
            )

            // The default is 20dp in pixels, inside the 10dp..40dp range below. At density 2.75
            // that is 55px, within 27.5f..110f.
            val dotHeight = remember {
                mutableStateOf(
                    AppSettings.getSetting(
                        BaseHelper.dipIntToPx(context, 20),
                        "key_bluetooth_headset_dynamic_island_dot_height"
                    )
                )
            }

            Spacer(modifier = Modifier.height(15.dp))
            // Dot height row: indices 6 and 7, finish index 16.
            dotSettingItem(
                title = stringResource(id = R.string.dynamic_island_setting_dot_height),
                value = dotHeight,
                floatRange = BaseHelper.dipIntToFloat(
                    context,
                    10
                )..BaseHelper.dipIntToFloat(context, 40),
                onValueChanged = remember(context) { SliderValueChangeHandler(6, context, dotHeight) },
                onFinishCallback = remember { SettingsActionCallback(16) },
                leftIcon = R.drawable.ic_dynamic_island_height_left_move,
                rightIcon = R.drawable.ic_dynamic_island_height_right_move,
                onLongClick = remember(context) { SliderValueChangeHandler(7, context, dotHeight) }
            )

            // Width uses the same 20dp default as height, but its range reaches 100dp.
            val dotWidth =
                remember {
                    mutableStateOf(
                        AppSettings.getSetting(
                            BaseHelper.dipIntToPx(context, 20),
                            "key_bluetooth_headset_dynamic_island_dot_width"
                        )
                    )
                }

            Spacer(modifier = Modifier.height(15.dp))
            // The state is passed positionally as the value argument. The width row uses indices 0
            // and 1 and finish index 13.
            dotSettingItem(
                title = stringResource(id = R.string.dynamic_island_setting_dot_width),
                dotWidth,
                floatRange = BaseHelper.dipIntToFloat(
                    context,
                    10
                )..BaseHelper.dipIntToFloat(context, 100),
                onValueChanged = remember(context) { SliderValueChangeHandler(0, context, dotWidth) },
                onFinishCallback = remember { SettingsActionCallback(13) },
                leftIcon = R.drawable.ic_dynamic_island_width_left_move,
                rightIcon = R.drawable.ic_dynamic_island_width_right_move,
                onLongClick = remember(context) { SliderValueChangeHandler(1, context, dotWidth) }
            )

            Spacer(modifier = Modifier.height(15.dp))
            // On tap, X and Y states are set to 0 directly. Height and width are re-read after
            // AppUtils.restoreDotIslandSize(), so they show the stored values as they stand after
            // that call, with the same 20dp default as the first load. Every state's new value is
            // a remember key of that row's percent label, so the labels recompute. clickable
            // follows both paddings, so only the area inside them reacts to taps.
            Box(modifier = CommonUtils.clipRoundedCorners(
                Modifier
                    .padding(horizontal = 15.dp)
                    .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp)
                    .align(Alignment.CenterHorizontally),
                20f
            )
                .background(color = Color.White)
                .padding(vertical = 13.dp)
                .padding(start = 15.dp, end = 10.dp)
                .clickable(onClick = {
                    bluetoothIslandY.value = 0
                    bluetoothIslandX.value = 0
                    AppUtils.restoreDotIslandSize()
                    dotHeight.value = AppSettings.getSetting(
                        BaseHelper.dipIntToPx(context, 20),
                        "key_bluetooth_headset_dynamic_island_dot_height"
                    )
                    dotWidth.value = AppSettings.getSetting(
                        BaseHelper.dipIntToPx(context, 20),
                        "key_bluetooth_headset_dynamic_island_dot_width"
                    )
                })) {
                // The label is centred in the Box and is its only child.
                Text(
                    text = stringResource(id = R.string.dynamic_island_setting_restore_default),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.dark_brown),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


/**
 * Main settings page. needShowFreeFeatureWatchAdDialog and showAdDialog are never called here;
 * they are only handed to the headset switch's toggle callback.
 */
@Composable
fun zenteNixSetting(
    viewModel: ZenteNixViewModel,
    needShowFreeFeatureWatchAdDialog: () -> Boolean,
    showAdDialog: () -> Unit
) {
    val context = LocalContext.current
    viewModel.notificationAccess.collectAsStateWithLifecycle()
    // The outer Column only wraps the scrolling column, which fills the screen with a white
    // background and 20dp side margins.
    Column {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            spacerHeight(20f, Modifier)
            // One Box overlays the notification-list entry at the top end and the 160x130dp
            // preview image at the top centre.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The remembered value is a wrapper lambda that constructs a fresh ActionRunner
                // with index 21 on every tap and invokes it; only the wrapper is reused across
                // recompositions.
                Column(modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 4.dp)
                    .clickable(onClick = remember<() -> Unit>(context) { { ActionRunner(context, 21).invoke() } })) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_di_type_switch_notification_unread),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    spacerHeight(2f, Modifier)
                    Text(
                        text = stringResource(id = R.string.dynamic_island_notification_list_toolbar_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = colorResource(id = R.color.color_4C4C4C),
                        fontSize = 14.sp
                    )
                }

                // The preview image is decorative and has a fixed size, so it does not scale with
                // the screen width.
                Image(
                    painter = painterResource(id = R.drawable.ill_dynamic_island_preview),
                    contentDescription = null,
                    modifier = Modifier
                        .size(160.dp, 130.dp)
                        .align(Alignment.TopCenter)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            // The Row exists so the pill button can be centred in the column.
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // The preview button builds an ActionDispatcher with index 4 on each tap. The
                // wrapper is keyed on both viewModel and context.
                settingButton(
                    stringResource(id = R.string.dynamic_island_window_preview),
                    remember<() -> Unit>(viewModel, context) { { ActionDispatcher(4, viewModel, context).invoke() } }
                )
            }

            spacerHeight(15f, Modifier)

            // checked casts the state's value to Boolean, so the state must hold a Boolean or
            // composition throws ClassCastException. This is the only switch given a non-empty
            // tag.
            CountDownWidgets.switchSetting(
                iconRes = R.drawable.ic_bluetooth_switch,
                title = stringResource(id = R.string.dynamic_island_setting_open),
                checked = viewModel.bluetoothHeadsetOpen.value as Boolean,
                tag = "内测限免",
                onCheckedChange = remember(showAdDialog, needShowFreeFeatureWatchAdDialog, context, viewModel) {
                    // The callback is rebuilt if any of its four keys changes. Index 0 is passed
                    // together with the two dialog lambdas.
                    ZenteNixToggle(context, condition = needShowFreeFeatureWatchAdDialog, action = showAdDialog, viewModel = viewModel, index = 0)
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The second switch reads islandEnabled without a cast and toggles through a
            // CallbackLambda with index 3.
            CountDownWidgets.switchSetting(
                iconRes = R.drawable.ic_dynamic_island_red_packet_switch,
                title = stringResource(id = R.string.dynamic_island_setting_red_packet_open),
                checked = viewModel.islandEnabled.value,
                tag = "",
                onCheckedChange = remember(context, viewModel) { CallbackLambda(3, context, viewModel) }
            )
            Spacer(modifier = Modifier.height(15.dp))
            // clickableSetting receives a modifier that already carries the click, here
            // ActionRunner index 22.
            CountDownWidgets.clickableSetting(
                Modifier.clickable(onClick = remember<() -> Unit>(context) { { ActionRunner(context, 22).invoke() } }),
                R.drawable.ic_dynamic_island_type_switch,
                stringResource(id = R.string.dynamic_island_setting_type_switch_title),
                ""
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The location row follows the same pattern with ActionRunner index 23.
            CountDownWidgets.clickableSetting(
                Modifier.clickable(onClick = remember<() -> Unit>(context) { { ActionRunner(context, 23).invoke() } }),
                R.drawable.ic_di_location,
                stringResource(id = R.string.dynamic_island_setting_location_title),
                ""
            )

            Spacer(modifier = Modifier.height(15.dp))
            // This row uses ActionRunner index 24. clickable comes after the paddings, so the 15dp
            // border around the content does not react to taps.
            Row(
                modifier = CommonUtils.clipRoundedCorners(Modifier.fillMaxWidth(), 12f)
                    .background(color = colorResource(id = R.color.color_F8F8F8))
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp)
                    .clickable(onClick = remember<() -> Unit>(context) { { ActionRunner(context, 24).invoke() } }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column whatever width the right-hand text and arrow leave.
                // The title is clipped to one ellipsized line.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "开启灵动岛后台增强能力",
                            color = colorResource(id = R.color.dark_brown),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            textAlign = TextAlign.Start
                        )
                    }
                    // padding on an empty Spacer sets its size, so 2dp per side yields a 4dp gap.
                    Spacer(modifier = Modifier.padding(2.dp))
                    Text(
                        text = "授予后台权限，保持灵动岛功能稳定运行",
                        color = colorResource(id = R.color.color_87807D),
                        fontSize = 12.sp
                    )
                }
                // Padding of 15dp on every side makes a 30dp-wide gap before the call-to-action
                // text.
                Spacer(modifier = Modifier.padding(15.dp))
                Text(
                    text = "去开启",
                    color = colorResource(id = R.color.box_orange),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Start
                )
                // The arrow is tinted with the same colour as the text before it.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.box_orange))
                )
            }

        }
    }
}

/**
 * Slider card for one numeric setting. The value state is star-projected and read as Number, so it
 * must hold a Number or the casts throw. The three callbacks are never called directly; each is
 * wrapped in a handler object together with the shared label state.
 */
@Composable
fun dotSettingItem(
    title: String,
    value: MutableState<*>,
    floatRange: ClosedFloatingPointRange<Float>,
    onValueChanged: (Float) -> Any?,
    onFinishCallback: (Int) -> Any?,
    @DrawableRes leftIcon: Int,
    @DrawableRes rightIcon: Int,
    onLongClick: (Int) -> Any?
) {
    // shared by the pointer input handlers of both icons
    val pressJob = Ref.BooleanRef()
    // The scope is tied to this composition and is cancelled when the card leaves it; it is passed
    // only to the two press handlers.
    val coroutineScope = rememberCoroutineScope()
    // If start equals end, length is 0, and the percent division below yields NaN or an infinite
    // value.
    val length = floatRange.endInclusive - floatRange.start
    // For a pixel range of 0f..2000f this is 20f, and that becomes the step. For 27.5f..110f it is
    // 0.825f, so the step falls back to Int 1; step can therefore be a Float or an Int.
    val every = length / 100
    // one percent of the range, but at least 1
    val step: Number = if (every > 1F) every else 1

    // Keyed on the value and range, so the label is recomputed whenever either changes. Every
    // handler below receives fillSize to keep the label current. For 60 in
    // 30..120 it shows 33.3%.
    val fillSize = remember(value.value, floatRange) {
        mutableStateOf(
            "${
                AppUtils.formatFloatOneDecimal(((value.value as Number).toFloat() - floatRange.start) / length * 100)
            }%"
        )
    }
    // The card has rounded corners with a light black shadow, is white, and has 15dp padding with
    // 10dp at the bottom.
    Column(
        modifier = CommonUtils.clipRoundedCorners(
            Modifier
                .fillMaxWidth()
                .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp),
            12f
        )
            .background(color = Color.White)
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp)
    ) {
        // The title keeps its natural width, and the percent label fills the rest, aligned to the
        // end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                color = colorResource(id = R.color.dark_brown),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = fillSize.value,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.light_brown),
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
        }

        // Shared by both icons' tap and press handlers and rebuilt only when range, length or
        // onLongClick change. Icon input is tied to onLongClick, while the slider gets
        // onValueChanged.
        val onProgressChanged = remember(floatRange, length, onLongClick) {
            PercentLabelUpdater(floatRange, fillSize, length, onLongClick)
        }

        // padding on an empty Spacer gives a 10dp gap here.
        Spacer(modifier = Modifier.padding(5.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icons take 0.1 of the row width each and the slider takes 0.8. A tap runs
            // StepValueAdjuster with direction 0. pointerInput is keyed on Unit, so recomposition
            // does not restart its gesture coroutine. The cast to MutableState<Number> is
            // unchecked, so it does not verify the value's type when it runs.
            Image(
                painter = painterResource(id = leftIcon),
                contentDescription = null,
                modifier = Modifier
                    .weight(0.1f)
                    .size(40.dp)
                    .clickable(
                        onClick = remember<() -> Unit>(onProgressChanged, value, step) {
                            { StepValueAdjuster(onProgressChanged, value, step, 0).invoke() }
                        }
                    )
                    .pointerInput(
                        Unit,
                        { DragGestureWatcher(pressJob, coroutineScope, onProgressChanged, value as MutableState<Number>, step)(this) }
                    )
                    .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp),
            )
            // The shown value is truncated to a whole number before conversion: 12.7 displays as
            // 12f.
            Slider(
                value = (value.value as Number).toInt().toFloat(),
                onValueChange = remember(floatRange, length, onValueChanged) {
                    // Slider movement goes to a PercentLabelUpdater holding the label state and
                    // onValueChanged, with arguments in a different order from the icon handler.
                    PercentLabelUpdater(fillSize, floatRange, length, onValueChanged)
                },
                modifier = Modifier
                    .weight(0.8f)
                    .padding(horizontal = 5.dp),
                onValueChangeFinished = remember(onFinishCallback, floatRange, value, length) {
                    // The release handler is keyed on value as well, so it is rebuilt when a
                    // different state object is passed; it receives the label, state, range,
                    // length and onFinishCallback.
                    PercentLabelRefresher(fillSize, value, floatRange, length, onFinishCallback)
                },
                valueRange = floatRange,
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(id = R.color.box_brown),
                    inactiveTrackColor = colorResource(
                        id = R.color.color_FFAD93
                    ),
                    activeTrackColor = colorResource(
                        id = R.color.box_orange
                    )
                ),
            )
            // This mirrors the left icon with direction 1 for taps and DragGestureTracker for
            // presses. It shares the same pressJob, scope, handler and step.
            Image(
                painter = painterResource(id = rightIcon),
                contentDescription = null,
                modifier = Modifier
                    .weight(0.1f)
                    .size(40.dp)
                    .clickable(
                        onClick = remember<() -> Unit>(onProgressChanged, value, step) {
                            { StepValueAdjuster(onProgressChanged, value, step, 1).invoke() }
                        }
                    )
                    .pointerInput(
                        Unit,
                        { DragGestureTracker(pressJob, coroutineScope, onProgressChanged, value as MutableState<Number>, step)(this) }
                    )
                    .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp)
            )
        }
    }

}
