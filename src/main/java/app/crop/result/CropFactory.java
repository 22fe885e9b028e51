package app.crop.result;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.util4.MultiTypeWrapper;

import com.yalantis.ucrop.UCrop;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;

import kotlin.jvm.functions.Function1;

public abstract class CropFactory {

  /**
   * One shared, mutable options object; a setting changed by any caller applies to every later
   * crop that reads it.
   */
  public static final UCrop.Options cropOptions;

  static {
    cropOptions = new UCrop.Options();
  }

  /**
   * Builds a crop request for the given file; it emits the cropped image's Uri.
   */
  public static Maybe<Uri> createCropper(FragmentActivity activity, File file, Function1<? super UCrop.Options, ?> callback) {
    // file -> the UCrop intent (the caller adjusts the shared options first; the result goes to a
    // file of the same name in the cache directory) -> started for result (MultiTypeWrapper 11)
    // -> the output Uri. A cancelled crop completes without a value.
    Single<android.content.Intent> clickHandler = Single.just(file).map(source -> {
        callback.invoke(cropOptions);
        File output = new File(activity.getCacheDir(), "crop_" + source.getName());
        return UCrop.of(Uri.fromFile(source), Uri.fromFile(output)).withOptions(cropOptions).getIntent(activity);
      });
    return clickHandler.flatMapMaybe(intent -> (Maybe<Bundle>) new MultiTypeWrapper(activity, 11).apply(intent))
      .map(bundle -> OutputUriExtractor.INSTANCE.apply(bundle));
  }
}
