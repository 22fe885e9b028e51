/*
 * Deferred supplier for WidgetPickerFragment: kind 0 builds a CommonFooterView on the fragment's
 * context, and any other kind returns a log line with the fragment's tag.
 */
package app.widget.config;

import android.content.Context;

import io.belvinor.android.box.ui.common.CommonFooterView;

public final class FooterSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final WidgetPickerFragment owner;

    public FooterSupplier(WidgetPickerFragment widgetPickerFragment, int kind) {
        this.kind = kind;
        this.owner = widgetPickerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                WidgetPickerFragment widgetPickerFragment = this.owner;
                // requireContext throws IllegalStateException when the fragment is detached, so
                // kind 0 must run while it is attached.
                Context context = widgetPickerFragment.requireContext();
                return new CommonFooterView(context);
            }
            default: {
                WidgetPickerFragment widgetPickerFragment = this.owner;
                // A null tag prints as "requestUpdateForCommon null".
                String tag = widgetPickerFragment.getTag();
                return "requestUpdateForCommon " + tag;
            }
        }
    }
}
