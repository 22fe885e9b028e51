// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served by the registry):
// a list adapter whose rows hold a SwipeLayout; it keeps those rows so they can be closed together,
// and in Single mode opening one row closes the others.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final Set<SwipeLayout> layouts = Collections.newSetFromMap(new WeakHashMap<>());
    private Attributes.Mode mode;

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /** The row layouts this adapter has shown, open or not (as the library's manager keeps them). */
    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<>(layouts);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : new ArrayList<>(layouts)) {
            layout.close();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        View found = v.findViewById(getSwipeLayoutResourceId(position));
        if (found instanceof SwipeLayout && layouts.add((SwipeLayout) found)) {
            final SwipeLayout swipe = (SwipeLayout) found;
            swipe.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if (mode == Attributes.Mode.Single) {
                        for (SwipeLayout other : new ArrayList<>(layouts)) {
                            if (other != layout) {
                                other.close();
                            }
                        }
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
        }
        fillValues(position, v);
        return v;
    }
}
