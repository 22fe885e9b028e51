/*
 * Recomposition callback for GarnoNixSettingHandler's style renderers. It captures an item list, a
 * Variant, an index, a content lambda and change flags, then replays one renderStyle call with
 * whichever Composer it is given. caseIndex 0 selects renderStyle0 and 1 selects renderStyle1. Any
 * other value selects renderStyle2, and each renderer receives the same arguments in the same
 * order.
 */
package app.garnonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.ui.components.Variant;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FolderContentComposable implements Function2 {
        public final int $$changed;
        public final int index;
        public final List items;

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            switch (this.caseIndex){
                case 0: {
                    final Composer it = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR with 0x01 sets the lowest flag bit before the update, so captured 0x10
                    // goes in as 0x11.
                    final int n = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x01);
                    this.viewModel.renderStyle0(items,scope,index, content, it, n);
                    break;
                }
                case 1: {
                    final Composer it = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int n = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x01);
                    this.viewModel.renderStyle1(items,scope,index, content, it, n);
                    break;
                }
                default: {
                    final Composer it = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int n = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x01);
                    this.viewModel.renderStyle2(items,scope,index, content, it, n);
                    break;
                }
            }
            return Unit.INSTANCE;
        }
        public final Function1 content;
        public final int caseIndex;
        public final GarnoNixSettingHandler viewModel;
        public final Variant scope;
        /**
         * The last parameter i becomes caseIndex; $$changed$iv is kept as $$changed and reused on
         * every recomposition.
         */
        public FolderContentComposable(GarnoNixSettingHandler viewModel, List items, Variant scope, int index, Function1 content, int $$changed$iv, int i) {
            this.caseIndex = i;
            this.viewModel = viewModel;
            this.items = items;
            this.scope = scope;
            this.index = index;
            this.content = content;
            this.$$changed = $$changed$iv;
        }
    }
