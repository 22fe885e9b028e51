package app.sharemusic;

import app.coroutine.ContinuationFrame;

public final class FlowLoadContinuation extends ContinuationFrame {
	public String secondArg;
	public String firstArg;
	public long longArg;
	public Object result;
	public int label;
	public final FilmMusicCoverFinder owner;

	public FlowLoadContinuation(FilmMusicCoverFinder owner, ContinuationFrame completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks this frame as resuming, so findQqAlbumCover reuses it instead of
		// allocating another.
		label |= Integer.MIN_VALUE;
		return owner.findQqAlbumCover(null, null, 0L, this);
	}
}
