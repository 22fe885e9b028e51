/*
 * A Function0 whose action depends on the kind code. Kind 0 only returns a log message that names
 * the fragment. Any other kind asks the fragment for the read and write storage permissions. Each
 * result it emits then goes to a MatissePickHandler wrapped in a CallbackAdapter. That branch
 * returns Unit, since it works only through side effects.
 */
package app.home;

import java.util.ArrayList;

import app.widget4.PermissionUtils;
import app.fragment2.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.SpreadBuilder;
import io.reactivex.Observable;
import app.picker.MatissePickHandler;
import app.vip.ui2.CallbackAdapter;
import core.locator.PermissionRequester;


public final class BrandLogoMatcher implements Function0 {
    public final int kind;
    public final BaseFragment fragment;

    public BrandLogoMatcher(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                return "initData：当前实例mainFragment=" + baseFragment;
            default:
                String str = PermissionRequester.TAG;
                PermissionRequester of = new PermissionRequester(baseFragment);
                // Joins both permission arrays into one String[] in order, read first then write;
                // any entry that appears in both lists is kept twice.
                SpreadBuilder valueList = new SpreadBuilder(2);
                valueList.addSpread(PermissionUtils.INSTANCE.getReadStoragePermissions());
                valueList.addSpread(PermissionUtils.INSTANCE.getWriteStoragePermissions());
                Object[] list = valueList.toArray(new String[valueList.size()]);
                // The request starts only when subscribe() is called below; the doOnNext callback
                // then runs once for each result it emits.
                Observable requestPermissions = of.requestPermissions((String[]) list);
                MatissePickHandler matissePickHandler = new MatissePickHandler(baseFragment, 1);
                CallbackAdapter callbackAdapter = new CallbackAdapter(matissePickHandler, 7);
                requestPermissions.doOnNext(callbackAdapter).subscribe();
                return Unit.INSTANCE;
        }
    }
}
