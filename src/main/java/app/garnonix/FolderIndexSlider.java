/*
 * One-argument callback that applies an Integer from a style control to GarnoNixSettingHandler.
 * caseIndex 0, 1 and 2 pass the value straight to setStyleIndex. Any other caseIndex stores the
 * value in the styleIndex state, clamps the handler's current selection to that style's range and
 * writes the result through setStyleIndex.
 */
package app.garnonix;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FolderIndexSlider implements Function1 {
        public final GarnoNixSettingHandler viewModel;

        @Override
        public final Object invoke(Object value) {
            // A null argument fails on unboxing before any state changes.
            final int intValue = (Integer) value;
            switch (caseIndex){
                case 0: {
                    this.viewModel.setStyleIndex(intValue);
                    break;
                }
                case 1: {
                    this.viewModel.setStyleIndex(intValue);
                    break;
                }
                case 2: {
                    this.viewModel.setStyleIndex(intValue);
                    break;
                }
                default: {
                    final GarnoNixSettingHandler handler = viewModel;
                    final MutableIntState styleState = handler.styleIndex;
                    styleState.setIntValue(intValue);
                    final int selected = ((Number) handler.selectedIndexState.getValue()).intValue();
                    final int style = styleState.getIntValue();
                    // Item count for the chosen style; the selection is clamped to the last index.
                    int count = 25;
                    // Style 0 keeps 25, style 1 gives 16 and style 2 gives 27; any other style
                    // also keeps 25.
                    if (style != 0) {
                        if (style != 1) {
                            if (style == 2) {
                                count = 27;
                            }
                        } else {
                            count = 16;
                        }
                    }
                    final int maxIndex = count - 1;
                    // For example, style 1 with selection 20 gives maxIndex 15, so 15 is written,
                    // while selection 10 passes through unchanged. Only the upper bound is
                    // applied.
                    handler.setStyleIndex(selected > maxIndex ? maxIndex : selected);
                    break;
                }
            }
            return Unit.INSTANCE;
        }

        public final int caseIndex;

        public FolderIndexSlider(GarnoNixSettingHandler viewModel, int i) {
            this.caseIndex = i;
            this.viewModel = viewModel;
        }
    }
