/*
 * Chooses the first screen of the album hub based on how the user is signed in. createFragment
 * first marks the launching intent. It then returns the album main screen for a phone login, or
 * the album login screen for the other login path when a user and a non-empty token exist, and the
 * generic login screen otherwise.
 */
package io.belvinor.android.box.ui.album;

import app.album.publish.AlbumLoginFragment;
import app.album.publish.AlbumMainFragment;
import app.client.ApiClient;
import app.util7.AppHelper;
import kotlin.Result;
import kotlin.Lazy;
import kotlin.ResultKt;
import app.fragment2.BaseFragment;
import app.push.core.JsonParser;
import app.login.LoginFragment;
import app.user.UserManager;
import app.widget4.AppSettings;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;
import io.belvinor.android.box.data.User;

@StabilityInferred(parameters = 1)
public final class AlbumActivity extends FragHubActivity {
    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final BaseFragment createFragment() {
        // The flag is put on this activity's own intent before any fragment is built, so whichever
        // fragment is returned can read it back.
        getIntent().putExtra("login_in_album", true);
        UserManager.getInstance();
        if (UserManager.isPhoneLogin()) {
            return new AlbumMainFragment();
        }
        UserManager.getInstance();
        Lazy settingsDelegate = AppSettings.mmkvLazy;
        if ((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")) {
            User user = AppHelper.currentUser;
            if (user == null) {
                // Fall back to the user stored as JSON in the settings
                Object result;
                try {
                    String userJson = (String) AppSettings.getSetting("", "key_user_data");
                    result = JsonParser.getInstance().fromJson(User.class, userJson);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // Any Throwable from reading or parsing the stored JSON is wrapped as a
                // Result.Failure and turned into null here, so bad stored data falls through to
                // the generic login screen instead of crashing.
                user = (User) (result instanceof Result.Failure ? null : result);
            }
            // Both checks must pass: a stored user with an empty token still ends at
            // LoginFragment.
            if (user != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
                return new AlbumLoginFragment();
            }
        }
        return new LoginFragment();
    }
}
