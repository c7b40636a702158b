/*
 * Shows four subscription plans (1, 3, 6 and 12 months) with translated labels, plan prices and
 * discounts, and a separate ad link. On creation the fragment loads plan data in one of two ways.
 * When the network was up at view creation, it passes a URL to the host activity through an
 * interface. When it was down, it fills the screen from values cached in shared preferences.
 * parsingResponseFormServer takes a server response, caches it in those same preferences and
 * redraws through setDataInUI. Tapping a plan opens PayActivity with the month count for
 * registered users, while guests are offered a logout that leads to registration.
 */
package com.info.lingosmio.Billing.paypal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PayPalWebViewFragment extends Fragment{

	/**
	 * Each array has four slots: index 0 to 3 are the 1, 3, 6 and 12 month plans, in the same
	 * order as layout1 to layout4.
	 */
	private TextView txtV_newPrice[],txtV_oldPrice[],txtV_discount[],txtV_youSave[],txtV_month[],txtV_monthTitle[],txtV_chargedEveryMonth[];
	private LinearLayout layout1,layout2,layout3,layout4;
	private TextView txtV_offerMsg,txtV_recommended,txtV_title_premium,txtV_title_premium_point1,txtV_title_premium_point2,txtV_title_premium_point3,txtV_title_premium_point4,txtV_title_premium_point5;

	/**
	 * Per-plan strings. init allocates four slots, but setDataInUI replaces them with the split
	 * cached strings, so their lengths follow the cached data. package_name is filled only when a
	 * response is parsed.
	 */
	private String[] price,discount,save,package_name;
	/**
	 * Taken once in onCreateView. getUIStringsFromServer and TapjoyClickFromPaymentFragment read
	 * this snapshot, while the plan taps check the network again at click time.
	 */
	private boolean isInternet;
	
	private Context mContext;
	
	
	private SharedPreferences pref;
	private Editor editor ;
	private String offer_msg ="";
	
	/**
	 * Both hold the host activity, cast in init, so the activity must implement both interfaces or
	 * init throws ClassCastException.
	 */
	private InAppPurchaseCallingWebServiceInterface_Paypal iface;
	private TapjoyClickFromPaymentFragment_WebServiceInterface tcpf;
	private TextView textView_openAdd;

	
	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one has to
	 * stay.
	 */
	public PayPalWebViewFragment(){
		
	}
	
	/**
	 * Implemented by the host activity, which is handed the premium-data URL; the fragment does
	 * not read any reply through this call.
	 */
	public interface InAppPurchaseCallingWebServiceInterface_Paypal {

		public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal(
				String url);
	}



	/**
	 * Also implemented by the host activity; it receives the ad-click URL built in
	 * TapjoyClickFromPaymentFragment.
	 */
	public interface TapjoyClickFromPaymentFragment_WebServiceInterface{
		public void tapjoyClickCallingWebServiceInterfaceMethod(	String url);
	}
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The context is the host activity, which init later casts to both callback interfaces.
		mContext=this.getActivity();
		isInternet = new CheckInternet().isNetworkAvailable(mContext);
		View rootView = inflater.inflate(R.layout.payment_plans_layout, container, false);
		
		
		new UninstallInit(mContext);
		
		// The views must exist before onCreate looks them up, so inflation comes first.
		onCreate(rootView);
		return rootView;
	}
	/**
	 * Order matters here. init sets pref, iface and the translation map that
	 * getUIStringsFromServer and the click handlers use. tapJoyInit must run before
	 * getUIStringsFromServer, because the offline path calls setDataInUI right away and that
	 * method touches textView_openAdd.
	 */
	public void onCreate( View rootView) {
		
		Log.e("onCreate PayPalWebViewFragment", "onCreate PayPalWebViewFragment");
		layout1=(LinearLayout) rootView.findViewById(R.id.linearLayout1);
		layout2=(LinearLayout) rootView.findViewById(R.id.linearLayout2);
		layout3=(LinearLayout) rootView.findViewById(R.id.linearLayout3);
		layout4=(LinearLayout) rootView.findViewById(R.id.linearLayout4);
		init(rootView);
		tapJoyInit(rootView);
		getUIStringsFromServer();
		onPackageLayoutClickedEvent();
	}
	
	

	public void onPackageLayoutClickedEvent(){
	
		// The four listeners differ only in the month count they pass: 1, 3, 6 or 12.
		layout1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				// A user counts as a guest if the static flag is set or if the id contains the
				// guest marker; either one sends the tap to GuestAlert.
				if (!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					
					// The network is checked fresh at each tap, so a connection gained after the
					// screen opened still allows payment.
					if(new CheckInternet().isNetworkAvailable(mContext)==true){
					trackUninstall();
					// The count is kept in packageMonth and sent to PayActivity as the
					// "packageMonth" extra.
					packageMonth=1;
					 Intent i=new Intent(mContext,PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}
					else
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					
				}else{
					
					GuestAlert();
					
				}
				
			}
			
		});
		
		layout2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)==true){
					Log.d("btn 2 Clicked", "btn 2 Clicked");
					trackUninstall();
					// Second layout, the 3-month plan.
					packageMonth=3;
					 Intent i=new Intent(mContext,PayActivity.class);
						i.putExtra("packageMonth", packageMonth);
						startActivity(i);
					}
					else
					Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
					
				}else{
					
					GuestAlert();
					
				}
				
			}
			
		});
		
		layout3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){
					if(new CheckInternet().isNetworkAvailable(mContext)==true){
					Log.d("btn 3 Clicked", "btn 3 Clicked");
					trackUninstall();
					// Third layout, the 6-month plan.
					packageMonth=6;
					Intent i=new Intent(mContext,PayActivity.class);
					i.putExtra("packageMonth", packageMonth);
					startActivity(i);
					}
					else
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
				}else{
					
					GuestAlert();
					
				}
				
				
			}
			
		});
		
		layout4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if (!UserInfoConstants.isGuestUser && !UserInfoConstants.user_id.contains("lingosmioguestlogin")){

					if(new CheckInternet().isNetworkAvailable(mContext)==true){
					Log.d("btn 4 Clicked", "btn 4 Clicked");
					trackUninstall();
					// Fourth layout, the 12-month plan.
					packageMonth=12;
					Intent i=new Intent(mContext,PayActivity.class);
					i.putExtra("packageMonth", packageMonth);
					startActivity(i);
					}
					else
						Toast.makeText(mContext, hmap_learnLang.get("NoInternet"), Toast.LENGTH_LONG).show();
				}else{
					
					GuestAlert();
					
				}
				
			}
			
		});
	}

	/**
	 * Logs an analytics event before PayActivity starts, labelled with the course direction taken
	 * from the learn-language code.
	 */
	private void trackUninstall() {
String strDashboard = "";
		
		
		// Matching ignores case. A code not listed below leaves strDashboard empty, so the
		// property key is then the empty string.
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("Spanish")){
			strDashboard ="English to Spanish";
				}
				else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English")){
					strDashboard ="Spanish to English";
				}
				else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")){
					strDashboard ="Portuguese to English";
				}		
				else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")){
					strDashboard ="Hindi to English";
				}
				else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
					strDashboard ="English to Mandarin";
				}
				else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
					strDashboard ="Spanish to Mandarin";
				}else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r")){
					strDashboard ="Russian to English";
				}else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")){
					strDashboard ="Thai to English";
				}
				
				
				// For example, learn language "mandarin_s" sends the event "Tried to make payment
				// " (with its trailing space) and the property "Spanish to Mandarin" set to ":
				// ANDROID APP".
				UninstallAnalytics.with(mContext).track("Tried to make payment ", new Properties().putValue(strDashboard, ": ANDROID APP"));
				
	
	}

	@Override
	public void onPause() {
		super.onPause();
		// Called after super.onPause, every time this fragment pauses.
		UninstallSession.appFocusChange();
	 }
	
	// Guests must register before paying; "register" logs the guest out and opens registration
	void GuestAlert() {
			
			AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
			bld.setMessage(hmap_learnLang.get("guest_pay_alert"));
			
			// The register label is bold through HTML, and its text comes from the "reigster" key
			// of the translation map.
			bld.setNegativeButton(Html.fromHtml("<B>"+hmap_learnLang.get("reigster")+"</B>"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which){							
							dialog.dismiss();
							
							 // The current user_id is read before the clear so it can be written
							 // back as GuestUserid.
							 SharedPreferences pref = mContext.getSharedPreferences( "MySharedPrefrences", Context.MODE_PRIVATE);
								String	strGuest=pref.getString("user_id","");
							    editor = pref.edit();
								// The first commit wipes every key. The two puts that follow are
								// the only values left in the file after this step.
								editor.clear();
								editor.commit();
								editor.putBoolean("isGuestuser", true);
								editor.putString("GuestUserid", strGuest);
								editor.commit();
								
								// The guest id is copied before user_id is blanked; swapping these
								// two lines would store an empty id.
								UserInfoConstants.guest_user_id=UserInfoConstants.user_id;
								UserInfoConstants.str_nativeLang="";
								UserInfoConstants.str_learnLang="";
								UserInfoConstants.user_id="";
								UserInfoConstants.test_chapter_no="";
								UserInfoConstants.test_sessionID_date="";
								// The guest flag is cleared along with the rest of the session, so
								// registration starts with no user.
								UserInfoConstants.isGuestUser=false;
								
							
								UserInfoConstants.test_permission_period_for_eng2spn="";
								UserInfoConstants.test_permission_period_for_spn2eng="";
								UserInfoConstants.test_permission_period_for_por2eng="";
								UserInfoConstants.test_permission_period_for_Hindi2eng="";
								UserInfoConstants.test_permission_period_for_Eng2Mand="";
								UserInfoConstants.test_permission_period_for_Spn2Mand="";
								UserInfoConstants.test_permission_period_for_Rus2Eng="";
								UserInfoConstants.test_permission_period_for_Thai2Eng="";
								
								UserInfoConstants.test_permission_dayleft_for_eng2spn="";
								UserInfoConstants.test_permission_dayleft_for_spn2eng="";
								UserInfoConstants.test_permission_dayleft_for_por2eng="";
								UserInfoConstants.test_permission_dayleft_for_Hindi2eng="";
								UserInfoConstants.test_permission_dayleft_for_Eng2Mand="";
								UserInfoConstants.test_permission_dayleft_for_Spn2Mand="";
								UserInfoConstants.test_permission_dayleft_for_Rus2Eng="";
								UserInfoConstants.test_permission_dayleft_for_Thai2Eng="";
								
								UserInfoConstants.test_permission=false;
								// The general period and day-left values are reset to "0", while
								// the per-course values above are reset to empty strings.
								UserInfoConstants.test_permission_period="0";
								UserInfoConstants.test_permission_dayleft="0";
								
								UserInfoConstants.test_permision_for_eng2spn=false;
								UserInfoConstants.test_permision_for_spn2eng=false;
								UserInfoConstants.test_permision_for_por2eng=false;
								UserInfoConstants.test_permision_for_Hindi2eng=false;
								UserInfoConstants.test_permision_for_Eng2Mand=false;
								UserInfoConstants.test_permision_for_Spn2Mand=false;
								UserInfoConstants.test_permision_for_Rus2Eng=false;
								UserInfoConstants.test_permision_for_Thai2Eng=false;
								UserInfoConstants.tapJoyPoints ="0";
								
								// Set back to true, unlike the other flags, which are reset to
								// false.
								UserInfoConstants.checkOneTimeOnlyFromServer_testPermission=true;
								
								
								UserInfoConstants.user_fullname="";
								UserInfoConstants.user_country="";
								UserInfoConstants.user_joining_date="";
								UserInfoConstants.paymentDone="";
								
								UserInfoConstants.pushNotification_Discount="";
								
								UserInfoConstants.chapterName="";
								
								// Created only after every static above has been reset, with the
								// fragment's context.
								new LoadDataInSharedPreferenceFromUserInfoConstantHelper(mContext);
							
								Intent in = new Intent(mContext, Registration.class);
								// NEW_TASK together with CLEAR_TASK starts Registration in a fresh
								// task and finishes the existing activities, so Back cannot return
								// to this payment screen.
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(in);
								

								
						}
					});
			
		// Cancel only dismisses; preferences and the statics stay untouched.
		bld.setPositiveButton(hmap_learnLang.get("cancle"), new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	}

	});																					        
	
			bld.create().show();

			}
	/**
	 * The neutral button has a null listener, so pressing it only closes the dialog.
	 */
	void alert(String message, String str_ok) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(message);
		bld.setNeutralButton(str_ok, null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	

		private static final String TAG = "PAYPAL info";

		/**
		 * Stays 0 until a plan is tapped.
		 */
		private int packageMonth=0;
		/**
		 * Null until init runs; the click handlers, dialogs and setDataInUI all call get on it.
		 */
		private HashMap<String, String> hmap_learnLang;
		

	private void init(View rootView) {
		
		// Four views per array, one for each plan slot.
		txtV_oldPrice =new TextView[4];
		txtV_newPrice =new TextView[4];
		txtV_discount =new TextView[4];
		txtV_youSave =new TextView[4];
		txtV_monthTitle =new TextView[4];
		txtV_month =new TextView[4];
		txtV_chargedEveryMonth =new TextView[4];
	
		
		txtV_offerMsg=(TextView) rootView.findViewById(R.id.textView_offerMsg);
		txtV_recommended=(TextView) rootView.findViewById(R.id.textView_recommended);
		
		txtV_title_premium =(TextView) rootView.findViewById(R.id.textView_title_premium);
		txtV_title_premium_point1 =(TextView) rootView.findViewById(R.id.textView_title_premium_point1);
		txtV_title_premium_point2 =(TextView) rootView.findViewById(R.id.textView_title_premium_point2);
		txtV_title_premium_point3 =(TextView) rootView.findViewById(R.id.textView_title_premium_point3);
		txtV_title_premium_point4 =(TextView) rootView.findViewById(R.id.textView_title_premium_point4);
		txtV_title_premium_point5 =(TextView) rootView.findViewById(R.id.textView_title_premium_point5);
		
		
		
		
		txtV_monthTitle[0]=(TextView) rootView.findViewById(R.id.textView_month_title1);
		txtV_month[0]=(TextView) rootView.findViewById(R.id.textView_month1a);
		txtV_chargedEveryMonth[0]=(TextView) rootView.findViewById(R.id.textView_chargedEveryMonth1);
		
		txtV_monthTitle[1]=(TextView) rootView.findViewById(R.id.textView_month_title2);
		txtV_month[1]=(TextView) rootView.findViewById(R.id.textView_month2a);
		txtV_chargedEveryMonth[1]=(TextView) rootView.findViewById(R.id.textView_chargedEveryMonth2);
		
		txtV_monthTitle[2]=(TextView) rootView.findViewById(R.id.textView_month_title3);
		txtV_month[2]=(TextView) rootView.findViewById(R.id.textView_month3a);
		txtV_chargedEveryMonth[2]=(TextView) rootView.findViewById(R.id.textView_chargedEveryMonth3);
		
		txtV_monthTitle[3]=(TextView) rootView.findViewById(R.id.textView_month_title4);
		txtV_month[3]=(TextView) rootView.findViewById(R.id.textView_month4a);
		txtV_chargedEveryMonth[3]=(TextView) rootView.findViewById(R.id.textView_chargedEveryMonth4);
		
		txtV_oldPrice[0]=(TextView) rootView.findViewById(R.id.textView_oldPrice1);
		txtV_oldPrice[1]=(TextView) rootView.findViewById(R.id.textView_oldPrice2);
		txtV_oldPrice[2]=(TextView) rootView.findViewById(R.id.textView_oldPrice3);
		txtV_oldPrice[3]=(TextView) rootView.findViewById(R.id.textView_oldPrice4);
		
		txtV_newPrice[0]=(TextView) rootView.findViewById(R.id.textView_newPrice1);
		txtV_newPrice[1]=(TextView) rootView.findViewById(R.id.textView_newPrice2);
		txtV_newPrice[2]=(TextView) rootView.findViewById(R.id.textView_newPrice3);
		txtV_newPrice[3]=(TextView) rootView.findViewById(R.id.textView_newPrice4);
		
		txtV_discount[0]=(TextView) rootView.findViewById(R.id.textView_discount1);
		txtV_discount[1]=(TextView) rootView.findViewById(R.id.textView_discount2);
		txtV_discount[2]=(TextView) rootView.findViewById(R.id.textView_discount3);
		txtV_discount[3]=(TextView) rootView.findViewById(R.id.textView_discount4);
		
		txtV_youSave[0]=(TextView) rootView.findViewById(R.id.textView_yousave1);
		txtV_youSave[1]=(TextView) rootView.findViewById(R.id.textView_yousave2);
		txtV_youSave[2]=(TextView) rootView.findViewById(R.id.textView_yousave3);
		txtV_youSave[3]=(TextView) rootView.findViewById(R.id.textView_yousave4);
		
		//----------------------String Translation to respective Language--------------------------
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang.trim());
	
		// Labels are looked up by key in the map chosen by the learn-language code.
		txtV_title_premium.setText(hmap_learnLang.get("title_premium"));
		txtV_title_premium_point1.setText(hmap_learnLang.get("title_premium_point1"));
		txtV_title_premium_point2.setText(hmap_learnLang.get("title_premium_point2"));
		txtV_title_premium_point3.setText(hmap_learnLang.get("title_premium_point3"));
		txtV_title_premium_point4.setText(hmap_learnLang.get("title_premium_point4"));
		txtV_title_premium_point5.setText(hmap_learnLang.get("title_premium_point5"));
		txtV_offerMsg.setText(hmap_learnLang.get("sale"));
		// This is placeholder text; setDataInUI overwrites it with each plan's saving once price
		// data exists.
		txtV_youSave[0].setText(Html.fromHtml(hmap_learnLang.get("you_save")));
		txtV_youSave[1].setText(Html.fromHtml(hmap_learnLang.get("you_save")));
		txtV_youSave[2].setText(Html.fromHtml(hmap_learnLang.get("you_save")));
		txtV_youSave[3].setText(Html.fromHtml(hmap_learnLang.get("you_save")));
		txtV_recommended.setText(hmap_learnLang.get("Recommended"));
		// The titles combine a fixed count with a translated word, for example "3 " plus the
		// "months" entry.
		txtV_monthTitle[0].setText("1 "+hmap_learnLang.get("month"));
		txtV_monthTitle[1].setText("3 "+hmap_learnLang.get("months"));
		txtV_monthTitle[2].setText("6 "+hmap_learnLang.get("months"));
		txtV_monthTitle[3].setText("12 "+hmap_learnLang.get("months"));
		
		txtV_month[0].setText("/"+hmap_learnLang.get("month"));
		txtV_month[1].setText("/"+hmap_learnLang.get("month"));
		txtV_month[2].setText("/"+hmap_learnLang.get("month"));
		txtV_month[3].setText("/"+hmap_learnLang.get("month"));
		
		
		//Portuguese
		
		if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("portuguese")){
			// A native Portuguese speaker gets a ready-made phrase for the 1-month slot. Other
			// languages build it from parts, such as "(" + charged_every + " " + month + ")".
			txtV_chargedEveryMonth[0].setText(hmap_learnLang.get("charged_every_1month_port"));
		
		}else{
			txtV_chargedEveryMonth[0].setText("("+hmap_learnLang.get("charged_every")+" "+hmap_learnLang.get("month")+")");
			
		}
		// The 3, 6 and 12 month slots always use the composed form, whatever the native language.
		txtV_chargedEveryMonth[1].setText("("+hmap_learnLang.get("charged_every")+" 3 "+hmap_learnLang.get("months")+")");
		txtV_chargedEveryMonth[2].setText("("+hmap_learnLang.get("charged_every")+" 6 "+hmap_learnLang.get("months")+")");
		txtV_chargedEveryMonth[3].setText("("+hmap_learnLang.get("charged_every")+" 12 "+hmap_learnLang.get("months")+")");
		
		
		
		
	
		
		// These arrays are temporary: parsingResponseFormServer fills them, and setDataInUI
		// replaces them with the split cached strings.
		save=new String[4];
		price=new String[4];
		discount =new String[4];
		
		// This is the same preferences file that GuestAlert clears and that setDataInUI reads the
		// cache from.
		pref = mContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = pref.edit();
		
	
		iface = (InAppPurchaseCallingWebServiceInterface_Paypal) mContext;
		tcpf=(TapjoyClickFromPaymentFragment_WebServiceInterface)mContext;
	}
	
	
	
	/**
	 * Chooses between a live fetch through the host activity and drawing from the cache, based on
	 * the isInternet snapshot.
	 */
	void getUIStringsFromServer() {
		Log.e("getUIStringsFromServer", "getUIStringsFromServer");
		if (isInternet) {
			// The user id is appended to the query string exactly as it is, with no encoding.
			String url="https://www.langapp.example/android_app_custom_data_premium/?user_id="+UserInfoConstants.user_id;
			iface.inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal(url);
		} else {
			
			// Offline, the screen shows whatever the last successful parse cached, or no prices if
			// nothing was ever cached.
			setDataInUI();

		}

	}
	/**
	 * Set only by parsingResponseFormServer, so after an offline start they are still null when
	 * setDataInUI runs.
	 */
	String tapjoy1msg=null,tapjoy2msg=null;
	
	public void parsingResponseFormServer(String response) {
		Log.d("response in app", response);
		String str_offer_msg;
		String str_yousave="";
		String str_price="";
		String str_discount="";
		
		package_name=new String[]{"package1","package2","package3","package4"};
		
		// Only a substring check, not a field check. If a "success" response lacks a key,
		// getString throws and the catch below leaves the cache unchanged.
		if(response.contains("success")){
			
			try {
				
				JSONObject jsonObj = new JSONObject(response);
				offer_msg=jsonObj.getString("offer_msg");
				str_offer_msg=offer_msg;
				Log.d("offer_msg", offer_msg);
				
				tapjoy1msg=jsonObj.getString("tapmsg1");
				tapjoy2msg=jsonObj.getString("tapmsg2");
				
				
			   jsonObj = jsonObj.getJSONObject("info");
			   Log.d("info", jsonObj.toString());
				// Reads exactly four packages, "package1" to "package4", inside the "info" object.
				for(int i=0;i<4;i++){
				
				    JSONObject jObj1 = jsonObj.getJSONObject(package_name[i]);
				    Log.d(package_name[i], jObj1.toString());
				    // The saving text arrives as HTML and is stored as plain text.
				    save[i]= Html.fromHtml(jObj1.getString("yousave")).toString();
					price[i]=jObj1.getString("price");
					discount[i]=jObj1.getString("discount");
					// Each value is joined with a trailing comma, for example
					// "9.99,24.99,44.99,79.99,". Java's split drops the trailing empty piece, so
					// four values come back. A value that itself contains a comma would shift the
					// slots after it.
					str_yousave=str_yousave+save[i]+",";
					str_price=str_price+price[i]+",";
					str_discount=str_discount+discount[i]+",";
					
					
	
				}
				
				// A discount from a push notification replaces the discount of every package
				if (!UserInfoConstants.pushNotification_Discount.trim().isEmpty()){
					str_discount=UserInfoConstants.pushNotification_Discount.trim();
					// A pushed discount of "30" becomes "30,30,30,30", replacing all four server
					// discounts.
					str_discount=str_discount+","+str_discount+","+str_discount+","+str_discount;
				}
					
				// The cache is written only after all four packages parse, so a failed parse never
				// leaves half-written values.
				editor.putString("inapp_offer_msg", str_offer_msg);
				editor.putString("inapp_yousave", str_yousave);
				editor.putString("inapp_price", str_price);
				editor.putString("inapp_discount", str_discount);
				editor.commit();
				
				
				
				setDataInUI();
			} catch (JSONException e) {

				// On failure nothing is cached or redrawn, and the screen keeps the texts init
				// set.
				e.printStackTrace();
			}

		
			
			
		}
	}

	void setDataInUI(){
		// Always reads back from the cache, so the live path and the offline path draw from the
		// same data.
		offer_msg =pref.getString("inapp_offer_msg", "");
		save=pref.getString("inapp_yousave", "").split(",");
		price=pref.getString("inapp_price", "").split(",");
		discount=pref.getString("inapp_discount","").split(",");
		
		// An empty offer message hides the banner instead of showing a blank line.
		if (offer_msg !=null && !"".equalsIgnoreCase(offer_msg)){
			txtV_offerMsg.setVisibility(View.VISIBLE);
			txtV_offerMsg.setText(offer_msg);
		}else{
			
			txtV_offerMsg.setVisibility(View.GONE);
		}
		
		// With no cached price, for example on a first start with no connection, the whole price
		// section and the ad-link branch are skipped.
		if (!"".equalsIgnoreCase(pref.getString("inapp_price", ""))){
		float h=100.00f;
		// Each pass needs index i in price and discount, and both must parse as floats, or the
		// loop throws.
		for(int i=0;i<4;i++){
			
			float p=Float.parseFloat(price[i]);
			float d=Float.parseFloat(discount[i]);
			// The new price is p minus d percent of p. For example, p = 9.99 and d = 20 gives 9.99
			// − 1.998 = 7.992.
			float q=p-((p*d)/h);
			Log.d("newprice", String.valueOf(q));
			// This is a string comparison, so only the exact text "0" counts as no discount; "0.0"
			// still takes the discounted branch.
			if(!discount[i].equalsIgnoreCase("0")){
				Log.d("newprice", String.valueOf(q));
			String no=String.valueOf(q);
		    // The number is cut to its first four characters, not rounded: "7.992" becomes "7.99",
		    // and "10.392" becomes "10.3".
		    no=no.substring(0,Math.min(4, no.length()));
		    Log.d("no", String.valueOf(no));
			txtV_newPrice[i].setText("$"+no);
			
			
			Log.d("String.format", String.valueOf(String.format("%.2f", q)));
			// The cast truncates, so a discount of 12.5 shows as "-(12%)".
			txtV_discount[i].setText("-("+(int)d+"%)");
			txtV_oldPrice[i].setText("$"+price[i]+"/"+hmap_learnLang.get("month"));
			txtV_youSave[i].setText(save[i]);
			Log.d("yousave", save[i]);
			// The OR adds strike-through and keeps the paint flags already set.
			txtV_oldPrice[i].setPaintFlags(txtV_oldPrice[i].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				// With no discount the float prints in full, so a price of "10" shows as "$10.0".
				txtV_newPrice[i].setText("$"+q);
				txtV_discount[i].setVisibility(View.GONE);
				txtV_oldPrice[i].setVisibility(View.GONE);
				txtV_youSave[i].setVisibility(View.GONE);
			}
		}
		// Because tapjoy1msg is set only by a parse, a screen drawn from the cache alone hides the
		// ad link.
		if (tapjoy1msg!=null && !tapjoy1msg.isEmpty()){
			textView_openAdd.setText(Html.fromHtml("<B><U>"+tapjoy1msg+"</U></B>"));
		}else{
			textView_openAdd.setVisibility(View.GONE);
			
		}
		
		
		}
		
		
		
	}
	
	
/**
 * Binds the ad link. onCreate runs this before setDataInUI can show or hide the link.
 */
private void tapJoyInit(View rootView) {
		
		
		
		textView_openAdd=(TextView) rootView.findViewById(R.id.openTapjoyAdd);
		 
		  textView_openAdd.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View arg0) {
					TapjoyClickFromPaymentFragment();
				}
			});
		  
		  
		 
	}


/**
 * Does nothing if the network was down at view creation, even if it has come back since.
 */
public void TapjoyClickFromPaymentFragment() {
	Log.e("TapjoyClickFromPaymentFragment", "TapjoyClickFromPaymentFragment");
	if (isInternet) {
		// The query carries the user id and pgopen=1, and the host activity sends it through tcpf.
		String url="https://www.langapp.example/tapjoy_clicked.php?user_id="+UserInfoConstants.user_id+"&pgopen=1";
		tcpf.tapjoyClickCallingWebServiceInterfaceMethod(url);}
	
}
	

}
