package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;

import collections.NodeFilterList;
import collections.CollectionUtils;

import functions.ValueCallback;

import sequences.FilteredIterator;
import sequences.FilteredSequence;

/**
 * Forwards preference changes to the listeners of those preference values of the
 * owner that the key filter accepts.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final store.ApiResult owner;

    public PreferenceChangeListener(store.ApiResult owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every element of the owner's preferences is cast to PreferenceValue, so that list must
        // hold only PreferenceValue objects.
        NodeFilterList values = CollectionUtils.asSequence((ArrayList) owner.preferences);
        // A new filter is built on each change from the changed key, so only values matching that
        // key are forwarded.
        OaidCertEditor keyFilter = new OaidCertEditor(key, 0);
        FilteredSequence filtered = new FilteredSequence(values, true, keyFilter);
        FilteredIterator iterator = new FilteredIterator(filtered);
        while (iterator.hasNext()) {
            PreferenceValue preferenceValue = (PreferenceValue) iterator.next();
            // Every listener of a matching value receives the value itself, in list order.
            for (ValueCallback listener : (ArrayList<ValueCallback>) preferenceValue.listeners) {
                listener.invoke(preferenceValue);
            }
        }
    }

}
