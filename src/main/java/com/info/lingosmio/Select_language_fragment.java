/*
 * Shows the languages a user can learn, trimmed to fit the native language stored in
 * UserInfoConstants, and sends the chosen one to the server. Each visible row gets a click handler
 * that checks the network, writes a learn-language code into the shared field str_learnLang and
 * starts updateIwantToLearnLangOnServerAsyncTask. That task reads the same field and the user id,
 * stores the reply in the shared response field, and only on a reply containing "true" updates
 * UserInfoConstants and opens DashBoardActivity in a fresh task. FatchCompleteChapter also ends at
 * the dashboard, after requesting chapter data and recording a completed chapter in
 * TestResultDBHelper.
 */
package com.info.lingosmio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Select_language_fragment extends Fragment {

    /**
     * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
     */
    public static final int mode = 0;
    /**
     * Name of the preferences file where LoadPrefrences looks for the "user_id" key.
     */
    public static final String MYPREFS = "MySharedPrefrences";
    /**
     * Both are copied from UserInfoConstants in onCreateView; str_nativeLang selects the
     * visibility branch and the translation map.
     */
    private String str_nativeLang = "", user_id = "";
    private LinearLayout hindiToEng;
    /**
     * Translated UI strings for the native language, looked up by keys such as "i_want_lrn_lng",
     * "NoInternet" and "Please_wait".
     */
    private HashMap<String, String> hmap_nativeLang;
    /**
     * Reused by both tasks to build the dashboard intent.
     */
    private Intent ins;
    private LinearLayout spn, EngToMand, SpnToMand, RusToEng, ThaiToEng, Layout_ItalianToEng;
    private LinearLayout eng, porToeng, EngToFrench;
    /**
     * Neither task captures these values: str_learnLang is set by the tapped row before the task
     * starts and is read again in onPostExecute, and response is written in doInBackground and
     * read in onPostExecute.
     */
    private String response = "", str_learnLang = "";

    private SharedPreferences prefs;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_language, container, false);
        // Must be assigned before LoadPrefrences runs, since that method reads from prefs.
        prefs = getActivity().getSharedPreferences(MYPREFS, mode);

        // With no stored user id, Registration is started, but this method does not return, so the
        // rest of the setup still runs with whatever UserInfoConstants holds.
        if (!LoadPrefrences()) {
            Intent in = new Intent(getActivity(), Registration.class);
            startActivity(in);
        }
        // The ids used below come from the static UserInfoConstants values, not from prefs.
        user_id = UserInfoConstants.user_id;
        str_nativeLang = UserInfoConstants.str_nativeLang;

        Log.d("user_id", user_id);
        Log.d("str_nativeLang", str_nativeLang);

        // Must follow the assignment of str_nativeLang, because the translation lookup is keyed by
        // it.
        init_hmap_nativeLang();

        // Each of these rows gets its own click handler below, which sends a fixed learn-language
        // code.
        spn = (LinearLayout) rootView.findViewById(R.id.spanish_layout);
        eng = (LinearLayout) rootView.findViewById(R.id.english_layout);
        porToeng = (LinearLayout) rootView.findViewById(R.id.english_p_layout);
        hindiToEng = (LinearLayout) rootView.findViewById(R.id.english_h_layout);
        EngToMand = (LinearLayout) rootView.findViewById(R.id.english_mand_layout);
        SpnToMand = (LinearLayout) rootView.findViewById(R.id.spanish_mand_layout);
        RusToEng = (LinearLayout) rootView.findViewById(R.id.rus_eng_layout);
        ThaiToEng = (LinearLayout) rootView.findViewById(R.id.thai_eng_layout);
        EngToFrench = (LinearLayout) rootView.findViewById(R.id.eng_french_layout);
        Layout_ItalianToEng = (LinearLayout) rootView.findViewById(R.id.italian_eng_layout);

        TextView txtV_title = (TextView) rootView.findViewById(R.id.textView_iWantToLearn);

        TextView txtV_eng = (TextView) rootView.findViewById(R.id.textView_eng);
        TextView txtV_spn = (TextView) rootView.findViewById(R.id.textView_spn);
        TextView txtV_por2eng = (TextView) rootView.findViewById(R.id.textView_eng_p);
        TextView txtV_hindi2eng = (TextView) rootView.findViewById(R.id.textView_eng_h);
        TextView txtV_eng2mand = (TextView) rootView.findViewById(R.id.textView_learn_engtomand);
        TextView txtV_spn2mand = (TextView) rootView.findViewById(R.id.textView_learn_SpntoMand);
        TextView txtV_RusToEng = (TextView) rootView.findViewById(R.id.textView_learn_RusToEng);
        TextView txtV_ThaiToEng = (TextView) rootView.findViewById(R.id.textView_learn_ThaiToEng);
        TextView textView_learn_EngToFrench = (TextView) rootView.findViewById(R.id.textView_learn_EngToFrench);
        TextView textView_learn_ItalianToEng = (TextView) rootView.findViewById(R.id.textView_learn_ItalianToEng);

        TextView txtV_throughEnglish = (TextView) rootView.findViewById(R.id.textView__throughEngtospn);
        TextView txtV_throughSpaish = (TextView) rootView.findViewById(R.id.textView__throughSpntoeng);
        TextView txtV_throughPortuguese = (TextView) rootView.findViewById(R.id.textView__throughPortoeng);
        TextView txtV_throughhindi = (TextView) rootView.findViewById(R.id.textView__throughhinditoeng);
        TextView textView__throughengtomand = (TextView) rootView.findViewById(R.id.textView__throughengtomand);
        TextView textView__throughSpnToMand = (TextView) rootView.findViewById(R.id.textView__throughSpntoMand);
        TextView textView__throughRusToEng = (TextView) rootView.findViewById(R.id.textView__throughRusToEng);
        TextView textView__throughThaiToEng = (TextView) rootView.findViewById(R.id.textView__throughThaiToEng);
        TextView textView_throughEngToFrench = (TextView) rootView.findViewById(R.id.textView_throughEngToFrench);
        TextView textView_throughItalianToEng = (TextView) rootView.findViewById(R.id.textView_throughitalianToEng);

        // The title is the only text set for every native language, including ones that match no
        // branch below.
        txtV_title.setText(hmap_nativeLang.get("i_want_lrn_lng"));

        // equalsIgnoreCase lets "English" or "ENGLISH" match. A native language matching no branch
        // hides no rows and keeps the layout's default row labels. For English every row except
        // SpnToMand stays visible, with labels from the map or fixed literals.
        if (str_nativeLang.equalsIgnoreCase("english")) {
            SpnToMand.setVisibility(View.GONE);
            txtV_spn.setText(hmap_nativeLang.get("spanish"));
            txtV_eng.setText("Ingl\u00e9s");
            txtV_por2eng.setText("Ingl\u00eas");
            txtV_hindi2eng.setText("\u0907\u0902\u0917\u094d\u0932\u093f\u0936");
            txtV_eng2mand.setText("Chinese");
            txtV_spn2mand.setText("Chinese");
            txtV_RusToEng.setText("\u0430\u043d\u0433\u043b\u0438\u0439\u0441\u043a\u0438\u0439");
            txtV_ThaiToEng.setText("\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29");
            textView_learn_EngToFrench.setText("French");
            textView_learn_ItalianToEng.setText("Inglese");
            txtV_throughEnglish.setText(hmap_nativeLang.get("through_English"));
            txtV_throughSpaish.setText("Espa\u00f1ol");
            txtV_throughPortuguese.setText("Portugu\u00eas");
            txtV_throughhindi.setText(hmap_nativeLang.get("through_hindi"));
            textView__throughengtomand.setText(hmap_nativeLang.get("through_English"));
            textView__throughSpnToMand.setText("Espa\u00f1ol");
            textView__throughRusToEng.setText("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
            textView__throughThaiToEng.setText("\u0e44\u0e17\u0e22");
            textView_throughEngToFrench.setText("English");
            textView_throughItalianToEng.setText("Italiano");
        } else if (str_nativeLang.equalsIgnoreCase("Portuguese")) {
            spn.setVisibility(View.GONE);//spanishEnglish;
            eng.setVisibility(View.GONE);//english;
            hindiToEng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            SpnToMand.setVisibility(View.GONE);
            RusToEng.setVisibility(View.GONE);
            ThaiToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            Layout_ItalianToEng.setVisibility(View.GONE);

            txtV_por2eng.setText(hmap_nativeLang.get("english"));

            txtV_throughPortuguese.setText(hmap_nativeLang.get("through_Portuguese"));
        } else if (str_nativeLang.equalsIgnoreCase("Spanish")) {
            spn.setVisibility(View.GONE);
            porToeng.setVisibility(View.GONE);  //portugueseEnglish;
            hindiToEng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            RusToEng.setVisibility(View.GONE);
            ThaiToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            Layout_ItalianToEng.setVisibility(View.GONE);
            txtV_eng.setText(hmap_nativeLang.get("english"));
            txtV_throughSpaish.setText(hmap_nativeLang.get("through_Spanish"));
            txtV_spn2mand.setText("Chino");
            textView__throughSpnToMand.setText(hmap_nativeLang.get("through_Spanish"));
        } else if (str_nativeLang.equalsIgnoreCase("hindi")) {
            spn.setVisibility(View.GONE);
            eng.setVisibility(View.GONE);
            porToeng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            SpnToMand.setVisibility(View.GONE);
            RusToEng.setVisibility(View.GONE);
            ThaiToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            Layout_ItalianToEng.setVisibility(View.GONE);

            txtV_hindi2eng.setText("\u0907\u0902\u0917\u094d\u0932\u093f\u0936");
            txtV_throughhindi.setText(hmap_nativeLang.get("through_hindi"));
        } else if (str_nativeLang.equalsIgnoreCase("russian")) {
            spn.setVisibility(View.GONE);
            eng.setVisibility(View.GONE);
            porToeng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            SpnToMand.setVisibility(View.GONE);
            hindiToEng.setVisibility(View.GONE);
            ThaiToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            Layout_ItalianToEng.setVisibility(View.GONE);
            txtV_RusToEng.setText("\u0430\u043d\u0433\u043b\u0438\u0439\u0441\u043a\u0438\u0439");
            textView__throughRusToEng.setText("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
        } else if (str_nativeLang.equalsIgnoreCase("thai")) {
            spn.setVisibility(View.GONE);
            eng.setVisibility(View.GONE);
            porToeng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            SpnToMand.setVisibility(View.GONE);
            hindiToEng.setVisibility(View.GONE);
            RusToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            Layout_ItalianToEng.setVisibility(View.GONE);
            txtV_ThaiToEng.setText("\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29");
            textView__throughThaiToEng.setText("\u0e44\u0e17\u0e22");
        } else if (str_nativeLang.equalsIgnoreCase("italian")) {
            spn.setVisibility(View.GONE);
            eng.setVisibility(View.GONE);
            porToeng.setVisibility(View.GONE);
            EngToMand.setVisibility(View.GONE);
            SpnToMand.setVisibility(View.GONE);
            hindiToEng.setVisibility(View.GONE);
            RusToEng.setVisibility(View.GONE);
            EngToFrench.setVisibility(View.GONE);
            ThaiToEng.setVisibility(View.GONE);
            textView_learn_ItalianToEng.setText("Inglese");
            textView_throughItalianToEng.setText("Italiano");
        }

        // Every handler has the same shape: check the network, store the row's code in
        // str_learnLang, then start the task. Offline, only a toast is shown and str_learnLang
        // keeps its old value. This row sends "Spanish".
        spn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "Spanish";
                    // THREAD_POOL_EXECUTOR runs the task on the pool rather than on AsyncTask's
                    // default serial executor.
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sends the code "english".
        eng.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "english_p".
        porToeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english_p";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "english_h".
        hindiToEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english_h";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "mandarin".
        EngToMand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "mandarin";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sends the code "mandarin_s".
        SpnToMand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "mandarin_s";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "english_r".
        RusToEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english_r";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "english_t".
        ThaiToEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english_t";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Sends the code "french".
        EngToFrench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "french";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sends the code "english_it".
        Layout_ItalianToEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other pairs, the global learn language is set only once the server
                // reply holds "true".
                boolean isInternet = new CheckInternet().isNetworkAvailable(getActivity());
                if (isInternet) {
                    str_learnLang = "english_it";
                    new updateIwantToLearnLangOnServerAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(getActivity(), hmap_nativeLang.get("NoInternet"), Toast.LENGTH_LONG).show();
                }
            }
        });

        return rootView;
    }

    // True when a user id is already stored in the preferences
    private boolean LoadPrefrences() {
        boolean b = false;
        // An exception leaves b false, so a failed read counts the same as having no stored user.
        try {
            // The default "" is returned when the key is absent, so both a missing key and an
            // empty stored id give false.
            if (!"".equals(prefs.getString("user_id", "")))
                b = true;

            Log.d("-------------LoadPree", "" + b);
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * Drops any previous map before loading the one for the current str_nativeLang, so calling
     * this again after the native language changes replaces every label string.
     */
    private void init_hmap_nativeLang() {
        if (hmap_nativeLang != null) {
            hmap_nativeLang.clear();
            hmap_nativeLang = null;
        }
        hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(str_nativeLang);
    }

    /**
     * Sends the selected learn language for the current user, shows a blocking dialog meanwhile,
     * and on success moves the app to the dashboard. The input comes from the fragment fields
     * user_id and str_learnLang, not from execute arguments.
     */
    class updateIwantToLearnLangOnServerAsyncTask extends
            AsyncTask<String, Void, Void> {

        /**
         * Created in onPreExecute and dismissed on each exit path of onPostExecute.
         */
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If building or showing the dialog throws, the catch dismisses it if it is already
            // showing, and the task still runs.
            try {
                pDialog = new ProgressDialog(getActivity());
                // Not cancelable, so the user cannot dismiss it with the back button while the
                // request is in flight.
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(true);
                pDialog.setMessage(hmap_nativeLang.get("Please_wait"));

                if (!pDialog.isShowing()) {
                    pDialog.show();
                }

            } catch (Exception e) {
                if (pDialog != null)
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
            }
        }

        @Override
        protected Void doInBackground(String... params) {


            try {
                // The user id is trimmed and URL-encoded as UTF-8, while the code is appended as
                // it is; for example user_id " 42 " with str_learnLang "english_p" gives
                // "usr_id=42&lang2=english_p".
                String querystring = "usr_id=" + URLEncoder.encode(user_id.trim(), "UTF-8")
                        + "&lang2=" + (str_learnLang);

                String str = "https://www.language-app.example/app_lang2.php?" + querystring;
                ServiceHandler sh = new ServiceHandler();
                // The reply is kept in the fragment's response field for onPostExecute to inspect.
                response = sh.makeServiceCall(str, 1);
                Log.d("Response of I want to learn : ", "> " + response);

            } catch (Exception e) {
                if (pDialog != null)
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A plain substring test rather than JSON parsing: any reply containing "true"
                // anywhere counts as success. If response were null, the call throws and the catch
                // below dismisses the dialog.
                if (response.contains("true")) {
                    // Only a confirmed reply changes the global learn language; the helper is
                    // built after this assignment and the object itself is not kept.
                    UserInfoConstants.str_learnLang = str_learnLang;
                    LoadDataInSharedPreferenceFromUserInfoConstantHelper load = new LoadDataInSharedPreferenceFromUserInfoConstantHelper(getActivity());
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // NEW_TASK with CLEAR_TASK makes the dashboard the root of a fresh task, and
                    // the host activity is finished as well; "slideno" is passed as the string
                    // "0".
                    ins = new Intent(getActivity(), DashBoardActivity.class);
                    ins.putExtra("slideno", "0");
                    ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(ins);
                    getActivity().finish();


                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                if (pDialog != null)
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
            }
        }

    }

    /**
     * Requests chapter-repeat data for the current user, records the named chapter as completed
     * and then opens the dashboard. The network check happens in onPreExecute on the UI thread,
     * and the reply is kept in ResponseString because doInBackground always returns null.
     */
    class FatchCompleteChapter extends AsyncTask<Void, Void, String> {
        /**
         * Set in onPreExecute and read in doInBackground; offline, no request is made and
         * ResponseString stays null.
         */
        boolean isInternet;
        ProgressDialog dialog;
        /**
         * Stays null when offline or when the request throws before assignment.
         */
        String ResponseString;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                isInternet = new CheckInternet()
                        .isNetworkAvailable(getActivity());
                dialog = new ProgressDialog(getActivity());
                dialog.setMessage(hmap_nativeLang.get("Please_wait"));
                dialog.setCancelable(false);
                dialog.show();

            } catch (Exception e) {
                if (dialog != null)
                    if (dialog.isShowing())
                        dialog.dismiss();


            }
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                if (isInternet) {
                    ServiceHandler serverService = new ServiceHandler();

                    // The user id is read straight from UserInfoConstants and concatenated without
                    // URL encoding.
                    ResponseString = serverService
                            .makeServiceCall(
                                    "https://www.language-app.example/app_chapter_repeat.php?user_id="
                                            + UserInfoConstants.user_id, 1);


                }
            } catch (Exception e) {

                // After logging, the method returns null like the success path, so onPostExecute
                // still runs and goes on to the dashboard.
                e.printStackTrace();
                Log.v("Complaint Error", e.toString());
                if (dialog != null)
                    if (dialog.isShowing())
                        dialog.dismiss();


            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Dismissed first, so the dialog closes whether the parsing below succeeds or
                // fails.
                if (dialog.isShowing())
                    dialog.dismiss();


                // The null check covers the offline case; only a reply containing "true" is parsed
                // as JSON.
                if (ResponseString != null && ResponseString.contains("true")) {
                    Log.e("complete response", ResponseString);
                    JSONObject jobj = new JSONObject(ResponseString);

                    // getString throws JSONException when the "chapter" key is missing, which
                    // skips both the database write and the navigation below.
                    String chaptername = jobj.getString("chapter");
                    // The chapter is stored with the value "1" under the current global learn
                    // language, so it must be set before this runs.
                    TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(getActivity());
                    mTestResultDBHelper.completedChapter(chaptername, "1", UserInfoConstants.str_learnLang);
                }
                // Reached after a successful write and also when ResponseString is null or lacks
                // "true"; only an exception skips it.
                ins = new Intent(getActivity(), DashBoardActivity.class);
                ins.putExtra("slideno", "0");
                ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ins);
                getActivity().finish();
            } catch (JSONException e) {
                e.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismiss();

            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();

            }

        }

    }
}
