package app.home;

import java.util.ArrayList;

import app.common.StoragePermissions;
import app.fragment2.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.paths.ValueList;
import app.permissions.PermissionHelper;
import app.picker.MatissePickHandler;
import app.vip.ui2.CallbackAdapter;
import core.locator.PermissionRequester;
import core.permissions.PermissionRequestBuilder;

/**
 * Kind 0 returns a log message naming the fragment. Any other kind requests read and write storage
 * permissions and passes the outcome to a picker handler.
 */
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
                PermissionRequester of = PermissionHelper.of(baseFragment);
                // Read permissions are collected first and write permissions second, so both go
                // out as one request.
                ValueList valueList = new ValueList(2);
                valueList.addAllValues(StoragePermissions.getReadStoragePermissions());
                valueList.addAllValues(StoragePermissions.getWriteStoragePermissions());
                ArrayList list = valueList.items;
                PermissionRequestBuilder requestPermissions = of.requestPermissions((String[]) list.toArray(new String[list.size()]));
                MatissePickHandler matissePickHandler = new MatissePickHandler(baseFragment, 1);
                CallbackAdapter callbackAdapter = new CallbackAdapter(matissePickHandler, 7);
                // The request runs with the IO and main executors supplied here.
                requestPermissions.doOnNext(callbackAdapter).subscribe();
                return Unit.INSTANCE;
        }
    }
}
