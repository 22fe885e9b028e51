/*
 * Wraps an activity launch as an RxJava Maybe: startForResult makes a new subject and launches the
 * intent on subscribe, and onActivityResult finishes that subject.
 */
package belvinor.android.utils.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

class TransferResultFragment : Fragment() {

  private val requestCode: Int = 233
  private lateinit var subject: MaybeSubject<Bundle>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    retainInstance = true
  }

  fun startForResult(intent: Intent): Maybe<Bundle> {
    // Each call replaces the subject, so only the latest call receives the result.
    subject = MaybeSubject.create()
    return subject.doOnSubscribe {
      startActivityForResult(intent, requestCode)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    subject.run {
      // RESULT_OK emits the extras, or an empty Bundle when there are none; any other code
      // completes without a value.
      if (resultCode == Activity.RESULT_OK) {
        onSuccess(data?.extras ?: Bundle())
      } else {
        onComplete()
      }
    }
  }

}
