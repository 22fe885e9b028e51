package io.belvinor.android.box.service.livewapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import app.prefs2.AppUtils;

import app.accessibility.StringLogMessage;

import app.home.IndexedSupplier;

import app.wallpaper.LiveWallpaperEngine;

import app.widget4.AppSettings;

import kotlin.Unit;


public final class BoxWallpaperService$WallpaperEngine$VideoPathReceiver extends BroadcastReceiver {
  /** Read by log messages that name this receiver; reading it initialises the class. */
  public static int initMarker;

  public final LiveWallpaperEngine engine;

  public BoxWallpaperService$WallpaperEngine$VideoPathReceiver(LiveWallpaperEngine engine) {
    super();
    this.engine = engine;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    AppUtils.setLogTag(null, new IndexedSupplier(14));
    // Stays null when the player is absent at the start step, so no error is printed.
    Object local = null;
    LiveWallpaperEngine wallpaperEngine = engine;
    try {
      String path = AppSettings.get("", "key_live_wallpaper_video_path");
      AppUtils.setLogTag(null, new StringLogMessage(path, 16));

      // The player is read again before each step. If it is null at any point, that step is
      // skipped.
      MediaPlayer player = wallpaperEngine.player;
      if (player != null) {
        // MediaPlayer accepts setDataSource only in its idle state, which reset returns it to.
        player.reset();
      }

      MediaPlayer player2 = wallpaperEngine.player;
      if (player2 != null) {
        player2.setDataSource(path);
      }

      MediaPlayer player3 = wallpaperEngine.player;
      if (player3 != null) {
        // prepare blocks until the player is ready, so start comes only after it returns.
        player3.prepare();
      }

      MediaPlayer player4 = wallpaperEngine.player;
      if (player4 != null) {
        player4.start();
        local = Unit.INSTANCE;
      }
    } catch (Throwable throwable) {
      // Any throw from any step ends the sequence and is only printed below.
      local = kotlin.ResultKt.createFailure(throwable);
    }

    Throwable error = local instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) local).exception : null;
    if (error != null) {
      error.printStackTrace();
    }
  }
}
