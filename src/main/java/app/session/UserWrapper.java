/*
 * Carries a single User, fixed at construction in a final field.
 */
package app.session;

import io.belvinor.android.box.data.User;

public final class UserWrapper {
    public final User user;

    public UserWrapper(User user) {
        this.user = user;
    }
}
