package io.belvinor.android.box.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ScreenContentLambda
import app.settings.AboutSettingPageContent
import app.settings.ActivityAction
import app.ui.base.BoxCompose
import app.util5.StatusBarUtils
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity

/**
 * The "About" page opened from the settings tab and from the declined agreement dialog: version,
 * privacy policy, user agreement, tutorials and the cooperation mail link (AboutSettingPageContent).
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatusBar(this)
        StatusBarUtils.setLightStatusBarIcons(this, true)
        setContent { ScreenContentLambda(this, 1).invoke(currentComposer, 0) }
    }

    @Composable
    fun ScreenContent() {
        BoxCompose(this) { AboutPage() }
    }

    /**
     * The settings tab carries the tutorials row itself (SettingClickHandler2 case 1), so the page
     * shows the version entry in its place.
     */
    @Composable
    fun AboutPage() {
        AboutSettingPageContent(this, true).invoke()
    }

    /** The title bar's back arrow: closes the page (ActivityAction kind 0). */
    fun runPendingAction() {
        ActivityAction(this, 0).invoke()
    }

    /** Opens the widget tutorials in FragHubActivity (ActivityAction's other kind). */
    fun openTutorials() {
        ActivityAction(this, 1).invoke()
    }

    /** A row of the page: [title] with an arrow at the end; the whole row takes the click. */
    @Composable
    fun settingItem(title: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(Color(0xFFF7F7F7), RoundedCornerShape(12.dp))
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, color = colorResource(R.color.color_333333), fontSize = 15.sp)
            Spacer(Modifier.weight(1f))
            Image(painterResource(R.drawable.ic_right_arrow), null, modifier = Modifier.size(16.dp))
        }
    }

    /** The version row: the current version text; a tap runs [onClick] (the update check). */
    @Composable
    fun versionItem(onClick: () -> Unit) {
        settingItem("${stringResource(R.string.setting_current_version_text)} v2.2.9(202094)", onClick)
    }
}
