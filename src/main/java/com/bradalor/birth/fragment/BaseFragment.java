/*
 * Fragment base holding one optional event callback, which stays null until setCallback is called.
 */
package com.bradalor.birth.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private IfragmentEventCallback callback;

    public IfragmentEventCallback getCallback() {
        return callback;
    }

    public void setCallback(IfragmentEventCallback callback) {
        this.callback = callback;
    }
}
