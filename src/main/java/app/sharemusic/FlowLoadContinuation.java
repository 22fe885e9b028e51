/*
 * Suspension state for findQqAlbumCover: it stores the resume result and label, and on resume it
 * calls findQqAlbumCover again with itself as the continuation.
 */
package app.sharemusic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowLoadContinuation extends ContinuationImpl {
	public String secondArg;
	public String firstArg;
	public long longArg;
	public Object result;
	public int label;
	public final FilmMusicCoverFinder owner;

	public FlowLoadContinuation(FilmMusicCoverFinder owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit on label marks this call as a resume and not a first call.
		label |= Integer.MIN_VALUE;
		return owner.findQqAlbumCover(null, null, 0L, this);
	}
}
