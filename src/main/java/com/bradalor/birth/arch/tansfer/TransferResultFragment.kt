package com.bradalor.birth.arch.tansfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

/**
 * Retained helper fragment that starts an activity for result and emits the returned extras
 * through a `Maybe`; a cancelled result completes without a value.
 */
class TransferResultFragment : Fragment() {
    private val requestCode = 233
    private lateinit var subject: MaybeSubject<Bundle>

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retained so the subject survives a configuration change and the result still reaches the
        // subscriber.
        retainInstance = true
    }

    fun startForResult(intent: Intent): Maybe<Bundle> {
        // Each call replaces the subject, so one result is delivered per request.
        subject = MaybeSubject.create()
        return subject.doOnSubscribe{
            // The activity is launched only when the Maybe is subscribed.
            startActivityForResult(intent, requestCode)
        }
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK result such as cancel completes empty; OK with no extras still emits an empty
        // Bundle.
        if (resultCode == Activity.RESULT_OK) {
            subject.onSuccess(data?.extras ?: Bundle())
        } else {
            subject.onComplete()
        }
    }

}
