/*
 * Wires FilterViewFragment into its lifecycle. onCreate builds the preference object and registers
 * this fragment with a view-change notifier. onCreateView inflates layout_filterview, and
 * onViewCreated fires that notifier, which calls onViewChanged. onViewChanged binds mListView and
 * the confirm button and then runs init, so init runs again for each newly created view.
 */
package com.bradalor.birth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradalor.birth.R;
import com.bradalor.birth.preferences.MyPref_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterViewFragment_
    extends FilterViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's own notifier so the registration in init_ lands on it, then
        // puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_filterview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropped with the view so the next onViewChanged binds the new ListView and adds fresh
        // headers to it.
        mListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FilterViewFragment_.FragmentBuilder_ builder() {
        return new FilterViewFragment_.FragmentBuilder_();
    }

    /**
     * Keyed by class. getBean returns null for any type never passed to putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> id) {
        return((T) beans_.get(id));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init depends on this lookup finding a ListView, because it adds headers to it straight
        // away.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.vList));
        View view_sureButton = hasViews.internalFindViewById(R.id.sureButton);
        if (view_sureButton!= null) {
            view_sureButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FilterViewFragment_.this.onSureButton();
                }

            }
            );
        }
        // Runs only after mListView is bound and the confirm button is wired.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FilterViewFragment_.FragmentBuilder_, FilterViewFragment> {

        @Override
        public FilterViewFragment build() {
            // Builds this subclass, not the base class, so the lifecycle wiring above applies to
            // the new fragment.
            FilterViewFragment_ fragment_ = new FilterViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
