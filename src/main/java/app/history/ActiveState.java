package app.history;

import androidx.compose.animation.core.OooO0O0_2;

/**
 * State for a tracked app. equals compares app, inDetail and inHistoryPage, so hashCode must cover
 * the same three fields.
 */
public final class ActiveState extends AppState {
    public final ShoppingApp app;
    public final boolean inDetail;
    public final boolean inHistoryPage;

    public ActiveState(ShoppingApp app, boolean z, boolean z2) {
        this.app = app;
        this.inDetail = z;
        this.inHistoryPage = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveState)) {
            return false;
        }
        ActiveState activeState = (ActiveState) obj;
        if (this.app != activeState.app) {
            return false;
        }
        if (this.inDetail != activeState.inDetail) {
            return false;
        }
        return this.inHistoryPage == activeState.inHistoryPage;
    }

    @Override
    public final int hashCode() {
        // Any field later added to equals must also be added to this hash.
        return Boolean.hashCode(this.inHistoryPage) + OooO0O0_2.OooO0o0(this.app.hashCode() * 31, 31, this.inDetail);
    }

    @Override
    public final String toString() {
        return "Active(app=" + this.app + ", inDetail=" + this.inDetail + ", inHistoryPage=" + this.inHistoryPage + ")";
    }
}
