/*
 * Screen built on the activity_death layout; it accepts fragment event callbacks but ignores every
 * event it receives.
 */
package com.bradalor.birth;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.IfragmentEventCallback;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_death)
public class DeathActivity extends BaseActionBarActivity implements IfragmentEventCallback {

    @Override
    public void onEvent(String event) {


    }
}
