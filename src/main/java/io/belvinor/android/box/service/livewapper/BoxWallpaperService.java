package io.belvinor.android.box.service.livewapper;

import android.service.wallpaper.WallpaperService;

import androidx.compose.runtime.internal.StabilityInferred;

import app.wallpaper.LiveWallpaperEngine;

@StabilityInferred(parameters = 1)
public final class BoxWallpaperService extends WallpaperService {
  @Override
  public final Engine onCreateEngine() {
    // Every engine request gets a new LiveWallpaperEngine bound to this service.
    return new LiveWallpaperEngine(this);
  }
}
