/*
 * Hosts a tabbed pager in which page-dependent answers, such as the page type and the configure
 * action, come from whichever child page the pager is currently showing, with defaults when there
 * is no binding or no page. bindView decides, from the current page and the login, session and VIP
 * state, whether to run a promotional entry in layout1 or to hide layout2. When the entry runs, it
 * restarts loadJob, launches a fade coroutine and wires a click handler. loadJob is shared by
 * bindView and onDestroyView, which cancels it when the view goes away.
 */
package app.fliptime;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bradalor.birth.R;

import io.belvinor.android.box.data.User;

import app.util7.AppHelper;
import app.drink.WidgetActionHandler;
import app.fragment2.BaseFragment;
import app.fragment2.PageAdapter;
import app.ui.binding.MagicIndicatorPagerBinding;
import app.user.UserManager;
import app.widget4.AppSettings;
import app.widget4.AppUtils;
import app.widget4.GlideImageEngine;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import session.SessionStore;
import app.client.ApiClient;

import ui.base.BindingFragment;

import page.PageType;

import kotlinx.coroutines.CoroutineScope;

@StabilityInferred(parameters = 0)
public final class AddWidgetFragment extends BindingFragment<MagicIndicatorPagerBinding> {
    /**
     * Scope for the fade coroutine; bindView cancels it and replaces it so that each launch starts
     * on a live scope.
     */
    public CoroutineScope loadJob = CoroutineScopeKt.MainScope();
    /**
     * May be null, so both page lookups below check it before use.
     */
    public PageAdapter tabAdapter;

    @Override
    public final boolean isTrackable() {
        return true;
    }

    @Override
    public final Function3 createBindingInflater() {
        return TimeCollectBindingInflater.INSTANCE;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new TimeCollectPagerHandler(this, 0);
    }

    /**
     * With a binding, this asks the page at the pager's current index and returns null if the
     * adapter or that page is missing; only when there is no binding does it return
     * PAGE_NAME_UNSPECIFIED.
     */
    @Override
    public final PageType getLargeStyle() {
        BaseFragment page;
        if (hasBinding()) {
            PageAdapter adapter2 = this.tabAdapter;
            return (adapter2 == null || (page = adapter2.getPage(((MagicIndicatorPagerBinding) getBinding()).pager.getCurrentItem())) == null) ? null : page.getLargeStyle();
        }
        return PageType.PAGE_NAME_UNSPECIFIED;
    }

    /**
     * Unlike getLargeStyle, every missing case here (no binding, no adapter or no page) falls back
     * to the same WidgetActionHandler(19).
     */
    @Override
    public final Function1 getConfigureAction() {
        BaseFragment page;
        if (hasBinding()) {
            PageAdapter adapter2 = this.tabAdapter;
            if (adapter2 != null && (page = adapter2.getPage(((MagicIndicatorPagerBinding) getBinding()).pager.getCurrentItem())) != null) {
                return page.getConfigureAction();
            }
            return new WidgetActionHandler(19);
        }
        return new WidgetActionHandler(19);
    }

    public final void bindView(MagicIndicatorPagerBinding binding) {
        // On page 0 the whole promotional path is skipped and execution goes straight to hiding
        // layout2.
        boolean notFirstPage = binding.pager.getCurrentItem() != 0;
        View layout1 = binding.layout1;
        if (notFirstPage) {
            UserManager userManager = UserManager.Companion.getInstance();
            Lazy settings = AppSettings.preferences;
            User user;
            // The entry stays visible unless a WeChat-logged-in VIP user with a session is present
            if (!((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login"))
                    || AppHelper.getCurrentUser() == null
                    || ((CharSequence) ApiClient.getCredentials().token).length() <= 0
                    || (user = userManager.user) == null || !user.isVip()
                    || ((CharSequence) ApiClient.getCredentials().token).length() <= 0
                    || AppHelper.getCurrentUser() == null) {
                // Cancelling first stops an earlier fade job from running alongside the new one;
                // the cancelled scope is then inactive, so the check below builds a fresh one on
                // the main dispatcher, and the launch has a live scope to start on.
                CoroutineScopeKt.cancel(this.loadJob, null);
                if (!CoroutineScopeKt.isActive(this.loadJob)) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    this.loadJob = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                }
                CoroutineLauncher.launch(this.loadJob, null, 0, MaskFadeCoroutineKt.maskFadeBlock(this, binding), 3);
                // Paints layout1 with a gradient made from the two add_widget colours, running
                // right to left.
                layout1.setBackground(GlideImageEngine.createGradientWithColors(Float.MAX_VALUE, Float.MAX_VALUE, new int[]{getRootContext().getColor(R.color.add_widget_color_1), getRootContext().getColor(R.color.add_widget_color_2)}, GradientDrawable.Orientation.RIGHT_LEFT));
                AppUtils.setClickAction(layout1, new TimeCollectPagerHandler(this, 1));
                return;
            }
        }
        // Reached on page 0, or when every login, session and VIP check passes; in both cases
        // layout2 is set to GONE.
        binding.layout2.setVisibility(8);
    }

    @Override
    public final boolean shouldTrackOnResume() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        CoroutineScopeKt.cancel(this.loadJob, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        View indicator = ((MagicIndicatorPagerBinding) getBinding()).indicator;
        // Assumes a binding exists at resume; the indicator task runs three seconds later on the
        // indicator's own message queue.
        indicator.postDelayed(new TaskRunnable(indicator, 0), 3000L);
    }
}
