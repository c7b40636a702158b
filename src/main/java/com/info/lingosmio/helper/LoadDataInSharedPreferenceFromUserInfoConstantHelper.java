/*
 * Copies the user's profile, language pair, points, guest status and, for each language pair, the
 * test flag, period and days-left values from the static fields of UserInfoConstants into the
 * private preferences file "MySharedPrefrences". All of this happens in the constructor, so
 * creating an instance is the save. After the synchronous commit, checkTestPermission picks the
 * pair that matches the learning language and writes the current test permission, period and days
 * left back into UserInfoConstants. Those three derived values are only set in memory and are
 * never written to preferences.
 */
package com.info.lingosmio.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.info.lingosmio.constants.UserInfoConstants;

/**
 * Helps to Load Data in SharedPreference From UserInfoConstants
 */

public class LoadDataInSharedPreferenceFromUserInfoConstantHelper {

    /**
     * Kept as a field but used only inside the constructor; a single editor batches every put so
     * that one commit writes them together.
     */
    private SharedPreferences.Editor editor;

    public LoadDataInSharedPreferenceFromUserInfoConstantHelper(Context mContext){
        // Any reader must open the same file name and use the exact keys below, including the
        // "permision" spelling on the boolean keys, or it will get its default values instead.
        editor = mContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE).edit();
        // On the Android editor, putString with a null value is the same as removing the key, so a
        // null field in UserInfoConstants clears the stored value instead of storing null.
        editor.putString("user_id", UserInfoConstants.user_id);
        editor.putString("native_lang", UserInfoConstants.str_nativeLang);
        editor.putString("learn_lang",UserInfoConstants.str_learnLang);
        editor.putString("tapJoyPoints", UserInfoConstants.tapJoyPoints);
        editor.putString("user_fullname", UserInfoConstants.user_fullname);
        editor.putString("user_country", UserInfoConstants.user_country);
        editor.putString("user_joining_date", UserInfoConstants.user_joining_date);

        // One boolean per language pair; the key suffix matches the field suffix, and each flag is
        // later checked by checkTestPermission.
        editor.putBoolean("test_permision_for_eng2spn", UserInfoConstants.test_permision_for_eng2spn);
        editor.putBoolean("test_permision_for_spn2eng", UserInfoConstants.test_permision_for_spn2eng);
        editor.putBoolean("test_permision_for_por2eng", UserInfoConstants.test_permision_for_por2eng);
        editor.putBoolean("test_permision_for_Hindi2eng", UserInfoConstants.test_permision_for_Hindi2eng);

        editor.putBoolean("test_permision_for_Eng2Mand", UserInfoConstants.test_permision_for_Eng2Mand);
        editor.putBoolean("test_permision_for_Spn2Mand", UserInfoConstants.test_permision_for_Spn2Mand);
        editor.putBoolean("test_permision_for_Rus2Eng", UserInfoConstants.test_permision_for_Rus2Eng);
        editor.putBoolean("test_permision_for_Thai2Eng", UserInfoConstants.test_permision_for_Thai2Eng);
        editor.putBoolean("test_permision_for_Eng2French", UserInfoConstants.test_permision_for_Eng2French);
        editor.putBoolean("test_permision_for_Italian2Eng", UserInfoConstants.test_permision_for_Italian2Eng);


        // Periods are stored as strings exactly as held in UserInfoConstants, with no parsing or
        // checking here.
        editor.putString("test_permission_period_for_eng2spn", UserInfoConstants.test_permission_period_for_eng2spn);
        editor.putString("test_permission_period_for_spn2eng", UserInfoConstants.test_permission_period_for_spn2eng);
        editor.putString("test_permission_period_for_por2eng", UserInfoConstants.test_permission_period_for_por2eng);
        editor.putString("test_permission_period_for_Hindi2eng", UserInfoConstants.test_permission_period_for_Hindi2eng);

        editor.putString("test_permission_period_for_Eng2Mand", UserInfoConstants.test_permission_period_for_Eng2Mand);
        editor.putString("test_permission_period_for_Spn2Mand", UserInfoConstants.test_permission_period_for_Spn2Mand);
        editor.putString("test_permission_period_for_Rus2Eng", UserInfoConstants.test_permission_period_for_Rus2Eng);
        editor.putString("test_permission_period_for_Thai2Eng", UserInfoConstants.test_permission_period_for_Thai2Eng);
        editor.putString("test_permission_period_for_Eng2French", UserInfoConstants.test_permission_period_for_Eng2French);
        editor.putString("test_permission_period_for_Italian2Eng", UserInfoConstants.test_permission_period_for_Italian2Eng);


