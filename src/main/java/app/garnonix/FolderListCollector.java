/*
 * Suspension frame for GarnoNixSettingHandler.reorderShortcuts. The source handler, an ArrayList
 * and an int counter survive a pause along with label and result. Resuming calls reorderShortcuts
 * again with a null argument and this frame.
 */
package app.garnonix;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderListCollector extends ContinuationImpl{

    public final GarnoNixSettingHandler viewModel;
    public Object result;
    public int label;
    public GarnoNixSettingHandler source;
    public ArrayList items;
    public int n;

    public FolderListCollector(GarnoNixSettingHandler viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.reorderShortcuts(null, this);
    }}
