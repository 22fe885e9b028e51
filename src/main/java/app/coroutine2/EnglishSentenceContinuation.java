/*
 * Continuation frame for a suspended CommonEnglishSentenceWidget.queryWidgetData call.
 * invokeSuspend keeps the resumed value in result and sets the sign bit of state. It then calls
 * queryWidgetData again with 0 and this frame, so the query continues from the state saved here
 * rather than starting a fresh call.
 */
package app.coroutine2;

import io.belvinor.android.box.widget.englishsentence.CommonEnglishSentenceWidget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnglishSentenceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int state;
    public final CommonEnglishSentenceWidget sentence;

    public EnglishSentenceContinuation(CommonEnglishSentenceWidget commonEnglishSentenceWidget, Continuation continuation) {
        super(continuation);
        this.sentence = commonEnglishSentenceWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.sentence.queryWidgetData(0, this);
    }
}
