/*
 * Subclass that carries out CreateWishActivity's annotations. onCreate swaps in its own
 * OnViewChangedNotifier and loads the preferences and intent extras. It then calls the parent
 * onCreate and sets the layout. Setting the layout notifies onViewChanged, which binds the two
 * views and calls init. saveData is moved onto BackgroundExecutor and updateView onto the
 * main-thread handler. IntentBuilder_ puts both extras under the keys that injectExtras_ reads and
 * starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class CreateWishActivity_
  extends CreateWishActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects listeners for this instance only. During init_ the instance registers itself here
   * because this notifier is the current one at that moment.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current before, and it is put back after
    // super.onCreate. The static registration in init_ therefore lands on this instance's notifier
    // and no other.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so that mPref, wishContent and wishItem are already set by then.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Coming after super.onCreate, this call triggers notifyViewChanged. That in turn binds the
    // views and runs init, so init sees an inflated layout.
    setContentView(R.layout.activity_create_wish);
  }

  private void init_(Bundle savedInstanceState) {
    mPref = new MyPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Each setContentView overload notifies, so every layout change binds the views again and runs
   * init again.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static final String WISH_CONTENT_EXTRA = "wishcontent";
  public static final String WISH_ITEM_EXTRA = "wish";

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back-key path applies only below SDK level 5. On any later level the key goes straight
    // to super.
    if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * A new intent re-reads the extras. A key missing from the new intent leaves the old field value
   * in place.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Unchecked cast to the caller's type, so a view of another type fails with ClassCastException
   * where the result is used.
   */
  public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mContentView = ((EditText) hasViews.internalFindViewById(R.id.et_view));
    mInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
    init();
  }

  /**
   * When the intent has no extras, both fields keep their current values, which are null on a
   * fresh instance.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(WISH_CONTENT_EXTRA)) {
        wishContent = ((WishContent) extras_.getParcelable(WISH_CONTENT_EXTRA));
      }
      if (extras_.containsKey(WISH_ITEM_EXTRA)) {
        wishItem = ((WishItem) extras_.getParcelable(WISH_ITEM_EXTRA));
      }
    }
  }

  public static CreateWishActivity_.IntentBuilder_ intent(Context context) {
    return new CreateWishActivity_.IntentBuilder_(context);
  }

  public static CreateWishActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CreateWishActivity_.IntentBuilder_(fragment);
  }

  public static CreateWishActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CreateWishActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void updateView() {
    // saveData calls this from a background thread, and the post makes the parent's finish() run
    // on the main looper.
    handler_ .post(new Runnable() {


      @Override
      public void run() {
        CreateWishActivity_.super.updateView();
      }
    });
  }

  @Override
  public void saveData() {
    // The task runs with no delay. Any Throwable from the save goes to the default
    // uncaught-exception handler of the current thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){
      @Override
      public void execute() {
        try {
          CreateWishActivity_.super.saveData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
      });
  }

  /**
   * Field initialisers run before onCreate, so the handler exists before any updateView call.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public static class IntentBuilder_
    extends ActivityIntentBuilder<CreateWishActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CreateWishActivity_.class);
    }

    /**
     * Uses fragment.getActivity() as the context, so the fragment must be attached when the
     * builder is made.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), CreateWishActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), CreateWishActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Chooses who starts the screen: the support fragment first, then the platform fragment, then
     * the Activity with lastOptions. A non-Activity context can only use startActivity, which
     * takes no requestCode, so no result comes back in that case.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode);
        } else {
          if (context instanceof Activity) {
             ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
             context.startActivity(intent, lastOptions);
          }
        }
      }
       return new PostActivityStarter(context);
    }

    /**
     * Stored under "wishcontent", the key that injectExtras_ reads back as a Parcelable.
     */
    public CreateWishActivity_.IntentBuilder_ wishContent(WishContent wishContent) {
      return super.extra("wishcontent", wishContent);
    }

    public CreateWishActivity_.IntentBuilder_ wishItem(WishItem wishItem) {
      return super.extra("wish", wishItem);
    }

  }
}
