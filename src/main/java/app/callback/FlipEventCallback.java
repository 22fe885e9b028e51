package app.callback;

import app.birth.ui.BirthTagInterface;

/**
 * The birth page's tag on its FlipLayout: it carries the BirthDetailFragment that owns the
 * layout, which FlipLayout reads back when the back face is revealed.
 */
public final class FlipEventCallback implements BirthTagInterface {
    public final Object target;
    public final int kind;

    public FlipEventCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
