/*
 * Turns an activity result into a MaybeSubject signal. RESULT_OK emits the result's extras, or an
 * empty Bundle, as success, and any other result completes the subject empty.
 */
package callback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.subjects.MaybeSubject

class ResultFragment: Fragment() {

    /**
     * This must be assigned before a result arrives, or onActivityResult throws.
     */
    lateinit var subject: MaybeSubject<Bundle>
    val requestCode: Int = 233

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its subject across configuration changes.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            subject.onSuccess(data?.extras ?: Bundle())
        } else {
            subject.onComplete()
        }
    }
}
