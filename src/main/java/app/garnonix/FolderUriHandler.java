/*
 * One-argument callback that receives a picked Uri and starts a coroutine in the captured scope.
 * That coroutine writes the Uri's path into the handler's folder name.
 */
package app.garnonix;

import android.net.Uri;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a picked Uri and launches work in scope: FolderUriPathUpdater.
 */
public final class FolderUriHandler implements Function1 {
        public final CoroutineScope scope;
        public final GarnoNixSettingHandler viewModel;

        @Override
        public final Object invoke(Object value) {
            final Uri uri = (Uri) value;
            // Every caseIndex falls to the default branch, so the index does not change what
            // happens.
            switch (caseIndex){
                default:
                    // The Uri is bound into the updater at launch; a non-Uri argument has already
                    // failed the cast above.
                    CoroutineLauncher.launch(this.scope, null, 0, new FolderUriPathUpdater(this.viewModel, uri, null), 3);
                    break;
            }
            return Unit.INSTANCE;
        }

        public final int caseIndex;


        public FolderUriHandler(CoroutineScope scope, GarnoNixSettingHandler viewModel,int i) {
            this.caseIndex = i;
            this.scope = scope;
            this.viewModel = viewModel;
        }
    }
