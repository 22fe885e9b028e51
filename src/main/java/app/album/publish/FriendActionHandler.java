/*
 * Success callback for friend add and remove requests. The constructor's argument order sets the
 * mode, and invoke then shows a toast and posts an EventBus event that wraps the user. The add
 * path posts UserHolder, and the remove path posts UserWrapper.
 */
package app.album.publish;

import android.widget.TextView;

import com.bradalor.birth.R;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.push.core.ToastUtils;
import app.session.UserHolder;
import app.session.UserWrapper;
import io.belvinor.android.box.data.SuccessResponse;
import io.belvinor.android.box.data.User;

public final class FriendActionHandler implements Function1 {
    public final int action;
    public final TextView textView;
    public final User user;

    /**
     * View-first argument order selects mode 1, the remove path.
     */
    public FriendActionHandler(TextView view, User user) {
        this.action = 1;
        this.textView = view;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        // The response is cast but never read; reaching this callback is what triggers the toast
        // and event.
        SuccessResponse successResponse = (SuccessResponse) obj;
        switch (i) {
            case 0:
                UserHolder holder = new UserHolder(this.user);
                EventBus.getDefault().post(holder);
                // The add path posts its event before the toast, while the remove path shows the
                // toast first.
                String string = this.textView.getContext().getString(R.string.toast_friend_add_success);
                ToastUtils.show(string);
                break;
            default:
                ToastUtils.show(this.textView.getContext().getString(R.string.toast_remove_success));
                UserWrapper wrapper = new UserWrapper(this.user);
                EventBus.getDefault().post(wrapper);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * User-first argument order selects mode 0, the add path.
     */
    public FriendActionHandler(User user, TextView textView) {
        this.action = 0;
        this.user = user;
        this.textView = textView;
    }
}
