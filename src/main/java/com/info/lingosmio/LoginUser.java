/*
 * Signs a user in and then sends them on to the next screen. The screen's labels come from a
 * translation map chosen by native language, which is taken from the launch extra, the device
 * locale or the spinner. After local input checks, GetAndPost posts the credentials in the
 * background. When the reply contains "true", it reads the user's two languages from the reply's
 * "info" object. MyLogin then registers for push messages, identifies the user to metrics, reports
 * the last login, stores the id and languages in UserInfoConstants and opens either the dashboard
 * or the language picker.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.adapter.SpinnerAdapter;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.GCMRegistration;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUser extends Activity {
	
	// Variables
	private EditText login;
	private EditText password;
	private Button btnlogin;
	private Drawable warning;
	private TextView forgetpass,txtV_registration;

    private TextView txtV_native_lng,txtV_sign_in,txtV_email_id,txtV_password;
	/**
	 * Trimmed credentials captured on each Log In click; GetAndPost, MyLogin and
	 * sendLastLoginInfoToServer read these fields, so they must be set before the first task
	 * starts.
	 */
	private String user_id=null, user_pass=null;
	/**
	 * Translation strings for the current native language, keyed by text id. The validation
	 * messages, the progress dialog, the popups and the screen labels all read it. It is rebuilt
	 * by init_hmap_nativeLang and is null until the first onResume.
	 */
	private HashMap<String,String> hmap_nativeLang;
    private Spinner spinner_nativeLang;
	/**
	 * Native language as an English name such as "Spanish". The learning language is set only from
	 * a successful server reply and otherwise stays empty.
	 */
	private String str_nativeLang="",str_learnLang="";


	/**
	 * Metrics client assigned in initKissMatrics; it stays null if that setup throws.
	 */
	private KISSmetricsAPI kMatrics;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// A non-null extra seeds the native language, so onResume skips deriving it from the
		// device locale.
		if(getIntent()!=null){
			String nativeLangExtra=getIntent().getStringExtra("nativeLang");
			// without the extra the language is taken from the device locale in onResume()
			if(nativeLangExtra!=null){
				str_nativeLang=nativeLangExtra;
			}
            Log.e("str_nativeLang login", str_nativeLang);
            Log.e("login","login");
        }
		// error icon shown beside invalid fields
		warning = getResources().getDrawable(R.drawable.erroricon);
		// setError with a Drawable needs the bounds already set, so they are sized to the icon's
		// intrinsic dimensions once here and reused for every field error.
		warning.setBounds(0, 0, warning.getIntrinsicWidth(), warning.getIntrinsicHeight());
		// initialize kiss metrics
		initKissMatrics();
		 
		//google analytics
		GoogleAnalyticsHelper.pushbtnClickedEvent(this,"On create");	
		
		txtV_registration=(TextView)findViewById(R.id.link_registration);
		forgetpass = (TextView) findViewById(R.id.textfogetpass);
		login = (EditText) findViewById(R.id.txtUser);
		password = (EditText) findViewById(R.id.txtPassword);
		btnlogin = (Button) findViewById(R.id.btnlogin);

        txtV_native_lng = (TextView) findViewById(R.id.native_lng);
        txtV_sign_in = (TextView) findViewById(R.id.sign_in);
        txtV_email_id = (TextView) findViewById(R.id.email_id);
        txtV_password = (TextView) findViewById(R.id.password);

	
		
		// For Email ID
		login.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// The error clears once the field holds non-blank text; text of only spaces keeps
				// it, because of the trim.
				if (login.getText().toString().trim().length() > 0) {
					login.setError(null);
				}
			}
		});

		// For Password
		password.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (password.getText().toString().trim().length() > 0) {
					password.setError(null);
				}
			}
		});
		
		// login Function
		btnlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    
					// Both values are trimmed, so leading or trailing spaces in the password are
					// never sent to the server.
					user_id = login.getText().toString().trim();
					user_pass = password.getText().toString().trim();
                        
					// The request starts only when every check passes. THREAD_POOL_EXECUTOR lets
					// it run alongside other AsyncTasks rather than queue behind them on the
					// serial executor.
					if (AllFieldsValidate() == true)
					
					{
						new GetAndPost().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
                    
				} catch (Exception e) {
                    
				}
                
			}
		});
		
		// Registration
		txtV_registration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
                    	Intent in = new Intent(getApplicationContext(),Registration.class);
					   startActivity(in);
					   // finish() takes login off the back stack, so Back from the registration
					   // screen does not return here.
					   finish();
					   
                    
				} catch (Exception e) {
				}
				
			}
		});
		
		// Forget Password
		forgetpass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    	
                    	Intent in = new Intent(getApplicationContext(),ForgetPassword.class);
					    // The forgot-password screen gets the current native language; login stays
					    // open underneath, since it is not finished here.
					    in.putExtra("nativeLang",str_nativeLang);
					    startActivity(in);
                    
				} catch (Exception e) {
				}
			}
		});
		
		
		
	}

	/**
	 * 
	 * @return true/false
	 */
	private boolean AllFieldsValidate() {
		// Checks run in this order: email empty, email format, password empty, password shorter
		// than 4. Only the first failure sets an error and takes focus; for example, a blank email
		// with a 2-character password reports just the email. Any exception, such as a null
		// translation map, makes the result false.
		boolean isvalid = true;
		try {                                          
            String userid = login.getText().toString().trim();
            String pwd = password.getText().toString().trim();      
            
            
            // for User id
            if (userid.length() == 0) {
                isvalid = false;
                login.setError(hmap_nativeLang.get("ErrorMsg_emailId_required"), warning);
                login.requestFocus();
            }
            
            // for correct email id 
            else if (userid.length() > 0 && !isValidEmail(userid)) {
                isvalid = false;
                login.setError(hmap_nativeLang.get("ErrorMsg_emailId_invalid"), warning);
                login.requestFocus();
            }
            
            // for pass field
            else if (pwd.length() == 0) {
                isvalid = false;
                password.setError(hmap_nativeLang.get("ErrorMsg_password_required"), warning);
                password.requestFocus();
            }
            
            else if (pwd.length() < 4) {
                isvalid = false;
                password.setError(hmap_nativeLang.get("ErrorMsg_password_invalid"), warning);
                password.requestFocus();
            }

        } catch (Exception e) {
            isvalid = false;
        }
		return isvalid;
	}

	/**
	 * 
	 * @param check_email
	 * @return true/false
	 */
	private boolean isValidEmail(String check_email) {
		boolean isvalid = false;
		String expression = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$";
		CharSequence inputStr = check_email;
		Pattern pattern = Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isvalid = true;
		} else {
			isvalid = false;
		}
		return isvalid;
	}
	
	/**
	 *  Get and post data for login
	 *
	 */
    class GetAndPost extends AsyncTask<String, Void, String> {
		 /**
		  * Created in onPreExecute and not cancelable, so the user cannot dismiss it while the
		  * request runs; onPostExecute closes it.
		  */
		 ProgressDialog pDialog;
         /**
          * The reply is kept in this field rather than returned: doInBackground always returns
          * null, so onPostExecute reads this field instead of its argument.
          */
         String response;


         @Override
		 protected void onPreExecute() {
			super.onPreExecute();
	    	try {

	    		pDialog = new ProgressDialog(LoginUser.this);
		    	pDialog.setCancelable(false);
			    pDialog.setIndeterminate(true);
		    	pDialog.setMessage(hmap_nativeLang.get("Please_wait"));
		    	pDialog.show();

			} catch (Exception e) {
			}
		    
		 }
   
		 @Override
		 protected String doInBackground(String... params) {
			 try {
                    // The email travels URL-encoded in the query string, while the password goes
                    // in the form pairs handed to makeServiceCall.
                    String queryString =
                            "usr_id=" + URLEncoder.encode(user_id, "UTF-8");
                    String url="https://www.app-service.example/app_login_check/?" + queryString;
                    List<NameValuePair> form = new ArrayList<NameValuePair>();
                    form.add(new BasicNameValuePair("usr_pass", user_pass));

			     // If anything here throws, response stays null and onPostExecute shows the
			     // no-internet message.
			     response = new ServiceHandler().makeServiceCall(url, 2, form);
			     Log.d("Response: ", "> " + response);
		    } catch (Exception e) {
		    	if(pDialog.isShowing())
		    	{
		    		pDialog.dismiss();
		    	}

			}
		    return null;
		
		 }
   
		 @Override
		 protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try{
				if(pDialog.isShowing())
				{
			    	 pDialog.dismiss();
				}
				// Null means the request did not complete. Any reply containing the text "true"
				// anywhere counts as a successful login.
				if (response != null) {
					if (response.contains("true")) {
						try {
                            
                            UserInfoConstants.isGuestUser=false;
                            
                            	Log.e("response",response);
                                
                                // The reply's "info" object supplies user_lang1 as the native
                                // language and user_lang2 as the learning language, replacing
                                // whatever the spinner had chosen.
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("jsonobject",jsonobject.toString());
                                
                                JSONObject jsonobj =    jsonobject.getJSONObject("info");
                                
                              
                                str_nativeLang=jsonobj.getString("user_lang1");
                                str_learnLang=jsonobj.getString("user_lang2");
                                new MyLogin().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (JSONException e) {
							e.printStackTrace();
                            	// A parse failure still goes on to MyLogin with the languages
                            	// already held. If the learning language was never set, it is
                            	// still empty and MyLogin sends the user to
                            	// SelectLanguageActivity.
                            	new MyLogin().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}

					} else {
						showPopup(hmap_nativeLang.get("Login_falied"));

					}
				} else {

					showPopup(hmap_nativeLang.get("NoInternet"));

				}
			}catch(Exception e){
				if(pDialog.isShowing())
				{
			    	 pDialog.dismiss();
				}
				
			}

		}
   }

    
    
    /**
     * Finishes a successful login off the UI thread. It registers for push messages, identifies
     * the user to metrics, starts the last-login report and then picks the next screen from the
     * two languages.
     */
    class MyLogin extends AsyncTask<String,String,String>{
    	 @Override
    	 protected String doInBackground(String... params) {
    		    try {
	    	 		// A registration failure is swallowed so the login still proceeds.
	    	 		new GCMRegistration(user_id,getApplicationContext());
    			} catch (Exception e) {
				}
    	    	 	
                 Log.e("userid", user_id + " not");
             	
                 // kissmetrics
                 addKissMatrics(user_id);

                 // Runs as a separate task; its onPostExecute also finishes this activity.
                 new sendLastLoginInfoToServer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                 // Only eight native languages are kept, compared without case, so "Spanish" and
                 // "spanish" both pass. Any other value, e.g. "German" or an empty string, is
                 // stored as "english".
                 if ((str_nativeLang.equalsIgnoreCase("english") || str_nativeLang.equalsIgnoreCase("spanish"))||
                     (str_nativeLang.equalsIgnoreCase("portuguese") || str_nativeLang.equalsIgnoreCase("hindi"))||
                     (str_nativeLang.equalsIgnoreCase("russian") || str_nativeLang.equalsIgnoreCase("thai"))||
                     (str_nativeLang.equalsIgnoreCase("french")  || str_nativeLang.equalsIgnoreCase("italian"))) {
                     UserInfoConstants.str_nativeLang = str_nativeLang;
                     } else {
                      UserInfoConstants.str_nativeLang = "english";
                    }
    		    
                 UserInfoConstants.user_id = user_id;

                    Intent ins;

                    // A learning language in the supported list goes straight to the dashboard.
                    // Any other value, including the empty default, goes to the language picker
                    // first.
                    if(str_learnLang!=null){
                    	if ((str_learnLang.equalsIgnoreCase("spanish") || str_learnLang.equalsIgnoreCase("english")) ||
                                    (str_learnLang.equalsIgnoreCase("english_p") || str_learnLang.equalsIgnoreCase("english_h")) ||
                                    (str_learnLang.equalsIgnoreCase("mandarin")  || str_learnLang.equalsIgnoreCase("mandarin_s")) ||
                                    (str_learnLang.equalsIgnoreCase("english_r") || str_learnLang.equalsIgnoreCase("english_t")) ||
                                    (str_learnLang.equalsIgnoreCase("french")   || str_learnLang.equalsIgnoreCase("english_it"))) {
                    			
                    		UserInfoConstants.str_learnLang = str_learnLang;
                    			
                    		ins = new Intent(LoginUser.this,DashBoardActivity.class);
                                    
            			} else {
            				
            				ins = new Intent(LoginUser.this,SelectLanguageActivity.class);	
            				
            				}
                    	
                    	
                     } else {
					
                    		ins = new Intent(LoginUser.this,SelectLanguageActivity.class);
                    	}
                    	
                    // Created only after UserInfoConstants has been given this login's id and
                    // languages above.
                    new LoadDataInSharedPreferenceFromUserInfoConstantHelper(LoginUser.this);
                    
                    // CLEAR_TASK together with NEW_TASK clears the existing task so the next
                    // screen becomes its root. NO_HISTORY keeps that screen out of the back stack
                    // once the user leaves it.
                    ins.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ins.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    
                    startActivity(ins);
                    finish();
                return null;
            }
    	 	
    	    @Override
    		protected void onPostExecute(String result) {

    			super.onPostExecute(result);
    				
    			// Closes the login screen again from the UI thread after the background step has
    			// already called finish().
    			LoginUser.this.finish();
                }
    	
     }
     /******************************************************
      * SendLastLoginInfoToServer
      *****************************************************/
    private class sendLastLoginInfoToServer extends AsyncTask<Void, Void, Void> {
        @Override
    	protected Void doInBackground(Void... params) {

            try {
                
                Log.d("username", user_id);
                String queryString =
                        "usr_id=" + URLEncoder.encode(user_id, "UTF-8");
                 Log.d("username", user_id);
               
                // Only the encoded user id is sent. Any failure is ignored, and the reply is only
                // logged.
                String url = 
                        "https://www.app-service.example/app_last_login/?" + queryString;
                
                String response = new ServiceHandler().makeServiceCall(url, 1);
                
                Log.d("Response of Last Login : ", "> " + response);
		   } catch (Exception e) {
                
           }
           return null;

       }
        @Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try {
				// cancel(true) comes after the work is done, so nothing is interrupted; the login
				// screen is then finished.
				cancel(true);
				LoginUser.this.finish();
			} catch (Exception e) {
			}
        }
        
    }
    
    /**
     * initialize kiss metrics
     */
    void initKissMatrics(){
    	// Any failure is swallowed and leaves kMatrics null.
    	try {
			KissMatricsInit mKissMatricsInit = new KissMatricsInit(getApplicationContext());
			kMatrics = mKissMatricsInit.getKISSmetricsAPIObj();
		} catch (Exception e) {
		}
    }
	/**
	 * 
	 * @param usename
	 */
    private void addKissMatrics(String usename){
   	 // Depends on initKissMatrics having set kMatrics; MyLogin calls it on its background thread
   	 // with the login email as the identity.
   	 kMatrics.identify(usename);
    }

    
    /**
     * Google Analytics 
     */
    @Override
    protected void onStart() {
		super.onStart();
		try {
			// Paired with activityStop in onStop, so the analytics session covers the time this
			// screen is visible.
			EasyTracker.getInstance(this).activityStart(this);
			GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Login Screen");
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onStop() {
	   super.onStop();
	   try {
			EasyTracker.getInstance(this).activityStop(this);
		} catch (Exception e) {
		}
	}
    
    @Override
    public void onBackPressed() {    	
    	super.onBackPressed();  
    	finish();
    }
    
    
    @Override
	protected void onResume() {
    	super.onResume();
    	try {
    		// Runs on every resume but derives a language only when none is held yet. The locale
    		// code maps to an English name, e.g. "pt" becomes "Portuguese", and any unlisted code
    		// such as "fr" or "de" falls back to "English".
    		if(str_nativeLang.isEmpty()){
        	str_nativeLang=get_local_language();
                if(str_nativeLang.equalsIgnoreCase("en")){
                        str_nativeLang="English";
                } else if(str_nativeLang.equalsIgnoreCase("es")){
                        str_nativeLang="Spanish";
                } else if(str_nativeLang.equalsIgnoreCase("pt")){
                        str_nativeLang="Portuguese";
                } else if(str_nativeLang.equalsIgnoreCase("ru")){
                        str_nativeLang = "russian";
                } else if(str_nativeLang.equalsIgnoreCase("hi")){
                        str_nativeLang="hindi";
                } else if(str_nativeLang.equalsIgnoreCase("th")){
                        str_nativeLang="Thai";
                } else if(str_nativeLang.equalsIgnoreCase("it")){
                        str_nativeLang="italian";
                } else{
                        str_nativeLang="English";
                }
        }
        	
        	
        	// Order matters: the map must be rebuilt before the labels read it, and the spinner is
        	// set up last with the same language.
        	init_hmap_nativeLang();
        	txtChangedAsNativeLang();
        	
        	spinnerInitAndOnClickEvent();
		} catch (Exception e) {
		}
	}
    /**
     * spinner initialization and activity
     */
    private void spinnerInitAndOnClickEvent(){
    	// Rebuilt on every resume. The entries are names in their own scripts, and their positions
    	// 0–6 match the setSelection indices below.
    	spinner_nativeLang = (Spinner)findViewById(R.id.spinner1);
    	String[] strArr_lang = {"English", "Español", "Português", "हिंदी", "Русский","ไทย", "Italian"};
    	
    	SpinnerAdapter adapter = new SpinnerAdapter(
    					LoginUser.this, 
    	                R.layout.spinner_adapter_layout, 
    	                R.id.textview, 
    	                strArr_lang        
    	                );
    	
    	spinner_nativeLang.setAdapter(adapter);
    	
    	// A name with no branch here, such as "french" from the server, leaves the new adapter's
    	// default selection.
    	if(!str_nativeLang.isEmpty()){
        	if(str_nativeLang.equalsIgnoreCase("English")){
        		spinner_nativeLang.setSelection(0);
        		} else if(str_nativeLang.equalsIgnoreCase("Spanish")){
        			spinner_nativeLang.setSelection(1);
        			} else if(str_nativeLang.equalsIgnoreCase("Portuguese")){
        				spinner_nativeLang.setSelection(2);
        				} else if(str_nativeLang.equalsIgnoreCase("hindi")){
        					spinner_nativeLang.setSelection(3);
        					} else if(str_nativeLang.equalsIgnoreCase("Russian")){
        						spinner_nativeLang.setSelection(4);
        						} else if(str_nativeLang.equalsIgnoreCase("Thai")){
        							spinner_nativeLang.setSelection(5);
        							} else if(str_nativeLang.equalsIgnoreCase("Italian")){
				spinner_nativeLang.setSelection(6);
				}
        	    }else{
            spinner_nativeLang.setSelection(0);
        }
    	
    	spinner_nativeLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
                // Converts labels in their own scripts back to the English names the translation
                // helper uses. "English" and "Italian" are already English and pass through
                // unchanged. Each selection then rebuilds the map and relabels the screen.
                str_nativeLang = spinner_nativeLang.getSelectedItem().toString();
                
				if(str_nativeLang.equalsIgnoreCase("Español")){
					str_nativeLang="Spanish";
				}
				else if(str_nativeLang.equalsIgnoreCase("Português")){
					str_nativeLang="Portuguese";
				}
				else if(str_nativeLang.equalsIgnoreCase("हिंदी")){
					str_nativeLang="hindi";
				}
				else if(str_nativeLang.equalsIgnoreCase("Русский")){
					str_nativeLang="Russian";
				}
				else if(str_nativeLang.equalsIgnoreCase("ไทย")){
					str_nativeLang="Thai";
				}
				
				if(!str_nativeLang.isEmpty()){
		        	init_hmap_nativeLang();
		        	txtChangedAsNativeLang();
		        	}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
    		
    	});
    }
    

    /**
     * initialize native lang translation variable
     */
    private void init_hmap_nativeLang(){
    	// The old map is emptied and dropped before a new one is fetched for the current
    	// str_nativeLang.
    	if(hmap_nativeLang!=null){
    		hmap_nativeLang.clear();
    		hmap_nativeLang=null;
    	}
    	
    	hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(str_nativeLang);
    }
    /**
     * @return local language
     */
    private String get_local_language(){
    	// Returns the default locale's language code, e.g. "en" or "hi", which onResume turns into
    	// a language name.
    	return Locale.getDefault().getLanguage();
    }
    
    /**
     * change text to native language
     */
    private void txtChangedAsNativeLang(){
    	// The registration link text is wrapped in <u> so that Html.fromHtml renders it
    	// underlined.
    	txtV_registration.setText(Html.fromHtml("<u>"+hmap_nativeLang.get("register_here")+"</u>"));
    	forgetpass.setText(hmap_nativeLang.get("forgotpassword"));
    	login.setHint(hmap_nativeLang.get("email_id_edittxt"));
    	password.setHint(hmap_nativeLang.get("password_edittxt"));
    	btnlogin.setText(hmap_nativeLang.get("log_in"));
        txtV_native_lng.setText(hmap_nativeLang.get("nativeLang"));
        txtV_sign_in.setText(hmap_nativeLang.get("sign_in"));
        txtV_email_id.setText(hmap_nativeLang.get("email_id"));
        txtV_password.setText(hmap_nativeLang.get("password"));
    	
    }
	
    /**
	 * This method use for showPopup
	 * */
	@SuppressWarnings("deprecation")
	private void showPopup(String msg) {

		// Shows msg with a single OK button that only dismisses the dialog. The button is styled
		// after show(), when the dialog's buttons exist.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);
		// set message to AlertDialog
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
		// display AlertDialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#2F4F4F"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}
   
}
