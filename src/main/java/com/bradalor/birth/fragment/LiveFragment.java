/*
 * Fragment page with a clock view that starts once the views are bound, and a button that sends
 * the event "death" to the fragment's callback when one is set.
 */
package com.bradalor.birth.fragment;

import com.bradalor.birth.R;
import com.bradalor.birth.view.clock.CustomClock;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *
 * Experience my life page.
 *
 *
 */
@EFragment(R.layout.view_fragment_life)
public class LiveFragment extends BaseFragment {

    @ViewById(R.id.clockView)
    public CustomClock clockView;


    @AfterViews
    void init() {
        clockView.start();
    }


    @Click(R.id.deathButton)
    void deathButtonClick() {
        if (getCallback() != null) {
            getCallback().onEvent("death");
        }
    }
}
