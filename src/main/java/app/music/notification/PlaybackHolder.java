/*
 * Holds a controller and a subscription handle, both null until assigned elsewhere, alongside a
 * coroutine scope built on creation.
 */
package app.music.notification;

import app.widget4.AppController;

import handles.Disposable;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

public final class PlaybackHolder {
    public AppController controller;
    public Disposable subscription;
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child does not
     * cancel the others.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
}
