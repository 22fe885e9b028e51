package io.belvinor.android.box.util.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity a pinned theme-icon shortcut is tied to (ShortcutIconCreator). It shows nothing: the
 * shortcut's own intent opens the target app, and when this activity is started it closes at once.
 */
class IconNUllActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
