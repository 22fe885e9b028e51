/*
 * Subclass of LiveFragment that binds its views and click handler. onCreate registers this
 * fragment with its own notifier. onCreateView keeps the root view in contentView_, inflating
 * view_fragment_life if the parent returns none. onViewCreated then fires the notifier, so
 * onViewChanged finds clockView and the death button and calls init.
 */
package com.bradalor.birth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradalor.birth.R;
import com.bradalor.birth.view.clock.CustomClock;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 *
 * Experience my life page.
 *
 *
 */
public final class LiveFragment_
    extends LiveFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view for the current view lifecycle. It is null before onCreateView and after
     * onDestroyView, so findViewById returns null at those times.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LiveFragment_$FragmentBuilder_ builder() {
        return new LiveFragment_$FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same swap as in the activity: the registration in init_ attaches to this instance's
        // notifier, and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.view_fragment_life, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so lookups after the view is destroyed get null rather than the
        // old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clockView = ((CustomClock) hasViews.internalFindViewById(R.id.clockView));
        View view_deathButton = hasViews.internalFindViewById(R.id.deathButton);
        // The click listener is attached only if the layout contains the button; it forwards
        // clicks to deathButtonClick.
        if (view_deathButton!= null) {
            view_deathButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LiveFragment_.this.deathButtonClick();
                }
            });
        }
        // init calls start on clockView, so the layout must contain the clockView id.
        init();
    }

}
