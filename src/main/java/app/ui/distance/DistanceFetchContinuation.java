/*
 * Continuation for FriendsDistanceViewModel.saveWidgetLocation: its db, item and view model fields
 * keep values across suspension, and invokeSuspend stores the result and re-enters that method.
 */
package app.ui.distance;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;

public final class DistanceFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppDb db;
    public ExploreItemData exploreItem;
    public Object result;
    public int stateBits;
    public final FriendsDistanceViewModel viewModel;
    public FriendsDistanceViewModel spilledViewModel;

    public DistanceFetchContinuation(FriendsDistanceViewModel distanceViewModel, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.viewModel = distanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells saveWidgetLocation that this continuation is resuming, so it reuses
        // the saved fields.
        this.stateBits |= Integer.MIN_VALUE;
        return this.viewModel.saveWidgetLocation(this);
    }
}
