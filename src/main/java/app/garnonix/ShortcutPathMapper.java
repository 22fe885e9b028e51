/*
 * Two-argument suspend lambda that turns one ShortcutData into a new one with the same package and
 * name, whose source becomes a LocalPathSource for the captured path. create stores the incoming
 * value in source on a fresh instance, and invoke runs that instance with Unit and returns the new
 * ShortcutData.
 */
package app.garnonix;

import io.belvinor.android.box.ui.folder.model.ShortcutData;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import source.LocalPathSource;

public final class ShortcutPathMapper extends SuspendLambda implements Function2<Object, Object, Object> {
        public Object source;
        public final String $path;

        public ShortcutPathMapper(String $path, Continuation $completion) {
            super(2, $completion);
            this.$path = $path;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            AppUtils.throwOnFailure($result);
            // create must run first, because only create sets source; otherwise a null source
            // fails at getAppPackage.
            ShortcutData data = (ShortcutData) this.source;
            return new ShortcutData(data.getAppPackage(), data.getName(), new LocalPathSource($path));
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            ShortcutPathMapper mapper = new ShortcutPathMapper($path, completion);
            mapper.source = value;
            return mapper;
        }

        @Override
        public final Object invoke(Object shortcut, Object completion) {
            return ((ShortcutPathMapper)this.create((ShortcutData) shortcut, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
