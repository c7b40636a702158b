/*
 * Holds plain public static fields with no accessors, so any screen reads and writes them
 * directly. The values last only as long as the process, unless they are copied out. No field is
 * volatile or guarded by a lock.
 */
package com.info.lingosmio.constants;

/**
 * The session state of the app, shared by every screen. LoadDataInSharedPreferenceFromUserInfoConstantHelper
 * copies it into the preferences "MySharedPrefrences". Strings start empty and the permission periods
 * and days left start at "0", because the screens dereference them without null checks.
 */
public class UserInfoConstants {

	// ****** user session ******
	public static String user_id = "";
	public static String str_nativeLang = "";
	/**
	 * The chapter screens pass this to TextTranslationAccordingLangToLang.getText to pick the map
	 * of translated labels, such as the "Chapter" title.
	 */
	public static String str_learnLang = "";
	public static String user_fullname = "";
	public static String user_country = "";
	public static String user_joining_date = "";
	public static String guest_user_id = "";
	public static String tapJoyPoints = "";
	/**
	 * Booleans and ints without initializers start as false and 0, by Java defaults.
	 */
	public static boolean isGuestUser;

	// ****** lesson in progress ******
	public static String chapterName = "";
	public static String origionalChapterName = "";
	public static String mediaContainingFolderName = "";
	public static String test_chapter_no = "";
	public static String test_sessionID_date = "";
	/**
	 * Each chapter slide screen adds one per slide shown and sets the progress to slideCount * 100
	 * / totalSlide. For example, 13 of 52 gives 25%. Those screens skip the update while the total
	 * is 0.
	 */
	public static int slideCountForChapterProgress;
	public static int totalSlideForChapterProgress;

	// ****** downloads ******
	public static String downloading_chapter = "";
	/**
	 * Starts at 0, and isDownloadingInProcess starts false, until a download sets them.
	 */
	public static int downloading_count;
	public static boolean isDownloadingInProcess;

	// ****** payment ******
	public static String paymentDone = "";
	/**
	 * Starts at 0 by default, unlike the string payment fields, which start empty.
	 */
	public static int paymentDonePackage;
	public static String pushNotification_Discount = "";

	// ****** premium permission of the current learn language ******
	public static boolean test_permission;
	public static String test_permission_period = "0";
	public static String test_permission_dayleft = "0";
	public static boolean checkOneTimeOnlyFromServer_testPermission;

	// ****** premium permission of each course ******
	public static boolean test_permision_for_eng2spn;
	public static boolean test_permision_for_spn2eng;
	public static boolean test_permision_for_por2eng;
	public static boolean test_permision_for_Hindi2eng;
	public static boolean test_permision_for_Eng2Mand;
	public static boolean test_permision_for_Spn2Mand;
	public static boolean test_permision_for_Rus2Eng;
	public static boolean test_permision_for_Thai2Eng;
	public static boolean test_permision_for_Eng2French;
	public static boolean test_permision_for_Italian2Eng;

	/**
	 * One period string per course, named by its suffix, alongside the boolean of the same suffix
	 * above.
	 */
	public static String test_permission_period_for_eng2spn = "0";
	public static String test_permission_period_for_spn2eng = "0";
	public static String test_permission_period_for_por2eng = "0";
	public static String test_permission_period_for_Hindi2eng = "0";
	public static String test_permission_period_for_Eng2Mand = "0";
	public static String test_permission_period_for_Spn2Mand = "0";
	public static String test_permission_period_for_Rus2Eng = "0";
	public static String test_permission_period_for_Thai2Eng = "0";
	public static String test_permission_period_for_Eng2French = "0";
	public static String test_permission_period_for_Italian2Eng = "0";

	/**
	 * One days-left string per course, with the same suffixes as the periods, so each course has a
	 * boolean, a period and a days-left value.
	 */
	public static String test_permission_dayleft_for_eng2spn = "0";
	public static String test_permission_dayleft_for_spn2eng = "0";
	public static String test_permission_dayleft_for_por2eng = "0";
	public static String test_permission_dayleft_for_Hindi2eng = "0";
	public static String test_permission_dayleft_for_Eng2Mand = "0";
	public static String test_permission_dayleft_for_Spn2Mand = "0";
	public static String test_permission_dayleft_for_Rus2Eng = "0";
	public static String test_permission_dayleft_for_Thai2Eng = "0";
	public static String test_permission_dayleft_for_Eng2French = "0";
	public static String test_permission_dayleft_for_Italian2Eng = "0";
}
