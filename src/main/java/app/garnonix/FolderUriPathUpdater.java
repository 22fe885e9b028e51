/*
 * Two-argument suspend lambda that copies the path component of a captured Uri into
 * GarnoNixSettingHandler.folderName. create rebuilds it with the same handler and Uri, and invoke
 * runs it once with Unit.
 */
package app.garnonix;

import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FolderUriPathUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
        public final GarnoNixSettingHandler viewModel;
        public final Uri $uri;

        public FolderUriPathUpdater(GarnoNixSettingHandler $viewModel, Uri $uri, Continuation $completion) {
            super(2, $completion);
            viewModel = $viewModel;
            this.$uri = $uri;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            AppUtils.throwOnFailure($result);

            String path = $uri.getPath();
            // getPath returns null when the Uri has no path part, and the empty string is stored
            // instead, so this lambda never writes null to folderName.
            String update = path != null ? path : "";
            viewModel.folderName.setValue(update);

            return Unit.INSTANCE;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new FolderUriPathUpdater(this.viewModel, this.$uri, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // The scope argument is only cast for its type; the new instance ignores it.
            FolderUriPathUpdater updater = (FolderUriPathUpdater) this.create((CoroutineScope) scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            updater.invokeSuspend(unit);
            return unit;
        }
    }
