package app.music.notification;

import app.widget4.AppController;

import handles.Disposable;

import scopes.ScopeContext;

import CoroutineScopeHolder.CoroutineLauncher;

/**
 * Groups the controller and the subscription. Each holder creates its own scope.
 */
public final class PlaybackHolder {
    public AppController controller;
    public Disposable subscription;
    public final ScopeContext scope = CoroutineLauncher.createScope();
}
