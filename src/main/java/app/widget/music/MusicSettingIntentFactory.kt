/*
 * Builds the intent a music widget opens, selected by kind: 0 or 1 opens FilmMusicSettingActivity,
 * 2 or 3 IpodMusicSettingActivity, and any other value AgreementActivity.
 */
package app.widget.music

import android.content.Context
import android.content.Intent
import app.bundle.bundleOf
import app.widget6.IntentFactory
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.FilmMusicSettingActivity
import io.belvinor.android.box.ui.IpodMusicSettingActivity
import java.util.Arrays

class MusicSettingIntentFactory(val args: Array<Pair<String, Any?>>,
                                val kind: Int) : IntentFactory {

    override fun create(context: Context) = when (kind) {
        // Setting screens get an empty bundle; args are not forwarded.
        0, 1 -> Intent(context, FilmMusicSettingActivity::class.java)
            .putExtras(bundleOf())
        2, 3 -> Intent(context, IpodMusicSettingActivity::class.java)
            .putExtras(bundleOf())
        // Kind 4 and the else branch are identical, forwarding only the first pair of args.
        4 -> Intent(context, AgreementActivity::class.java)
            .putExtras(bundleOf(*Arrays.copyOf(args, 1)))
        else -> {
            Intent(context, AgreementActivity::class.java)
                .putExtras(bundleOf(*Arrays.copyOf(args, 1)))
        }
    }
}
