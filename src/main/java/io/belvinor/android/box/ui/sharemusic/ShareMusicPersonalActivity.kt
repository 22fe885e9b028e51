/*
 * Shows a user's personal share-music page for the User in the intent's "target_user" extra. An
 * empty User is used when the extra is absent or has another type.
 */
package io.belvinor.android.box.ui.sharemusic

import app.sharemusic.PersonalActivityContent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.activity.enableEdgeToEdge
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.User
import app.sharemusic.ShareMusicPersonalViewModel

class ShareMusicPersonalActivity : BaseActivity() {
    /**
     * The factory reads user.id, so viewModel must not be touched before onCreate assigns user, or
     * the lateinit read throws.
     */
    val viewModel: ShareMusicPersonalViewModel by viewModels {
        app.sharemusic.ShareMusicPersonalViewModelFactory(user.id)
    }

    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        user = intent.getParcelableExtra<Parcelable>("target_user") as? User ?: User()

        setContent {
            PersonalActivityContent()
        }
    }
}
