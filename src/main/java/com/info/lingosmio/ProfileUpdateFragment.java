/*
 * Shows and edits the signed-in user's profile. It fills a country spinner from the local
 * lingo_countries table and a native-language spinner from a fixed list, and it sets labels from
 * two translated string maps chosen by the current learn and native languages. onCreateView wires
 * everything in a fixed order, then setdata copies values held in UserInfoConstants into the views
 * and preselects both spinners. The spinner listeners keep str_country and str_nativeLang current.
 * Save checks them, builds a request URL plus a password parameter, and hands both to the host
 * activity, which must implement ProfileUpdateFragmentCallBackInterFace.
 */
package com.info.lingosmio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.adapter.SpinnerAdapter;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProfileUpdateFragment extends Fragment {

    /**
     * Contract the host activity implements to receive the built profile-update request: the full
     * URL, the POST body parameters, the method name, the chosen native language and the mapped
     * learn language.
     */
    interface ProfileUpdateFragmentCallBackInterFace{
        void ProfileUpdateFragmentCallBackInterFaceMethod(String url,List<NameValuePair> params,String requestMethodType,String str_nativeLang,String str_learnLang);
    }

    private View rootView;
    private Spinner spinner_country;
    private Spinner spinner_nativeLang;
    /**
     * ISO code of the selected country, or empty when the prompt row is chosen; it stays null
     * until the country spinner first reports a selection.
     */
    private String str_country;
    private TextView textview_header,textview_countrytitle,textview_Premium_Subscription,textview_remain_access_days_message,
            textview_nativelang,textview_usernametitle,textview_Emailtitle,textview_passwordtitle,textview_nametitle,
            textview_join, header_text,textview_username,textview_email, textview_Premium_Member;
    private EditText editText_password, editText_Name;
    /**
     * Display names for the country spinner; index 0 is the translated prompt, and each later
     * index lines up with arrayList_countryCode.
     */
    private ArrayList<String> arrayList_country;
    /**
     * Country codes parallel to arrayList_country; index 0 holds a placeholder so positions match,
     * and the selection listener turns it into an empty string.
     */
    private ArrayList<String> arrayList_countryCode;
    private Button button_save,button_getPremium;
    private LinearLayout layout_Premium;
    /**
     * Labels for the current learn language, looked up by keys such as "username" or "renew".
     */
    private HashMap<String, String> hmap_learnLang;
    /**
     * Labels for the current native language; only the header key is read here.
     */
    private HashMap<String, String> hmap_nativeLang;
    /**
     * Native language value sent to the server, e.g. "Spanish" for "Español"; it stays null until
     * the native-language spinner listener has run.
     */
    private String str_nativeLang=null;

    public ProfileUpdateFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_view_edit, container, false);
        // Both label maps are loaded first because getCountry_Name and setdata read them.
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
        initview();
        // The lists must exist before getCountry_Name fills them and before the adapter and
        // setdata read them, so this order must hold.
        arrayList_country = new ArrayList<String>();
        arrayList_countryCode = new ArrayList<String>();
        getCountry_Name();
        // The native-language adapter must be set before setdata calls setSelection on that
        // spinner.
        spinnersInitAndClickEvent();

        ArrayAdapter adapter_country = new ArrayAdapter(getActivity(),R.layout.spinner_item, arrayList_country );
        spinner_country.setAdapter(adapter_country);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_country = arrayList_countryCode.get(position);
                // Position 0 is the prompt row, whose code is a placeholder, so it becomes an
                // empty string that Save rejects.
                if(position == 0) {
                    str_country= "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        button_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty password passes this check, but one of 1 to 3 characters after trimming
                // is rejected; e.g. " ab " trims to length 2 and shows the invalid-password error.
                if (editText_password.getText().toString().trim().length() > 0 && editText_password.getText().toString().trim().length() <4 ) {
                    editText_password.setError(hmap_learnLang.get("ErrorMsg_password_invalid"));
                }else if(!str_country.equalsIgnoreCase("") && str_country !=null){
                    editText_password.setError(null);
                    // Reached only with an acceptable password length and a non-empty country
                    // code.
                    callWebServiceforProfileUpdate();
                }else{
                    Toast.makeText(getActivity(), hmap_learnLang.get("select_country"), Toast.LENGTH_LONG).show();
                }
            }
        });

        button_getPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the host activity does not implement
                // NavigateToGetPremiumInteface.
                NavigateToGetPremiumInteface activity_UsedInterface=(NavigateToGetPremiumInteface) getActivity();
                activity_UsedInterface.navigateToGetPremiumFragment();
            }
        });
        setdata();
        return rootView;
    }

