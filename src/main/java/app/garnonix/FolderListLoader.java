/*
 * Suspension frame for GarnoNixSettingHandler.loadFolders that keeps loop state across a pause: a
 * timestamp, an input collection with its iterator, a second collection for mapped items, the
 * source handler and two lists. Resuming records the value in current, sets label's sign bit and
 * re-enters loadFolders with this frame.
 */
package app.garnonix;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderListLoader  extends ContinuationImpl{
        public final GarnoNixSettingHandler viewModel;
        public long timestamp$iv;
        public Collection items$iv;
        public Iterator iterator$iv;
        public Collection mapped$iv;
        public GarnoNixSettingHandler source;
        public List pending;

        public List sortedItems;
        public int label;

        public Object current;

        public FolderListLoader(GarnoNixSettingHandler viewModel, ContinuationImpl completion) {
            super(completion);
            this.viewModel = viewModel;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            this.current = $result;
            this.label |= Integer.MIN_VALUE;
            return this.viewModel.loadFolders(this);
        }
    }
