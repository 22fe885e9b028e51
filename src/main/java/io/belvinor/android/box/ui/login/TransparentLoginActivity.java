/*
 * Starts a login as soon as this activity sets up its content: it uses the login authenticator
 * held in AppConstants.defaultStyle, builds a handler over this activity and that authenticator,
 * shows a loading dialog, then passes both to the login task.
 */
package io.belvinor.android.box.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.BaseActivity;

import page.PageType;

import app.constants.AppConstants;

import app.login.LoginHandler;
import app.login.LoginTask;

import app.auth.LoginAuthenticator;

import app.widget4.GlideImageEngine;
import app.widget4.DialogUtils;

@StabilityInferred(parameters = 1)
public final class TransparentLoginActivity extends BaseActivity {

    @Override
    public final PageType getLargeStyle() {
        // Reports the account-login page type to the base activity.
        return PageType.ACCOUNT_LOGIN;
    }

    @Override
    public final void setupContent(Bundle bundle) {
        GlideImageEngine.setEdgeToEdge(this);
        LoginAuthenticator loginAuthenticator = AppConstants.defaultStyle;
        // The handler gets the same authenticator instance that runs the login below.
        LoginHandler loginHandler = new LoginHandler(this, loginAuthenticator);
        AlertDialog showLoadingDialog = DialogUtils.showLoadingDialog(true, "", this);
        // The task holds the loading dialog so it can be dismissed once login finishes
        loginAuthenticator.login(this, new LoginTask(0, showLoadingDialog, loginHandler));
    }
}
