/*
 * Deferred supplier for WidgetConfigFragment that returns a new CommonFooterView for kind 0 and,
 * for every other kind, a log message carrying the fragment's tag.
 */
package app.widget.config;

import android.content.Context;

import io.belvinor.android.box.ui.common.CommonFooterView;

public final class FooterUpdateLogSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final WidgetConfigFragment owner;

    public FooterUpdateLogSupplier(WidgetConfigFragment widgetConfigFragment, int kind) {
        this.kind = kind;
        this.owner = widgetConfigFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                WidgetConfigFragment widgetConfigFragment = this.owner;
                // Throws IllegalStateException if the fragment has no context, so this branch is
                // only valid while attached.
                Context context = widgetConfigFragment.requireContext();
                return new CommonFooterView(context);
            }
            default: {
                WidgetConfigFragment widgetConfigFragment = this.owner;
                // String concatenation turns a null tag into the text "null".
                String tag = widgetConfigFragment.getTag();
                return "requestUpdateForCommon " + tag;
            }
        }
    }
}
