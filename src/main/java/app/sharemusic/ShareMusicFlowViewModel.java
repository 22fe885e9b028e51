/*
 * Holds state for the share-music flow page: whether the slide guide still needs showing, seeded
 * from stored settings, and a paged stream of ShareMusicData.
 */
package app.sharemusic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.listitem.ShareMusicProvider;
import app.widget4.AppSettings;
import io.belvinor.android.box.data.ShareMusicData;

public final class ShareMusicFlowViewModel extends ViewModel {
	public final MutableStateFlow<Boolean> guideState;
	public final StateFlow<Boolean> stateWrapper;
	public final Flow<PagingData<ShareMusicData>> pagedFlow;

	public ShareMusicFlowViewModel() {
		// The stored flag defaults to TRUE, so the guide shows until it has been recorded as
		// shown.
		guideState = StateFlowKt.MutableStateFlow((Boolean) AppSettings.getSetting(Boolean.TRUE, "key_share_music_flow_guide_need_show"));
		stateWrapper = FlowKt.asStateFlow(guideState);
		// Pages of 10 items come from ShareMusicProvider. cachedIn keeps the loaded pages in
		// viewModelScope, so later collectors share them and loading stops when the ViewModel is
		// cleared.
		pagedFlow = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(10), new ShareMusicProvider(8)).getFlow(), ViewModelKt.getViewModelScope(this));
	}

	/** Hides the slide guide for good: clears the shown state and the stored flag. */
	public final void recordSlideGuideShown() {
		// This writes unconditionally, with no count check and no compare-and-set.
		guideState.setValue(Boolean.FALSE);
		AppSettings.putSetting("key_share_music_flow_guide_need_show", Boolean.FALSE);
	}
}
