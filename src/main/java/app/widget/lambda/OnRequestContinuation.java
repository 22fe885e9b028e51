/*
 * Keeps the state of a suspended BaseWeatherWidget.onRequest call: the saved fields hold values
 * kept across the suspension, and invokeSuspend stores the resumed result and re-enters onRequest
 * with this object.
 */
package app.widget.lambda;

import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class OnRequestContinuation extends ContinuationImpl {

    public Serializable savedData;
    public BaseWeatherWidget savedWidget;
    public String savedText;
    public Object result;
    public int label;
    public final BaseWeatherWidget widget;

    public OnRequestContinuation(BaseWeatherWidget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags the next call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.widget.onRequest(null, this);
    }
}
