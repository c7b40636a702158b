package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Picks the label table for a chosen learning language and holds the English label table.
 */
public class TextTranslationAccordingLangToLang {

    /**
     * Maps a learning-language name, matched case-insensitively, to a direction code, then returns
     * the label table for that direction. A null argument throws NullPointerException on the first
     * comparison. Any unrecognised name keeps the default direction and so gets English labels.
     */
    public HashMap<String, String> getText(String learn_languageType) {
        HashMap<String, String> text;
        // define default langType
        String langType = "engToSpn";
        if (learn_languageType.equalsIgnoreCase("spanish")) {
            langType = "engToSpn";
        } else if (learn_languageType.equalsIgnoreCase("english")) {
            langType = ("spnToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_p")) {
            langType = ("porToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_h")) {
            langType = ("HindiToEng");
        } else if (learn_languageType.equalsIgnoreCase("mandarin")) {
            langType = ("EngToMand");
        } else if (learn_languageType.equalsIgnoreCase("mandarin_s")) {
            langType = ("SpnToMand");
        } else if (learn_languageType.equalsIgnoreCase("english_r")) {
            langType = ("RusToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_t")) {
            langType = ("ThaiToEng");
        } else if (learn_languageType.equalsIgnoreCase("french")) {
            langType = ("engTofrench");
        } else if (learn_languageType.equalsIgnoreCase("italianToEng".equals("") ? "" : "english_it")) {
            langType = ("italianToEng");
        }
        // labels are shown in the learner's source language (Spanish speakers get Spanish labels)
        if (langType.equalsIgnoreCase("spnToEng") || langType.equalsIgnoreCase("SpnToMand")) {
            text = (getSpanishText());
        } else if (langType.equalsIgnoreCase("porToEng")) {
            text = (getPortugueseText());
        } else if (langType.equalsIgnoreCase("engToSpn") || langType.equalsIgnoreCase("EngToMand")) {
            text = (getEnglishText());
        } else if (langType.equalsIgnoreCase("HindiToEng")) {
            text = (getHindiText());
        } else if (langType.equalsIgnoreCase("RusToEng")) {
            text = (getRussianText());
        } else if (langType.equalsIgnoreCase("ThaiToEng")) {
            text = (getThaiText());
        } else if (langType.equalsIgnoreCase("engTofrench")) {
            text = (getFrenchText());
        } else if (langType.equalsIgnoreCase("italianToEng")) {
            text = (getItalianText());
        } else {
            text = (getEnglishText());
        }
        return text;
    }

