package app.crop.result;

import androidx.fragment.app.FragmentActivity;

import app.callback.ResultCallback;
import app.crop.request.CropRequest;
import app.task.Continuation;
import app.task.NextStepClickHandler;
import app.task.TaskRunner;
import app.util4.MultiTypeWrapper;
import app.widget4.AppController;

import com.yalantis.ucrop.UCrop;

import java.io.File;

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
   * Builds a crop request for the given file; the same file is handed to both the task runner and
   * the controller.
   */
  public static CropRequest createCropper(FragmentActivity activity, File file, ResultCallback callback) {
    NextStepClickHandler clickHandler = new NextStepClickHandler(
      new Continuation(new TaskRunner(file, 2),
        new AppController(false, file, activity, callback), 2
      ), new MultiTypeWrapper(activity, 11)
    );
    return new CropRequest(clickHandler, OutputUriExtractor.INSTANCE, 0);
  }
}
