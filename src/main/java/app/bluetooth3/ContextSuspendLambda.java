package app.bluetooth3;

import android.content.Context;

import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.lang.UnitValue;
import app.widget4.DialogUtils;

public final class ContextSuspendLambda extends o0o00o00.OooO_2 implements ComposeFunction2 {
    public final Context context;

    public ContextSuspendLambda(Context context, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object obj, o0o00OoO.OooO0o0_2 continuation) {
        return new ContextSuspendLambda(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContextSuspendLambda suspendLambda = (ContextSuspendLambda) create((o0o0O0O0.Oooo000_2) obj, (o0o00OoO.OooO0o0_2) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        return suspendLambda.invokeSuspend(unitValue);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        return DialogUtils.show(7, null, this.context);
    }


}
