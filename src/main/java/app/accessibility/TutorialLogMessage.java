package app.accessibility;

import kotlin.jvm.functions.Function0;

/**
 * Lazy debug message of the interstitial-ad flow; kind names the place that logs it
 * (InterstitialAdManager 10-13, InterstitialAdCollector 14-23, InterstitialShowCoroutine 24,
 * InterstitialLoadCoroutine 29). Each text says what the caller is doing at that point.
 */
public final class TutorialLogMessage implements Function0<Object> {
    public final int kind;

    public TutorialLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 10:
                return "interstitial ad: record show time";
            case 11:
                return "interstitial ad: load requested";
            case 12:
                return "interstitial ad: already loading";
            case 13:
                return "interstitial ad: cannot show, load skipped";
            case 14:
                return "interstitial ad: show check";
            case 15:
                return "interstitial ad: already showing";
            case 16:
                return "interstitial ad: interval passed, enter scenario";
            case 17:
                return "interstitial ad: ad ready";
            case 18:
                return "interstitial ad: show blocked";
            case 19:
                return "interstitial ad: show blocked end";
            case 20:
                return "interstitial ad: no current activity";
            case 21:
                return "interstitial ad: ad not ready, load";
            case 22:
                return "interstitial ad: cannot show";
            case 23:
                return "interstitial ad: can show";
            case 24:
                return "interstitial ad: show";
            case 29:
                return "interstitial ad: load";
            default:
                return null;
        }
    }
}
