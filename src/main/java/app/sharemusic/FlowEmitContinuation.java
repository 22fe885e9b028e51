/*
 * Suspension state for findCoverUrl: it holds the resume result, the state label and argument
 * slots, and on resume it calls findCoverUrl again with itself as the continuation.
 */
package app.sharemusic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
	public final FilmMusicCoverFinder owner;
	public FilmMusicCoverFinder savedFinder;
	public Object result;
	public String firstArg;
	public String secondArg;
	public long longArg;
	public int label;

	public FlowEmitContinuation(FilmMusicCoverFinder owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting the sign bit of label marks this call as a resume and not a fresh start.
		label |= Integer.MIN_VALUE;
		return owner.findCoverUrl(null, null, 0L, this);
	}
}
