/*
 * Shows a pricing screen of eight purchasable packages with localized text and prices, and sends
 * non-guest taps on to payment. onCreateView inflates the layout and calls onCreate, which binds
 * the views, then runs init, getUIStringsFromServer and onPackageLayoutClickedEvent in that order.
 * With a connection, getUIStringsFromServer hands a URL to the host activity through the nested
 * interface; otherwise setDataInUI renders prices cached in shared preferences.
 * parsingResponseFormServer reads the eight packages from a JSON response, caches them as
 * comma-joined strings and renders them through setDataInUI. Tapping a tile either shows a
 * registration dialog for guests or, when online, records an analytics event and opens PayActivity
 * with the tile's index.
 */
package com.info.lingosmio.Billing.paypal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.R;
import com.info.lingosmio.Registration;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement InAppPurchaseCallingWebServiceInterface_Paypalfor_8_Package,
 * because init casts the context to it and getUIStringsFromServer calls it.
 */
public class PaymentFragment_BookPrivateClass extends Fragment {

	/**
	 * layout1 to layout8 are the eight tappable package tiles, numbered to match package1 to
	 * package8 in the server JSON. layout_Class_View is the panel that button_Show_Class shows and
	 * hides.
	 */
	private LinearLayout layout_Class_View,layout1, layout2, layout3, layout4, layout5, layout6, layout7,
			layout8;

	private ImageView imgView_4h2e;
	
	/**
	 * The heading and point views get translated text in init. Each package's detail2, total and
	 * amount views are refilled from cached server values in setDataInUI. Packages 1–4 show an
	 * amount per month, and packages 5–8 show an amount per class plus a third detail line.
	 */
	private TextView  textView_title_premium, textView_title_premium_point1,
			textView_title_h2e,
			textView_title_premium_point2, textView_title_premium_point3, textView_title_premium_point4,
			textView_title_for_orange, textView_title_for_blue, textView_title_for_red,
			textView_package_main_heading, textView_heading_for_free_trial_class,
			textView_package_heading_for_both,

			textView_month_title1, textView_month_title2, textView_month_title3, textView_month_title4,
			textView_month_title5, textView_month_title6, textView_month_title7, textView_month_title8,

			textView_package1_detail1, textView_package1_detail2, textView_package1_tot_amount,
			textView_package1_amount_per_month,

			textView_package2_detail1, textView_package2_detail2, textView_package2_tot_amount,
			textView_package2_amt_per_month,

			textView_package3_detail1, textView_package3_detail2, textView_package3_tot_amount,
			textView_package3_amt_per_month,

			textView_package4_detail1, textView_package4_detail2, textView_package4_tot_amt,
			textView_package4_amt_per_month,

			textView_package5_detail1, textView_package5_detail2, textView_package5_detail3,
			textView_package5_tot_amt, textView_package5_amt_per_class,

			textView_package6_detail1, textView_package6_detail2, textView_package6_detail3,
			textView_package6_tot_amt, textView_package6_amt_per_class,

			textView_package7_detail1, textView_package7_detail2, textView_package7_detail3,
			textView_package7_tot_amt, textView_package7_amt_per_class,

			textView_package8_detail1, textView_package8_detail2, textView_package8_detail3,
			textView_package8_tot_amt, textView_package8_amt_per_class;
	
	TextView textView_contact_us1, textView_contact_us2, textView_study_anytime;
	TextView textView_whatapp;
	/**
	 * JSON keys "package1" to "package8", rebuilt on every parse and read by index in the loop.
	 */
	private String[] package_name;
	/**
	 * Parallel arrays where index i holds package i+1. init allocates eight slots so the parser
	 * can write by index, and setDataInUI replaces them with split results whose length comes from
	 * the cached string.
	 */
	private String price[], total[], pack[];
	/**
	 * Holds the index (1–8) of the last tapped tile, not a number of months. It is sent to
	 * PayActivity as the "packageMonth" extra.
	 */
	private int packageMonth = 0;

	private Context mContext;
	private TextView textView_lang_learn_school;

	/**
	 * Translation table keyed by string ids such as "pricing" or "NoInternet". A missing key
	 * yields null, and concatenation then prints the word "null", as in "1 null".
	 */
	private HashMap<String, String> hmap_learnLang;
	
