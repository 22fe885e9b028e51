package app.health.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.base.actionButton
import com.bradalor.birth.R
import io.belvinor.android.box.ui.health.NucleicAcidActivity

/**
 * The nucleic-acid reminder screen of [NucleicAcidActivity] (ScreenContentLambda kind 10, inside
 * BoxTheme): a title bar with back, the sample countdown card, the time settings and the code
 * settings. Every click is one kind of [ActivityActionLambda]; the texts are the view model's
 * states, which loadRecord and the setting dialogs (SettingsClickHandler) write.
 */
class NucleicAcidContent(
    private val activity: NucleicAcidActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Java hands this object to composableLambda as its compiled (Composer, Int) form, so the
        // composable body runs through that form with the composer it is given.
        val content: @Composable () -> Unit = { NucleicAcidScreen(activity) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}

@Composable
private fun NucleicAcidScreen(activity: NucleicAcidActivity) {
    val viewModel = activity.viewModel
    // One callback object per kind, kept across recompositions of the same activity.
    fun action(kind: Int): () -> Unit = { ActivityActionLambda(activity, kind).invoke() }
    val onBack = remember(activity) { action(1) }
    val onManual = remember(activity) { action(2) }
    val onAuto = remember(activity) { action(3) }
    val chooseValidTime = remember(activity) { action(4) }
    val chooseReportTime = remember(activity) { action(5) }
    val onHealthClick = remember(activity) { action(6) }
    val onSiteClick = remember(activity) { action(7) }
    val onRouteClick = remember(activity) { action(8) }
    val onVehicleClick = remember(activity) { action(9) }
    val pageColor = colorResource(id = R.color.color_F2F2F2)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pageColor)
    ) {
        actionButton(
            title = activity.widgetData?.name.orEmpty(),
            color = pageColor,
            onBack = onBack
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp)
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            SampleMessage(
                modifier = Modifier,
                remainingMillis = viewModel.sampleTime.value,
                expiredTime = viewModel.expireText.value,
                hours = viewModel.expireHours.value,
                onManual = onManual,
                onAuto = onAuto
            )
            Spacer(modifier = Modifier.height(15.dp))
            TimeSetting(
                modifier = Modifier,
                validHours = viewModel.expireHours.value,
                reportHours = viewModel.remindHours.value,
                chooseValidTime = chooseValidTime,
                chooseReportUsedTime = chooseReportTime
            )
            Spacer(modifier = Modifier.height(15.dp))
            CodeSetting(
                modifier = Modifier,
                textHealth = viewModel.resultText.value,
                textSite = viewModel.payLabel.value,
                textRoute = viewModel.routeLabel.value,
                textVehicle = viewModel.ridingLabel.value,
                onHealthClick = onHealthClick,
                onSiteClick = onSiteClick,
                onRouteClick = onRouteClick,
                onVehicleClick = onVehicleClick
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