//===========================================Spinner initialization to show list in native language================================
    private void spinnersInitAndClickEvent() {

        // This order fixes the spinner positions that setdata selects: English 0, Español 1,
        // Português 2, हिंदी 3, Русский 4, ไทย 5, Italiano 6. Changing it means changing both
        // places.
        String[] strArr_lang={"English","Español","Português","हिंदी","Русский","ไทย","Italiano"};

        SpinnerAdapter myAdapter = new SpinnerAdapter(getActivity(), R.layout.spinner_adapter_layout, R.id.textview, strArr_lang);
        spinner_nativeLang.setAdapter(myAdapter);

        spinner_nativeLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the shown language name to the value used by the server and by setdata,
                // e.g. "Русский" becomes "Russian". The values hindi and italian are lowercase,
                // and the comparisons elsewhere ignore case.
                str_nativeLang = spinner_nativeLang.getSelectedItem().toString();

                if(str_nativeLang.equalsIgnoreCase("Español")){
                    str_nativeLang="Spanish";
                }else if(str_nativeLang.equalsIgnoreCase("Português")){
                    str_nativeLang="Portuguese";
                }else if(str_nativeLang.equalsIgnoreCase("हिंदी")){
                    str_nativeLang="hindi";
                }else if(str_nativeLang.equalsIgnoreCase("Русский")){
                    str_nativeLang="Russian";
                }else if(str_nativeLang.equalsIgnoreCase("ไทย")){
                    str_nativeLang="Thai";
                }else if(str_nativeLang.equalsIgnoreCase("English")){
                    str_nativeLang="English";
                }else if(str_nativeLang.equalsIgnoreCase("Italiano")) {
                    str_nativeLang="italian";
                }
                Log.e("str_nativeLang",str_nativeLang);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

//================================Data set to labels according to selected language===================================
    private void setdata() {

        // With these defaults the user is not premium, with a zero period and zero days left; an
        // unmatched learn language keeps them.
        boolean is_premium = false;
        String str_permission_period="0";
        String str_permission_dayleft="0";
        // Each branch picks the permission flag, period and days-left values for one learn
        // language, e.g. "english_h" reads the Hindi2eng fields; matching ignores case.
        if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english"))//spn2eng
        {
            if(UserInfoConstants.test_permision_for_spn2eng)
                is_premium = true;
            str_permission_period = UserInfoConstants.test_permission_period_for_spn2eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_spn2eng;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p"))//por2eng
        {
            if(UserInfoConstants.test_permision_for_por2eng)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_por2eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_por2eng;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h"))//Hindi2eng
        {
            if(UserInfoConstants.test_permision_for_Hindi2eng)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Hindi2eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Hindi2eng;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))//Eng2Mand
        {
            if(UserInfoConstants.test_permision_for_Eng2Mand)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Eng2Mand;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Eng2Mand;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))//Spn2Mand
        {
            if(UserInfoConstants.test_permision_for_Spn2Mand)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Spn2Mand;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Spn2Mand;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))//Rus2Eng
        {
            if(UserInfoConstants.test_permision_for_Rus2Eng)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Rus2Eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Rus2Eng;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))//Thai2Eng
        {
            if(UserInfoConstants.test_permision_for_Thai2Eng)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Thai2Eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Thai2Eng;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))//eng2Spanish
        {
            if(UserInfoConstants.test_permision_for_eng2spn)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_eng2spn;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_eng2spn;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french"))//Eng2French
        {
            if(UserInfoConstants.test_permision_for_Eng2French)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Eng2French;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Eng2French;
        }
        else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))//Italian2Eng
        {
            if(UserInfoConstants.test_permision_for_Italian2Eng)
                is_premium = true;

            str_permission_period = UserInfoConstants.test_permission_period_for_Italian2Eng;
            str_permission_dayleft = UserInfoConstants.test_permission_dayleft_for_Italian2Eng;
        }

        if(is_premium){
            // parseInt throws on a non-numeric period or days-left string. The catch then stops
            // here, so the layout is already visible and the button already reads renew, but the
            // subscription texts stay unset.
            try{
                layout_Premium.setVisibility(View.VISIBLE);
                button_getPremium.setText(hmap_learnLang.get("renew"));
                String str_month;
                int month= Integer.parseInt(str_permission_period);
                // A period of 1 or less uses the singular key: "3" gives the "months" label and
                // "1" gives the "month" label.
                if(month > 1){
                    str_month = hmap_learnLang.get("months");
                }else{
                    str_month = hmap_learnLang.get("month");
                }

                int dayleft = Integer.parseInt(str_permission_dayleft);
                // Fewer than 10 days left, e.g. "7", turns the message background red.
                if(dayleft < 10)
                    textview_remain_access_days_message.setBackgroundColor(Color.RED);

                // Builds text such as the subscription_for label followed by " 3 months]".
                textview_Premium_Subscription.setText(hmap_learnLang.get("subscription_for")+" "+str_permission_period+" "+str_month+"]");

                textview_remain_access_days_message.setText(hmap_learnLang.get("subscription_end_msg")+" "+str_permission_dayleft+" "+hmap_learnLang.get("days"));
            }catch (Exception e){

            }

        }else{
            layout_Premium.setVisibility(View.GONE);
            button_getPremium.setText(hmap_learnLang.get("get_premium"));
        }

        textview_usernametitle.setText(hmap_learnLang.get("username"));
        textview_nametitle.setText(hmap_learnLang.get("name"));
        textview_countrytitle.setText(hmap_learnLang.get("country"));
        button_save.setText(hmap_learnLang.get("Save"));
        textview_Premium_Member.setText(hmap_learnLang.get("premium_member"));
        textview_nativelang.setText(hmap_learnLang.get("nativeLang"));
        textview_Emailtitle.setText(hmap_learnLang.get("email_id"));
        textview_passwordtitle.setText(hmap_learnLang.get("password"));
        // Preselects the spinner to match the stored native language, using the positions fixed in
        // strArr_lang; any unknown value falls back to English at position 0.
        if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("English")) {

            spinner_nativeLang.setSelection(0);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("Spanish")) {

            spinner_nativeLang.setSelection(1);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("Portuguese")) {

            spinner_nativeLang.setSelection(2);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("hindi")) {

            spinner_nativeLang.setSelection(3);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("Russian")) {

            spinner_nativeLang.setSelection(4);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("Thai")) {

            spinner_nativeLang.setSelection(5);
        }else if (UserInfoConstants.str_nativeLang.equalsIgnoreCase("italian")) {

            spinner_nativeLang.setSelection(6);
        }else{
            spinner_nativeLang.setSelection(0);
        }

        // The shown user name is the part of user_id before '@'. user_id must contain '@', because
        // indexOf otherwise returns -1 and substring then throws.
        textview_header.setText(UserInfoConstants.user_id.substring(0,UserInfoConstants.user_id.indexOf("@")));
        textview_username.setText(UserInfoConstants.user_id.substring(0,UserInfoConstants.user_id.indexOf("@")));
        textview_email.setText(UserInfoConstants.user_id);
        header_text.setText(hmap_nativeLang.get("profile_update"));
        textview_join.setText(hmap_learnLang.get("joined_lingosmio_at")+" :"+UserInfoConstants.user_joining_date);
        editText_Name.setText(UserInfoConstants.user_fullname);
        String country = UserInfoConstants.user_country;
        // Empty and "--" both mean no stored country and select the prompt row. Otherwise the
        // stored code is matched against the codes ignoring case, and with no match the selection
        // is left as it was.
        if(!country.equalsIgnoreCase("")&& !country.equalsIgnoreCase("--")) {
            for (int i = 0; i < arrayList_country.size(); i++) {
                if (arrayList_countryCode.get(i).equalsIgnoreCase(country)) {
                    spinner_country.setSelection(i);
                    break;
                }
            }
        }
        else{
            spinner_country.setSelection(0);
        }
    }

    /**
     * Looks up each view from rootView, so it must run after inflation and before any method that
     * touches these fields.
     */
    private void initview() {

        spinner_nativeLang =(Spinner) rootView.findViewById(R.id.spinner_navtiveLang);
        spinner_country =(Spinner) rootView.findViewById(R.id.spinner_country);
        textview_header = (TextView) rootView.findViewById(R.id.textview_header);
        textview_join=(TextView) rootView.findViewById(R.id.textview_joinlingosmio);
        textview_username=(TextView) rootView.findViewById(R.id.textview_username);
        textview_email=(TextView) rootView.findViewById(R.id.textview_email);
        header_text=(TextView) rootView.findViewById(R.id.textview_header_profile);
        textview_nativelang=(TextView) rootView.findViewById(R.id.textview_nativelang);
        textview_usernametitle=(TextView) rootView.findViewById(R.id.textview_usernametitle);
        textview_Emailtitle=(TextView) rootView.findViewById(R.id.textview_Emailtitle);
        textview_passwordtitle=(TextView) rootView.findViewById(R.id.textview_passwordtitle);
        textview_nametitle=(TextView) rootView.findViewById(R.id.textview_nametitle);
        textview_countrytitle=(TextView) rootView.findViewById(R.id.textview_countrytitle);
        textview_Premium_Member=(TextView) rootView.findViewById(R.id.textview_Premium_Member);
        textview_Premium_Subscription=(TextView) rootView.findViewById(R.id.textview_Premium_Subscription);
        textview_remain_access_days_message=(TextView) rootView.findViewById(R.id.textview_remain_access_days_message);
        editText_password=(EditText) rootView.findViewById(R.id.editText_password);
        editText_Name=(EditText) rootView.findViewById(R.id.editText_Name);
        button_save=(Button) rootView.findViewById(R.id.button_Save);
        button_getPremium=(Button) rootView.findViewById(R.id.button_payment);
        layout_Premium=(LinearLayout) rootView.findViewById(R.id.layout_Premium);
    }

    /**
     * Loads country names and their codes from lingo_countries into the two parallel lists, with
     * the translated prompt and a placeholder code first. With no rows nothing is added, not even
     * the prompt. An exception is printed and the lists keep what was added so far; the finally
     * block closes the cursor and the database.
     */
    private void getCountry_Name() {

        Help help = new Help(getActivity());
        SQLiteDatabase db = help.getReadableDatabase();
        Cursor cursor = null;
        try {
            String queryString = "select countries_name,countries_iso_code_2 from lingo_countries ";

            Log.d("============String ==================", queryString);
            cursor = db.rawQuery(queryString, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (!arrayList_country.isEmpty()) {
                    arrayList_country.clear();
                }
                arrayList_country.add(hmap_learnLang.get("select_country"));
                arrayList_countryCode.add("dummy");
                // Rows are read in the order the query returns them, with column 0 as the name and
                // column 1 as the code.
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    Log.e("====countries_name====", cursor.getString(0));
                    arrayList_country.add(cursor.getString(0));
                    arrayList_countryCode.add(cursor.getString(1));

                    cursor.moveToNext();
                }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

   //========================================= Update profile details to server===========================================

    private void callWebServiceforProfileUpdate() {

        // Builds the update request and passes it to the host activity; the learn language it
        // sends depends on str_nativeLang.
        String name = Uri.encode(editText_Name.getText().toString().trim());
        String str_learnLangWEbAPi= UserInfoConstants.str_learnLang;

        // English native turns "mandarin_s" into "Spanish" and keeps any other value. Spanish
        // native keeps "english" or "mandarin_s" and sends "english" for anything else, e.g.
        // "french" becomes "english". Portuguese, hindi, Russian, Thai and italian each force
        // their english_ variant, and any other native value keeps the stored learn language.
        if(str_nativeLang.equalsIgnoreCase("English")){
            if("mandarin_s".equalsIgnoreCase(str_learnLangWEbAPi)){
                str_learnLangWEbAPi= "Spanish";
            }
        }

        else if(str_nativeLang.equalsIgnoreCase("Spanish")){
            if("english".equalsIgnoreCase(str_learnLangWEbAPi)) {
                str_learnLangWEbAPi="english";
            }else if("mandarin_s" .equalsIgnoreCase(str_learnLangWEbAPi)){
                str_learnLangWEbAPi="mandarin_s";
            }else{
                str_learnLangWEbAPi="english";
            }
        }
        else if(str_nativeLang.equalsIgnoreCase("Portuguese")){
            str_learnLangWEbAPi="english_p";
        }else if(str_nativeLang.equalsIgnoreCase("hindi")){
            str_learnLangWEbAPi="english_h";
        }else if(str_nativeLang.equalsIgnoreCase("Russian")){
            str_learnLangWEbAPi="english_r";
        }else if(str_nativeLang.equalsIgnoreCase("Thai")){
            str_learnLangWEbAPi="english_t";
        }else if(str_nativeLang.equalsIgnoreCase("italian")){
            str_learnLangWEbAPi="english_it";
        }else{
            str_learnLangWEbAPi=UserInfoConstants.str_learnLang;
        }
        // Only uname is URI-encoded; user id, languages and country are inserted into the query
        // string as they are.
        String url="https://www.langapp.example/app_update_user_profile/?"+
                "usr_id="+UserInfoConstants.user_id+
                "&lang1="+str_nativeLang+
                "&lang2="+str_learnLangWEbAPi+
                "&country="+str_country.toString().trim()+
                "&uname="+name;
        // The trimmed password goes as a body parameter instead of in the URL; an empty password
        // is sent as an empty value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("usr_pass", editText_password.getText().toString().trim()));

        // Throws ClassCastException if the host activity does not implement the callback; the
        // mapped learn language is passed back along with the native one.
        ProfileUpdateFragmentCallBackInterFace profileUpdateFragmentCallBackInterFace = (ProfileUpdateFragmentCallBackInterFace) getActivity();
        profileUpdateFragmentCallBackInterFace.ProfileUpdateFragmentCallBackInterFaceMethod(url,params,"POST",str_nativeLang,str_learnLangWEbAPi);
    }
}