	/**
	 * Both point at the "MySharedPrefrences" file, which caches the inapp_price, inapp_total and
	 * inapp_pack strings. GuestAlert reassigns editor to a fresh editor.
	 */
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	/**
	 * A snapshot taken once in onCreateView. It only chooses between fetching and using the cache;
	 * the tile handlers check the network again at tap time.
	 */
	private boolean isInternet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The host activity serves as the context for preferences, dialogs and intents, and as the
		// target of the interface cast in init.
		mContext = getActivity();

		isInternet = new CheckInternet().isNetworkAvailable(mContext);

		View rootView = inflater.inflate(R.layout.payment_plans_layout_new, container, false);

		// The object is constructed and then discarded, so only the work done by its constructor
		// has any effect.
		new UninstallInit(mContext);
		
		// A plain method named like the lifecycle callback, not an override. Binding, text
		// filling, the fetch request and the listeners are all set up before the view is returned.
		onCreate(rootView);
		return rootView;
	}

	/**
	 * Toggles the visibility of layout_Class_View; its label is set from "see_how_it_works" in
	 * init.
	 */
	private Button button_Show_Class;
	
	/**
	 * Every findViewById must run before init, because init and setDataInUI write straight into
	 * these fields and would otherwise dereference null.
	 */
	public void onCreate(View rootView) {

		layout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		layout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
		layout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
		layout4 = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
		layout5 = (LinearLayout) rootView.findViewById(R.id.linearLayout5);
		layout6 = (LinearLayout) rootView.findViewById(R.id.linearLayout6);
		layout7 = (LinearLayout) rootView.findViewById(R.id.linearLayout7);
		layout8 = (LinearLayout) rootView.findViewById(R.id.linearLayout8);

		textView_title_premium = (TextView) rootView.findViewById(R.id.textView_title_premium);
		textView_title_premium_point1 = (TextView) rootView
				.findViewById(R.id.textView_title_premium_point1);
		textView_title_premium_point2 = (TextView) rootView
				.findViewById(R.id.textView_title_premium_point2);
		textView_title_premium_point3 = (TextView) rootView
				.findViewById(R.id.textView_title_premium_point3);
		textView_title_premium_point4 = (TextView) rootView
				.findViewById(R.id.textView_title_premium_point4);
		
		
		button_Show_Class = (Button) rootView.findViewById(R.id.button_show_working);

		textView_lang_learn_school = (TextView) rootView.findViewById(R.id.textView_lang_learn_school);

		layout_Class_View = (LinearLayout) rootView.findViewById(R.id.layout_View_class_working);
		
		textView_title_for_orange = (TextView) rootView.findViewById(R.id.textView_title_for_orange);
		textView_title_for_blue = (TextView) rootView.findViewById(R.id.textView_title_for_blue);
		textView_title_for_red = (TextView) rootView.findViewById(R.id.textView_title_for_red);

		textView_package_main_heading = (TextView) rootView.findViewById(R.id.textView_package_main_heading);
		textView_heading_for_free_trial_class = (TextView) rootView
				.findViewById(R.id.textView_heading_for_free_trial_class);
		textView_package_heading_for_both = (TextView) rootView
				.findViewById(R.id.textView_package_heading_for_both);

		textView_month_title1 = (TextView) rootView.findViewById(R.id.textView_month_title1);
		textView_month_title2 = (TextView) rootView.findViewById(R.id.textView_month_title2);
		textView_month_title3 = (TextView) rootView.findViewById(R.id.textView_month_title3);
		textView_month_title4 = (TextView) rootView.findViewById(R.id.textView_month_title4);
		textView_month_title5 = (TextView) rootView.findViewById(R.id.textView_month_title5);
		textView_month_title6 = (TextView) rootView.findViewById(R.id.textView_month_title6);
		textView_month_title7 = (TextView) rootView.findViewById(R.id.textView_month_title7);
		textView_month_title8 = (TextView) rootView.findViewById(R.id.textView_month_title8);

		textView_package1_tot_amount = (TextView) rootView.findViewById(R.id.textView_package1_tot_amount);
		textView_package1_detail1 = (TextView) rootView.findViewById(R.id.textView_package1_detail1);
		textView_package1_detail2 = (TextView) rootView.findViewById(R.id.textView_package1_detail2);
		textView_package1_amount_per_month = (TextView) rootView
				.findViewById(R.id.textView_package1_amount_per_month);

		textView_package2_tot_amount = (TextView) rootView.findViewById(R.id.textView_package2_tot_amount);
		textView_package2_detail1 = (TextView) rootView.findViewById(R.id.textView_package2_detail1);
		textView_package2_detail2 = (TextView) rootView.findViewById(R.id.textView_package2_detail2);
		textView_package2_amt_per_month = (TextView) rootView
				.findViewById(R.id.textView_package2_amt_per_month);

		textView_package3_tot_amount = (TextView) rootView.findViewById(R.id.textView_package3_tot_amount);
		textView_package3_detail1 = (TextView) rootView.findViewById(R.id.textView_package3_detail1);
		textView_package3_detail2 = (TextView) rootView.findViewById(R.id.textView_package3_detail2);
		textView_package3_amt_per_month = (TextView) rootView
				.findViewById(R.id.textView_package3_amt_per_month);

		textView_package4_tot_amt = (TextView) rootView.findViewById(R.id.textView_package4_tot_amt);
		textView_package4_detail1 = (TextView) rootView.findViewById(R.id.textView_package4_detail1);
		textView_package4_detail2 = (TextView) rootView.findViewById(R.id.textView_package4_detail2);
		textView_package4_amt_per_month = (TextView) rootView
				.findViewById(R.id.textView_package4_amt_per_month);

		textView_package5_tot_amt = (TextView) rootView.findViewById(R.id.textView_package5_tot_amt);
		textView_package5_detail1 = (TextView) rootView.findViewById(R.id.textView_package5_detail1);
		textView_package5_detail2 = (TextView) rootView.findViewById(R.id.textView_package5_detail2);
		textView_package5_detail3 = (TextView) rootView.findViewById(R.id.textView_package5_detail3);
		textView_package5_amt_per_class = (TextView) rootView
				.findViewById(R.id.textView_package5_amt_per_class);

		textView_package6_tot_amt = (TextView) rootView.findViewById(R.id.textView_package6_tot_amt);
		textView_package6_detail1 = (TextView) rootView.findViewById(R.id.textView_package6_detail1);
		textView_package6_detail2 = (TextView) rootView.findViewById(R.id.textView_package6_detail2);
		textView_package6_detail3 = (TextView) rootView.findViewById(R.id.textView_package6_detail3);
		textView_package6_amt_per_class = (TextView) rootView
				.findViewById(R.id.textView_package6_amt_per_class);

		textView_package7_tot_amt = (TextView) rootView.findViewById(R.id.textView_package7_tot_amt);
		textView_package7_detail1 = (TextView) rootView.findViewById(R.id.textView_package7_detail1);
		textView_package7_detail2 = (TextView) rootView.findViewById(R.id.textView_package7_detail2);
		textView_package7_detail3 = (TextView) rootView.findViewById(R.id.textView_package7_detail3);
		textView_package7_amt_per_class = (TextView) rootView
				.findViewById(R.id.textView_package7_amt_per_class);

		textView_package8_tot_amt = (TextView) rootView.findViewById(R.id.textView_package8_tot_amt);
		textView_package8_detail1 = (TextView) rootView.findViewById(R.id.textView_package8_detail1);
		textView_package8_detail2 = (TextView) rootView.findViewById(R.id.textView_package8_detail2);
		textView_package8_detail3 = (TextView) rootView.findViewById(R.id.textView_package8_detail3);
		textView_package8_amt_per_class = (TextView) rootView
				.findViewById(R.id.textView_package8_amt_per_class);

		textView_study_anytime = (TextView) rootView.findViewById(R.id.textView_study_anytime);

		textView_contact_us1 = (TextView) rootView.findViewById(R.id.textView_contact_us1);
		textView_contact_us2 = (TextView) rootView.findViewById(R.id.textView_contact_us2);

		textView_whatapp = (TextView) rootView.findViewById(R.id.textView_whatapp);
		
		textView_title_h2e= (TextView) rootView.findViewById(R.id.textView_title_h2e);
		imgView_4h2e= (ImageView)rootView.findViewById(R.id.imageView_44);
		
		// Must come before the next two calls: it creates hmap_learnLang, pref, editor, iface and
		// the arrays that the fetch and the click handlers use.
		init(rootView);

		// On the offline path this renders cached prices at once. With a connection, prices show
		// only after parsingResponseFormServer is called with a response.
		getUIStringsFromServer();

		onPackageLayoutClickedEvent();

	}

	/**
	 * Picks the translation table for the current learning language, fills every fixed label and
	 * sets up the arrays, the preferences and the host callback.
	 */
	private void init(View rootView) {

		// The language code is trimmed before the lookup, but the equalsIgnoreCase test below uses
		// the untrimmed value.
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang.trim());

		// For the "english_h" learning language, the h2e title replaces the fourth premium point
		// and its image. Every other language shows the point and the image and hides the title.
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
			textView_title_h2e.setVisibility(View.VISIBLE);
			textView_title_premium_point4.setVisibility(View.GONE);
			imgView_4h2e.setVisibility(View.GONE);
		}else{
			textView_title_h2e.setVisibility(View.GONE);
			textView_title_premium_point4.setVisibility(View.VISIBLE);
			imgView_4h2e.setVisibility(View.VISIBLE);	
		}
		
		button_Show_Class.setText(hmap_learnLang.get("see_how_it_works"));
		
		textView_title_premium.setText(hmap_learnLang.get("why_premium"));
		
		textView_title_h2e.setText(hmap_learnLang.get("why_premium_title_h2e"));
		
		textView_title_premium_point1.setText(hmap_learnLang.get("why_premium_title1"));
		textView_title_premium_point2.setText(hmap_learnLang.get("why_premium_title2"));
		textView_title_premium_point3.setText(hmap_learnLang.get("why_premium_title3"));
		textView_title_premium_point4.setText(hmap_learnLang.get("why_premium_title4"));
		
		textView_lang_learn_school.setText(hmap_learnLang.get("lang_learn_school"));
		
		textView_title_for_orange.setText(hmap_learnLang.get("learn_school_desc1"));
		textView_title_for_blue.setText(hmap_learnLang.get("learn_school_desc2"));
		textView_title_for_red.setText(hmap_learnLang.get("learn_school_desc3"));

		textView_package_main_heading.setText(hmap_learnLang.get("pricing"));
		textView_heading_for_free_trial_class.setText(hmap_learnLang.get("half_hour_trial_class"));
		textView_package_heading_for_both.setText(hmap_learnLang.get("get_access_private_teaching_class"));

		// Tiles 1–4 and 5–8 use the same durations of 1, 3, 6 and 12. The duration number is
		// concatenated with a translated singular or plural word, and 6 and 12 use the "months_a"
		// form.
		textView_month_title1.setText("1 " + hmap_learnLang.get("month"));
		textView_month_title2.setText("3 " + hmap_learnLang.get("months"));
		textView_month_title3.setText("6 " + hmap_learnLang.get("months_a"));
		textView_month_title4.setText("12 " + hmap_learnLang.get("months_a"));
		textView_month_title5.setText("1 " + hmap_learnLang.get("month"));
		textView_month_title6.setText("3 " + hmap_learnLang.get("months"));
		textView_month_title7.setText("6 " + hmap_learnLang.get("months_a"));
		textView_month_title8.setText("12 " + hmap_learnLang.get("months_a"));

		textView_package1_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		// This placeholder is overwritten by the server's pack text once setDataInUI finds a full
		// cache.
		textView_package1_detail2.setText(hmap_learnLang.get("half_hour_free_class"));

		textView_package2_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package2_detail2.setText(hmap_learnLang.get("half_hour_free_class"));

		textView_package3_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package3_detail2.setText(hmap_learnLang.get("half_hour_free_class"));

		textView_package4_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package4_detail2.setText(hmap_learnLang.get("half_hour_free_class"));

		textView_package5_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		// The class count is joined directly to the translated text with no separator, so any
		// space has to come from the translation string. setDataInUI later replaces this line with
		// the cached pack label.
		textView_package5_detail2.setText("4" + hmap_learnLang.get("private_classes"));
		textView_package5_detail3.setText(hmap_learnLang.get("class_hour"));

		textView_package6_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package6_detail2.setText("12" + hmap_learnLang.get("private_classes"));
		textView_package6_detail3.setText(hmap_learnLang.get("class_hour"));

		textView_package7_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package7_detail2.setText("24" + hmap_learnLang.get("private_classes"));
		textView_package7_detail3.setText(hmap_learnLang.get("class_hour"));

		textView_package8_detail1.setText(hmap_learnLang.get("Access_to_full_course"));
		textView_package8_detail2.setText("50" + hmap_learnLang.get("private_classes"));
		textView_package8_detail3.setText(hmap_learnLang.get("class_hour"));

		textView_study_anytime.setText(hmap_learnLang.get("study_anytime"));

		textView_contact_us1.setText(hmap_learnLang.get("contact_us"));

		// The "have_doubt" prompt is followed by a fixed contact number that is appended to the
		// translated text.
		textView_whatapp.setText(hmap_learnLang.get("have_doubt")+" +910000000000");

		// Sized to eight because parsingResponseFormServer writes indexes 0–7 before anything is
		// cached.
		price = new String[8];
		total = new String[8];
		pack = new String[8];

		pref = mContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = pref.edit();

		// Throws ClassCastException if the host activity does not implement the interface, so this
		// fragment can only be attached to such an activity.
		iface = (InAppPurchaseCallingWebServiceInterface_Paypalfor_8_Package) mContext;
	}

	/**
	 * Installs the panel toggle and the eight tile handlers. The tile handlers share one flow and
	 * differ only in the index they send and where they log.
	 */
	public void onPackageLayoutClickedEvent() {

		button_Show_Class.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each tap flips the panel between VISIBLE and GONE; any other state counts as not
				// visible, so the first tap shows it.
				if(layout_Class_View.getVisibility() == View.VISIBLE){
					layout_Class_View.setVisibility(View.GONE);
				}else{
					layout_Class_View.setVisibility(View.VISIBLE);
					
				}
			}
		});

		

		// Tile 1 logs before the guest check, while tiles 2–8 log only after the network check
		// passes.
		layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.d("btn 1 Clicked", "btn 1 Clicked");

				// A user counts as a guest if the static flag is set or if the user id contains
				// the guest-login marker string. Either condition shows the registration dialog
				// instead of paying.
				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					// The network is rechecked at tap time rather than reusing isInternet. When
					// offline, the translated "NoInternet" text is shown as a long toast.
					if (new CheckInternet().isNetworkAvailable(mContext)) {
						// The analytics event is sent before PayActivity starts, so it is recorded
						// even if the payment is abandoned.
						trackUninstall();
						// This index selects the package in PayActivity; tiles 2–8 send 2–8 in the
						// same way.
						packageMonth = 1;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		// Same flow as tile 1, sending index 2.
		layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 2 Clicked", "btn 2 Clicked");
						trackUninstall();
						packageMonth = 2;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 3 Clicked", "btn 3 Clicked");
						trackUninstall();
						packageMonth = 3;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 4 Clicked", "btn 4 Clicked");
						trackUninstall();
						packageMonth = 4;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 5 Clicked", "btn 5 Clicked");
						trackUninstall();
						packageMonth = 5;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 6 Clicked", "btn 6 Clicked");
						trackUninstall();
						packageMonth = 6;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 7 Clicked", "btn 7 Clicked");
						trackUninstall();
						packageMonth = 7;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		layout8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(UserInfoConstants.isGuestUser == true ||  UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					GuestAlert();
				}else{

					if (new CheckInternet().isNetworkAvailable(mContext)) {
						Log.d("btn 8 Clicked", "btn 8 Clicked");
						trackUninstall();
						packageMonth = 8;
						Intent i = new Intent(mContext, PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}
			} 
		});	

	}
	
	
	/**
	 * Builds a two-button dialog. "Register" wipes the current session and restarts at
	 * Registration, while the cancel button only closes the dialog.
	 */
	void GuestAlert() {
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(hmap_learnLang.get("guest_pay_alert"));
		// The label is wrapped in <B> and passed through Html.fromHtml so the register button text
		// appears bold.
		bld.setNegativeButton(Html.fromHtml("<B>" + hmap_learnLang.get("reigster") + "</B>"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						SharedPreferences pref = mContext.getSharedPreferences("MySharedPrefrences",
								Context.MODE_PRIVATE);
						// The current user_id must be read before the clear below erases it,
						// because it is saved again as GuestUserid.
						String strGuest = pref.getString("user_id", "");
						editor = pref.edit();
						// All preferences are cleared and committed first, including the cached
						// prices. Only then are the guest flag and id written and committed a
						// second time, so those two keys are the only ones kept.
						editor.clear();
						editor.commit();

						editor.putBoolean("isGuestuser", true);
						editor.putString("GuestUserid", strGuest);
						editor.commit();

						// The old user_id is copied into guest_user_id before user_id is blanked
						// on the next lines; swapping the order would store an empty id.
						UserInfoConstants.guest_user_id = UserInfoConstants.user_id;
						UserInfoConstants.str_nativeLang = "";
						UserInfoConstants.str_learnLang = "";
						UserInfoConstants.user_id = "";
						UserInfoConstants.test_chapter_no = "";
						UserInfoConstants.test_sessionID_date = "";
						UserInfoConstants.isGuestUser = false;
						UserInfoConstants.test_permission_period_for_eng2spn = "";
						UserInfoConstants.test_permission_period_for_spn2eng = "";
						UserInfoConstants.test_permission_period_for_por2eng = "";
						UserInfoConstants.test_permission_period_for_Hindi2eng = "";
						UserInfoConstants.test_permission_period_for_Eng2Mand = "";
						UserInfoConstants.test_permission_period_for_Spn2Mand = "";
						UserInfoConstants.test_permission_period_for_Rus2Eng = "";
						UserInfoConstants.test_permission_period_for_Thai2Eng = "";
						UserInfoConstants.test_permission_dayleft_for_eng2spn = "";
						UserInfoConstants.test_permission_dayleft_for_spn2eng = "";
						UserInfoConstants.test_permission_dayleft_for_por2eng = "";
						UserInfoConstants.test_permission_dayleft_for_Hindi2eng = "";
						UserInfoConstants.test_permission_dayleft_for_Eng2Mand = "";
						UserInfoConstants.test_permission_dayleft_for_Spn2Mand = "";
						UserInfoConstants.test_permission_dayleft_for_Rus2Eng = "";
						UserInfoConstants.test_permission_dayleft_for_Thai2Eng = "";
						// Permission flags return to false and the period and day-left values to
						// "0". checkOneTimeOnlyFromServer_testPermission is set true, which puts
						// the server permission check back into its initial state.
						UserInfoConstants.test_permission = false;
						UserInfoConstants.test_permission_period = "0";
						UserInfoConstants.test_permission_dayleft = "0";
						UserInfoConstants.test_permision_for_eng2spn = false;
						UserInfoConstants.test_permision_for_spn2eng = false;
						UserInfoConstants.test_permision_for_por2eng = false;
						UserInfoConstants.test_permision_for_Hindi2eng = false;
						UserInfoConstants.test_permision_for_Eng2Mand = false;
						UserInfoConstants.test_permision_for_Spn2Mand = false;
						UserInfoConstants.test_permision_for_Rus2Eng = false;
						UserInfoConstants.test_permision_for_Thai2Eng = false;
						UserInfoConstants.tapJoyPoints = "0";
						UserInfoConstants.checkOneTimeOnlyFromServer_testPermission = true;
						UserInfoConstants.user_fullname = "";
						UserInfoConstants.user_country = "";
						UserInfoConstants.user_joining_date = "";
						UserInfoConstants.paymentDone = "";
						UserInfoConstants.pushNotification_Discount = "";
						UserInfoConstants.chapterName = "";

						// Constructed after all the statics have been reset, so whatever it loads
						// from UserInfoConstants sees the cleared values.
						new LoadDataInSharedPreferenceFromUserInfoConstantHelper(mContext);

						// NEW_TASK together with CLEAR_TASK starts Registration as the root of a
						// fresh task and removes the existing activities, this fragment's host
						// among them.
						Intent in = new Intent(mContext, Registration.class);
						in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(in);
					}
				});

		// The positive button, labelled with the "cancle" translation, only dismisses the dialog
		// and changes no state.
		bld.setPositiveButton(hmap_learnLang.get("cancle"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = bld.create();
		alert.show();


	} 

	/**
	 * With a connection, the request is delegated to the host activity and this method returns at
	 * once. Without one, the screen is filled from the preference cache.
	 */
	void getUIStringsFromServer() {
		Log.e("getUIStringsFromServer", "getUIStringsFromServer");

		if (isInternet) {
			// The current user id is appended as the user_id query parameter; after the guest
			// reset in GuestAlert this would be empty.
			String url = "https://www.app-host.example/app_custom_class_premium_data/?user_id=" + UserInfoConstants.user_id;
			iface.inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypalfor_8_Package(url);
		}else{

			setDataInUI();
		}
	}

	/**
	 * Expects a JSON object with an "info" object that holds package1 to package8, each carrying
	 * price, total and pack strings. The values are cached and then rendered.
	 */
	public void parsingResponseFormServer(String response) {
		String str_price = "", str_total = "", str_pack = "";

		Log.d("response in app", response);

		package_name = new String[] { "package1", "package2", "package3", "package4", "package5", 
				"package6", "package7", "package8" };
		// A plain substring test on the raw text. A response without "success" is ignored
		// silently: nothing is cached and the labels keep their init text.
		boolean contains = response.contains("success");

		try {
			if (contains) {

				JSONObject jObj = new JSONObject(response);
				JSONObject info = jObj.getJSONObject("info");
				Log.d("info", info.toString());

				// getJSONObject throws JSONException if any of the eight keys is missing. The
				// catch then skips caching and rendering, and slots filled before the failure stay
				// only in the arrays.
				for (int i = 0; i < 8; i++) {

					JSONObject jObj1 = info.getJSONObject(package_name[i]);
					Log.d(package_name[i], jObj1.toString());

					// Html.fromHtml turns HTML markup and entities in the server strings into
					// plain display text.
					price[i] = Html.fromHtml(jObj1.getString("price")).toString();
					total[i] = Html.fromHtml(jObj1.getString("total")).toString();
					pack[i] = Html.fromHtml(jObj1.getString("pack")).toString();

					// Each value gets a trailing comma. Two prices "10" and "20" build "10,20,",
					// and String.split later drops the final empty piece. A value that contains a
					// comma would split into extra pieces and shift the indexes.
					str_price = str_price + price[i] + ",";
					str_total = str_total + total[i] + ",";
					str_pack = str_pack + pack[i] + ",";

				}

				// commit() writes synchronously, so setDataInUI can read back the new strings on
				// the very next line.
				editor.putString("inapp_price", str_price);
				editor.putString("inapp_total", str_total);
				editor.putString("inapp_pack", str_pack);
				editor.commit();

				// Rendering reads from preferences, not from the arrays just filled, so the online
				// and offline paths share one code path.
				setDataInUI();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Splits the three cached strings back into arrays and writes total, pack and price into each
	 * package's views. Index i maps to package i+1.
	 */
	void setDataInUI(){
		
		// With no cache, getString returns "" and splitting it gives one empty element, so the
		// length check returns early. A cached "a,b,c,d,e,f,g,h," splits into exactly eight.
		price = pref.getString("inapp_price", "").split(",");
		total = pref.getString("inapp_total", "").split(",");
		pack = pref.getString("inapp_pack", "").split(",");
		Log.d("price", pref.getString("inapp_price", "") + "");
		Log.d("total", pref.getString("inapp_total", "") + "");
		Log.d("pack", pref.getString("inapp_pack", "") + "");

		// nothing cached yet for all eight packages
		if (price.length < 8 || total.length < 8 || pack.length < 8) {
			return;
		}

		textView_package1_tot_amount.setText(total[0]);
		// For packages 1–4 the cached pack text replaces the placeholder that init put in detail2.
		textView_package1_detail2.setText(pack[0]);
		textView_package1_amount_per_month.setText(price[0]);

		textView_package2_tot_amount.setText(total[1]);
		textView_package2_detail2.setText(pack[1]);
		textView_package2_amt_per_month.setText(price[1]);

		textView_package3_tot_amount.setText(total[2]);
		textView_package3_detail2.setText(pack[2]);
		textView_package3_amt_per_month.setText(price[2]);

		textView_package4_tot_amt.setText(total[3]);
		textView_package4_detail2.setText(pack[3]);
		textView_package4_amt_per_month.setText(price[3]);

		textView_package5_tot_amt.setText(total[4]);

		// The pack label of each class package must contain "("; indexOf would otherwise return -1
		// and substring would throw. The text before the first "(" goes on one line and the rest
		// on the next, so "A (B)" shows as "A " and "(B)".
		String pack5 = pack[4].substring(0, pack[4].indexOf("("));
		String pack5_1 = pack[4].substring(pack[4].indexOf("("));
		textView_package5_detail2.setText(pack5 + System.getProperty("line.separator") + pack5_1);
		textView_package5_amt_per_class.setText(price[4]);

		textView_package6_tot_amt.setText(total[5]);

		// Same two-line split for package 6.
		String pack6 = pack[5].substring(0, pack[5].indexOf("("));
		String pack6_1 = pack[5].substring(pack[5].indexOf("("));
		textView_package6_detail2.setText(pack6 + System.getProperty("line.separator") + pack6_1);
		textView_package6_amt_per_class.setText(price[5]);

		textView_package7_tot_amt.setText(total[6]);

		// Same two-line split for package 7.
		String pack7 = pack[6].substring(0, pack[6].indexOf("("));
		String pack7_1 = pack[6].substring(pack[6].indexOf("("));
		textView_package7_detail2.setText(pack7 + System.getProperty("line.separator") + pack7_1);
		textView_package7_amt_per_class.setText(price[6]);

		textView_package8_tot_amt.setText(total[7]);

		// Same two-line split for package 8, the last index the cache must hold.
		String pack8 = pack[7].substring(0, pack[7].indexOf("("));
		String pack8_1 = pack[7].substring(pack[7].indexOf("("));
		textView_package8_detail2.setText(pack8 + System.getProperty("line.separator") + pack8_1);
		textView_package8_amt_per_class.setText(price[7]);

	}

	HashMap<String, String> properties;

	/**
	 * Tells the session tracker that the app's focus changed each time this fragment pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	/**
	 * Maps the learning language code to a readable course label and sends a payment-attempt
	 * event. Codes are compared without regard to case.
	 */
	private void trackUninstall() {

		String strDashboard = "";

		// No branch matches an unlisted code such as "english_h" spelled differently, so the label
		// stays empty for those.
		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("Spanish")) {
			strDashboard = "English to Spanish";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English")) {
			strDashboard = "Spanish to English";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")) {
			strDashboard = "Portuguese to English";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")) {
			strDashboard = "Hindi to English";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {
			strDashboard = "English to Mandarin";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {
			strDashboard = "Spanish to Mandarin";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r")) {
			strDashboard = "Russian to English";
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")) {
			strDashboard = "Thai to English";
		}

		// The course label becomes the property key and a fixed platform string its value. The
		// event name, trailing space included, is passed exactly as written.
		UninstallAnalytics.with(mContext).track("Tried to make payment ",
				new Properties().putValue(strDashboard, ": ANDROID APP"));
	}

	// ******************************
	// Interface Code
	// ******************************
	private InAppPurchaseCallingWebServiceInterface_Paypalfor_8_Package iface;

	/**
	 * Implemented by the host activity so that the network call for package info runs outside this
	 * fragment.
	 */
	public interface InAppPurchaseCallingWebServiceInterface_Paypalfor_8_Package {

		/**
		 * The argument is the package-info URL built in getUIStringsFromServer, whatever its
		 * parameter name suggests.
		 */
		public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypalfor_8_Package(
				String urlForProgressBar);
	}

	// end interface

}
