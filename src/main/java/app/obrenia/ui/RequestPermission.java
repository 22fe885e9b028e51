/*
 * A permission state carrying one granted flag and compared by value. Equals, hashCode and
 * toString use only that flag, so a MutableStateFlow treats two instances with the same flag as
 * equal and skips the update.
 */
package app.obrenia.ui;

public final class RequestPermission implements PermissionState {
    public final boolean granted;

    public RequestPermission(boolean granted) {
        this.granted = granted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequestPermission)) return false;
        RequestPermission requestPermissionState = (RequestPermission) obj;
        return this.granted == requestPermissionState.granted;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.granted);
    }

    @Override
    public final String toString() {
        return "RequestPermission(granted=" + this.granted + ")";
    }

}
