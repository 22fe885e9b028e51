package com.bradalor.birth.arch.tansfer

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe

/**
 * Starts an activity for result from any FragmentActivity, through the retained
 * TransferResultFragment it adds once to that activity.
 */
class TransferResult(private val activity: FragmentActivity) {

    fun startForResult(intent: Intent): Maybe<Bundle> {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as TransferResultFragment?
            ?: TransferResultFragment().also {
                manager.beginTransaction().add(it, TAG).commitNow()
            }
        return fragment.startForResult(intent)
    }

    private companion object {
        const val TAG = "TransferResultFragment"
    }
}
