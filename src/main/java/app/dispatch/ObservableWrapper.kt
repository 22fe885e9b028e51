package app.dispatch

import io.reactivex.Observable

/** A request chain handed on to the task that runs it (ActionRunner 18 -> app.tasks.TerminateTask). */
class ObservableWrapper<T : Any>(val source: Observable<T>)
