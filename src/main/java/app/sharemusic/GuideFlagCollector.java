/*
 * Collects integer counts, and when the guide is enabled and a count is positive, it switches the
 * view model's guide state to false and stores the same flag in settings.
 */
package app.sharemusic;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import app.widget4.AppSettings;

public final class GuideFlagCollector implements FlowCollector {
	public final ShareMusicFlowViewModel stateHolder;
	public final boolean showGuide;

	public GuideFlagCollector(boolean showGuide, ShareMusicFlowViewModel stateHolder) {
		this.showGuide = showGuide;
		this.stateHolder = stateHolder;
	}

	@Override
	public final Object emit(Object count, Continuation continuation) {
		int value = ((Number) count).intValue();
		if (showGuide && value > 0) {
			MutableStateFlow flow = stateHolder.guideState;
			// compareAndSet retries if another writer changed the state between the read and the
			// write; the setting is written once, after the swap succeeds.
			while (true) {
				Object current = flow.getValue();
				((Boolean) current).getClass();
				if (flow.compareAndSet(current, Boolean.FALSE)) {
					AppSettings.putSetting("key_share_music_flow_guide_need_show", Boolean.FALSE);
					break;
				}
			}
		}
		return Unit.INSTANCE;
	}
}
