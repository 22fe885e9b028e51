package app.dispatch2;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;

import app.task.TaskRunner;

import app.job.UrlTask;

import app.trade.TradeCallback;

/**
 * Runs one deferred call chosen by kind, with target and argument cast to the types that kind
 * expects. A pair that does not match its kind fails with ClassCastException only when run()
 * executes. Kinds 0 to 28 (library copies nothing constructs) are left out: every kind falls to the
 * default branch, which treats target as an Activity and argument as a URL string.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checks. Kind, target and argument must be chosen together,
     * because nothing validates them before run().
     */
    public RunnableTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            default:
                // Opens the link natively through the Alibc trade SDK.
                Activity activity = (Activity) target;
                String url = (String) argument;
                // The URL is written to the debug log before the page is opened.
                TaskRunner.execute(new UrlTask(url, 4));
                AlibcShowParams params = new AlibcShowParams(OpenType.Native);
                params.setBackUrl("alisdk://");
                params.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                AlibcTrade.openByUrl(activity, "trade", url, null, new WebViewClient(), new WebChromeClient(), params,
                        new AlibcTaokeParams("", "", ""), new HashMap<>(), new TradeCallback());
                return;
        }
    }
}
