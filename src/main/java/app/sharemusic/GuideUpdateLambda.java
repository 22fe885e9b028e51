package app.sharemusic;

import app.coroutine.SuspendBlock;
import app.coroutinecore.ContinuationRef;
import app.errors.AppUtils;
import app.functions.Lambda1;
import app.lang.UnitValue;

public final class GuideUpdateLambda extends SuspendBlock implements Lambda1 {
	public final ShareMusicViewModel stateHolder;

	public GuideUpdateLambda(ShareMusicViewModel stateHolder, ContinuationRef continuation) {
		super(1, continuation);
		this.stateHolder = stateHolder;
	}

	@Override
	public final ContinuationRef create(ContinuationRef continuation) {
		return new GuideUpdateLambda(stateHolder, continuation);
	}

	@Override
	public final Object invoke(Object continuation) {
		// Each call builds a fresh instance, so runs never share continuation state.
		return ((GuideUpdateLambda) create((ContinuationRef) continuation)).invokeSuspend(UnitValue.VALUE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows a failed resume result before any state is updated.
		AppUtils.throwOnFailure(result);
		stateHolder.update();
		return UnitValue.VALUE;
	}
}
