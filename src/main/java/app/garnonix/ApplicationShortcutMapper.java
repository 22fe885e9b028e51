/*
 * Builds a two-argument suspend lambda that ignores its input and resolves to a new ShortcutData
 * made from the ApplicationData captured at construction. create binds a fresh copy to the given
 * continuation, and invoke runs that copy's invokeSuspend with Unit.
 */
package app.garnonix;

import io.belvinor.android.box.ui.folder.model.ShortcutData;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplicationShortcutMapper extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ApplicationData $applicationData;

        public ApplicationShortcutMapper(ApplicationData $applicationData, Continuation $completion) {
            super(2, $completion);
            this.$applicationData = $applicationData;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            AppUtils.throwOnFailure($result);
            return new ShortcutData($applicationData);
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            // The value argument is dropped, so only the captured ApplicationData carries over
            // into the copy.
            return new ApplicationShortcutMapper(this.$applicationData, completion);
        }

        @Override
        public final Object invoke(Object shortcut, Object completion) {
            // The cast checks that the first argument is a ShortcutData even though it is then
            // ignored; any other type throws ClassCastException.
            return ((ApplicationShortcutMapper)this.create((ShortcutData) shortcut, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
