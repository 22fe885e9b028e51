/*
 * Holds fixed lists of widget template names, plus one-element lists for the transparent theme and
 * the shared album entry. The lists are built once in the static initializer and shared as
 * constants. Lists from Arrays.asList have a fixed size, so add or remove throws
 * UnsupportedOperationException while set still works.
 */
package app.widget4;

import java.util.List;

import java.util.Arrays;
import app.prefs2.AppUtils;
import app.widget.data.WidgetThemeType;

public abstract class WidgetTemplates {
   public static final List allTemplates;
   public static final List basicTemplates;
   public static final List extendedTemplates;
   public static final List sharedAlbumTemplates;
   public static final List shortcutTemplates;
   public static final List transparentTemplates = AppUtils.singletonListOf(WidgetThemeType.TRANSPARENT);

   static {
      // extendedTemplates equals basicTemplates plus flip-time-42, flip-time-22 and flip-time, in
      // the same order.
      extendedTemplates = Arrays.asList(new String[]{"systemInfo-dark", "systemInfo-light", "hitokoto-dark", "hitokoto-light", "hitokoto-red", "genshin-note", "genshin-resin", "nucleic-acid", "nucleic-acid-2", "shortcut", "flip-time-42", "flip-time-22", "flip-time"});
      basicTemplates = Arrays.asList(new String[]{"systemInfo-dark", "systemInfo-light", "hitokoto-dark", "hitokoto-light", "hitokoto-red", "genshin-note", "genshin-resin", "nucleic-acid", "nucleic-acid-2", "shortcut"});
      // allTemplates holds every basic and extended name, with the fan, photo, audio, standby and
      // other names interleaved. It holds none of fiwoco, fiwomo, shortcut-tool or
      // sharedAlbumEntry.
      allTemplates = Arrays.asList(new String[]{"systemInfo-dark", "systemInfo-light", "electric-fan", "electric-fan-sys-info", "hitokoto-dark", "hitokoto-light", "hitokoto-red", "genshin-note", "genshin-resin", "nucleic-acid", "nucleic-acid-2", "shortcut", "watermark-photo", "flip-time-42", "flip-time-22", "audio-photo", "flip-time", "audio-temple-block", "invocation-burn-joss-sticks", "invocation-image", "invocation-text", "film-music", "electric-fan-adjustable", "wealth-god-image", "standByRainbowCat", "standBySakuragi", "standByBrownCat", "standByDoge", "standByWavingBear", "standByHeart", "standby_rainbow", "standByKabi", "standByKeyBoardCat", "standByRain", "standByMountains", "standByWave", "standByWhiteCat", "standByShadowCat", "standByDog", "standByCapybara", "standby_building", "standby_cutegirl", "standByJin", "standByBeatels", "flip-time-dark", "systemInfoOS"});
      sharedAlbumTemplates = AppUtils.singletonListOf("sharedAlbumEntry");
      // shortcutTemplates shares only the systemInfo and hitokoto names with basicTemplates, and
      // it lists shortcut-tool but not shortcut.
      shortcutTemplates = Arrays.asList(new String[]{"systemInfo-dark", "systemInfo-light", "hitokoto-dark", "hitokoto-light", "hitokoto-red", "fiwoco", "fiwomo", "shortcut-tool"});
   }
}
