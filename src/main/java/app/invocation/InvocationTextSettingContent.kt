/*
 * Draws the widget text settings screen in Compose: a title bar, a live widget preview, a
 * description card and a single-line text input, with the submit control floating over the bottom.
 * Input flows into the view model's text state, and reading viewModel.text during composition
 * subscribes the screen to that state, so each keystroke recomposes the counter, the placeholder
 * and the preview. Callbacks are wrapped in remember, keyed on the view model and activity, so the
 * same instances survive recomposition and are rebuilt only when those objects change. Saving and
 * updating are handed to action objects passed into SubmitWidget.
 */
package app.invocation

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.calendar.lunar.SettingsActionCallback as IndexedAction
import app.util2.AppUtils
import app.ui.components.SubmitWidget
import app.ui.base.actionButton as TitleBar

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity

/**
 * 桌面祈福文字设置页面
 */
class InvocationTextSettingContent(
    private val activity: InvocationTextSettingActivity,
    private val viewModel: InvocationTextSettingViewModel
) {

    @Composable
    operator fun invoke() {
        // The outer Box lets SubmitWidget overlay the column instead of taking space inside it.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppUtils.getBoxColors().background),
                verticalArrangement = Arrangement.Top
            ) {
                // Pads by the status bar inset height so the title bar does not sit under the
                // status bar.
                Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
                // The back lambda is remembered per activity so it is not reallocated on every
                // recomposition.
                TitleBar(
                    "",
                    color = AppUtils.getBoxColors().background,
                    onBack = remember<() -> Unit>(activity) { { activity.finish() } }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The factory builds the preview view once, and update runs after creation and
                // again when state it reads changes. aspectRatio 2.1 ties height to width, so a
                // preview 400 dp wide is about 190 dp tall.
                AndroidView(
                    factory = remember(viewModel) { TextWidgetRenderer(viewModel) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 23.dp)
                        .aspectRatio(2.1f),
                    update = remember(viewModel) { WidgetTextUpdateAction(viewModel) }
                )
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    modifier = Modifier
                        .padding(horizontal = 35.dp)
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .background(AppUtils.getBoxColors().accent, RoundedCornerShape(12.dp))
                        .padding(vertical = 11.dp),
                    text = "桌面祈福",
                    fontSize = 16.sp,
                    color = AppUtils.getBoxColors().onAccent,
                    textAlign = TextAlign.Center,
                )
                // height(0.dp) with weight(1f) makes this card fill whatever vertical space the
                // fixed items above leave, and verticalScroll lets its content scroll inside that
                // space.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(top = 15.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    Text(
                        text = stringResource(R.string.describe_title),
                        color = AppUtils.getBoxColors().textPrimary,
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Falls back to a string resource when widgetData, its config or the
                    // description is null.
                    val text = activity.widgetData?.config
                        ?.description ?: activity.getString(R.string.write_your_desire)
                    Text(
                        text = text,
                        color = colorResource(R.color.color_87807D),
                        fontSize = 14.sp,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Box {
                        // The field shows viewModel.text and reports edits through the remembered
                        // input action, and singleLine keeps the input on one line.
                        BasicTextField(
                            value = viewModel.text,
                            onValueChange = remember(viewModel) { WidgetTextInputAction(viewModel) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(id = R.color.color_F2F2F2), RoundedCornerShape(12.dp))
                                .padding(horizontal = 15.dp, vertical = 12.dp),
                            textStyle = TextStyle(
                                color = colorResource(id = R.color.dark_brown)
                            ),
                            singleLine = true,
                        )
                        // The hint is drawn in the same Box over the field only while the text is
                        // empty, so it acts as a placeholder.
                        if (viewModel.text.isEmpty()) {
                            Text(
                                text = stringResource(R.string.input_and_show_text),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 15.dp, vertical = 12.dp),
                                color = colorResource(id = R.color.light_brown)
                            )
                        }
                        // Shows the current length over 5, so two characters read 2/5, drawn over
                        // the right end of the field.
                        Text(
                            text = "${viewModel.text.length}/5",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 22.dp),
                            color = colorResource(id = R.color.light_brown),
                            fontSize = 14.sp
                        )
                    }
                }
            }
            // Aligned to the bottom of the outer Box, so it floats over the scrolling column. A
            // missing widgetData is replaced by a default ExploreItemData, and needVip is false
            // when config is absent.
            SubmitWidget(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 34.dp),
                activity.widgetData ?: ExploreItemData<ExploreItemDefaultEntry>(),
                viewModel.hasSelection.value,
                activity.widgetData?.config?.needVip ?: false,
                backgroundCallback = remember { IndexedAction(29) },
                onSave = remember(viewModel, activity) { TextSettingSaveCoroutine(viewModel, activity, null) },
                onUpdate = remember(viewModel, activity) { TextSettingUpdateAction(viewModel, activity) }
            )
        }
    }
}
