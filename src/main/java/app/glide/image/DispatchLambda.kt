// SafeCollector and ScopeCoroutine are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.glide.image

import android.widget.ImageView
import androidx.compose.runtime.MutableState
import app.glide.binder.BitmapListener
import com.bumptech.glide.RequestBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument function shared by several call sites: [id] selects the body, [target] is the captured value.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val id: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

  /**
   * Picks the body by id: ids 0 to 3 have their own branches, and any other id falls to the last
   * one. Each branch casts its arguments and target directly, so a wrong type throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (id) {
      0 -> {
        // The target must be a BitmapListener. The view and the request go to its bind, and the
        // branch returns Unit.
        val imageView = p1 as ImageView
        val requestBuilder = p2 as RequestBuilder<*>
        (target as BitmapListener).bind(imageView, requestBuilder)
        Unit
      }
      1 -> {
        // next occurrence of any delimiter char, reported as (index, length 1)
        val sequence = p1 as CharSequence
        val currentIndex = (p2 as Number).toInt()
        // Searches from currentIndex with case-sensitive matching. For example, target ['x'] on
        // "axbx" from 2 gives (3, 1), and no hit gives null.
        val index = sequence.indexOfAny(target as CharArray, currentIndex, false)
        if (index >= 0) Pair(index, 1) else null
      }
      2 -> {
        // first occurrence of any delimiter string, reported as (index, length)
        val sequence = p1 as CharSequence
        val startIndex = (p2 as Number).toInt()
        @Suppress("UNCHECKED_CAST")
        val strings = target as List<String>
        // A single delimiter uses plain indexOf. With several, each position is tried against the
        // list in order, so the earliest position wins and a tie goes to the first listed string.
        val match: Pair<Int, String>? = if (strings.size == 1) {
          val string = strings.single()
          val index = sequence.indexOf(string, startIndex)
          if (index >= 0) Pair(index, string) else null
        } else {
          // A negative start is clamped to 0, and the range includes sequence.length, where only
          // an empty string can still match.
          val indices = IntRange(startIndex.coerceAtLeast(0), sequence.length)
          var found: Pair<Int, String>? = null
          if (sequence is String) {
            // String overload of regionMatches
            for (index in indices) {
              val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
              if (matchingString != null) {
                found = Pair(index, matchingString)
                break
              }
            }
          } else {
            // CharSequence overload of regionMatches
            for (index in indices) {
              val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
              if (matchingString != null) {
                found = Pair(index, matchingString)
                break
              }
            }
          }
          found
        }
        // Replaces the matched string with its length. For example, strings [",", ";"] on "a;b,c"
        // from 0 gives (1, 1).
        match?.let { Pair(it.first, it.second.length) }
      }
      3 -> {
        // counts context elements that match the collector's context, checking the Job hierarchy
        val count = (p1 as Number).toInt()
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val collectElement = (target as SafeCollector<*>).collectContext[key]
        if (key === Job) {
          val parentJob = collectElement as Job?
          var emissionParentJob: Job? = null
          var lastChild: Job? = element as Job
          // Climbs from the emitting Job through its ScopeCoroutine parents and stops at the
          // collector's Job or at the first Job that is not a ScopeCoroutine.
          while (lastChild != null) {
            if (lastChild === parentJob || lastChild !is ScopeCoroutine<*>) {
              emissionParentJob = lastChild
              break
            }
            lastChild = lastChild.parent
          }
          // If the climb ends anywhere other than the collector's Job, the emission came from
          // another coroutine and an IllegalStateException is thrown.
          if (emissionParentJob !== parentJob) {
            throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParentJob + ", expected child of " + parentJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString())
          }
          // A Job key counts only when the collector has a Job.
          if (parentJob != null) count + 1 else count
        } else {
          if (element !== collectElement) Int.MIN_VALUE else count + 1
        }
      }
      else -> {
        // Any other id stores the first argument, as a Float, into the target MutableState; the
        // second argument is converted but not stored.
        val value = (p1 as Number).toFloat()
        (p2 as Number).toFloat()
        @Suppress("UNCHECKED_CAST")
        val state = target as MutableState<Float>
        state.value = value
        Unit
      }
    }
  }
}
