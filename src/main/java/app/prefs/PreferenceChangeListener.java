package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;

/**
 * Forwards preference changes to the listeners of those preference values of the
 * owner that the key filter accepts.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final prefs.PreferenceStore owner;

    public PreferenceChangeListener(prefs.PreferenceStore owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every element of the owner's preferences is cast to PreferenceValue, so that list must
        // hold only PreferenceValue objects.
        Sequence values = CollectionsKt.asSequence((ArrayList) owner.preferenceValues);
        // A new filter is built on each change from the changed key, so only values matching that
        // key are forwarded. A null key means the preferences were cleared, so all values are forwarded.
        OaidCertEditor keyFilter = key == null ? null : new OaidCertEditor(key, 0);
        Sequence filtered = keyFilter == null ? values : new FilteringSequence(values, true, keyFilter);
        Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            PreferenceValue preferenceValue = (PreferenceValue) iterator.next();
            // Every listener of a matching value receives the value itself, in list order.
            for (Function1 listener : (ArrayList<Function1>) (ArrayList) preferenceValue.getListeners()) {
                listener.invoke(preferenceValue);
            }
        }
    }

}
