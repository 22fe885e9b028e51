/*
 * Subclass of MyMessageBoxFragment that hooks it into the AndroidAnnotations runtime. onCreate
 * builds the MyPref_ preferences into mPref and registers this fragment as a view-change listener.
 * onCreateView keeps the inflated root so views can be looked up by id. onViewCreated then fires
 * the notifier, which calls back onViewChanged and so runs the parent's init() only once the view
 * exists. Instances come from builder(), which attaches the argument bundle, and beans are cached
 * per class in a map.
 */
package com.bradalor.birth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradalor.birth.preferences.MyPref_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMessageBoxFragment_ extends MyMessageBoxFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current only for the length of init_, so the
        // listener registration lands on it. Whatever notifier was current before is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because the stored root is
        // cleared there.
        return (contentView_== null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // mPref is built here, before super.onCreate, so it already exists when init() runs later
        // from onViewChanged.
        mPref = new MyPref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatches to the listener registered in init_, which is this fragment, so init() runs
        // with the view already attached.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyMessageBoxFragment> {

        @Override
        public MyMessageBoxFragment build() {
            // Creates the concrete subclass so the lifecycle hooks above take effect, and hands it
            // the args bundle collected by the builder.
            MyMessageBoxFragment_ fragment_ = new MyMessageBoxFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
