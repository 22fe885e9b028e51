/*
 * Gates entry to the app on the stored agreement flag: once it is set, navigateNext forwards and
 * finishes; otherwise an agreement dialog and screen content are shown. Users whose guide flag is
 * unset go to the feature gallery or the language setting screen, chosen by system language, while
 * others go to HomeActivity with the incoming extras.
 */
package io.belvinor.android.box.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.home.AgreementActivityAction
import app.home.ScreenContentLambda
import app.locale.LanguageManager
import app.util5.StatusBarUtils
import app.widget4.AppUtils
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.i18n.LanguageSettingActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import java.util.Locale

class AgreementActivity : BaseActivity() {

    val agreedState = mutableStateOf(false)

    fun navigateNext() {

        // Extras are copied into a new bundle, so from_guide is added without changing the
        // intent's own extras; with no extras, an empty bundle is used.
        val extras = intent.extras ?: Bundle()
        if (!PreferenceKeys.userGuideShown.read()) {
            val fromGuideBundle = Bundle(extras).apply {
                putBoolean("from_guide", true)
            }
            val lang = LanguageManager.getSystemLocale().language
            // Only the language code is compared, so zh_TW and en_GB both go to the gallery, while
            // a system language such as fr goes to language setting.
            if (lang == Locale.CHINESE.language || lang == Locale.ENGLISH.language) {
                AppUtils.startPage(this, FeatureGalleryActivity::class, fromGuideBundle)
            } else {
                AppUtils.startPage(this, LanguageSettingActivity::class, fromGuideBundle)
            }
        } else {
            AppUtils.startPage(this, HomeActivity::class, intent.extras)
        }
        // Finishing keeps back navigation from returning to this screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatusBar(this)
        StatusBarUtils.setLightStatusBarIcons(this, true)
        if (PreferenceKeys.appAgreement.read()) {
            navigateNext()
        } else {
            PermissionDialogHelper.showAgreementDialogIfNeeded(this, AgreementActivityAction(this, 0))
            setContent { ScreenContentLambda(this, 0).invoke(currentComposer, 0) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // On a reused instance, this forwards only once the agreement flag is set.
        if (PreferenceKeys.appAgreement.read()) {
            navigateNext()
        }
    }
}
