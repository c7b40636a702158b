package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Holds lookup tables that map a fixed string key to display text for one language. Keys match
 * exactly, including case, spaces and punctuation, so a caller must use the same spelling as the
 * put calls below.
 */
public class TextTranslationAccordingLangToLang {

    // Builds the Hindi text lookup table used for translated strings.
    private HashMap<String, String> getHindiText(){
        // A new map is built on every call. A caller that adds or removes entries changes only its
        // own copy, and the next call starts from the full table again. Iteration order follows
        // hashing, not the order written here.
        HashMap<String, String> hmap_learnLang = new HashMap<>();
        // Several values end in a space, as here, and a few also start with one. The space is part
        // of the stored text and is returned unchanged, so code that joins the value to another
        // word relies on it. Trimming would run the words together.
        hmap_learnLang.put("from", "From ");
        hmap_learnLang.put("to", "To ");
        hmap_learnLang.put("test", "Test ");
        hmap_learnLang.put("submit", "Submit");
        hmap_learnLang.put("email_exists", "Email Already Exist");
        // The table mixes Devanagari and English values, and both are returned as stored. A key
        // with no entry makes get return null, not some fallback text.
        hmap_learnLang.put("why_premium", "प्रीमियम क्यों?");
        hmap_learnLang.put("why_premium_title_h2e", "आपको अब तक LingosMio के साथ सीखने में मज़ा आया होगा, है ना? तो फिर आप हमारे विशेष रूप से डिज़ाइन किये गए टेस्ट, उन्नत सामग्री और आप के लिए किये गए खास सहयोग की कल्पना कीजिये।");
        hmap_learnLang.put("why_premium_title1", "अपनी प्रगति की निगरानी: टेस्ट के साथ आप ये भी देख सकते हैं कि आपने अब तक कितना कुछ सीखा है और साथ ही साथ अपनी प्रगति पर नज़र भी रख सकते हैं।");
        hmap_learnLang.put("why_premium_title2", "अपनी अंग्रेज़ी के स्तर को और बढ़ाएं: एडवांसड चैप्टर लीजिए।");
        hmap_learnLang.put("why_premium_title3", "निरंतर साथ: आपको कोई संदेह है? हमारी विशेष समर्थन प्रणाली का उपयोग करते हुए हमारे विशेषज्ञों से पूछिए।");
        hmap_learnLang.put("why_premium_title4", "Get the official LingosMio certificate upon completion of each level.");
        hmap_learnLang.put("see_how_it_works", "See how it works?");
        hmap_learnLang.put("lang_learn_school", "The LingosMio language learning school.");
        hmap_learnLang.put("learn_school_desc1", "Study chapters using LingosMio at your own time.");
        hmap_learnLang.put("learn_school_desc2", "Have doubts? Want to practice what you have learnt? Book a private teaching class with an experienced and certified LingosMio teacher.");
        hmap_learnLang.put("learn_school_desc3", "The teacher has access to all of your learning records including the mistakes you have made on your tests, making the learning highly effective.");
        hmap_learnLang.put("pricing", "PRICING");
        hmap_learnLang.put("half_hour_trial_class", "Get access to full LingosMio course and a ½ hour free trial class with our expert.");
        // Not all keys are lower case. A lookup spelled "access_to_full_course" is a different key
        // and finds nothing.
        hmap_learnLang.put("Access_to_full_course", "Access to Full Course");
        hmap_learnLang.put("half_hour_free_class", "½ hour free trial class with our expert ");
        hmap_learnLang.put("get_access_private_teaching_class", "Get access to the private teaching classes along with the LingosMio course.");
        hmap_learnLang.put("private_classes", "private classes");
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
        // "Save" with a capital letter is its own key, so a lookup for "save" misses.
        hmap_learnLang.put("Save", "Save");
        hmap_learnLang.put("get_premium", "Get Premium");
        hmap_learnLang.put("ErrorMsg_password_invalid", "password is minimum 4 character");
        hmap_learnLang.put("select_country", "Select Country.");
        hmap_learnLang.put("sale", "Sale");
        hmap_learnLang.put("you_save", "You Save");
        hmap_learnLang.put("share", "SHARE");
        hmap_learnLang.put("test_fillinblank_heading","सही विकल्प चुनें।");
        hmap_learnLang.put("dont_want_to_pay","दोस्तों को इन्वाइट करके कोर्स अनलॉक करें।");
        hmap_learnLang.put("guest_book_alert","Please register before booking classes.");
        hmap_learnLang.put("guest_pay_alert","कृपया भुगतान से पहले रजिस्टर करें");
        hmap_learnLang.put("tot_coins","कुल कॉइन");
        hmap_learnLang.put("refresh","रिफ्रेश");
        hmap_learnLang.put("activate","एक्टिवेट");
        hmap_learnLang.put("days_access","दिन एक्सेस हेतु");
        hmap_learnLang.put("earn_coins","कॉइन कमाएँ");
        hmap_learnLang.put("coins","कॉइन");
        hmap_learnLang.put("reigster","रजिस्टर");
        hmap_learnLang.put("cancle","रद्द करें");
        hmap_learnLang.put("Sorry_dont_have_enough_coins","\u092e\u093e\u095e \u0915\u0940\u091c\u093f\u090f, \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 \u092a\u0930\u094d\u092f\u093e\u092a\u094d\u0924 \u0915\u0949\u0907\u0928 \u0928\u0939\u0940\u0902 \u0939\u0948\u0902 ");
        hmap_learnLang.put("tapjoy_support_msg","\u0915\u092d\u0940-\u0915\u092d\u0940 \u2018\u0915\u0949\u0907\u0928\u2019 \u0924\u0941\u0930\u0902\u0924 \u0905\u092a\u0921\u0947\u091f \u0928\u0939\u0940\u0902 \u0939\u094b \u092a\u093e\u0924\u0947 \u0939\u0948\u0902, \u0905\u0917\u0930 \u0915\u0949\u0907\u0928 \u0925\u094b\u095c\u0940 \u0926\u0947\u0930 \u092e\u0947\u0902 \u0905\u092a\u0921\u0947\u091f \u0928\u093e \u0939\u094b\u0902 \u0924\u094b \u0915\u0943\u092a\u092f\u093e \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902");
        hmap_learnLang.put("tapjoy","Tapjoy");
        hmap_learnLang.put("NoInternet","इन्टरनेट कनेक्शन उपलब्ध नहीं है");
        hmap_learnLang.put("please_try_again","कृपया दोबारा कोशिश करें");
        hmap_learnLang.put("please_check_internet","कृपया अपना इन्टरनेट कनेक्शन चैक करें");
        hmap_learnLang.put("Please_wait","\u0915\u0943\u092a\u092f\u093e \u0907\u0902\u0924\u095b\u093e\u0930 \u0915\u0930\u0947\u0902");
        hmap_learnLang.put("welcome","Welcome");
        hmap_learnLang.put("premium_member","Premium Member");
        hmap_learnLang.put("subscription_for","[Subscription for");
        hmap_learnLang.put("subscription_end_msg","The access to the premium features ends in");
        hmap_learnLang.put("days","days");
        hmap_learnLang.put("wrong_ans_fill_up_msg","\u092e\u093e\u095e \u0915\u0940\u091c\u093f\u090f, \u092f\u0939 \u0909\u0924\u094d\u0924\u0930 \u0917\u0932\u0924 \u0939\u0948");
        hmap_learnLang.put("start","Start");
        hmap_learnLang.put("download_chapters","डाउनलोड ");
        hmap_learnLang.put("downloading","फाईल डाउनलोडिंग ");
        hmap_learnLang.put("Already_download","ऑलरेडी डाउनलोड हो रहा है।");
        //invite friends screen
        hmap_learnLang.put("invite_friends", "Invite Friends");
        hmap_learnLang.put("invite_header1", "Invite friends to get full access to the course including the tests and advanced chapters.");
        hmap_learnLang.put("invite_header2", "For every 3 friends who join you get 1 week of access to the full course for free!");
        hmap_learnLang.put("friends_email", "Friend’s Email");
        hmap_learnLang.put("send_invitation", "Send Invitation");
        hmap_learnLang.put("valid_emailid", "Please enter valid email id");
        hmap_learnLang.put("invite_success_msg", "Your invitation has been sent!");
        //dashboard
        hmap_learnLang.put("title_dashboard"," इंग्लिश कोर्स ");
        //exercise
        hmap_learnLang.put("Correct Answer is","सही जवाब:");
        hmap_learnLang.put("Bravo! That's correct!","Bravo! ये सही है");
        hmap_learnLang.put("Close","बंद करें ");
        hmap_learnLang.put("Check Answer","उत्तर जाँचें ");
        hmap_learnLang.put("test_jumbleword_heading","शब्दों को क्लिक करें और सही क्रम से जमाएँ।");
        hmap_learnLang.put("test_fill_in_the_blanks_heading","Fill in the blanks . ");
        hmap_learnLang.put("you Scored","आपका स्कोर  ");
        hmap_learnLang.put("Test yourself","खुद को जाँचें!");
        hmap_learnLang.put("Chapter","Chapter ");
        hmap_learnLang.put("Skip","Skip  ");
        hmap_learnLang.put("your_score","आपका स्कोर ");
        hmap_learnLang.put("on","है");
        hmap_learnLang.put("multi_choice","सही विकल्प ");
        hmap_learnLang.put("fill_in_the_blanks","खाली स्थान ");
        hmap_learnLang.put("arrange_thew_ords"," शब्दों का क्लिक और सही क्रम ");
        hmap_learnLang.put("written_translation","अंग्रेज़ी में अनुवाद ");
        hmap_learnLang.put("voice_translation","स्वर /आवाज़ का अनुवाद ");
        hmap_learnLang.put("number","नंबर ");
        hmap_learnLang.put("question","सवाल");
        hmap_learnLang.put("right_answer","सही उत्तर");
        hmap_learnLang.put("your_answer","आपका जवाब");
        hmap_learnLang.put("answer","उत्तर");
        hmap_learnLang.put("check_your_detailed_scorecard","अपना स्कोरकार्ड चैक करें");
        hmap_learnLang.put("save_result","\u0930\u093f\u095b\u0932\u094d\u091f \u0938\u0947\u0935 \u0915\u0930\u0947\u0902");
        hmap_learnLang.put("result_saved_success","\u0930\u093f\u095b\u0932\u094d\u091f \u0938\u0947\u0935 \u0939\u0941\u0906");
        hmap_learnLang.put("congrates_msg_1", "निश्चित ही, आप बेहतर कर सकते हैं!");
        hmap_learnLang.put("congrates_msg_2", "कोशिश करते रहें, आप सफल होंगे।");
        hmap_learnLang.put("congrates_msg_3", "ये बुरा नहीं है, आप अच्छा कर रहें हैं।");
        hmap_learnLang.put("congrates_msg_4", "बहुत अच्छा!");
        hmap_learnLang.put("congrates_msg_5", "बहुत बढ़िया!");
        hmap_learnLang.put("congrates_msg_6", "वाह! आप तो मास्टर हैं!");
        hmap_learnLang.put("click_microphone", " रिकार्डिंग शुरू और बंद करने के लिए माइक्रोफोन पर क्लिक करें");
        hmap_learnLang.put("speak_louder", "\u0915\u0943\u092a\u092f\u093e \u0925\u094b\u095c\u093e \u095b\u094b\u0930 \u0938\u0947 \u092c\u094b\u0932\u0947\u0902\u0964");
        hmap_learnLang.put("finish", "समाप्त");
        hmap_learnLang.put("exit_confirmation_message","Are you sure you want to exit?");
        hmap_learnLang.put("yes","हाँ");
        hmap_learnLang.put("no","नहीं");
        hmap_learnLang.put("ok","ठीक है ");
        hmap_learnLang.put("title_premium","सभी सुविधाओं को अनलॉक करने के लिए प्रीमियम हासिल करें:");
        hmap_learnLang.put("title_premium_point1","एडवान्सड चैप्टर के लिए एक्सेस हासिल करें।");
        hmap_learnLang.put("title_premium_point2","हर चैप्टर के बाद खुद को जाँचें।");
        hmap_learnLang.put("title_premium_point3","अपनी प्रगति को मॉनिटर करें।");
        hmap_learnLang.put("title_premium_point4","एक्सपर्ट से अपने सवाल पूछें।");
        hmap_learnLang.put("title_premium_point5","एक खास तकनीकी सहायता।");
        hmap_learnLang.put("Select","Select");
        hmap_learnLang.put("Recommended","Recommended");
        // "months" and "months_a" are separate keys that hold the same text. Changing one leaves
        // the other as it is.
        hmap_learnLang.put("months","Months");
        hmap_learnLang.put("months_a","Months");
        hmap_learnLang.put("month","Month");
        hmap_learnLang.put("charged_every","Charged every");
        hmap_learnLang.put("tapjoy_earn_coin","\u092a\u094d\u0930\u0940\u092e\u093f\u092f\u092e \u095e\u0940\u091a\u0930 \u0905\u0928\u0932\u0949\u0915 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0949\u0907\u0928 \u0939\u093e\u0938\u093f\u0932 \u0915\u0930\u0947\u0902");
        hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
        hmap_learnLang.put("payment_success","Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
        hmap_learnLang.put("payment_fail","Sorry, your payment did not go through. Please try again.");
        hmap_learnLang.put("payment_already_done","You have already bought this subscription.");
        // This key was already put near the top with "Contact us:". HashMap.put replaces the
        // earlier value, so a lookup returns "Contact Us". Moving or removing this line changes
        // what the key yields.
        hmap_learnLang.put("contact_us","Contact Us");
        hmap_learnLang.put("subject","Subject");
        hmap_learnLang.put("send_msg","Send Message");
        hmap_learnLang.put("comment","Comment");
        hmap_learnLang.put("error_sending","There was an error sending that message, please try again");
        hmap_learnLang.put("contact_sent_successful","Your message was successfully sent.");
        return hmap_learnLang;
    }
}
