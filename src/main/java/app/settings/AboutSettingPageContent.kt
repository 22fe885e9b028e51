/*
 * Renders the About settings page as Compose content: a white column with a status-bar spacer, an
 * action bar, then a scrolling list of setting rows and a feedback line. The hideTutorials flag
 * picks exactly one of two rows, the version row (when true) or the tutorials row (when false).
 * Row clicks go to the private helpers at the end of the file, which open web pages, check for an
 * update or show a toast.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.links.WebUrls
import app.push.core.ToastUtils
import app.ui.base.actionButton
import app.update.FeatureFlags
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.setting.AboutActivity

class AboutSettingPageContent(
    val activity: AboutActivity,
    val hideTutorials: Boolean,
) : @Composable () -> Unit {
    /**
     * The lint suppression covers the resolveActivity query on the package manager in the feedback
     * click handler.
     */
    @Composable
    @SuppressLint("QueryPermissionsNeeded")
    override fun invoke() {
        // Read once here because LocalContext.current can only be read during composition, while
        // the click lambdas below run outside it.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
        ) {
            // Takes the status bar's height so the action bar starts below it.
            Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
            val title = activity.getString(R.string.setting_item_about)
            actionButton(title = title) {
                // Tapping the action bar hands control back to the activity's runPendingAction.
                activity.runPendingAction()
            }

            // The padding sits after verticalScroll in the chain, so it scrolls with the content
            // instead of staying fixed.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .padding(top = 25.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Only when hideTutorials is true does the version row appear, placed first, above
                // the privacy row.
                if (hideTutorials) {
                    activity.versionItem { openVersionInfo(context) }
                }

                Spacer(Modifier.height(20.dp))
                activity.settingItem(stringResource(id = R.string.setting_item_privacy)) { openPrivacyPolicy(context) }
                Spacer(Modifier.height(15.dp))
                activity.settingItem(stringResource(id = R.string.setting_item_user_agreement)) { openUserAgreement(context) }
                // The inverse of the check above: only when hideTutorials is false is the
                // tutorials row added, with its own 15 dp gap.
                if (!hideTutorials) {
                    Spacer(Modifier.height(15.dp))
                    activity.settingItem(stringResource(id = R.string.tutorials)) { activity.openTutorials() }
                }
                Spacer(Modifier.height(20.dp))

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Any exception thrown while building or starting the intent is caught
                            // and dropped, so the tap then has no visible effect.
                            try {
                                // ACTION_SENDTO with a mailto URI matches only email apps, and the
                                // subject is filled in ahead of time.
                                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                    data = Uri.parse("mailto:contact@mail.example")
                                    putExtra(Intent.EXTRA_SUBJECT, "Feedback & Cooperation")
                                }
                                // A null result means no installed app can handle the intent, so a
                                // toast is shown instead of starting an activity.
                                if (emailIntent.resolveActivity(context.packageManager) != null) {
                                    context.startActivity(emailIntent)
                                } else {
                                    context.showToastMessage(R.string.not_found_third_party_email_client)
                                }
                            } catch (e: Exception) {
                            }
                        },
                    text = buildAnnotatedString {
                        // The text is built in two parts, and only the second gets the accent
                        // color, but the clickable modifier covers the whole full-width line.
                        append(stringResource(id = R.string.about_setting_cooperation_text_1))
                        withStyle(style = SpanStyle(color = colorResource(id = R.color.color_0AA4FF))) {
                            append(stringResource(id = R.string.about_setting_cooperation_text_2))
                        }
                    },
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/** The version row: checks for a newer version as a user action (a toast says when it is the latest). */
private fun openVersionInfo(context: Context) {
    FeatureFlags.checkUpdate(true)
}

private fun openPrivacyPolicy(context: Context) {
    // The privacy page and the user agreement page go through the same WidgetHelper.openWebView
    // call with identical extra arguments; only the URL from WebUrls differs.
    WidgetHelper.openWebView(context, WebUrls.privacyPolicy(), false, false, false, 510)
}

private fun openUserAgreement(context: Context) {
    WidgetHelper.openWebView(context, WebUrls.userAgreement(), false, false, false, 510)
}

/**
 * Resolves the string resource through this context and passes the resulting text to
 * ToastUtils.show.
 */
private fun Context.showToastMessage(resId: Int) {
    ToastUtils.show(getString(resId))
}
