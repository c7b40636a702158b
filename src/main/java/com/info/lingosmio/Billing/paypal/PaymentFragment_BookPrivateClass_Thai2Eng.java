/*
 * Shows a pricing screen for private classes and sends a registered user to PayActivity with the
 * package they tap. onCreateView looks up display text for the current learning language once into
 * hmap_learnLang, fills every label from it, then calls packageClick to attach the tap handlers.
 * Each of the eight package rows checks that the user is not a guest and that a network is
 * available, records an analytics event through trackUninstall, and starts PayActivity with a
 * "<classes>-<price per class>" id. Guests get GuestAlert instead, which can wipe saved and static
 * user state and restart the app at Registration. mContext and hmap_learnLang are set in
 * onCreateView and read by every later callback, so no handler can run before it.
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

public class PaymentFragment_BookPrivateClass_Thai2Eng extends Fragment {

	/**
	 * Labels for the eight package cards (title, per-class hours, class count, price) and the
	 * support footer; all are looked up and filled in onCreateView.
	 */
	TextView textView_package_main_heading,textView_package_heading_for_both,textView_package1_tot_amount,
	textView_package1_detail1,textView_package1_detail2,textView_package1_amount_per_month,textView_heading_for_free_trial_class,
	textView_package2_tot_amount,textView_package2_detail1,textView_package2_detail2,textView_package2_amt_per_month,textView_package3_tot_amount,
	textView_package3_detail1,textView_package3_detail2,textView_package3_amt_per_month,textView_package4_tot_amt,textView_package4_detail1,
	textView_package4_detail2,textView_package4_amt_per_month,textView_package5_tot_amt,textView_package5_detail1,textView_package5_detail2,textView_package5_amt_per_class,
	textView_package5_detail3, textView_package6_tot_amt,textView_package6_detail1,textView_package6_detail2,
	textView_package6_detail3,textView_package6_amt_per_class,textView_package7_tot_amt,textView_package7_detail1,
	textView_package7_detail2,textView_package7_detail3,textView_package7_amt_per_class,textView_package8_tot_amt,
	textView_package8_detail1,textView_package8_detail2,textView_package8_detail3,textView_package8_amt_per_class,
	textView_study_anytime,textView_contact_us1,textView_contact_us2,textView_whatapp;
	private Button button_Show_Class;
	/**
	 * Tappable package rows, one per class count, plus the expandable panel that button_Show_Class
	 * toggles.
	 */
	private LinearLayout layout_Class_View,layout_class_1,layout_class_2,layout_class_3,layout_class_4,layout_class_5,
	layout_class_12,layout_class_24,layout_class_50;
	private TextView textView_title_premium,textView_title_premium_point1,textView_title_premium_point2,textView_title_premium_point3,
	textView_lang_learn_school,textView_title_for_orange,textView_title_for_blue,textView_title_for_red,
	textView_class_title1,textView_class_title2,textView_class_title3,textView_class_title4,
	textView_class_title5,textView_class_title12,textView_class_title24,textView_class_title50;

	/**
	 * The host activity, taken in onCreateView; used for every Intent, Toast, dialog, preference
	 * read and analytics call in the handlers.
	 */
	private Context mContext;
	/**
	 * Key-to-text map for the current learning language; a key that is absent returns null, and in
	 * the concatenations below that becomes the literal text "null".
	 */
	private HashMap<String, String> hmap_learnLang;
	/**
	 * Preference editor, assigned only inside the register handler of GuestAlert.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Package id of the last tapped row; each handler overwrites it just before building the
	 * Intent, so it never carries a value between taps.
	 */
	private String packageClass;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		mContext = getActivity();
		View rootView = inflater.inflate(R.layout.payment_plan_layout_for_class_thai, container, false);

		// The translation lookup runs once per view creation and must come before every setText
		// below, which all read from this map.
		hmap_learnLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang.trim());
		
		// The layout ids linearLayout1 to linearLayout8 map in order to the 1, 2, 3, 4, 5, 12, 24
		// and 50 class rows.
		layout_class_1=(LinearLayout)rootView.findViewById(R.id.linearLayout1);
		layout_class_2=(LinearLayout)rootView.findViewById(R.id.linearLayout2);
		layout_class_3=(LinearLayout)rootView.findViewById(R.id.linearLayout3);
		layout_class_4=(LinearLayout)rootView.findViewById(R.id.linearLayout4);
		layout_class_5=(LinearLayout)rootView.findViewById(R.id.linearLayout5);
		layout_class_12=(LinearLayout)rootView.findViewById(R.id.linearLayout6);
		layout_class_24=(LinearLayout)rootView.findViewById(R.id.linearLayout7);
		layout_class_50=(LinearLayout)rootView.findViewById(R.id.linearLayout8);
		
		textView_title_premium=(TextView)rootView.findViewById(R.id.textView_title_premium);
		textView_title_premium_point1=(TextView)rootView.findViewById(R.id.textView_title_premium_point1);
		textView_title_premium_point2=(TextView)rootView.findViewById(R.id.textView_title_premium_point2);
		textView_title_premium_point3=(TextView)rootView.findViewById(R.id.textView_title_premium_point4);
		textView_lang_learn_school=(TextView)rootView.findViewById(R.id.textView_lang_learn_school);
		layout_Class_View=(LinearLayout)rootView.findViewById(R.id.layout_View_class_working);

		textView_title_for_orange=(TextView)rootView.findViewById(R.id.textView_title_for_orange);
		textView_title_for_blue=(TextView)rootView.findViewById(R.id.textView_title_for_blue);
		textView_title_for_red=(TextView)rootView.findViewById(R.id.textView_title_for_red);
		
		textView_package_main_heading=(TextView)rootView.findViewById(R.id.textView_package_main_heading);
		textView_heading_for_free_trial_class=(TextView)rootView.findViewById(R.id.textView_heading_for_free_trial_class);		
		textView_package_heading_for_both=(TextView)rootView.findViewById(R.id.textView_package_heading_for_both);

		textView_class_title1=(TextView)rootView.findViewById(R.id.textView_class_title1);
		textView_class_title2=(TextView)rootView.findViewById(R.id.textView_class_title2);
		textView_class_title3=(TextView)rootView.findViewById(R.id.textView_class_title3);
		textView_class_title4=(TextView)rootView.findViewById(R.id.textView_class_title4);
		textView_class_title5=(TextView)rootView.findViewById(R.id.textView_class_title5);

		textView_class_title12=(TextView)rootView.findViewById(R.id.textView_class_title12);
		textView_class_title24=(TextView)rootView.findViewById(R.id.textView_class_title24);
		textView_class_title50=(TextView)rootView.findViewById(R.id.textView_class_title50);




		textView_package1_tot_amount=(TextView)rootView.findViewById(R.id.textView_package1_tot_amount);
		textView_package1_detail1=(TextView)rootView.findViewById(R.id.textView_package1_detail1);
		textView_package1_detail2=(TextView)rootView.findViewById(R.id.textView_package1_detail2);
		textView_package1_amount_per_month=(TextView)rootView.findViewById(R.id.textView_package1_amount_per_month);

		textView_package2_tot_amount=(TextView)rootView.findViewById(R.id.textView_package2_tot_amount);
		textView_package2_detail1=(TextView)rootView.findViewById(R.id.textView_package2_detail1);
		textView_package2_detail2=(TextView)rootView.findViewById(R.id.textView_package2_detail2);
		textView_package2_amt_per_month=(TextView)rootView.findViewById(R.id.textView_package2_amt_per_month);

		textView_package3_tot_amount=(TextView)rootView.findViewById(R.id.textView_package3_tot_amount);
		textView_package3_detail1=(TextView)rootView.findViewById(R.id.textView_package3_detail1);
		textView_package3_detail2=(TextView)rootView.findViewById(R.id.textView_package3_detail2);
		textView_package3_amt_per_month=(TextView)rootView.findViewById(R.id.textView_package3_amt_per_month);

		textView_package4_tot_amt=(TextView)rootView.findViewById(R.id.textView_package4_tot_amt);
		textView_package4_detail1=(TextView)rootView.findViewById(R.id.textView_package4_detail1);
		textView_package4_detail2=(TextView)rootView.findViewById(R.id.textView_package4_detail2);
		textView_package4_amt_per_month=(TextView)rootView.findViewById(R.id.textView_package4_amt_per_month);



		textView_package5_tot_amt=(TextView)rootView.findViewById(R.id.textView_package5_tot_amt);
		textView_package5_detail1=(TextView)rootView.findViewById(R.id.textView_package5_detail1);
		textView_package5_detail2=(TextView)rootView.findViewById(R.id.textView_package5_detail2);
		textView_package5_detail3=(TextView)rootView.findViewById(R.id.textView_package5_detail3);
		textView_package5_amt_per_class=(TextView)rootView.findViewById(R.id.textView_package5_amt_per_class);

		textView_package6_tot_amt=(TextView)rootView.findViewById(R.id.textView_package6_tot_amt);
		textView_package6_detail1=(TextView)rootView.findViewById(R.id.textView_package6_detail1);
		textView_package6_detail2=(TextView)rootView.findViewById(R.id.textView_package6_detail2);
		textView_package6_detail3=(TextView)rootView.findViewById(R.id.textView_package6_detail3);
		textView_package6_amt_per_class=(TextView)rootView.findViewById(R.id.textView_package6_amt_per_class);

		textView_package7_tot_amt=(TextView)rootView.findViewById(R.id.textView_package7_tot_amt);
		textView_package7_detail1=(TextView)rootView.findViewById(R.id.textView_package7_detail1);
		textView_package7_detail2=(TextView)rootView.findViewById(R.id.textView_package7_detail2);
		textView_package7_detail3=(TextView)rootView.findViewById(R.id.textView_package7_detail3);
		textView_package7_amt_per_class=(TextView)rootView.findViewById(R.id.textView_package7_amt_per_class);

		textView_package8_tot_amt=(TextView)rootView.findViewById(R.id.textView_package8_tot_amt);
		textView_package8_detail1=(TextView)rootView.findViewById(R.id.textView_package8_detail1);
		textView_package8_detail2=(TextView)rootView.findViewById(R.id.textView_package8_detail2);
		textView_package8_detail3=(TextView)rootView.findViewById(R.id.textView_package8_detail3);
		textView_package8_amt_per_class=(TextView)rootView.findViewById(R.id.textView_package8_amt_per_class);


		textView_study_anytime=(TextView)rootView.findViewById(R.id.textView_study_anytime);
		textView_contact_us1=(TextView)rootView.findViewById(R.id.textView_contact_us1);
		textView_contact_us2=(TextView)rootView.findViewById(R.id.textView_contact_us2);
		textView_whatapp=(TextView)rootView.findViewById(R.id.textView_whatapp);


		// This button opens and closes the layout_Class_View panel; its handler is attached in
		// packageClick.
		button_Show_Class=(Button)rootView.findViewById(R.id.button_show_working);
		layout_Class_View=(LinearLayout)rootView.findViewById(R.id.layout_View_class_working);

		textView_title_premium.setText(hmap_learnLang.get("why_premium"));
		textView_title_premium_point1.setText(hmap_learnLang.get("why_premium_title1"));
		textView_title_premium_point2.setText(hmap_learnLang.get("why_premium_title2"));
		textView_title_premium_point3.setText(hmap_learnLang.get("why_premium_title4"));
		button_Show_Class.setText(hmap_learnLang.get("see_how_it_works"));
		textView_lang_learn_school.setText(hmap_learnLang.get("lang_learn_school"));
		
		textView_title_for_orange.setText(hmap_learnLang.get("learn_school_desc1"));
		textView_title_for_blue.setText(hmap_learnLang.get("learn_school_desc2"));
		textView_title_for_red.setText(hmap_learnLang.get("learn_school_desc3"));
		textView_package_main_heading.setText(hmap_learnLang.get("pricing"));
		
		// An int plus a String concatenates, so the count is put in front with no separator; if
		// "class" maps to " Class", this gives "1 Class", so any spacing must come from the
		// translated text.
		textView_class_title1.setText(1+hmap_learnLang.get("class"));
		textView_class_title2.setText(2+hmap_learnLang.get("class"));
		textView_class_title3.setText(3+hmap_learnLang.get("class"));
		textView_class_title4.setText(4+hmap_learnLang.get("class"));
		textView_class_title5.setText(5+hmap_learnLang.get("class"));
		textView_class_title12.setText(12+hmap_learnLang.get("class"));
		textView_class_title24.setText(24+hmap_learnLang.get("class"));
		textView_class_title50.setText(50+hmap_learnLang.get("class"));
		
		// The same translated hours label goes on all eight cards.
		textView_package1_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package2_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package3_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package4_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package5_detail1.setText(hmap_learnLang.get("class_hour"));		
		textView_package6_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package7_detail1.setText(hmap_learnLang.get("class_hour"));
		textView_package8_detail1.setText(hmap_learnLang.get("class_hour"));

		
		// Class counts 1, 2, 3, 4, 5, 12, 24 and 50 must match the row titles above and the first
		// half of the ids set in packageClick.
		textView_package1_detail2.setText(1+hmap_learnLang.get("private_classes"));
		textView_package2_detail2.setText(2+hmap_learnLang.get("private_classes"));
		textView_package3_detail2.setText(3+hmap_learnLang.get("private_classes"));
		textView_package4_detail2.setText(4+hmap_learnLang.get("private_classes"));
		textView_package5_detail2.setText(5+hmap_learnLang.get("private_classes"));		
		textView_package6_detail2.setText(12+hmap_learnLang.get("private_classes"));
		textView_package7_detail2.setText(24+hmap_learnLang.get("private_classes"));
		textView_package8_detail2.setText(50+hmap_learnLang.get("private_classes"));
		
		// The displayed prices (10, 9.50, 9, 8.50, 8, 7, 6, 5) are typed separately from the
		// package ids in packageClick; e.g. this 9.50$ card sends "2-9.5", so a price change needs
		// both places edited.
		textView_package1_amount_per_month.setText("10$"+hmap_learnLang.get("private_classes"));
		textView_package2_amt_per_month.setText("9.50$"+hmap_learnLang.get("private_classes"));
		textView_package3_amt_per_month.setText("9$"+hmap_learnLang.get("private_classes"));
		textView_package4_amt_per_month.setText("8.50$"+hmap_learnLang.get("private_classes"));
		textView_package5_amt_per_class.setText("8$"+hmap_learnLang.get("private_classes"));		
		textView_package6_amt_per_class.setText("7$"+hmap_learnLang.get("private_classes"));
		textView_package7_amt_per_class.setText("6$"+hmap_learnLang.get("private_classes"));
		textView_package8_amt_per_class.setText("5$"+hmap_learnLang.get("private_classes"));
		
		textView_study_anytime.setText(hmap_learnLang.get("study_anytime"));
		textView_contact_us1.setText(hmap_learnLang.get("contact_us"));
		
		// Builds the footer as the "have_doubt" text, one space, the "support" text, then a colon
		// and the fixed number.
		textView_whatapp.setText(hmap_learnLang.get("have_doubt")+" "+hmap_learnLang.get("support")+": 15550100000");
		
		// Constructed only for its side effects; the instance is not kept.
		new UninstallInit(mContext);
		// Listeners are attached last, after every field they touch has been looked up.
		packageClick();
		
		
		return rootView;

	}
	
	/**
	 * Attaches the show-more toggle and the eight package handlers; the package handlers differ
	 * only in the id they send.
	 */
	private void packageClick(){
		button_Show_Class.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles between VISIBLE and GONE; GONE also frees the panel's space in the
				// layout, unlike INVISIBLE.
				if(layout_Class_View.getVisibility()==View.VISIBLE){					
					layout_Class_View.setVisibility(View.GONE);
				}else{					
					layout_Class_View.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Package ids are "<number of classes>-<price per class>"
		//1 Class
		layout_class_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				// A user counts as a guest if either the static flag is set or user_id contains
				// the guest marker; either one is enough to show GuestAlert. user_id must be
				// non-null here, because contains on null throws NullPointerException.
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					// The network is checked before anything is tracked or launched, so an offline
					// tap only shows the NoInternet toast.
					if(new CheckInternet().isNetworkAvailable(mContext)){
						// The event is recorded before PayActivity starts, so it counts attempts
						// whether or not payment later completes.
						trackUninstall();
                        // One class at 10 per class, matching the 10$ card.
                        packageClass="1-10";
                        Intent i = new Intent(mContext,PayActivity.class);
                        // The id travels under the extra key "packageMonth"; whatever reads it has
                        // to use that exact key.
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					// Guests and guest-marked ids never reach PayActivity; they only get the
					// register-or-cancel dialog.
					GuestAlert();
				}

			}
		});
		//2 Class
		layout_class_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Two classes at 9.5 each, matching the 9.50$ card.
                        packageClass="2-9.5";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//3 Class
		layout_class_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Three classes at 9 each.
                        packageClass="3-9";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//4 Class
		layout_class_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Four classes at 8.5 each, matching the 8.50$ card.
                        packageClass="4-8.5";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//5 Class
		layout_class_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Five classes at 8 each.
                        packageClass="5-8";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//12 Class
		layout_class_12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Twelve classes at 7 each.
                        packageClass="12-7";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//24 Class
		layout_class_24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Twenty-four classes at 6 each.
                        packageClass="24-6";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
		//50 Class
		layout_class_50.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				if(!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)){
						trackUninstall();
                        // Fifty classes at 5 each, the lowest per-class price on the screen.
                        packageClass="50-5";
                        Intent i = new Intent(mContext,PayActivity.class);
                        i.putExtra("packageMonth", packageClass);
                        startActivity(i);
					}else{
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					}
				}else{
					GuestAlert();
				}

			}
		});
	}

	/**
	 * Runs on every pause of the fragment, including when a package tap opens PayActivity or the
	 * guest flow opens Registration.
	 */
	@Override
	public void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();		
	}

	/**
	 * Asks a guest to register before paying; the register choice is on the negative button and
	 * cancel on the positive one, so changing the button sides also changes which side resets the
	 * user.
	 */
	void GuestAlert(){
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(hmap_learnLang.get("guest_pay_alert"));
		// Html.fromHtml wraps the translated label in bold tags.
		bld.setNegativeButton(Html.fromHtml("<B>"+hmap_learnLang.get("reigster")+"</B>"),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The current user_id is read before the clear below, because clear removes it.
				SharedPreferences pref = mContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
				String strGuest=pref.getString("user_id", "");
								
				// Clear and commit come first, then the two guest keys are written and committed;
				// reversing that order would erase the keys just written.
				editor=pref.edit();
				editor.clear();
				editor.commit();
														
				editor.putBoolean("isGuestuser", true);
				editor.putString("GuestUserid", strGuest);
				editor.commit();
				
				// guest_user_id has to be copied before user_id is blanked on a later line;
				// swapping them would store an empty id.
				UserInfoConstants.guest_user_id=UserInfoConstants.user_id;				
				UserInfoConstants.str_nativeLang="";
				UserInfoConstants.str_learnLang="";
				UserInfoConstants.user_id="";
				UserInfoConstants.test_chapter_no="";
				UserInfoConstants.test_sessionID_date="";				
				UserInfoConstants.isGuestUser=false;
				
				// Per-course permission periods are blanked; a course added elsewhere needs its
				// own line here and in the day-left and flag groups below.
				UserInfoConstants.test_permission_period_for_eng2spn="";
				UserInfoConstants.test_permission_period_for_spn2eng="";
				UserInfoConstants.test_permission_period_for_por2eng="";
				UserInfoConstants.test_permission_period_for_Hindi2eng="";
				UserInfoConstants.test_permission_period_for_Eng2Mand="";
				UserInfoConstants.test_permission_period_for_Spn2Mand="";
				UserInfoConstants.test_permission_period_for_Rus2Eng="";
						
				UserInfoConstants.test_permission_period_for_Thai2Eng = "";
				
				UserInfoConstants.test_permission_dayleft_for_eng2spn="";
				UserInfoConstants.test_permission_dayleft_for_spn2eng="";
				UserInfoConstants.test_permission_dayleft_for_por2eng="";
				UserInfoConstants.test_permission_dayleft_for_Hindi2eng="";
				UserInfoConstants.test_permission_dayleft_for_Eng2Mand="";
				UserInfoConstants.test_permission_dayleft_for_Spn2Mand="";
				UserInfoConstants.test_permission_dayleft_for_Rus2Eng="";
				
				UserInfoConstants.test_permission_dayleft_for_Thai2Eng = "";
				
				// The shared permission fields reset to false and the string "0", not to empty
				// strings like the per-course fields.
				UserInfoConstants.test_permission=false;
				UserInfoConstants.test_permission_period="0";
				UserInfoConstants.test_permission_dayleft="0";
				
				UserInfoConstants.test_permision_for_eng2spn=false;
				UserInfoConstants.test_permision_for_spn2eng=false;
				UserInfoConstants.test_permision_for_por2eng=false;
				UserInfoConstants.test_permision_for_Hindi2eng=false;
				UserInfoConstants.test_permision_for_Eng2Mand=false;
				UserInfoConstants.test_permision_for_Spn2Mand=false;
				UserInfoConstants.test_permision_for_Rus2Eng=false;
				
				UserInfoConstants.test_permision_for_Thai2Eng = false;
				
				UserInfoConstants.tapJoyPoints="0";
				
				// Set back to true while every other field is cleared.
				UserInfoConstants.checkOneTimeOnlyFromServer_testPermission=true;
				UserInfoConstants.user_fullname="";
				UserInfoConstants.user_country="";
				UserInfoConstants.user_joining_date="";
				UserInfoConstants.paymentDone="";				
				UserInfoConstants.pushNotification_Discount="";				
				UserInfoConstants.chapterName="";				
				// Constructed only after every static field above is reset, so anything it reads
				// from UserInfoConstants sees the blank values.
				new LoadDataInSharedPreferenceFromUserInfoConstantHelper(mContext);
				Intent in = new Intent(mContext,Registration.class);	
				// Together these flags clear the existing task and start Registration as the root
				// of a new one, so Back cannot return to this pricing screen.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
				
			}
		});

		// Cancel only closes the dialog; no state is changed.
		bld.setPositiveButton(hmap_learnLang.get("cancle"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
		bld.create().show();

	}//end of void GuestAlert()

	/**
	 * Maps the learning-language code to a readable course label and sends a payment-attempt
	 * event. The match ignores case, so "english_t" and "English_T" both give "Thai to English"; a
	 * code matching none of the branches leaves strDashboard empty, and the event is still sent
	 * with that empty key.
	 */
	private void trackUninstall() {

		String strDashboard="";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("Spanish")){
			strDashboard="English to Spanish";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English")){
			strDashboard="Spanish to English";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")){
			strDashboard="Portuguese to English";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")){
			strDashboard="Hindi to English";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
			strDashboard="English to Mandarin";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
			strDashboard="Spanish to Mandarin";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r")){
			strDashboard="Russian to English";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")){
			strDashboard="Thai to English";
		}

		// The course label is the property key and ": ANDROID APP" its value; the event name ends
		// in a space, so anything that filters on it must match that exact string.
		UninstallAnalytics.with(mContext).
				track("Tried to make payment ", new Properties().putValue(strDashboard,": ANDROID APP"));
	}
}
