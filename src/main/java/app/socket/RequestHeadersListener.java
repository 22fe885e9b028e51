/*
 * Adds login headers to an outgoing transport request: the first event argument is taken as the
 * mutable header map, and two headers are put into it only when the stored login flag is set, a
 * user can be found and the credentials token is non-empty. Otherwise an empty map is merged,
 * leaving the headers unchanged.
 */
package app.socket;

import java.util.Map;

import io.belvinor.android.box.data.User;

import app.client.ApiClient;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.Result;
import kotlin.Lazy;
import kotlin.Pair;
import io.socket.emitter.Emitter;
import app.prefs2.AppUtils;
import app.push.core.JsonParser;
import kotlin.ResultKt;
import app.user.UserManager;
import app.util7.AppHelper;
import app.widget4.AppSettings;
import identity.IdentityManager;

public final class RequestHeadersListener implements Emitter.Listener {
  public final HeadersRegistrar transport;

  public RequestHeadersListener(HeadersRegistrar headersRegistrar) {
    this.transport = headersRegistrar;
  }

  @Override
  public final void call(Object[] args) {
    Map map;
    if (args != null) {
      Object obj = ArraysKt.firstOrNull(args);
      map = obj instanceof Map ? (Map) obj : null;
    } else {
      map = null;
    }
    if (map != null) {
      transport.socket.getClass();
      UserManager.getInstance();
      Lazy lazyValue = AppSettings.mmkvLazy;
      Map map2;
      // Login flag read from settings, defaulting to false when unset.
      boolean z = ((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")).booleanValue();
      if (z) {
        User user = AppHelper.currentUser;
        // Without an in-memory user, falls back to parsing the stored user JSON; any parse
        // exception is caught as a Result failure and treated as no user.
        if (user == null) {
          Object obj;
          try {
            String string = (String) AppSettings.getSetting("", "key_user_data");
            obj = JsonParser.getInstance().fromJson(User.class, string);
          } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
          }
          user = (User) (obj instanceof Result.Failure ? null : obj);
        }
        if (user != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
          Pair[] temp = new Pair[2];
          // The header name is the credentials' openId value; each header value is a one-element
          // list, matching a map of names to value lists.
          temp[0] = new Pair(ApiClient.getCredentials().openId, AppUtils.singletonListOf(ApiClient.getCredentials().token));
          temp[1] = new Pair("x-jike-device-id", AppUtils.singletonListOf(IdentityManager.INSTANCE.getIdentity().getUuid()));
          map2 = MapsKt.mapOf(temp);
        } else {
          map2 = MapsKt.emptyMap();
        }
      } else {
        map2 = MapsKt.emptyMap();
      }
      // Merges into the caller's map, so existing headers with the same names are overwritten.
      map.putAll(map2);
    }
  }
}