    /**
     * Builds a fresh map on every call, so a caller that adds or changes entries does not affect
     * later calls. Keys are matched exactly and case-sensitively, so lookups must use the
     * spellings as written, including "reigster", "cancle", "arrange_thew_ords" and the keys that
     * contain spaces.
     */
    private HashMap<String, String> getEnglishText() {
        HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
        hmap_learnLang.put("from", "From ");
        hmap_learnLang.put("to", "To ");
        hmap_learnLang.put("test", "Test ");
        hmap_learnLang.put("submit", "Submit");
        hmap_learnLang.put("email_exists", "Email Already Exist");

        hmap_learnLang.put("why_premium", "Why Premium?");
        hmap_learnLang.put("why_premium_title1", "LIVE Private teaching sessions on skype.");
        hmap_learnLang.put("why_premium_title2", "Monitor your progress: With the tests you will be able to see how much you have learnt and track your progress.");
        hmap_learnLang.put("why_premium_title3", "Get access to the full LingosMio course content.");
        hmap_learnLang.put("why_premium_title4", "Get the official LingosMio certificate upon completion of each level.");

        hmap_learnLang.put("see_how_it_works", "See how it works?");
        hmap_learnLang.put("lang_learn_school", "The LingosMio language learning school.");
        hmap_learnLang.put("learn_school_desc1", "Study chapters using LingosMio at your own time.");
        hmap_learnLang.put("learn_school_desc2", "Have doubts? Want to practice what you have learnt? Book a private teaching class with an experienced and certified LingosMio teacher.");
        hmap_learnLang.put("learn_school_desc3", "The teacher has access to all of your learning records including the mistakes you have made on your tests, making the learning highly effective.");

        hmap_learnLang.put("pricing", "PRICING");
        // The "½" and the curly quotes further down are non-ASCII characters. The source must be
        // compiled with an encoding that keeps them, or the labels show the wrong characters.
        hmap_learnLang.put("half_hour_trial_class", "Get access to full LingosMio course and a ½ hour free trial class with our expert.");
        hmap_learnLang.put("Access_to_full_course", "Access to Full Course");
        hmap_learnLang.put("half_hour_free_class", "½ hour free trial class with our expert ");
        hmap_learnLang.put("get_access_private_teaching_class", "Get access to the private teaching classes along with the LingosMio course.");
        // Leading and trailing spaces in values are stored as written and become part of the
        // displayed text. Trimming them changes how the labels join with surrounding text, for
        // example "5" + "  private classes".
        hmap_learnLang.put("private_classes", "  private classes");
        hmap_learnLang.put("class_hour", "(1 class= 1 hour)");
        hmap_learnLang.put("study_anytime", "Study anytime on your desktop or your android");
        hmap_learnLang.put("contact_us", "Contact us:");
        hmap_learnLang.put("have_doubt", "Have a doubt ?");
        hmap_learnLang.put("support", "Support");

        hmap_learnLang.put("nativeLang", "Native Language :");
        hmap_learnLang.put("email_id", "Email Id");
        hmap_learnLang.put("password", "Password");
        hmap_learnLang.put("joined_lingosmio_at", "Joined LingosMio at");
        hmap_learnLang.put("renew", "Renew");
        hmap_learnLang.put("username", "UserName");
        hmap_learnLang.put("name", "Name");
        hmap_learnLang.put("country", "Country");
        hmap_learnLang.put("Save", "Save");
        hmap_learnLang.put("get_premium", "Get Premium");

        hmap_learnLang.put("ErrorMsg_password_invalid", "password is minimum 4 character");
        hmap_learnLang.put("select_country", "Select Country.");
        hmap_learnLang.put("sale", "Sale");
        hmap_learnLang.put("you_save", "You Save");
        hmap_learnLang.put("share", "SHARE");
        hmap_learnLang.put("test_fillinblank_heading", "Choose the correct option ");

        hmap_learnLang.put("dont_want_to_pay", "Don't want to pay?");
        hmap_learnLang.put("guest_book_alert", "Please register before booking classes.");
        hmap_learnLang.put("guest_pay_alert", "Please register before paying");
        hmap_learnLang.put("tot_coins", "Total coins");
        hmap_learnLang.put("refresh", "Refresh");
        hmap_learnLang.put("activate", "Activate");
        hmap_learnLang.put("days_access", "Day access");
        hmap_learnLang.put("earn_coins", "Earn Coins");
        hmap_learnLang.put("coins", "Coins");
        hmap_learnLang.put("reigster", "Register");
        hmap_learnLang.put("cancle", "Cancel");

        hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
        hmap_learnLang.put("tapjoy_support_msg", " Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
        hmap_learnLang.put("tapjoy", "Tapjoy");

        hmap_learnLang.put("NoInternet", "No internet connection available");
        hmap_learnLang.put("please_try_again", "Please try again");
        hmap_learnLang.put("please_check_internet", "Please check your internet connection");
        hmap_learnLang.put("Please_wait", "Please wait ");

        hmap_learnLang.put("welcome", "Welcome");
        hmap_learnLang.put("premium_member", "Premium Member");
        // The opening bracket is part of the stored text. Any closing bracket has to come from the
        // text placed after it.
        hmap_learnLang.put("subscription_for", "[Subscription for");
        hmap_learnLang.put("subscription_end_msg", "The access to the premium features ends in");
        hmap_learnLang.put("days", "days");
        hmap_learnLang.put("wrong_ans_fill_up_msg", "Sorry, this answer is not correct.");

        hmap_learnLang.put("start", "Start");
        hmap_learnLang.put("download_chapters", " Download ");
        hmap_learnLang.put("downloading", "Downloading Files");
        hmap_learnLang.put("Already_download", "Download already in progress.");

        hmap_learnLang.put("invite_friends", "Invite Friends");
        hmap_learnLang.put("invite_header1", "Invite friends to get full access to the course including the tests and advanced chapters.");
        // These numbers are display text only. Nothing in this table enforces the invite reward.
        hmap_learnLang.put("invite_header2", "For every 3 friends who join you get 1 week of access to the full course for free!");
        hmap_learnLang.put("friends_email", "Friend’s Email");
        hmap_learnLang.put("send_invitation", "Send Invitation");
        hmap_learnLang.put("valid_emailid", "Please enter valid email id");
        hmap_learnLang.put("invite_success_msg", "Your invitation has been sent!");

        hmap_learnLang.put("title_dashboard_spn2Mand", "   Chinese Course");
        hmap_learnLang.put("title_dashboard", "   Spanish Course");

        hmap_learnLang.put("Correct Answer is", "Correct Answer is:");
        hmap_learnLang.put("Bravo! That's correct!", "Bravo! That's correct!");
        hmap_learnLang.put("Close", "Close  ");
        hmap_learnLang.put("Check Answer", "Check Answer  ");
        hmap_learnLang.put("test_jumbleword_heading", "Arrange the words in the correct order by clicking on them.");
        hmap_learnLang.put("test_fill_in_the_blanks_heading", "Fill in the blanks . ");
        hmap_learnLang.put("you Scored", "You Scored ");
        hmap_learnLang.put("Test yourself", "Test yourself");
        hmap_learnLang.put("Chapter", "Chapter ");
        hmap_learnLang.put("Skip", "Skip ");

        hmap_learnLang.put("your_score", "Your Score");
        hmap_learnLang.put("on", "as on");
        hmap_learnLang.put("multi_choice", "Multiple Choice");
        hmap_learnLang.put("fill_in_the_blanks", "Fill in the blanks");
        hmap_learnLang.put("arrange_thew_ords", "Arrange the words");
        hmap_learnLang.put("written_translation", "Written translation");
        hmap_learnLang.put("voice_translation", "Voice translation");
        hmap_learnLang.put("number", "No.");
        hmap_learnLang.put("question", "Question");
        hmap_learnLang.put("right_answer", "Right Answer");
        hmap_learnLang.put("your_answer", "Your Answer");
        hmap_learnLang.put("answer", "Answer");
        hmap_learnLang.put("check_your_detailed_scorecard", "Check your detailed scorecard");
        hmap_learnLang.put("save_result", "Save the result");
        hmap_learnLang.put("result_saved_success", "Result saved successfully");
        hmap_learnLang.put("congrates_msg_1", "Surely, you can do better!");
        hmap_learnLang.put("congrates_msg_2", "Keep trying, you will get there.");
        hmap_learnLang.put("congrates_msg_3", "Not bad, you are getting there.");
        hmap_learnLang.put("congrates_msg_4", "Well done!");
        hmap_learnLang.put("congrates_msg_5", "Excellent!");
        hmap_learnLang.put("congrates_msg_6", "Perfect! You are the master!");
        hmap_learnLang.put("click_microphone", "Click on the microphone to start and stop recording");
        hmap_learnLang.put("speak_louder", "Please speak a bit louder ");

        hmap_learnLang.put("finish", "Finish");
        hmap_learnLang.put("exit_confirmation_message", "Are you sure you want to exit?");
        hmap_learnLang.put("yes", "Yes");
        hmap_learnLang.put("no", "No");
        hmap_learnLang.put("ok", "Ok");
        // This key was already stored with the same value earlier, so the entry in the map does
        // not change.
        hmap_learnLang.put("cancle", "Cancel");

        hmap_learnLang.put("title_premium", "Upgrade to Premium to unlock all the features:");
        hmap_learnLang.put("title_premium_point1", "Gain access to the advanced chapters");
        hmap_learnLang.put("title_premium_point2", "Test yourself after each chapter");
        hmap_learnLang.put("title_premium_point3", "Monitor your progress");
        hmap_learnLang.put("title_premium_point4", "Ask our experts your doubts");
        hmap_learnLang.put("title_premium_point5", "Special technical support");

        hmap_learnLang.put("Select", "Select");
        hmap_learnLang.put("Recommended", "Recommended");
        hmap_learnLang.put("months", "Months");
        hmap_learnLang.put("months_a", "Months");
        hmap_learnLang.put("month", "Month");
        hmap_learnLang.put("charged_every", "Charged every");
        hmap_learnLang.put("tapjoy_earn_coin", "Earn ‘coins’ to unlock premium features");
        // Display text only. The coin-to-day rate shown here is not computed from anything in this
        // class.
        hmap_learnLang.put("tapjoy_1_coin", "1 ‘coin’ = 1 day premium");
        hmap_learnLang.put("payment_success", "Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
        hmap_learnLang.put("payment_fail", "Sorry, your payment did not go through. Please try again.");
        hmap_learnLang.put("payment_already_done", "You have already bought this subscription.");

        // "contact_us" was already stored earlier as "Contact us:". This later put replaces it, so
        // the map returns "Contact Us". Moving this line above the earlier one would change the
        // shown label back.
        hmap_learnLang.put("contact_us", "Contact Us");
        hmap_learnLang.put("subject", "Subject");
        hmap_learnLang.put("send_msg", "Send Message");
        hmap_learnLang.put("comment", "Comment");
        hmap_learnLang.put("error_sending", "There was an error sending that message, please try again");
        hmap_learnLang.put("contact_sent_successful", "Your message was successfully sent.");

        return hmap_learnLang;
    }

}
