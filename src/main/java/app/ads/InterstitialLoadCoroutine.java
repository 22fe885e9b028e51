/*
 * Runs one interstitial load request as a coroutine body with no suspension point, so it finishes
 * in the single invokeSuspend step. InterstitialAdManager.loadAd launches it on the main
 * dispatcher after setting its loading flag. The body reads the manager's shared ad object and
 * calls load on it only when the object exists.
 */
package app.ads;

import com.anythink.interstitial.api.ATInterstitial;

import app.accessibility.TutorialLogMessage;
import kotlin.ResultKt;
import app.prefs2.AppUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InterstitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The arity is 2, matching Function2 over the coroutine scope and the continuation.
     */
    public InterstitialLoadCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The received scope is not kept, so each fresh instance only needs the continuation.
        return new InterstitialLoadCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InterstitialLoadCoroutine interstitialLoadCoroutine = (InterstitialLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // The body runs directly with Unit as the resumed value, and the call then returns Unit.
        interstitialLoadCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        AppUtils.setLogTag(null, new TutorialLogMessage(29));
        ATInterstitial aTInterstitial = InterstitialAdManager.interstitialAd;
        // If no activity has started yet, the ad object is still null and nothing is loaded.
        if (aTInterstitial != null) {
            aTInterstitial.load();
        }
        return Unit.INSTANCE;
    }
}
