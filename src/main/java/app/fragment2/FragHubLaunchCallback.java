/*
 * Acts as a one-argument Kotlin callback whose behaviour variant picks, with target holding the
 * object that branch acts on. Each branch casts target to the type it needs and returns Unit, so a
 * target that does not match its variant fails with ClassCastException when invoked.
 */
package app.fragment2;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.request.FutureTarget;

import io.belvinor.android.box.base.FragHubActivity;

import app.album.publish.AlbumLoginFragment;
import app.album.publish.AlbumFriendsFragment;
import app.dialog.BottomSheetPanel;
import app.bundle.CoreUtilsKt;
import app.navigation.CommonUtils;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FragHubLaunchCallback implements Function1 {
    public final Object target;
    public final int variant;

    public FragHubLaunchCallback(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 marks a BaseFragment as loaded, 1 dismisses a BottomSheetPanel and 2 opens the
        // hub. Every other value cancels a Glide FutureTarget, passing true so a running load may
        // be interrupted.
        switch (this.variant) {
            case 0:
                ((BaseFragment) this.target).loaded = true;
                return Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                ((BottomSheetPanel) this.target).dismiss();
                return Unit.INSTANCE;
            case 2:
                AlbumLoginFragment albumLoginFragment = (AlbumLoginFragment) this.target;
                Context context = albumLoginFragment.requireContext();
                Intent intent = new Intent(context, FragHubActivity.class);
                // The extras map the key "fragment_hub" to the AlbumFriendsFragment class for the
                // started FragHubActivity. The current activity is closed only after this start
                // call returns.
                CommonUtils.startActivityWithExtras(intent, androidx.core.os.BundleKt.bundleOf(new Pair("fragment_hub", AlbumFriendsFragment.class)), intent, context, intent);
                albumLoginFragment.closeActivity();
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                ((FutureTarget) this.target).cancel(true);
                return Unit.INSTANCE;
        }
    }
}
