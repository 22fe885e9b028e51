/*
 * Suspend lambda that keeps the settings handler's dialog in step with its loading flag. When
 * loading reads true, it shows a loading dialog for the captured Context and stores that dialog on
 * the handler. Otherwise it dismisses the stored dialog if one exists. create rebuilds the lambda
 * with the same handler and Context, and invoke runs it once with Unit.
 */
package app.garnonix;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import app.widget4.DialogUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FolderDialogDismisser extends SuspendLambda implements Function2<Object, Object, Object> {
        public final GarnoNixSettingHandler viewModel;
        public final Context context;

        public FolderDialogDismisser(GarnoNixSettingHandler $viewModel, Context context, Continuation $completion) {
            super(2, $completion);
            this.viewModel = $viewModel;
            this.context = context;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            AppUtils.throwOnFailure($result);
            final GarnoNixSettingHandler handler = viewModel;
            // Assumes loading holds a Boolean: a null value throws on unboxing, and a value of
            // another type fails the cast.
            if ((Boolean) handler.loading.getValue()) {
                // The new dialog replaces whatever reference the handler held before.
                handler.setAlertDialog(DialogUtils.showLoadingDialog(false, "", this.context));
            } else {
                // Null means no dialog was stored, so there is nothing to dismiss. After a dismiss
                // the reference stays set.
                final AppCompatDialog dialog = handler.getAlertDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new FolderDialogDismisser(viewModel, this.context, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            FolderDialogDismisser dismisser = (FolderDialogDismisser) this.create((CoroutineScope) scope, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            // The value from invokeSuspend is discarded, and Unit is always returned.
            dismisser.invokeSuspend(unit);
            return unit;
        }
    }
