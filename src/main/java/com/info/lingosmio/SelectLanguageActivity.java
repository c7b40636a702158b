package com.info.lingosmio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts Select_language_fragment, where the user picks the course; the fragment opens the dashboard
 * and finishes this activity once the server has taken the choice.
 */
public class SelectLanguageActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new Select_language_fragment()).commit();
	}
}
