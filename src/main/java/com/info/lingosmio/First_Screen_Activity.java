/*
 * Serves as the launch screen. If a saved user id is found, it goes straight to Registration.
 * Otherwise it picks a title image and label texts from the device language, then waits for the
 * user to open the demo slideshow or skip to registration. The language code is first turned into
 * a name such as "spanish", and that name is the key NativeLangTraslationHelper uses to return the
 * label texts.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.util.HashMap;
import java.util.Locale;

public class First_Screen_Activity extends Activity {
	private ImageView imageView_title;
	private Button button_skip_screen;
	private Intent in;
	private SharedPreferences prefs;
	private String MYPREFS = "MySharedPrefrences";
	private int mode = Activity.MODE_PRIVATE;
	private TextView textView_learn_the_language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_screen);
		imageView_title = (ImageView) findViewById(R.id.imageView_title);
		button_skip_screen = (Button) findViewById(R.id.skip_first_screen);
		textView_learn_the_language = (TextView) findViewById(R.id.textView_learn_the_language);
		
		if (LoadPrefrences()) {
			in = new Intent(First_Screen_Activity.this, Registration.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in);
			finish();
		}

		String lang = get_local_language();
		Log.e("locale language", lang);
		Log.i("lang", lang);

		// Only five codes get their own image and texts, and any other code falls through to
		// English. For example, a device set to "pt" shows the Portuguese title and looks up
		// "portuguese" texts, while "de" shows the English title.
		if (lang.equalsIgnoreCase("es")) {
			lang="spanish";
			imageView_title
					.setImageResource(R.drawable.learn_languages_spanish);
		} else if (lang.equalsIgnoreCase("pt")) {
			lang="portuguese";
			imageView_title
					.setImageResource(R.drawable.learn_languages_portugese);
		} else if (lang.equalsIgnoreCase("ru")) {
			lang="russian";
			imageView_title
					.setImageResource(R.drawable.learn_languages_russian);
		} else if (lang.equalsIgnoreCase("th")) {
			lang="thai";
			imageView_title
					.setImageResource(R.drawable.learn_languages_thai);
		}
		else if (lang.equalsIgnoreCase("it")) {
			lang="italian";
			imageView_title
					.setImageResource(R.drawable.learn_languages_italian);
		}
		
		else {
			lang="english";
			imageView_title
					.setImageResource(R.drawable.learn_languages_english);
		}
		// The two labels are read from the returned map by the keys "skip" and
		// "swipe_to_start_the_demo", so the helper's map for each language name must contain both.
		NativeLangTraslationHelper nativeLangTraslationHelper=new NativeLangTraslationHelper();
		HashMap<String, String> hamp_nativeLang=nativeLangTraslationHelper.getNativeText(lang);
		button_skip_screen.setText(hamp_nativeLang.get("skip"));
		textView_learn_the_language.setText(hamp_nativeLang.get("swipe_to_start_the_demo"));
	}

	// get the language of this device
	private String get_local_language() {
		return Locale.getDefault().getLanguage();

	}

	/**
	 * The View parameter matches the signature Android needs for click handlers named in a layout.
	 * Calling finish() takes this screen off the back stack, so Back from the slideshow does not
	 * return here.
	 */
	public void openSlideShow(View v) {
		in = new Intent(First_Screen_Activity.this, DemoSlideShow.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
		finish();
	}

	/**
	 * Same hand-off as openSlideShow but to Registration, and it is also the target used when a
	 * login was already saved.
	 */
	public void skipToRegister(View v) {
		in = new Intent(First_Screen_Activity.this, Registration.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
		finish();
	}
	
	//Code to check whether user had logged in or not;
	private boolean LoadPrefrences() {

		// A user_id saved in the private "MySharedPrefrences" file is taken as the sign of an
		// earlier login. When nothing was saved, "" is the default.
		prefs = getSharedPreferences(MYPREFS, mode);
		boolean hasLoggedIn=false;
		String user_id = prefs.getString("user_id", "");
		if(user_id!=""){
			hasLoggedIn= true;
		}
		Log.d("-------------LoadPree", hasLoggedIn+"");
		return hasLoggedIn;
	}

}
