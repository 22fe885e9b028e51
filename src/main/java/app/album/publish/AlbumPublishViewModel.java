/*
 * Trackable binding fragment for the album publish ready screen that reports
 * PageType.ALBUM_PUBLISH as its page name. It keeps an editable title and a visibility flag
 * alongside the factory methods its base class calls.
 */
package app.album.publish;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import page.PageType;
import databinding.FragmentAlbumPublishReadyBinding;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 0)
public final class AlbumPublishViewModel extends BindingFragment<FragmentAlbumPublishReadyBinding> {

    /**
     * Starts as an empty string, not null, so it can be read before anything assigns it.
     */
    public String title = "";
    public boolean visible = true;

    @Override
    public final boolean isTrackable() {
        return true;
    }

    @Override
    public final Function1 createFallbackBuilder() {
        // PublishCallback mode 3 is the fallback builder and mode 2 is the view-ready action, and
        // both are bound to this fragment.
        return new PublishCallback(this, 3);
    }

    @Override
    public final PageType getUnspecifiedPageName() {
        return PageType.ALBUM_PUBLISH;
    }

    @Override
    public final Function3 createBindingInflater() {
        return AlbumPublishReadyBindingInflater.INSTANCE;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new PublishCallback(this, 2);
    }
}
