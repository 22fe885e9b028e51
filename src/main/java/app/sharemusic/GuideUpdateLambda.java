/*
 * Suspend lambda that takes only its continuation, calls update on a ShareMusicViewModel and
 * finishes at once with Unit, without suspending.
 */
package app.sharemusic;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class GuideUpdateLambda extends SuspendLambda implements Function1<Object, Object> {
	public final ShareMusicViewModel stateHolder;

	public GuideUpdateLambda(ShareMusicViewModel stateHolder, Continuation continuation) {
		super(1, continuation);
		this.stateHolder = stateHolder;
	}

	@Override
	public final Continuation create(Continuation continuation) {
		return new GuideUpdateLambda(stateHolder, continuation);
	}

	@Override
	public final Object invoke(Object continuation) {
		// Each invoke builds a fresh copy bound to the given continuation and runs it with Unit as
		// the resume value.
		return ((GuideUpdateLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// The resume result goes through throwOnFailure before any state is touched.
		AppUtils.throwOnFailure(result);
		stateHolder.update();
		return Unit.INSTANCE;
	}
}
