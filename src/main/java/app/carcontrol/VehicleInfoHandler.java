/*
 * Checks vehicle-info replies against the expected engine state and keeps polling through
 * CarControlFragment.requestVehicleControl until the two agree. The first constructor builds the
 * reply handler (id 0). The second builds an error handler (id 1), which ignores the error and
 * simply asks again. Both share the fragment's pageIndex counter, which each retry reads and then
 * increments.
 */
package app.carcontrol;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import io.belvinor.android.box.data.LynkcoVehicleInfoResponse;

public final class VehicleInfoHandler implements Function1 {
    public final int $r8$classId;
    public final CarControlFragment viewModel;
    public final boolean checkStarted;
    public final Function0 onStarted;
    public final Function0 onStopped;

    /**
     * This constructor takes the flag first and the fragment third, whereas the second constructor
     * takes the fragment first.
     */
    public VehicleInfoHandler(boolean z, Function0 function0, CarControlFragment carControlFragment, Function0 function02) {
        this.$r8$classId = 0;
        this.checkStarted = z;
        this.onStarted = function0;
        this.viewModel = carControlFragment;
        this.onStopped = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                LynkcoVehicleInfoResponse lynkcoVehicleInfoResponse = (LynkcoVehicleInfoResponse) obj;
                // Example: with checkStarted true, a reply reporting started runs onStarted. If
                // the reply reports stopped while pageIndex is 2, a new request goes out with
                // index 2 and pageIndex is left at 3. With checkStarted false, a stopped reply
                // also runs onStarted, so onStarted is the success callback in both modes and
                // onStopped is only passed along.
                boolean z = this.checkStarted;
                Function0 function0 = this.onStarted;
                CarControlFragment carControlFragment = this.viewModel;
                Function0 function02 = this.onStopped;
                // Ask again until the reported engine state matches the expected one.
                if (z) {
                    if (lynkcoVehicleInfoResponse.getData().carIsStart()) {
                        function0.invoke();
                    } else {
                        int i = carControlFragment.pageIndex;
                        carControlFragment.pageIndex = i + 1;
                        carControlFragment.requestVehicleControl(z, i, function0, function02);
                    }
                } else if (lynkcoVehicleInfoResponse.getData().carIsStart()) {
                    int i2 = carControlFragment.pageIndex;
                    carControlFragment.pageIndex = i2 + 1;
                    carControlFragment.requestVehicleControl(z, i2, function0, function02);
                } else {
                    function0.invoke();
                }
                break;
            default:
                // The throwable is not inspected, so every error leads to another request with the
                // same flag and callbacks.
                Throwable th = (Throwable) obj;
                int i3 = this.viewModel.pageIndex;
                this.viewModel.pageIndex = i3 + 1;
                this.viewModel.requestVehicleControl(this.checkStarted, i3, this.onStarted, this.onStopped);
                break;
        }
        Object obj2 = Unit.INSTANCE;
        return obj2;
    }

    public VehicleInfoHandler(CarControlFragment carControlFragment, boolean z, Function0 function0, Function0 function02) {
        this.$r8$classId = 1;
        this.viewModel = carControlFragment;
        this.checkStarted = z;
        this.onStarted = function0;
        this.onStopped = function02;
    }
}
