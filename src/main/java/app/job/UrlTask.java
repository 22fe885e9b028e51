package app.job;

import kotlin.jvm.functions.Function0;

/**
 * Log message over one captured URL, built only when the line is written. RunnableTask logs it
 * with kind 4 before opening the page; that is the only kind constructed.
 */
public final class UrlTask implements Function0 {
    public final String url;
    public final int kind;

    public UrlTask(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                return url;
        }
    }
}
