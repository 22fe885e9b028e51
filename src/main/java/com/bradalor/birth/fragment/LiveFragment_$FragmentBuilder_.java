/*
 * Creates a LiveFragment_ instance, gives it the accumulated arguments bundle, and returns it
 * typed as LiveFragment.
 */
package com.bradalor.birth.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class LiveFragment_$FragmentBuilder_
    extends FragmentBuilder<LiveFragment_$FragmentBuilder_, LiveFragment>
{


    @Override
    public LiveFragment build() {
        LiveFragment_ fragment_ = new LiveFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