        // Days-left values are also stored as raw strings, one per pair, in the same order as the
        // flags and periods.
        editor.putString("test_permission_dayleft_for_eng2spn", UserInfoConstants.test_permission_dayleft_for_eng2spn);
        editor.putString("test_permission_dayleft_for_spn2eng", UserInfoConstants.test_permission_dayleft_for_spn2eng);
        editor.putString("test_permission_dayleft_for_por2eng", UserInfoConstants.test_permission_dayleft_for_por2eng);
        editor.putString("test_permission_dayleft_for_Hindi2eng", UserInfoConstants.test_permission_dayleft_for_Hindi2eng);

        editor.putString("test_permission_dayleft_for_Eng2Mand", UserInfoConstants.test_permission_dayleft_for_Eng2Mand);
        editor.putString("test_permission_dayleft_for_Spn2Mand", UserInfoConstants.test_permission_dayleft_for_Spn2Mand);
        editor.putString("test_permission_dayleft_for_Rus2Eng", UserInfoConstants.test_permission_dayleft_for_Rus2Eng);
        editor.putString("test_permission_dayleft_for_Thai2Eng", UserInfoConstants.test_permission_dayleft_for_Thai2Eng);
        editor.putString("test_permission_dayleft_for_Eng2French", UserInfoConstants.test_permission_dayleft_for_Eng2French);
        editor.putString("test_permission_dayleft_for_Italian2Eng", UserInfoConstants.test_permission_dayleft_for_Italian2Eng);

        // The stored key is "isGuestuser" with a lowercase u, which differs from the field name
        // isGuestUser, so readers must use the key as written here.
        editor.putBoolean("isGuestuser", UserInfoConstants.isGuestUser);
        editor.putString("guest_user_id", UserInfoConstants.guest_user_id);

        // commit writes to disk synchronously and returns a success flag that is ignored here.
        // Because checkTestPermission runs after it, the derived test_permission values are not
        // part of what is saved.
        editor.commit();
        checkTestPermission();
        Log.e("LoadDataInSharedPreferenceFromUserInfoConstantHelper Updated","LoadDataInSharedPreferenceFromUserInfoConstantHelper Updated");
    }

    /**
     * Matches the trimmed learning language, ignoring case, against ten codes in order, and the
     * first branch whose code matches and whose pair flag is true wins. For example, " Spanish "
     * with test_permision_for_eng2spn true sets test_permission to true and copies the eng2spn
     * period and days left. If str_learnLang is null, trim throws. The method is public, so it can
     * be called again after UserInfoConstants changes without rewriting preferences.
     */
    public void checkTestPermission(){

        // Plain "english" maps to the spn2eng pair; suffixed codes pick other source languages,
        // such as "english_p" for por2eng and "english_h" for Hindi2eng.
        if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english") && UserInfoConstants.test_permision_for_spn2eng ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_spn2eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_spn2eng;
        }
        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_p") && UserInfoConstants.test_permision_for_por2eng ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_por2eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_por2eng;
        }
        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_h") && UserInfoConstants.test_permision_for_Hindi2eng ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Hindi2eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Hindi2eng;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("spanish") && UserInfoConstants.test_permision_for_eng2spn ){
            // "spanish" uses the eng2spn pair, the reverse direction of the plain "english"
            // branch.
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_eng2spn;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_eng2spn;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("mandarin") && UserInfoConstants.test_permision_for_Eng2Mand ){
            // "mandarin" uses Eng2Mand, while "mandarin_s" below uses Spn2Mand.
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Eng2Mand;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Eng2Mand;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("mandarin_s") && UserInfoConstants.test_permision_for_Spn2Mand ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Spn2Mand;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Spn2Mand;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_r") && UserInfoConstants.test_permision_for_Rus2Eng ){
            // "english_r" selects the Rus2Eng pair and "english_t" below selects Thai2Eng.
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Rus2Eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Rus2Eng;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_t") && UserInfoConstants.test_permision_for_Thai2Eng ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Thai2Eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Thai2Eng;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("french") && UserInfoConstants.test_permision_for_Eng2French ){
            // "french" selects Eng2French and "english_it" below selects Italian2Eng.
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Eng2French;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Eng2French;
        }

        else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_it") && UserInfoConstants.test_permision_for_Italian2Eng ){
            UserInfoConstants.test_permission=true;
            UserInfoConstants.test_permission_period=UserInfoConstants.test_permission_period_for_Italian2Eng;
            UserInfoConstants.test_permission_dayleft=UserInfoConstants.test_permission_dayleft_for_Italian2Eng;
        }


        else{
            // This branch is reached both when no code matches and when the language matches but
            // its flag is false. It leaves test_permission_period and test_permission_dayleft at
            // whatever they held before, so callers must check test_permission before using them.
            UserInfoConstants.test_permission=false;
        }

        Log.i("checkTestPermission", "checkTestPermission");
    }
}
