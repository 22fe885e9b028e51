package app.sharemusic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.flow.DataFlow;
import app.flow.MutableValueFlow;
import app.flow.StateFactory;
import app.flow.StateFlowHolder;
import kotlin.Lazy;
import app.listitem.ShareMusicProvider;
import app.widget4.AppSettings;

public final class ShareMusicFlowViewModel extends ViewModel {
	public final MutableValueFlow guideState;
	public final StateFlowHolder stateWrapper;
	public final DataFlow pagedFlow;

	public ShareMusicFlowViewModel() {
		// reads the settings holder before the guide flag is loaded from it
		Lazy settingsStore = AppSettings.lazyStore;
		// The guide defaults to shown (TRUE) until the stored setting says otherwise.
		guideState = StateFactory.create(AppSettings.getSetting(Boolean.TRUE, "key_share_music_flow_guide_need_show"));
		stateWrapper = new StateFlowHolder(guideState);
		// Pages of 10 items; cachedIn keeps loaded pages in the view model scope and drops them
		// when it is cleared.
		pagedFlow = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(10, 0, false, 0, 0, 0, 62, null), null, new ShareMusicProvider(8), 2, null).getFlow(), ViewModelKt.getViewModelScope(this));
	}
}
