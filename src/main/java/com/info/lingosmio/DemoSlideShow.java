/*
 * Shows a four-image slideshow with sign-in, register and skip buttons, labelled by the device
 * locale's language. If a user id is already stored, it goes straight to Registration without
 * building any of this. Every exit path (the three buttons and the timed advance after the last
 * slide) checks and sets closeCount, so only the first one starts an activity and finishes this
 * one. timedTask polls the slider position on the main-thread handler until onDestroy removes it.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class DemoSlideShow extends Activity implements BaseSliderView.OnSliderClickListener {
	private SharedPreferences prefs;
	private Button login,registration,button_skip;
	private String str_nativeLang="";
	private SliderLayout mDemoSlider;
	/**
	 * Name of the preferences file read by LoadPrefrences, opened in private mode.
	 */
	private String MYPREFS = "MySharedPrefrences";
	private int mode = Activity.MODE_PRIVATE;
	private Intent in;
	private HashMap<String, String> hamp_nativeLang;
	private Handler handler = new Handler();
	/**
	 * 0 until some path starts navigation, then 1; it is never reset, so later clicks and timer
	 * runs do nothing.
	 */
	private int closeCount=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_slide_show);
		login = (Button) findViewById(R.id.login_button);
		registration = (Button) findViewById(R.id.register_button);
		button_skip = (Button) findViewById(R.id.skip_slideshow);
		mDemoSlider = (SliderLayout)findViewById(R.id.slider);

		EasyTracker.getInstance(this).activityStart(this);


		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Slide Show Screen ");

		//Skip the slide show if a user id is already saved
		if (LoadPrefrences()) {
			in = new Intent(DemoSlideShow.this, Registration.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in);
			// Setting closeCount and returning here skips wiring the buttons and never posts
			// timedTask.
			closeCount=1;
			finish();
			return;
		}

		// Maps the locale's language code to a translation key and a display name; e.g. "pt" gives
		// "portuguese" and "Portuguese", and any code not listed, such as "fr", falls back to
		// English.
		String lang = get_local_language();
		Log.i("lang", lang);

		if(lang.equalsIgnoreCase("es")){
			str_nativeLang = "Spanish";
			lang="spanish";
		}else if(lang.equalsIgnoreCase("pt")){
			str_nativeLang = "Portuguese";
			lang = "portuguese";
		}else if(lang.equalsIgnoreCase("ru")){
			lang = "russian";
			str_nativeLang = "russian";
		}else if(lang.equalsIgnoreCase("hi")){
			lang = "hindi";
			str_nativeLang = "hindi";
		}else if(lang.equalsIgnoreCase("th")){
			lang = "thai";
			str_nativeLang = "Thai";
		}else if(lang.equalsIgnoreCase("it")){
			lang = "italian";
			str_nativeLang = "italian";
		}
		else{
			lang="english";
			str_nativeLang="English"; 
		}
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//check for double click of login button
				if(closeCount==0)
				{
					closeCount=1;
					in = new Intent(DemoSlideShow.this, LoginUser.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Only the sign-in path passes the display name on, under "nativeLang".
					in.putExtra("nativeLang",str_nativeLang);
					startActivity(in);
					finish();
				}
			}
		});

		registration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//check for double click of registration button
				
				if(closeCount==0)
				{
					closeCount=1;
					in = new Intent(DemoSlideShow.this, Registration.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(in);
					finish();
				}
			}
		});


		//get trasnaltion for hash map
		hamp_nativeLang=new NativeLangTraslationHelper().getNativeText(lang);

		//set text for login and register button according to native language selection
		login.setText(hamp_nativeLang.get("sign_in"));//Sign In
		registration.setText(hamp_nativeLang.get("reigster"));//Register
		//-----------------------Animation

		ArrayList<Integer> file_maps = new ArrayList<Integer>();
		// Each entry is a drawable name taken from the translation map and resolved to a resource
		// id; a name with no such drawable gives 0.
		file_maps.add(getResources().getIdentifier(hamp_nativeLang.get("demo_slide_img1"),"drawable",getPackageName()));
		file_maps.add(getResources().getIdentifier(hamp_nativeLang.get("demo_slide_img2"),"drawable",getPackageName()));
		file_maps.add(getResources().getIdentifier(hamp_nativeLang.get("demo_slide_img3"),"drawable",getPackageName()));
		file_maps.add(getResources().getIdentifier(hamp_nativeLang.get("demo_slide_img4"),"drawable",getPackageName()));


		for(int i=0;i<file_maps.size();i++) {
			DefaultSliderView textSliderView = new DefaultSliderView(this);

			// The resource id, as text, serves as the slide description and as the "extra" bundle
			// value; onSliderClick ignores both.
			textSliderView
			.description(""+String.valueOf(file_maps.get(i)))
			.image(file_maps.get(i))
			.setScaleType(BaseSliderView.ScaleType.Fit)
			.setOnSliderClickListener(this);
			// the slider (1.1.5) makes no bundle of its own
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle()
			.putString("extra", ""+String.valueOf(file_maps.get(i)));
			mDemoSlider.addSlider(textSliderView);
		}

		Random random = new Random();
		// nextInt(11) returns 0 to 10, always a valid index into the eleven-entry arr; e.g. 4
		// picks arr[4] = 7, so Transformer ordinal 7 is used.
		int randomNumber = random.nextInt(11);
		int arr[] = {2,3,4,6,7,8,9,10,13,14,15};
		int newrandom = arr[randomNumber];
		mDemoSlider.setPresetTransformer(SliderLayout.Transformer.values()[newrandom]);
		mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		mDemoSlider.setCustomAnimation(new DescriptionAnimation());
		mDemoSlider.setDuration(6000L);
		//-----------------------------------------

		button_skip.setText(hamp_nativeLang.get("skip"));
		button_skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				//check for double click of skip button
				if(closeCount==0)
				{
					closeCount=1;
					in = new Intent(DemoSlideShow.this, Registration.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(in);
					finish();
				}
			}
		});	

		// Runs timedTask at once on the main thread; from then on it reposts itself.
		handler.post(timedTask);
	}
	private String get_local_language()
	{
		return Locale.getDefault().getLanguage();
	}
	/**
	 * getString returns the default "" when user_id is missing, making the result false; otherwise
	 * it is true and onCreate skips the slideshow.
	 */
	private boolean LoadPrefrences() {

		//Get value from preferences
		prefs = getSharedPreferences(MYPREFS, mode);
		String id = prefs.getString("user_id", "");
		boolean value = true;
		if (id == "") {
			value = false;
		}
		Log.d("-------------LoadPree", "" + value);
		return value;
	}
	/**
	 * Slide taps do nothing.
	 */
	@Override
	public void onSliderClick(BaseSliderView slider) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing timedTask stops its reposting once the activity is gone.
		handler.removeCallbacks(timedTask);

		// Stop analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	//Checks every 2.5 seconds; once the last slide is shown, opens registration after 4.5 seconds
	private Runnable timedTask = new Runnable() {
		public void run() {

			try {
				// Position 3 is the fourth and last slide. Each poll that sees it schedules
				// another delayed launch, e.g. two polls 2.5 seconds apart give launches due 4.5
				// and 7 seconds after the first; closeCount lets only the first one navigate.
				if(mDemoSlider.getCurrentPosition()==3)
				{

					Handler h = new Handler();
					h.postDelayed(new Runnable() { 
						public void run() { 
							
							//open registration only once
							if(closeCount==0)
							{
								closeCount=1;

								in = new Intent(DemoSlideShow.this, Registration.class);
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(in);
								finish();
							}
						}
					}, 4500);
				}

				// Reposting sits inside the try, so an exception above it ends the polling for
				// good.
				handler.postDelayed(this, 2500);
			} catch (Exception e) {
			}
		}
	};

}
