package app.ads;

import com.anythink.interstitial.api.ATInterstitial;

import app.accessibility.TutorialLogMessage;
import app.errors.ResultUtils;
import app.prefs2.AppUtils;

import app.coroutines.CoroutineScope;
import app.continuation.Continuation;
import app.lang.UnitValue;
import app.suspend.SuspendLambda;
import app.functions.ComposeFunction2;

/**
 * Coroutine body that asks the shared interstitial ad to load. It runs straight through without
 * suspending.
 */
public final class InterstitialLoadCoroutine extends SuspendLambda implements ComposeFunction2 {
    public InterstitialLoadCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterstitialLoadCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance, runs its body directly and returns Unit.
        InterstitialLoadCoroutine interstitialLoadCoroutine = (InterstitialLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        interstitialLoadCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any work is done.
        ResultUtils.throwOnFailure(obj);
        AppUtils.setLogTag(null, new TutorialLogMessage(29));
        ATInterstitial aTInterstitial = InterstitialAdManager.interstitialAd;
        // The ad object is created on the first activity start, so before that this does nothing.
        if (aTInterstitial != null) {
            aTInterstitial.load();
        }
        return UnitValue.INSTANCE;
    }
}
