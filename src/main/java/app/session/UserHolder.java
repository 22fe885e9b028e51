/*
 * Wraps one User in a final field set by the constructor.
 */
package app.session;

import io.belvinor.android.box.data.User;

public final class UserHolder {
    public final User user;

    public UserHolder(User user) {
        this.user = user;
    }
}
