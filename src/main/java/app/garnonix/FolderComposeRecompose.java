/*
 * Recomposition callback for GarnoNixSettingHandler's setting composables: when Compose calls it
 * with a Composer and an Integer, it re-invokes a settings renderer with the captured content
 * lambda. caseIndex picks the renderer: 0 and 1 both call renderFolderSelectActionSetting, and any
 * other value calls renderFolderNameSetting.
 */
package app.garnonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FolderComposeRecompose implements Function2 {
        public final Function1 content;
        public final int caseIndex;
        public final GarnoNixSettingHandler viewModel;
        /**
         * $$changed holds the flags from the first call, and i becomes caseIndex, which selects
         * the renderer for every later invoke.
         */
        public FolderComposeRecompose(GarnoNixSettingHandler viewModel, Function1 content, int $$changed, int i) {
            this.caseIndex =i;
            this.viewModel = viewModel;
            this.content = content;
            this.changedFlags = $$changed;
        }

        public final int changedFlags;

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            switch (caseIndex){
                case 0:
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 0 is ORed into the captured flags before updateChangedFlags, so captured
                    // 6 goes in as 7; the same step runs in all three branches.
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    viewModel.renderFolderSelectActionSetting(content,composer,updateChangedFlags);
                    break;
                case 1:
                    final Composer it = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    this.viewModel.renderFolderSelectActionSetting(content,it,n);
                    break;
                default:
                    final Composer it2 = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    final int n2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    this.viewModel.renderFolderNameSetting(content,it2,n2);
                    break;
            }
            return Unit.INSTANCE;
        }
    }
