/*
 * Produces log message strings on demand about an IpodMusicPlayDetailFragment: kind 0 reports
 * current position, duration and their ratio, and any other kind reports the music image path
 * being loaded.
 */
package app.music.detail;

import kotlin.jvm.functions.Function0;

public final class MusicPositionLogLambda implements Function0 {
	public final int kind;
	public final IpodMusicPlayDetailFragment fragment;

	public MusicPositionLogLambda(IpodMusicPlayDetailFragment ipodMusicPlayDetailFragment, int i) {
		this.kind = i;
		this.fragment = ipodMusicPlayDetailFragment;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
			{
					long j = this.fragment.currentPosition;
					long j2 = this.fragment.musicDuration;

					// The ratio uses float division, so a zero duration yields Infinity or NaN
					// instead of throwing.
					return androidx.compose.material3.OooO00o_2.OooOOo(j, "updateMusicPositionUI ", " ").append(j2).append(" ").append(((float) j) / ((float) j2)).toString();
				}
			default:
				return androidx.compose.material3.OooO00o_2.OooOooO("FilmMusicPlayDetailFragment loadImage ",
						this.fragment.musicImagePath);
		}
	}
}
