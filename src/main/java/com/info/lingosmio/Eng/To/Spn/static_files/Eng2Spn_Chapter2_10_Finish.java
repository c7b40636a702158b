/*
 * End screen of chapter 2. It sets the translated chapter title and a finish button that only
 * closes this activity, which returns to whatever screen is below it on the back stack.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_10_Finish extends Activity {
	Button finis;
	
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter2_10_finish);
		
		// Only the "Chapter" entry of the translations is read, for the title.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);  
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle( "           " + hmap_TextTranslation.get("Chapter") + " 2");
		
		finis=(Button)findViewById(R.id.btnfinish);
		finis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// No next screen is started. finish() alone ends the chapter flow here.
				finish();
			}
		});
	}

}
