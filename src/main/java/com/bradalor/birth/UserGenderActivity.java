/*
 * Shows the gender screen; its only code sets the action bar title from a string resource once the
 * views are bound.
 */
package com.bradalor.birth;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_user_gender)
public class UserGenderActivity extends BaseActionBarActivity {


	@AfterViews
	void init(){
		
		getSupportActionBar().setTitle(R.string.gender);
		
	}
}
