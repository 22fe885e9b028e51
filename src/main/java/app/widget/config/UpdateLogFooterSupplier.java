/*
 * Deferred supplier for CommonWidgetFragment with the kinds reversed from the other footer
 * suppliers. Kind 0 returns the tag log message, and every other kind a new CommonFooterView.
 */
package app.widget.config;

import android.content.Context;

import io.belvinor.android.box.ui.common.CommonFooterView;

public final class UpdateLogFooterSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final CommonWidgetFragment owner;

    public UpdateLogFooterSupplier(CommonWidgetFragment commonWidgetFragment, int kind) {
        this.kind = kind;
        this.owner = commonWidgetFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CommonWidgetFragment commonWidgetFragment = this.owner;
                // A fragment without a tag yields "requestUpdateForCommon null".
                String tag = commonWidgetFragment.getTag();
                return "requestUpdateForCommon " + tag;
            }
            default: {
                CommonWidgetFragment commonWidgetFragment = this.owner;
                // requireContext throws when the fragment is detached, so this branch must run
                // while it is attached.
                Context context = commonWidgetFragment.requireContext();
                return new CommonFooterView(context);
            }
        }
    }
}
