/*
 * Generated subclass that supplies the behaviour behind the annotations on
 * ChoseWishContentListActivity. onCreate registers this activity with its own
 * OnViewChangedNotifier and then sets the layout. Each setContentView override fires that
 * notifier, so onViewChanged binds the three views and calls init. reloadData is sent to
 * BackgroundExecutor and updateView is posted to a main-looper Handler, so the query and the UI
 * update each run on their intended thread. IntentBuilder_ builds the Intent that starts this
 * class from a Context, a platform Fragment or an androidx Fragment.
 */
package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChoseWishContentListActivity_ extends ChoseWishContentListActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
	 * updateView.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is current only while init_ and super.onCreate run. The listener therefore
		// registers with this activity's notifier, and the previous one is back in place before
		// setContentView.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout fires notifyViewChanged, so view binding and init happen here, after
		// super.onCreate has finished.
		setContentView(R.layout.activity_chose_wish_content);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		gotoWishRiver = hasViews.internalFindViewById(R.id.gotoWishRiver);
		mListView = ((ListView) hasViews.internalFindViewById(R.id.listView));
		emptyView = hasViews.internalFindViewById(R.id.emptyView);
		init();
	}

	@Override
	public void reloadData() {
		// The task is given zero delay, so it is queued to run at once on a background thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					// Runs the superclass query, which posts its result through updateView. Any
					// Throwable is handed to the default uncaught-exception handler instead of
					// ending the worker silently.
					ChoseWishContentListActivity_.super.reloadData();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each override fires the notifier after the view is set, so the fields are rebound to the
		// new hierarchy and init runs again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void updateView(final List<WishContent> items) {
		// items is captured as final and delivered later on the UI thread. This call returns
		// before the adapter changes.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				ChoseWishContentListActivity_.super.updateView(items);
			}
		});
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * At most one of fragment_ and fragmentSupport_ is set, depending on which constructor was
		 * used. startForResult checks fragmentSupport_ first to choose who receives the result.
		 */
		private Fragment fragment_;
		private androidx.fragment.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, ChoseWishContentListActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity serves as the Context for the Intent. The fragment is kept
			// so that its own startActivityForResult can be used.
			super(fragment.getActivity(), ChoseWishContentListActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
			super(fragment.getActivity(), ChoseWishContentListActivity_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * With no fragment, an Activity context starts the screen for a result through
		 * ActivityCompat with lastOptions. Any other Context starts it with startActivity, so
		 * requestCode goes unused in that case.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else if (fragment_ != null) {
				fragment_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent, lastOptions);
				}
			}
			return new PostActivityStarter(context);
		}

	}

}
