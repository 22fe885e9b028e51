package source

import android.view.View
import com.jakewharton.rxbinding3.view.ViewLayoutChangeEvent
import com.jakewharton.rxbinding3.view.layoutChangeEvents
import io.reactivex.Observable

/**
 * The layout changes of [view] (RxBinding's layoutChangeEvents; kind 1, the mark-read list's
 * source, as io.belvinor.android.widget.markread.configReadHandler listens to them).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SourceAction(view: View, kind: Int): Observable<ViewLayoutChangeEvent> = view.layoutChangeEvents()
