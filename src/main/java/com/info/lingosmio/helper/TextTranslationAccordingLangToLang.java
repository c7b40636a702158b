/*
 * Maps a learning-language code to a table of interface texts and returns that table. getText runs
 * two if-else chains. The first turns the code, compared without regard to case, into an internal
 * pair name such as porToEng. The second turns that pair name into a call to one of eight private
 * builders. Each builder creates a new HashMap from text key to display string, fills it with put
 * calls and returns it, so no state is kept or shared between calls. The tables draw on one key
 * vocabulary but are not identical: some keys occur in one table only, and a lookup of a key the
 * chosen table lacks gets null from HashMap.get.
 */
package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Picks the label table for a chosen learning language and holds the English label table.
 */
public class TextTranslationAccordingLangToLang {

    /**
     * Precondition: learn_languageType must not be null, because the first equalsIgnoreCase call
     * is made on it and would throw NullPointerException. Worked example: "English_P" equals
     * "english_p" when case is ignored, so langType becomes porToEng, the second chain matches
     * that name and the Portuguese table is returned. A code that matches none of the tests, such
     * as "german", keeps the starting pair name and yields the English table. Every call rebuilds
     * a whole table, so a caller doing many lookups can keep the returned map instead of calling
     * again.
     */
    public HashMap<String, String> getText(String learn_languageType) {
        // Declared without a value. The compiler accepts the return at the end because every
        // branch of the second chain, the final else included, assigns it.
        HashMap<String, String> text;
        // define default langType
        String langType = "engToSpn";
        // The tests run top to bottom and stop at the first match. No two of the ten codes are
        // equal ignoring case, so their order does not change the outcome; a new code only has to
        // differ from all ten.
        if (learn_languageType.equalsIgnoreCase("spanish")) {
            langType = "engToSpn";
        } else if (learn_languageType.equalsIgnoreCase("english")) {
            langType = ("spnToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_p")) {
            langType = ("porToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_h")) {
            langType = ("HindiToEng");
        } else if (learn_languageType.equalsIgnoreCase("mandarin")) {
            // The two Mandarin codes do not get a table of their own. mandarin leads through
            // EngToMand to the English table, and mandarin_s leads through SpnToMand to the
            // Spanish table. Both of those tables define title_dashboard_spn2Mand alongside
            // title_dashboard.
            langType = ("EngToMand");
        } else if (learn_languageType.equalsIgnoreCase("mandarin_s")) {
            langType = ("SpnToMand");
        } else if (learn_languageType.equalsIgnoreCase("english_r")) {
            langType = ("RusToEng");
        } else if (learn_languageType.equalsIgnoreCase("english_t")) {
            langType = ("ThaiToEng");
        } else if (learn_languageType.equalsIgnoreCase("french")) {
            // Pair names mix capitalisation (engTofrench, EngToMand, HindiToEng). This does no
            // harm because the second chain also compares with equalsIgnoreCase. A new pair name
            // must still be spelt the same, apart from case, in both chains, or it drops through
            // to the English table.
            langType = ("engTofrench");
        } else if (learn_languageType.equalsIgnoreCase("italianToEng".equals("") ? "" : "english_it")) {
            langType = ("italianToEng");
        }
        // labels are shown in the learner's source language (Spanish speakers get Spanish labels)
        if (langType.equalsIgnoreCase("spnToEng") || langType.equalsIgnoreCase("SpnToMand")) {
            // Two codes reach this table: english (pair spnToEng) and mandarin_s (pair SpnToMand).
            // Each pair name passes exactly one test in this chain, so branch order does not
            // decide which table is returned.
            text = (getSpanishText());
        } else if (langType.equalsIgnoreCase("porToEng")) {
            // porToEng, set only for the code english_p, is the one pair name that leads to
            // getPortugueseText.
            text = (getPortugueseText());
        } else if (langType.equalsIgnoreCase("engToSpn") || langType.equalsIgnoreCase("EngToMand")) {
            // Two pair names land here on the English table. engToSpn is reached by the code
            // spanish and by every unmatched code. EngToMand is reached by mandarin.
            text = (getEnglishText());
        } else if (langType.equalsIgnoreCase("HindiToEng")) {
            // HindiToEng, set only for the code english_h, is the one pair name that leads to
            // getHindiText.
            text = (getHindiText());
        } else if (langType.equalsIgnoreCase("RusToEng")) {
            // RusToEng, set only for the code english_r, is the one pair name that leads to
            // getRussianText.
            text = (getRussianText());
        } else if (langType.equalsIgnoreCase("ThaiToEng")) {
            // ThaiToEng, set only for the code english_t, is the one pair name that leads to
            // getThaiText.
            text = (getThaiText());
        } else if (langType.equalsIgnoreCase("engTofrench")) {
            // engTofrench, set only for the code french, is the one pair name that leads to
            // getFrenchText.
            text = (getFrenchText());
        } else if (langType.equalsIgnoreCase("italianToEng")) {
            // italianToEng, set only for the code english_it, is the one pair name that leads to
            // getItalianText.
            text = (getItalianText());
        } else {
            text = (getEnglishText());
        }
        // The map returned is the one the builder just created, not a shared instance. A caller
        // may add or change entries without affecting what any later getText call returns.
        return text;
    }

    /**
     * Builds the English table, returned for the codes spanish and mandarin and for any code
     * getText does not recognise. Blank lines group keys by the screen area they label. Values are
     * stored exactly as written, padding included: "From " keeps its trailing space and "
     * Spanish Course" keeps its three leading spaces. A caller that needs bare text must trim it.
     */
    private HashMap<String, String> getEnglishText() {
        HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
        // from, to and test end with a space here. The Portuguese, Spanish and Russian tables pad
        // their versions the same way, so the spacing is consistent across those tables.
        hmap_learnLang.put("from", "From ");
        hmap_learnLang.put("to", "To ");
        hmap_learnLang.put("test", "Test ");
        hmap_learnLang.put("submit", "Submit");
        hmap_learnLang.put("email_exists", "Email Already Exist");

        // why_premium_title1 to why_premium_title4 are a numbered set. All eight builders define
        // all four keys, so reading them by number finds a value in whichever table getText
        // returned.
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
        // The ½ sign here, and the typographic quotes in later entries, are non-ASCII characters
        // in the source. The file has to be compiled with the encoding it was saved in, for
        // example UTF-8, for these literals to keep their characters.
        hmap_learnLang.put("half_hour_trial_class", "Get access to full LingosMio course and a ½ hour free trial class with our expert.");
        hmap_learnLang.put("Access_to_full_course", "Access to Full Course");
        hmap_learnLang.put("half_hour_free_class", "½ hour free trial class with our expert ");
        hmap_learnLang.put("get_access_private_teaching_class", "Get access to the private teaching classes along with the LingosMio course.");
        hmap_learnLang.put("private_classes", "  private classes");
        hmap_learnLang.put("class_hour", "(1 class= 1 hour)");
        hmap_learnLang.put("study_anytime", "Study anytime on your desktop or your android");
        // This first contact_us value does not last. A second put of the same key near the end of
        // the method replaces it, because HashMap.put keeps one value per key, so the returned map
        // holds Contact Us. Moving or deleting either line changes which text callers see.
        hmap_learnLang.put("contact_us", "Contact us:");
        hmap_learnLang.put("have_doubt", "Have a doubt ?");
        hmap_learnLang.put("support", "Support");

        // Key styles in the tables are mixed: snake_case such as email_id, camelCase such as
        // nativeLang, capitalised words such as Save and Select, and whole sentences such as Check
        // Answer. HashMap keys match exactly, so each key has to be used as written, not
        // normalised.
        hmap_learnLang.put("nativeLang", "Native Language :");
        hmap_learnLang.put("email_id", "Email Id");
        hmap_learnLang.put("password", "Password");
        hmap_learnLang.put("joined_lingosmio_at", "Joined LingosMio at");
        hmap_learnLang.put("renew", "Renew");
        hmap_learnLang.put("username", "UserName");
        hmap_learnLang.put("name", "Name");
        hmap_learnLang.put("country", "Country");
        // The key Save starts with a capital letter. HashMap compares keys case-sensitively, so
        // get("save") returns null from this table.
        hmap_learnLang.put("Save", "Save");
        hmap_learnLang.put("get_premium", "Get Premium");

        // The minimum length of 4 in this message is wording only. The same figure appears in the
        // password message of all eight tables, so if the minimum changes, all eight texts need
        // the new figure.
        hmap_learnLang.put("ErrorMsg_password_invalid", "password is minimum 4 character");
        hmap_learnLang.put("select_country", "Select Country.");
        hmap_learnLang.put("sale", "Sale");
        hmap_learnLang.put("you_save", "You Save");
        hmap_learnLang.put("share", "SHARE");
        // test_fillinblank_heading holds a choose-the-option heading, while
        // test_fill_in_the_blanks_heading further down holds the fill-in heading. The two key
        // names are close, so a lookup must use exactly the one it wants.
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
        // The keys reigster and cancle, like arrange_thew_ords further down, must be looked up
        // with exactly this spelling. Any other spelling misses and returns null.
        hmap_learnLang.put("reigster", "Register");
        hmap_learnLang.put("cancle", "Cancel");

        // The coin-related keys from here on are plain text like the rest. This class holds no
        // coin logic, only the words shown for it.
        hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
        hmap_learnLang.put("tapjoy_support_msg", " Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
        hmap_learnLang.put("tapjoy", "Tapjoy");

        // NoInternet and, a few lines down, Please_wait begin with capitals, unlike most
        // neighbouring keys. Matching is case-sensitive, so these exact forms are required.
        hmap_learnLang.put("NoInternet", "No internet connection available");
        hmap_learnLang.put("please_try_again", "Please try again");
        hmap_learnLang.put("please_check_internet", "Please check your internet connection");
        hmap_learnLang.put("Please_wait", "Please wait ");

        hmap_learnLang.put("welcome", "Welcome");
        hmap_learnLang.put("premium_member", "Premium Member");
        // subscription_for opens with a square bracket in all eight tables. The bracket is stored
        // as part of the text.
        hmap_learnLang.put("subscription_for", "[Subscription for");
        hmap_learnLang.put("subscription_end_msg", "The access to the premium features ends in");
        hmap_learnLang.put("days", "days");
        hmap_learnLang.put("wrong_ans_fill_up_msg", "Sorry, this answer is not correct.");

        hmap_learnLang.put("start", "Start");
        // download_chapters is padded with a space on both sides in this table. The Portuguese and
        // Spanish tables store their version without padding.
        hmap_learnLang.put("download_chapters", " Download ");
        hmap_learnLang.put("downloading", "Downloading Files");
        hmap_learnLang.put("Already_download", "Download already in progress.");

        hmap_learnLang.put("invite_friends", "Invite Friends");
        hmap_learnLang.put("invite_header1", "Invite friends to get full access to the course including the tests and advanced chapters.");
        // The figures of 3 friends and 1 week are display text only, and nothing in this class
        // computes a reward. All eight tables define invite_header2 with the same figures, so a
        // change to the offer means editing every table.
        hmap_learnLang.put("invite_header2", "For every 3 friends who join you get 1 week of access to the full course for free!");
        hmap_learnLang.put("friends_email", "Friend’s Email");
        hmap_learnLang.put("send_invitation", "Send Invitation");
        hmap_learnLang.put("valid_emailid", "Please enter valid email id");
        hmap_learnLang.put("invite_success_msg", "Your invitation has been sent!");

        // This table carries two course titles, title_dashboard_spn2Mand and title_dashboard, and
        // leaves the choice between them to whoever reads the map. The Portuguese, Hindi and
        // Russian tables have no title_dashboard_spn2Mand, so a lookup of it there returns null.
        hmap_learnLang.put("title_dashboard_spn2Mand", "   Chinese Course");
        hmap_learnLang.put("title_dashboard", "   Spanish Course");

        // These keys are the English sentences themselves, spaces and punctuation included. A
        // caller has to pass, for example, "Bravo! That's correct!" with the apostrophe and
        // exclamation marks exactly as written. Some values add padding, such as "Close  " with
        // two trailing spaces.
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
        // The key on maps to "as on" in this table. Short keys like on and number are easy to
        // reuse by mistake, so check a new key against the existing ones before adding it; a
        // second put would overwrite the first.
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
        // congrates_msg_1 to congrates_msg_6 run in wording from the weakest result to a perfect
        // one. All eight tables define all six keys, so choosing a message by its number works
        // whichever table is active.
        hmap_learnLang.put("congrates_msg_1", "Surely, you can do better!");
        hmap_learnLang.put("congrates_msg_2", "Keep trying, you will get there.");
        hmap_learnLang.put("congrates_msg_3", "Not bad, you are getting there.");
        hmap_learnLang.put("congrates_msg_4", "Well done!");
        hmap_learnLang.put("congrates_msg_5", "Excellent!");
        hmap_learnLang.put("congrates_msg_6", "Perfect! You are the master!");
        hmap_learnLang.put("click_microphone", "Click on the microphone to start and stop recording");
        hmap_learnLang.put("speak_louder", "Please speak a bit louder ");

        hmap_learnLang.put("finish", "Finish");
        // exit_confirmation_message, yes, no and ok are defined in all eight tables.
        hmap_learnLang.put("exit_confirmation_message", "Are you sure you want to exit?");
        hmap_learnLang.put("yes", "Yes");
        hmap_learnLang.put("no", "No");
        hmap_learnLang.put("ok", "Ok");
        // cancle is put a second time with the value it already holds, so this line leaves the map
        // unchanged.
        hmap_learnLang.put("cancle", "Cancel");

        // title_premium_point1 to title_premium_point5 form a numbered list that all eight tables
        // define in full.
        hmap_learnLang.put("title_premium", "Upgrade to Premium to unlock all the features:");
        hmap_learnLang.put("title_premium_point1", "Gain access to the advanced chapters");
        hmap_learnLang.put("title_premium_point2", "Test yourself after each chapter");
        hmap_learnLang.put("title_premium_point3", "Monitor your progress");
        hmap_learnLang.put("title_premium_point4", "Ask our experts your doubts");
        hmap_learnLang.put("title_premium_point5", "Special technical support");

        hmap_learnLang.put("Select", "Select");
        hmap_learnLang.put("Recommended", "Recommended");
        // months and months_a hold the same text here. Only the Russian table gives the two keys
        // different values.
        hmap_learnLang.put("months", "Months");
        hmap_learnLang.put("months_a", "Months");
        hmap_learnLang.put("month", "Month");
        hmap_learnLang.put("charged_every", "Charged every");
        hmap_learnLang.put("tapjoy_earn_coin", "Earn ‘coins’ to unlock premium features");
        // The rate of 1 coin for 1 day is wording only. The tables that translate it repeat the
        // same figures, so changing the rate means editing each table's text.
        hmap_learnLang.put("tapjoy_1_coin", "1 ‘coin’ = 1 day premium");
        hmap_learnLang.put("payment_success", "Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
        hmap_learnLang.put("payment_fail", "Sorry, your payment did not go through. Please try again.");
        hmap_learnLang.put("payment_already_done", "You have already bought this subscription.");

        // This is the contact_us value that stays in the map. It replaces "Contact us:" from the
        // earlier put; the two texts differ only in letter case and the colon.
        hmap_learnLang.put("contact_us", "Contact Us");
        hmap_learnLang.put("subject", "Subject");
        hmap_learnLang.put("send_msg", "Send Message");
        hmap_learnLang.put("comment", "Comment");
        hmap_learnLang.put("error_sending", "There was an error sending that message, please try again");
        hmap_learnLang.put("contact_sent_successful", "Your message was successfully sent.");

        // A new map is returned on each call, and nothing in the class keeps a reference to it.
        return hmap_learnLang;
    }

    /**
     * Builds the table of Portuguese interface texts, keyed by message name, and returns it.
     */
    private HashMap<String, String> getPortugueseText()
    {
        // Reached only from the code english_p. It follows the English key set but has no
        // title_dashboard_spn2Mand. It adds charged_every_1month_port, which no other table
        // defines. Several keys are put twice: contact_us, start, download_chapters and cancle.
        // For each, the later put decides the stored text.
        HashMap<String, String> hmap_learnLang  = new HashMap<String, String>();
        hmap_learnLang.put("from", "A partir de ");
        hmap_learnLang.put("to", "Para ");
        hmap_learnLang.put("email_exists", "Email Já Existe");
        hmap_learnLang.put("test", "Teste ");
        hmap_learnLang.put("submit", "Enviar");
        hmap_learnLang.put("why_premium", "Por que Premium?");
        hmap_learnLang.put("why_premium_title1", "Aulas particulares em tempo real pelo Skype.");
        hmap_learnLang.put("why_premium_title2", " Agende aulas particulares com nossos professores experientes e certificados, de acordo com o que é mais conveniente para você.");
        hmap_learnLang.put("why_premium_title3", " Obtenha acesso ao conteúdo completo do curso do LingosMio.");
        hmap_learnLang.put("why_premium_title4", "Ao completar cada nível, ganhe um certificado oficial do LingosMio.");
        hmap_learnLang.put("see_how_it_works", "Entendeu como funciona?");
        hmap_learnLang.put("lang_learn_school", "LingosMio: a escola de aprendizagem de idiomas");
        hmap_learnLang.put("learn_school_desc1", "Estude os capítulos no LingosMio quando você tiver tempo.");
        hmap_learnLang.put("learn_school_desc2", "Tem dúvidas? Quer praticar o que você aprendeu? Agende uma aula particular com um professor do LingosMio experiente e certificado.");
        hmap_learnLang.put("learn_school_desc3", "O professor tem acesso a todos seus registros de aprendizado, incluindo os erros que você cometeu nos seus testes. Assim, ele é capaz de tornar seu aprendizado realmente efetivo.");
        hmap_learnLang.put("pricing", "Preços");
        hmap_learnLang.put("half_hour_trial_class", "Obtenha acesso ao curso completo do LingosMio e a meia hora gratuita de aula experimental com nosso especialista.");
        hmap_learnLang.put("Access_to_full_course", "Acesso ao Curso Completo");
        hmap_learnLang.put("half_hour_free_class", "Meia hora gratuita de aula particular com nosso especialista ");
        hmap_learnLang.put("get_access_private_teaching_class", "Obtenha acesso às aulas particulares junto com o curso do LingosMio.");
        hmap_learnLang.put("private_classes", "aulas particulares");
        hmap_learnLang.put("class_hour", "(1 aula= 1 hora) ");
        hmap_learnLang.put("study_anytime", "Estudar a qualquer hora em seu desktop ou seu android");
        // This long contact_us sentence is replaced later in the method by Contacto. Because the
        // later put of the same key wins, Contacto is the value callers receive.
        hmap_learnLang.put("contact_us", "Se você tiver alguma dúvida, entre em contato conosco através do ");
        hmap_learnLang.put("have_doubt", "Tem dúvidas?");
        hmap_learnLang.put("support", "Suporte");
        hmap_learnLang.put("nativeLang", "Língua nativa :");
        hmap_learnLang.put("email_id", "Endereço de Email");
        hmap_learnLang.put("password", "Senha");
        hmap_learnLang.put("joined_lingosmio_at", "Se Juntou ao LingosMio em");
        hmap_learnLang.put("renew", "Renovar");
        hmap_learnLang.put("username", "Nome de Usuário");
        hmap_learnLang.put("name", "Nome");
        hmap_learnLang.put("country", "País");
        hmap_learnLang.put("Save", "Salvar");
        hmap_learnLang.put("get_premium", "Obter Premium");
        hmap_learnLang.put("ErrorMsg_password_invalid", "A senha deve ter no mínimo 4 caracteres.");
        hmap_learnLang.put("select_country", "Escolher País");
        hmap_learnLang.put("sale", "Saldo");
        hmap_learnLang.put("you_save", "Você Salva");
        hmap_learnLang.put("share", "Compartilhar");
        hmap_learnLang.put("test_fillinblank_heading", "Escolha a tradução correta");
        hmap_learnLang.put("dont_want_to_pay", "Não quer pagar? ");
        hmap_learnLang.put("guest_book_alert", "Por favor, registre antes de reservar uma classe.");
        hmap_learnLang.put("guest_pay_alert", "Por favor, registre antes de pagar");
        hmap_learnLang.put("tot_coins", "Total de ‘coins’");
        hmap_learnLang.put("refresh", "Atualizar");
        hmap_learnLang.put("activate", "Ativar");
        hmap_learnLang.put("days_access", "Dia de acesso");
        hmap_learnLang.put("earn_coins", "Ganhe ‘coins’");
        hmap_learnLang.put("coins", "coins");
        hmap_learnLang.put("reigster", "Inscreva-se agora");
        hmap_learnLang.put("cancle", "Cancelar");
        hmap_learnLang.put("Sorry_dont_have_enough_coins", "Desculpe, você não tem 'coins' suficientes");
        hmap_learnLang.put("tapjoy_support_msg", "Às vezes, 'coins' não pode atualizar imediatamente. Se suas 'coins' não são actualizadas depois de algum tempo entre em contato ");
        hmap_learnLang.put("tapjoy", "Tapjoy");
        hmap_learnLang.put("NoInternet", "Sem conexão à Internet");
        hmap_learnLang.put("Please_wait", "Aguarde por favor");
        hmap_learnLang.put("please_try_again", "Por favor, tente novamente");
        hmap_learnLang.put("please_check_internet", "Por favor, verifique sua conexão com a internet");
        hmap_learnLang.put("welcome", "Bem-vindo");
        hmap_learnLang.put("premium_member", "Membro Premium");
        hmap_learnLang.put("subscription_for", "[Assinatura para");
        hmap_learnLang.put("subscription_end_msg", "O acesso aos recursos premium termina em");
        hmap_learnLang.put("days", "dias");
        hmap_learnLang.put("wrong_ans_fill_up_msg", "Desculpe esta resposta não está correta.");
        // start and download_chapters are put again further down with identical text, so the
        // repeated lines leave the map unchanged.
        hmap_learnLang.put("start", "Começar");
        hmap_learnLang.put("download_chapters", "Baixar");
        hmap_learnLang.put("downloading", "Baixando");
        hmap_learnLang.put("Already_download", "Baixar já está em processo");
        hmap_learnLang.put("Correct Answer is", "Resposta Correta:");
        hmap_learnLang.put("Bravo! That's correct!", " Bravo! Está correto! ");
        hmap_learnLang.put("Close", "Fechar");
        hmap_learnLang.put("Check Answer", "Verificar Resposta");
        hmap_learnLang.put("test_jumbleword_heading", "Organize as palavras na ordem correta clicando nelas.");
        hmap_learnLang.put("test_fill_in_the_blanks_heading", "Preencha os espaços. ");
        hmap_learnLang.put("you Scored", "Você pontuou ");
        hmap_learnLang.put("Test yourself", "Teste-se!");
        hmap_learnLang.put("Chapter", "Capítulo ");
        hmap_learnLang.put("Skip", "Pular");
        hmap_learnLang.put("invite_friends", "Convidar Amigos");
        hmap_learnLang.put("invite_header1", "Convide seus amigos para ganhar acesso completo ao curso, incluindo os testes e capítulos avançados.");
        hmap_learnLang.put("invite_header2", "Para cada 3 amigos que se cadastrarem, você ganha 1 semana de acesso gratuito ao curso completo! ");
        hmap_learnLang.put("friends_email", "Email do Amigo");
        hmap_learnLang.put("send_invitation", "Enviar Convite");
        hmap_learnLang.put("valid_emailid", "Por favor insira um email válido");
        hmap_learnLang.put("invite_success_msg", "Seu convite foi enviado! ");
        hmap_learnLang.put("title_dashboard", "   Curso de Inglês");
        hmap_learnLang.put("your_score", "Você pontuou");
        hmap_learnLang.put("on", "em");
        hmap_learnLang.put("multi_choice", "Múltipla Escolha");
        hmap_learnLang.put("fill_in_the_blanks", "Preencha os espaços");
        hmap_learnLang.put("arrange_thew_ords", "Organize as palavras");
        hmap_learnLang.put("written_translation", "Tradução escrita");
        hmap_learnLang.put("voice_translation", "Tradução falada");
        hmap_learnLang.put("number", "Não.");
        hmap_learnLang.put("question", "Questão");
        hmap_learnLang.put("right_answer", "Resposta correta");
        hmap_learnLang.put("your_answer", "Sua resposta");
        hmap_learnLang.put("answer", "Resposta");
        hmap_learnLang.put("check_your_detailed_scorecard", "Veja seu boletim detalhado");
        hmap_learnLang.put("save_result", "Salvar o resultado");

        hmap_learnLang.put("result_saved_success", "Resultado salvo com sucesso");
        // These values hold HTML character entities such as &ecirc; instead of the accented
        // letters. They show as intended only where the text is rendered as HTML; elsewhere the
        // entity text appears literally. Other entries use the accented characters directly.
        hmap_learnLang.put("congrates_msg_1", "Com certeza voc&ecirc; pode ir melhor!");
        hmap_learnLang.put("congrates_msg_2", "Continue tentando, voc&ecirc; vai chegar l&aacute; !");
        hmap_learnLang.put("congrates_msg_3", "Nada mau, você est&aacute; conseguindo.");
        hmap_learnLang.put("congrates_msg_4", "Muito bem!");
        hmap_learnLang.put("congrates_msg_5", "Excelente!");
        // The compiler joins the two literals into one constant. The space ending the first
        // literal and the one starting the second both stay, so the value has two spaces before "o
        // mestre".
        hmap_learnLang.put("congrates_msg_6", "Perfeito! voc&ecirc; &egrave; " +
                " o mestre!");
        hmap_learnLang.put("start", "Começar");
        hmap_learnLang.put("download_chapters", "Baixar");
        // click_microphone also carries an HTML entity, even though it sits outside the block
        // described above. The same rendering caveat applies to it.
        hmap_learnLang.put("click_microphone", "Clique no microfone para come&ccedil;ar a gravar e depois para parar");
        hmap_learnLang.put("speak_louder", "Por favor ,Fale um pouco mais alto");
        hmap_learnLang.put("finish", "Fechar");
        hmap_learnLang.put("exit_confirmation_message", "Você tem certeza que quer sair?");
        hmap_learnLang.put("yes", "Sim");
        hmap_learnLang.put("no", "Não");

        hmap_learnLang.put("ok", "Ok");
        // cancle was already stored with this text earlier in the method, so this put changes
        // nothing.
        hmap_learnLang.put("cancle", "Cancelar");
        hmap_learnLang.put("title_premium", "Faça upgrade para Premium para desbloquear todas as funções:");
        hmap_learnLang.put("title_premium_point1", "Obtenha acesso aos capítulos avançados");
        hmap_learnLang.put("title_premium_point2", "Teste seus conhecimentos ao final de cada capítulo");
        hmap_learnLang.put("title_premium_point3", "Acompanhe seu progresso");
        hmap_learnLang.put("title_premium_point4", "Tire suas dúvidas com nossos especialistas");
        hmap_learnLang.put("title_premium_point5", "Tenha suporte técnico especial");
        hmap_learnLang.put("Select", "Escolher");
        hmap_learnLang.put("Recommended", "Recomendado");
        hmap_learnLang.put("months", "Meses");
        hmap_learnLang.put("months_a", "Meses");
        hmap_learnLang.put("month", "Mês");
        hmap_learnLang.put("charged_every", "Cobrado a cada");
        // charged_every_1month_port exists in this table alone. Code that reads it must not assume
        // it is present when getText returned any other table.
        hmap_learnLang.put("charged_every_1month_port", "(Cobrado mensalmente)");
        hmap_learnLang.put("tapjoy_earn_coin", "Ganhe “coins” para desbloquear as funções premium");
        hmap_learnLang.put("tapjoy_1_coin", "1 “coin” = 1 dia depremium");
        hmap_learnLang.put("payment_success", "Parabéns! Seu pagamento foi realizado com sucesso. Você acaba de desbloquear todas as funções premium no LingosMio.");
        hmap_learnLang.put("payment_fail", "Desculpe, seu pagamento não foi efetuado. Por favor, tente novamente.");
        hmap_learnLang.put("payment_already_done","Você já comprou esta assinatura.");
        // Second put of contact_us. Contacto replaces the sentence set earlier and is what the map
        // returns for this key.
        hmap_learnLang.put("contact_us", "Contacto");
        hmap_learnLang.put("subject", "tema");
        hmap_learnLang.put("send_msg", "Enviar mensagem");
        hmap_learnLang.put("comment", "Comentário");
        hmap_learnLang.put("error_sending", "Houve um erro ao enviar essa mensagem, por favor tente novamente");
        hmap_learnLang.put("contact_sent_successful", "Sua mensagem foi enviada com sucesso.");
        return  hmap_learnLang;

    }

	/**
	 * Builds the dictionary of Spanish interface texts, keyed by text id.
	 */

	private HashMap<String, String> getSpanishText() {
		// Reached from the codes english and mandarin_s. Both course titles are present:
		// title_dashboard reads Curso de Inglés and title_dashboard_spn2Mand reads Curso de
		// Mandarín, so one table serves both codes and the reader of the map picks the title.
		// contact_us and cancle are each put twice.
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		hmap_learnLang.put("from", "De ");
		hmap_learnLang.put("to", "A ");
		hmap_learnLang.put("submit", "Enviar");
		hmap_learnLang.put("test", "Prueba ");
		hmap_learnLang.put("email_exists", "Email ya existen");
		hmap_learnLang.put("why_premium", "¿Por qué Premium?");
		hmap_learnLang.put("why_premium_title1", "Clases privadas en directo por Skype.");
		hmap_learnLang.put("why_premium_title2",
				"Reserva clases privadas cuando mejor te venga con nuestros profesores experimentados y certificados.");
		hmap_learnLang.put("why_premium_title3", " Consigue acceso completo al contenido del curso de LingosMio.");
		hmap_learnLang.put("why_premium_title4", "Consigue el certificado oficial de LingosMio al acabar cada nivel.");
		hmap_learnLang.put("see_how_it_works", "¿Quieres ver cómo funciona?");
		hmap_learnLang.put("lang_learn_school", "La escuela de aprendizaje de idiomas de LingosMio.");
		hmap_learnLang.put("learn_school_desc1", "Estudia los capítulos a tu propio ritmo utilizando LingosMio.");
		hmap_learnLang.put("learn_school_desc2",
				"¿Tienes dudas? ¿Quieres practicar lo que has aprendido? Reserva una clase privada con un profesor certificado y experimentado de LingosMio.");
		hmap_learnLang.put("learn_school_desc3",
				"El profesor tiene acceso a todo el historial de tu aprendizaje, incluyendo los errores que has cometido en los tests y haciendo que el aprendizaje sea muy eficaz.");
		hmap_learnLang.put("pricing", "Precios");
		hmap_learnLang.put("half_hour_trial_class",
				"Obtén acceso al curso completo LingosMio y a ½ hora de clase gratuita de prueba con nuestro experto.");
		hmap_learnLang.put("Access_to_full_course", "Acceso al curso completo");
		hmap_learnLang.put("half_hour_free_class", "½ hora de clase gratis de prueba con nuestro experto ");
		hmap_learnLang.put("get_access_private_teaching_class",
				"Obtén acceso a las clases privadas junto con el curso de LingosMio.");
		hmap_learnLang.put("private_classes", "clases privadas ");
		hmap_learnLang.put("class_hour", "(1 clase= 1 hora)");
		hmap_learnLang.put("study_anytime", "Estudia en cualquier momento en el escritorio o tu android");
		// Replaced near the end of the method. The second contact_us put stores Contacto, which is
		// the value returned.
		hmap_learnLang.put("contact_us", "Si tienes dudas escríbenos a");
		hmap_learnLang.put("have_doubt", "¿Tienes dudas?");
		hmap_learnLang.put("support", "Soporte");
		hmap_learnLang.put("nativeLang", "Idioma del nativo :");
		hmap_learnLang.put("email_id", "dirección de correo electrónico");
		hmap_learnLang.put("password", "Contraseña");
		hmap_learnLang.put("joined_lingosmio_at", "Se unió a LingosMio el");
		hmap_learnLang.put("renew", "Renovar");
		hmap_learnLang.put("username", "nombre de usuario");
		hmap_learnLang.put("name", "Nombre");
		hmap_learnLang.put("country", "País");
		hmap_learnLang.put("Save", "Guardar");
		hmap_learnLang.put("get_premium", "Hazte Premium");
		hmap_learnLang.put("ErrorMsg_password_invalid", "Se requiere un mínimo de 4 caracteres");
		hmap_learnLang.put("select_country", "Elegir País");
		hmap_learnLang.put("sale", "Rebaja");
		hmap_learnLang.put("you_save", "Ahorras");
		hmap_learnLang.put("share", "Compartir");
		hmap_learnLang.put("test_fillinblank_heading", "Elija la traducción correcta");
		hmap_learnLang.put("dont_want_to_pay", "No quieres pagar? ");
		hmap_learnLang.put("guest_book_alert", "Por favor regístrese antes de reservar una clase.");
		hmap_learnLang.put("guest_pay_alert", "Por favor regístrase antes de pagar");
		hmap_learnLang.put("tot_coins", "Total de ‘coins’");
		hmap_learnLang.put("refresh", "Actualizar");
		hmap_learnLang.put("activate", "Activar");
		hmap_learnLang.put("days_access", "Día de acceso");
		hmap_learnLang.put("earn_coins", "Gana ‘coins’");
		hmap_learnLang.put("coins", "coins");
		hmap_learnLang.put("reigster", "Registrarse");
		// cancle is put here and again later with the same text, so the second put does not change
		// the map.
		hmap_learnLang.put("cancle", "Cancelar");
		hmap_learnLang.put("Sorry_dont_have_enough_coins", "Lo sentimos, usted no tiene suficientes 'coins'");
		hmap_learnLang.put("tapjoy_support_msg",
				" A veces las 'coins' no pueden actualizar de inmediato. Si sus monedas no se actualizan después de algún tiempo, por favor póngase en contacto con ");
		hmap_learnLang.put("tapjoy", "Tapjoy");
		hmap_learnLang.put("NoInternet", "Sin conexión a Internet");
		hmap_learnLang.put("Please_wait", "Por favor espere");
		hmap_learnLang.put("please_try_again", "Por favor, inténtalo de nuevo ");
		hmap_learnLang.put("please_check_internet", "Por favor, compruebe su conexión a Internet");
		hmap_learnLang.put("welcome", "Bienvenido");
		hmap_learnLang.put("premium_member", "Miembro Premium");
		hmap_learnLang.put("subscription_for", "[Suscripcion para");
		hmap_learnLang.put("subscription_end_msg", "El acceso a las funciones Premium termina en");
		hmap_learnLang.put("days", "días");
		hmap_learnLang.put("wrong_ans_fill_up_msg", "Sentimos que esta respuesta no es correcta.");
		hmap_learnLang.put("start", "Comenzar");
		hmap_learnLang.put("download_chapters", "Descargar");
		hmap_learnLang.put("downloading", "Descargando");
		hmap_learnLang.put("Already_download", "Descargar ya está en proceso");
		hmap_learnLang.put("Correct Answer is", "Respuesta correcta:");
		hmap_learnLang.put("Bravo! That's correct!", "¡Bravo! ¡Eso es correcto!");
		hmap_learnLang.put("Close", "Cerrar");
		hmap_learnLang.put("Check Answer", "Comprueba Ia respuesta");
		hmap_learnLang.put("test_jumbleword_heading",
				"Organice las palabras en el orden correcto haciendo click en ellas.");
		hmap_learnLang.put("test_fill_in_the_blanks_heading", "Rellene los espacios: ");
		hmap_learnLang.put("you Scored", "Tu puntuación ");
		hmap_learnLang.put("Test yourself", "¡Pruébate!");
		hmap_learnLang.put("Chapter", "Capítulo ");
		hmap_learnLang.put("Skip", "Saltar");
		hmap_learnLang.put("invite_friends", "Invitar a amigos");
		hmap_learnLang.put("invite_header1",
				"Invita a amigos para conseguir acceso completo al curso, incluyendo los tests y los capítulos avanzados.");
		hmap_learnLang.put("invite_header2",
				"Por cada 3 amigos que se unan, ¡obtienes 1 semana de acceso al curso completo de manera gratuita!");
		hmap_learnLang.put("friends_email", "Email de amigo");
		hmap_learnLang.put("send_invitation", "Enviar invitación");
		hmap_learnLang.put("valid_emailid",
				"Por favor, introduce una dirección de correo electrónico válida");
		hmap_learnLang.put("invite_success_msg", "Su invitación ha sido enviada! ");
		hmap_learnLang.put("title_dashboard", "   Curso de Inglés");
		hmap_learnLang.put("title_dashboard_spn2Mand", "Curso de Mandarín");
		hmap_learnLang.put("your_score", "Tu puntuación");
		hmap_learnLang.put("on", "en");
		hmap_learnLang.put("multi_choice", "Múltiple elección");
		hmap_learnLang.put("fill_in_the_blanks", "Rellena los espacios");
		hmap_learnLang.put("arrange_thew_ords", "Ordena las palabras");
		hmap_learnLang.put("written_translation", "Traducción escrita");
		hmap_learnLang.put("voice_translation", "Traducción de voz");
		hmap_learnLang.put("number", "No.");
		hmap_learnLang.put("question", "Pregunta");
		hmap_learnLang.put("right_answer", "Respuesta correcta");
		hmap_learnLang.put("your_answer", "Tu respuesta");
		hmap_learnLang.put("answer", "Respuesta");
		hmap_learnLang.put("check_your_detailed_scorecard", "Comprueba tu puntuación");
		hmap_learnLang.put("save_result", "Guardar el resultado");
		hmap_learnLang.put("result_saved_success", "Resultado guardado con éxito");
		hmap_learnLang.put("congrates_msg_1", "¡Seguro que lo puedes hacer mejor!");
		hmap_learnLang.put("congrates_msg_2", "Sigue intentándolo, lo lograrás.");
		hmap_learnLang.put("congrates_msg_3", "No está mal, lo estás consiguiendo.");
		hmap_learnLang.put("congrates_msg_4", "¡Bien hecho!");
		hmap_learnLang.put("congrates_msg_5", "¡Excelente!");
		hmap_learnLang.put("congrates_msg_6", "Perfecto! Eres el maestro!");
		hmap_learnLang.put("click_microphone", "Haz click en el micrófono para comenzar y parar de grabar");
		hmap_learnLang.put("speak_louder", "Por favor , Habla un poco más alto");
		hmap_learnLang.put("finish", "Cerrar");
		hmap_learnLang.put("exit_confirmation_message", "¿Seguro que quieres salir?");
		hmap_learnLang.put("yes", "Sí");
		hmap_learnLang.put("no", "No");
		hmap_learnLang.put("ok", "Ok");
		hmap_learnLang.put("cancle", "Cancelar");
		hmap_learnLang.put("title_premium", "Hazte premium para desbloquear todas las características:");
		hmap_learnLang.put("title_premium_point1", "Consigue acceso a capítulos avanzados");
		hmap_learnLang.put("title_premium_point2", "Ponte a prueba después de cada capítulo");
		hmap_learnLang.put("title_premium_point3", "Controla tu progreso");
		hmap_learnLang.put("title_premium_point4", "Pregunta tus dudas a nuestros expertos");
		hmap_learnLang.put("title_premium_point5", "Soporte técnico especial");
		hmap_learnLang.put("Select", "Elegir");
		hmap_learnLang.put("Recommended", "Recomendado");
		hmap_learnLang.put("months", "Meses");
		hmap_learnLang.put("months_a", "Meses");
		hmap_learnLang.put("month", "Mes");
		hmap_learnLang.put("charged_every", "Cobro cada");
		hmap_learnLang.put("tapjoy_earn_coin", "Gana ‘coins’ para desbloquear características premium");
		hmap_learnLang.put("tapjoy_1_coin", "1 ‘coin’ = 1 día premium");
		hmap_learnLang.put("payment_success",
				"¡Enhorabuena! Tu pago se ha realizado con éxito. Has desbloqueado todas las caracteristícas premium en LingosMio.");
		hmap_learnLang.put("payment_fail",
				"¡Lo sentimos, tu pago no fue aceptado. Por favor inténtalo de nuevo.");
		hmap_learnLang.put("payment_already_done", "Ja has comprado esta suscripción.");
		// Final contact_us value for this table. It overrides the longer sentence stored earlier.
		hmap_learnLang.put("contact_us", "Contacto");
		hmap_learnLang.put("subject", "tema");
		hmap_learnLang.put("send_msg", "Enviar mensaje");
		hmap_learnLang.put("comment", "Comentario");
		hmap_learnLang.put("error_sending", "Hubo un error al enviar ese mensaje, por favor inténtalo de nuevo");
		hmap_learnLang.put("contact_sent_successful", "Tu mensaje se ha enviado correctamente.");

		return hmap_learnLang;

	}

    /**
     * Holds lookup tables that map a fixed string key to display text for one language. Keys match
     * exactly, including case, spaces and punctuation, so a caller must use the same spelling as the
     * put calls below.
     */
    // Builds the Hindi text lookup table used for translated strings.
    private HashMap<String, String> getHindiText(){
        // Reached only from the code english_h. The diamond in new HashMap<>() lets the compiler
        // infer String, String, which gives the same map type as the explicit form in the other
        // builders. contact_us is put twice here, and the later put near the end decides the
        // value.
        HashMap<String, String> hmap_learnLang = new HashMap<>();
        hmap_learnLang.put("from", "From ");
        hmap_learnLang.put("to", "To ");
        hmap_learnLang.put("test", "Test ");
        hmap_learnLang.put("submit", "Submit");
        hmap_learnLang.put("email_exists", "Email Already Exist");
        hmap_learnLang.put("why_premium", "प्रीमियम क्यों?");
        // why_premium_title_h2e exists in this table alone. The other seven tables return null for
        // it.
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
        // This value and several later ones are written as Unicode escape sequences instead of
        // literal characters. Java translates such escapes before it parses the source, so the
        // stored string is the same as if the characters had been typed. Either form can be used
        // when editing.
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
        hmap_learnLang.put("months","Months");
        hmap_learnLang.put("months_a","Months");
        hmap_learnLang.put("month","Month");
        hmap_learnLang.put("charged_every","Charged every");
        hmap_learnLang.put("tapjoy_earn_coin","\u092a\u094d\u0930\u0940\u092e\u093f\u092f\u092e \u095e\u0940\u091a\u0930 \u0905\u0928\u0932\u0949\u0915 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0949\u0907\u0928 \u0939\u093e\u0938\u093f\u0932 \u0915\u0930\u0947\u0902");
        hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
        hmap_learnLang.put("payment_success","Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
        hmap_learnLang.put("payment_fail","Sorry, your payment did not go through. Please try again.");
        hmap_learnLang.put("payment_already_done","You have already bought this subscription.");
        // Second contact_us put: Contact Us replaces the "Contact us:" value stored earlier in
        // this method.
        hmap_learnLang.put("contact_us","Contact Us");
        hmap_learnLang.put("subject","Subject");
        hmap_learnLang.put("send_msg","Send Message");
        hmap_learnLang.put("comment","Comment");
        hmap_learnLang.put("error_sending","There was an error sending that message, please try again");
        hmap_learnLang.put("contact_sent_successful","Your message was successfully sent.");
        return hmap_learnLang;
    }

    /**
     * Builds UI text for one display language, mapping resource keys to the strings shown to the user.
     * This class builds the Russian table.
     */
	// Russian UI strings, keyed by their resource names.
	private HashMap<String,String> getRussianText(){

        // Reached only from the code english_r. The statements sit at uneven indentation with tabs
        // and spaces mixed, which has no effect on what is stored. contact_us and cancle are each
        // put twice, and the last put for a key decides the returned value.
        HashMap<String, String> hmap_learnLang = new HashMap<String, String>();

            hmap_learnLang.put("from","Из ");
            hmap_learnLang.put("to","к ");
            hmap_learnLang.put("submit","Отправить");
            hmap_learnLang.put("email_exists","Адрес электронной почты уже существует");
            hmap_learnLang.put("test","тест ");
            hmap_learnLang.put("why_premium","Почему премиум");
            hmap_learnLang.put("why_premium_title1","Вам пока нравится обучение с LingosMio? Представьте, чего Вы можете достичь с нашими специально разработанными тестами, передовым материалом и специальной поддержкой для Вас.");
            hmap_learnLang.put("why_premium_title2","Следите за своим прогрессом: С помощью тестов Вы сможете увидеть, сколько Вы выучили, и отслеживать свой прогресс.");
            hmap_learnLang.put("why_premium_title3","Выведите свои языковые навыки на новый уровень: Получите доступ к продвинутым главам.");
            // The backslash-t sequence inside this literal is a tab character, so the stored text
            // contains a real tab. How it appears depends on how the display treats tabs.
            hmap_learnLang.put("why_premium_title4","Постоянная\tпомощь: Сомневаетесь? Спросите наших экспертов, используя нашу специальную службу поддержки");
            hmap_learnLang.put("see_how_it_works","Посмотреть, как это работает");
            hmap_learnLang.put("lang_learn_school","Школа изучения языков LingosMio.");
            hmap_learnLang.put("learn_school_desc1","Учите главы с помощью LingosMio в удобное Вам время.");
            hmap_learnLang.put("learn_school_desc2","Есть сомнения? Хотите применить полученные знания на практике? Забронируйте частный урок с опытным и дипломированным учителем LingosMio.");
            hmap_learnLang.put("learn_school_desc3","Учитель имеет доступ ко всем записям Вашего обучения, включая ошибки, которые Вы сделали в тестах, что делает учебный процесс весьма эффективным.");
            hmap_learnLang.put("pricing","Цены");
            hmap_learnLang.put("half_hour_trial_class","Получите доступ к полному курсу LingosMio и полчаса бесплатного пробного урока с нашим экспертом.");
            hmap_learnLang.put("Access_to_full_course","Доступ к полному курсу");
            hmap_learnLang.put("half_hour_free_class","Полчаса бесплатного пробного урока с нашим экспертом");
            hmap_learnLang.put("get_access_private_teaching_class","Получите доступ к частным обучающим урокам вместе с курсом LingosMio.");
            hmap_learnLang.put("private_classes"," частных урока ");
            hmap_learnLang.put("class_hour","(1 Урок= 1 час)");
            hmap_learnLang.put("study_anytime","Учите в любое время на своем компьютере или Android-устройстве");
            // Overwritten later by the second contact_us put near the end of this method. That
            // later value is the one returned.
            hmap_learnLang.put("contact_us","Свяжитесь с нами");
            hmap_learnLang.put("have_doubt","Есть сомнения?");
            hmap_learnLang.put("support","поддержка");
            hmap_learnLang.put("nativeLang","Родной язык :");
            hmap_learnLang.put("email_id","Адрес электронной почты");
            hmap_learnLang.put("password","Пароль");
            hmap_learnLang.put("joined_lingosmio_at","Присоединился к LingosMio");
            hmap_learnLang.put("renew","Обновить");
            hmap_learnLang.put("username","Имя пользователя");
            hmap_learnLang.put("name","Имя");
            hmap_learnLang.put("country","Страна");
            hmap_learnLang.put("Save","Сохранить");
            hmap_learnLang.put("get_premium","Получить премиум");
            hmap_learnLang.put("ErrorMsg_password_invalid","Пароль должен состоять из как минимум 4 символов.");
            hmap_learnLang.put("select_country","Выбрать Страна");
            hmap_learnLang.put("sale","Распродажа");
            hmap_learnLang.put("you_save","Вы экономите");
            hmap_learnLang.put("share","Поделиться");
            hmap_learnLang.put("test_fillinblank_heading","Выберите правильный перевод");
            hmap_learnLang.put("guest_pay_alert","Пожалуйста, зарегистрируйтесь перед оплатой.");
			hmap_learnLang.put("guest_book_alert","Пожалуйста, зарегистрируйтесь перед бронированием уроков.");
            hmap_learnLang.put("reigster","Зарегистрироваться");
            // cancle is set here and again further down with the same text, so the second put
            // changes nothing.
            hmap_learnLang.put("cancle","Отмена");
            hmap_learnLang.put("NoInternet","Нет подключения к Интернету");
            hmap_learnLang.put("please_try_again","Пожалуйста, попробуйте еще раз");
            hmap_learnLang.put("please_check_internet","Пожалуйста, проверьте подключение к Интернету");
            hmap_learnLang.put("Please_wait","Пожалуйста, подождите");
            hmap_learnLang.put("welcome","Добро пожаловать");
            hmap_learnLang.put("premium_member","Премиум-член");
            hmap_learnLang.put("subscription_for","[Подписка на");
            hmap_learnLang.put("subscription_end_msg","Доступ к премиум-возможностям заканчивается через");
            hmap_learnLang.put("days","дня");
            hmap_learnLang.put("wrong_ans_fill_up_msg","К сожалению, это неправильный ответ.");
            hmap_learnLang.put("start","Начать ");
            hmap_learnLang.put("download_chapters"," Скачать ");
            hmap_learnLang.put("downloading","Загрузка файлов");
            hmap_learnLang.put("Already_download","Загрузка уже идет.");
            hmap_learnLang.put("invite_friends","Пригласить друзей");
            hmap_learnLang.put("invite_header1","Пригласите друзей, чтобы получить полный доступ к курсу, включая тесты и продвинутые главы.");
            hmap_learnLang.put("invite_header2","За каждых троих друзей, которые присоединятся к Вам, Вы получите 1 неделю доступа к полному курсу ");
            hmap_learnLang.put("friends_email","Электронная почта друга");
            hmap_learnLang.put("send_invitation","Отправить приглашение");
            hmap_learnLang.put("valid_emailid","Пожалуйста, введите правильный адрес электронной почты");
            hmap_learnLang.put("invite_success_msg","Вашеприглашениебылоотправлено!");
            hmap_learnLang.put("title_dashboard","   Индекс английского курса");
            hmap_learnLang.put("Correct Answer is"," Правильный Ответ: ");
            hmap_learnLang.put("Bravo! That's correct!","Браво! Это правильно! ");
            hmap_learnLang.put("Close","Закрыть");
            hmap_learnLang.put("Check Answer","Проверить ответ");
            hmap_learnLang.put("test_jumbleword_heading","Упорядочите слова в правильном порядке, нажимая на них.");
            hmap_learnLang.put("test_fill_in_the_blanks_heading","Выберите правильный перевод");
            hmap_learnLang.put("you Scored","Вы набрали   ");
            hmap_learnLang.put("Test yourself","Проверить себя");
            hmap_learnLang.put("Chapter","Глава  ");
            hmap_learnLang.put("Skip","Пропустить");
			hmap_learnLang.put("your_score","Ваш результат");
            hmap_learnLang.put("on","Как");
            hmap_learnLang.put("multi_choice","Множественный Выбор");
            hmap_learnLang.put("fill_in_the_blanks","Заполните пропуски");
            hmap_learnLang.put("arrange_thew_ords","Упорядочьте слова");
            hmap_learnLang.put("written_translation","Письменный перевод");
            hmap_learnLang.put("voice_translation","Распознавание голоса");
            hmap_learnLang.put("number","Нет.");
            hmap_learnLang.put("question","Вопрос");
            hmap_learnLang.put("right_answer","Правильный ответ");
            hmap_learnLang.put("your_answer","Ваш ответ");
            hmap_learnLang.put("answer","ответ");
            hmap_learnLang.put("check_your_detailed_scorecard","Посмотреть подробную карту Ваших оценок");
            hmap_learnLang.put("save_result","Сохранить результат");
            hmap_learnLang.put("result_saved_success","Результат успешно сохранен");
            hmap_learnLang.put("congrates_msg_1","Без сомнения, Вы можете лучше!");
            hmap_learnLang.put("congrates_msg_2","Продолжайте стараться, всё получится");
            hmap_learnLang.put("congrates_msg_3","Неплохо, почти у цели!");
            hmap_learnLang.put("congrates_msg_4","Хорошая работа!");
            hmap_learnLang.put("congrates_msg_5","Отлично!");
            hmap_learnLang.put("congrates_msg_6","Идеально! Вы мастер!");
            hmap_learnLang.put("click_microphone","Нажмите на микрофон для начала и прекращения записи");
            hmap_learnLang.put("speak_louder","Говорите погромче");
            hmap_learnLang.put("finish","Закончить");
            hmap_learnLang.put("exit_confirmation_message","Вы уверены, что хотите выйти?");
            hmap_learnLang.put("yes","Да");
            hmap_learnLang.put("no","Нет");
            // ok is written with Unicode escapes instead of literal characters. The compiler turns
            // them into characters before parsing, so the stored value is as if it had been typed
            // directly.
            hmap_learnLang.put("ok","\u041e\u041a");
            hmap_learnLang.put("cancle","Отмена");
            hmap_learnLang.put("title_premium","Перейдите на Премиум, чтобы разблокировать все возможности:");
            hmap_learnLang.put("title_premium_point1","Получение доступа к продвинутым главам");
            hmap_learnLang.put("title_premium_point2","Проверка себя после каждой главы");
            hmap_learnLang.put("title_premium_point3","Отслеживание своих успехов");
            hmap_learnLang.put("title_premium_point4","Возможность спросить наших экспертов о каких-либо сомнениях");
            hmap_learnLang.put("title_premium_point5","Особенная техническая поддержка");
            hmap_learnLang.put("Select","Выбрать");
            hmap_learnLang.put("Recommended","Рекомендовано");
            // months and months_a hold different words in this table, unlike the other seven
            // tables, where both keys share one text. Keep the two keys distinct when editing
            // here.
            hmap_learnLang.put("months","месяца");
            hmap_learnLang.put("months_a","месяцев");
            hmap_learnLang.put("month","Месяц");
            hmap_learnLang.put("charged_every","Оплата взимается каждые");
            hmap_learnLang.put("payment_success","Поздравляем! Ваш платеж был успешным. Вы разблокировали все премиум-возможности в LingosMio.");
            hmap_learnLang.put("payment_fail","К сожалению, Ваш платеж не прошел. Пожалуйста, попробуйте еще раз.");
            hmap_learnLang.put("payment_already_done","Вы уже приобрели эту подписку.");
            hmap_learnLang.put("contact_us","Связь с нами");
            hmap_learnLang.put("subject","Тема");
            hmap_learnLang.put("send_msg","Отправить");
            hmap_learnLang.put("comment","Комментарий");
            hmap_learnLang.put("error_sending","Произошла ошибка при отправлении сообщения, пожалуйста, попробуйте еще раз");
            hmap_learnLang.put("contact_sent_successful","Ваше сообщение было успешно отправлено.");
			// These coin-related entries come after the contact block but go into the same map.
			// Put order matters only when a key repeats, and none of these keys appears earlier in
			// this method. The quote marks here are given as Unicode escapes.
			hmap_learnLang.put("tapjoy_earn_coin","Earn \u2018coins\u2019 to unlock premium features");
			hmap_learnLang.put("tapjoy_1_coin","1 \u2018coin\u2019 = 1 day premium");
			hmap_learnLang.put("tot_coins","Total coins");
			hmap_learnLang.put("refresh","Refresh");
			hmap_learnLang.put("activate","Activate");
			hmap_learnLang.put("days_access","Day access");
			hmap_learnLang.put("earn_coins","Earn Coins");
			hmap_learnLang.put("coins","Coins");
			hmap_learnLang.put("Sorry_dont_have_enough_coins","Sorry, you don't have enough coins.");
			hmap_learnLang.put("tapjoy_support_msg"," Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
			hmap_learnLang.put("tapjoy","Tapjoy");
            hmap_learnLang.put("dont_want_to_pay","Не хотите платить?");

		return  hmap_learnLang;
	}

	/**
	 * Reached only from the code english_t. Besides the shared keys, it defines class and
	 * per_class, which no other table has, so those lookups return null elsewhere. per_class is
	 * put three times, and contact_us and cancle twice each, always with unchanged text, so the
	 * repeats do not alter the result.
	 */
	private HashMap<String, String> getThaiText() {
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		hmap_learnLang.put("from", "จาก ");
		hmap_learnLang.put("to", "ไปยัง ");
		hmap_learnLang.put("submit", "ส่ง");
		hmap_learnLang.put("email_exists", "อีเมลล์นี้มีผู้ใช้แล้ว");
		hmap_learnLang.put("test", "แบบทดสอบ ");
		hmap_learnLang.put("why_premium", "ทำไมควรสมัครพรีเมี่ยม");
		hmap_learnLang.put("why_premium_title1", "ชั้นเรียนการสอนตัวต่อตัว สดผ่าน Skype");
		hmap_learnLang.put("why_premium_title2",
				"ติดตามพัฒนาการของคุณ: ผ่านทางบททดสอบ คุณจะสามารถดูว่าคุณเรียนรู้ไปมากแค่ไหนแล้ว และติดตามพัฒนาการของคุณ");
		hmap_learnLang.put("why_premium_title3", "เข้าถึงทุกเนื้อหาของ LingosMio");
		hmap_learnLang.put("why_premium_title4", "รับประกาศนียบัตรจาก LingosMio เมื่อจบการเรียนแต่ละระดับ");
		hmap_learnLang.put("see_how_it_works", "เข้าใจวิธีการทำงานแล้วใช่ไหม");
		hmap_learnLang.put("lang_learn_school", "โรงเรียนสอนภาษา LingosMio");
		hmap_learnLang.put("learn_school_desc1",
				"เรียนแต่ละบทเรียนด้วย LingosMio ตามเวลาที่สะดวกของคุณ");
		// The put call is split across three lines. The leading dot continues the expression on
		// hmap_learnLang, so it is one statement like the others.
		hmap_learnLang
				.put("learn_school_desc2",
						"หากมีข้อสงสัยหรืออยากฝึกฝนสิ่งที่คุณได้เรียนมา จองชั้นเรียนตัวต่อตัวกับอาจารย์ผู้มีประสบการณ์และได้รับการรับรองของ LingosMio");
		hmap_learnLang.put("learn_school_desc3",
				"อาจารย์สามารถเข้าถึงประวัติการเรียนของคุณ รวมทั้งคำตอบที่ผิดในบททดสอบของคุณ ซึ่งทำให้การเรียนมีประสิทธิภาพอย่างยิ่ง");
		hmap_learnLang.put("pricing", "ราคา");
		hmap_learnLang.put("half_hour_trial_class",
				"เข้าถึงทุกคอร์สของ LingosMio และรับชั้นเรียนทดลองครึ่งชั่วโมงกับผู้เชี่ยวชาญของเรา ฟรี ");
		hmap_learnLang.put("Access_to_full_course", "เข้าถึงเนื้อหาคอร์สทั้งหมด");
		hmap_learnLang.put("half_hour_free_class", "ทดลองเรียนฟรีครึ่งชั่วโมงกับผู้เชี่ยวชาญของเรา");
		hmap_learnLang.put("get_access_private_teaching_class", "เรียนตัวต่อตัวไปพร้อมกับคอร์สของ LingosMio");
		hmap_learnLang.put("private_classes", " ชั้นเรียนตัวต่อตัว");
		hmap_learnLang.put("class_hour", "(1 ครั้ง = 1 ชั่วโมง)");
		hmap_learnLang.put("study_anytime", "เรียนเมื่อไหร่ก็ได้บนหน้าจอคอมพิวเตอร์หรือแอนดรอยด์");
		hmap_learnLang.put("contact_us", "ติดต่อเรา");
		hmap_learnLang.put("have_doubt", "มีข้อสงสัย");
		hmap_learnLang.put("support", "ความช่วยเหลือ");
		// class and per_class are found in this table alone. per_class is put three times with the
		// same text, which leaves one entry.
		hmap_learnLang.put("class", " ชั้นเรียน");
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		hmap_learnLang.put("nativeLang", "ภาษาแม่ :");
		hmap_learnLang.put("email_id", "อีเมลล์");
		hmap_learnLang.put("password", "รหัสผ่าน");
		hmap_learnLang.put("joined_lingosmio_at", "เข้าร่วม LingosMio ที่");
		hmap_learnLang.put("renew", "ต่ออายุ");
		hmap_learnLang.put("username", "ชื่อผู้ใช้");
		hmap_learnLang.put("name", "ชื่อ");
		hmap_learnLang.put("country", "ประเทศ");
		hmap_learnLang.put("Save", "บันทึก");
		hmap_learnLang.put("get_premium", "อัพเกรดเป็นพรีเมี่ยม");
		hmap_learnLang.put("ErrorMsg_password_invalid", "รหัสผ่านต้องมีตัวหนังสืออย่างน้อย 4 ตัว");
		hmap_learnLang.put("select_country", "เลือกประเทศ");
		hmap_learnLang.put("sale", "ลดราคา");
		hmap_learnLang.put("you_save", "คุณประหยัด");
		hmap_learnLang.put("share", "แชร์");
		hmap_learnLang.put("test_fillinblank_heading", "เลือกตัวเลือกที่ถูกต้อง ");
		hmap_learnLang.put("guest_book_alert", "กรุณาลงทะเบียนก่อนจองชั้นเรียน");
		hmap_learnLang.put("guest_pay_alert", "กรุณาลงทะเบียนก่อนชำระเงิน");
		hmap_learnLang.put("reigster", "ลงทะเบียน");
		hmap_learnLang.put("cancle", "ยกเลิก");
		hmap_learnLang.put("NoInternet", "ไม่มีสัญญาณการเชื่อมต่ออินเตอร์เนต");
		hmap_learnLang.put("please_try_again", "กรุณาลองใหม่อีกครั้ง");
		hmap_learnLang.put("please_check_internet", "กรุณาตรวจสอบสัญญาณการเชื่อมต่ออินเตอร์เนตของคุณ");
		hmap_learnLang.put("Please_wait", "กรุณารอ");
		hmap_learnLang.put("welcome", "ยินดีต้อนรับ");
		hmap_learnLang.put("premium_member", "สมาชิกระดับพรีเมี่ยม");
		hmap_learnLang.put("subscription_for", "[สมัครสมาชิกสำหรับ");
		hmap_learnLang.put("subscription_end_msg", "การเข้าถึงการใช้งานแบบพรีเมี่ยมจะจบลงใน");
		hmap_learnLang.put("days", "วัน");
		hmap_learnLang.put("wrong_ans_fill_up_msg", "ขออภัย คำตอบนี้ไม่ถูกต้อง");
		hmap_learnLang.put("start", "เริ่ม");
		hmap_learnLang.put("download_chapters", " ดาวน์โหลด ");
		hmap_learnLang.put("downloading", "ดาวน์โหลดไฟล์");
		hmap_learnLang.put("Already_download", "การดาวน์โหลดกำลังทำงาน");
		hmap_learnLang.put("invite_friends", "ชวนเพื่อนๆ");
		hmap_learnLang.put("invite_header1", "ใส่อีเมล์ของเพื่อนเพื่อส่งคำเชิญให้ลงทะเบียนกับ LingosMio");
		hmap_learnLang.put("invite_header2",
				"For every 3 friends who join you get 1 week of access to the full course for free!");
		hmap_learnLang.put("friends_email", "อีเมล์เพื่อน");
		hmap_learnLang.put("send_invitation", "ส่งคำเชิญ");
		hmap_learnLang.put("valid_emailid", "กรุณาใส่อีเมล์ที่ถูกต้อง");
		hmap_learnLang.put("invite_success_msg", "คำเชิญของคุณส่งเรียบร้อยแล้ว!");
		hmap_learnLang.put("title_dashboard_spn2Mand", "   Chinese Course");
		hmap_learnLang.put("title_dashboard", " คอร์สภาษาอังกฤษ");
		hmap_learnLang.put("Correct Answer is", " คำตอบที่ถูกต้องคือ  ");
		hmap_learnLang.put("Bravo! That's correct!", " ดีมาก! นั่นถูกต้อง!");
		hmap_learnLang.put("Close", "ปิด");
		hmap_learnLang.put("Check Answer", "ตรวจคำตอบ");
		hmap_learnLang.put("test_jumbleword_heading", "เรียงคำตามลำดับที่ถูกต้องโดยการคลิกที่คำ");
		hmap_learnLang.put("test_fill_in_the_blanks_heading", "เติมคำในช่องว่าง ");
		hmap_learnLang.put("you Scored", "คุณได้คะแนน  ");
		hmap_learnLang.put("Test yourself", "ทดสอบตัวเอง");
		hmap_learnLang.put("Chapter", "บทที่ ");
		hmap_learnLang.put("Skip", "ข้าม ");
		hmap_learnLang.put("your_score", "คะแนนของคุณคือ");
		hmap_learnLang.put("on", "ณ");
		hmap_learnLang.put("multi_choice", "ข้อสอบปรนัย");
		hmap_learnLang.put("fill_in_the_blanks", "เติมคำในช่องว่าง");
		hmap_learnLang.put("arrange_thew_ords", "จัดลำดับคำ");
		hmap_learnLang.put("written_translation", "คำแปล");
		hmap_learnLang.put("voice_translation", "อัดเสียงเพื่อแปล");
		hmap_learnLang.put("number", "ลำดับที่");
		hmap_learnLang.put("question", "คำถาม");
		hmap_learnLang.put("right_answer", "คำตอบที่ถูกต้อง");
		hmap_learnLang.put("your_answer", "คำตอบของคุณ");
		hmap_learnLang.put("answer", "คำตอบ");
		hmap_learnLang.put("check_your_detailed_scorecard", "ตรวจสอบคะแนน");
		hmap_learnLang.put("save_result", "บันทึกผล");
		hmap_learnLang.put("result_saved_success", "ผลบันทึกสำเร็จ");
		hmap_learnLang.put("congrates_msg_1", "คุณทำได้ดีกว่านี้แน่นอน!");
		hmap_learnLang.put("congrates_msg_2", "พยายามต่อไป คุณจะประสบความสำเร็จแน่");
		hmap_learnLang.put("congrates_msg_3", "ไม่เลวเลย คุณใกล้จะประสบความสำเร็จแล้ว");
		hmap_learnLang.put("congrates_msg_4", "เก่งมาก!");
		hmap_learnLang.put("congrates_msg_5", "ดีเยี่ยม!");
		hmap_learnLang.put("congrates_msg_6", "สมบูรณ์แบบ! คุณเก่งมาก!");
		hmap_learnLang.put("click_microphone", "คลิกตัวไมโครโฟนเพื่อหยุดการบันทึกเสียง");
		hmap_learnLang.put("speak_louder", " กรุณาพูดดังขี้นเล็กน้อย ");
		hmap_learnLang.put("finish", "สำเร็จ");
		hmap_learnLang.put("exit_confirmation_message", "คุณแน่ใจหรือว่าคุณต้องการออกจากหน้าจอนี้");
		hmap_learnLang.put("yes", "ใช่");
		// no is written as Unicode escapes. The compiler converts them before parsing, so the
		// stored string equals one typed as characters.
		hmap_learnLang.put("no", "\u0e44\u0e48\u0e21\u0e48\u0e43\u0e0a\u0e48");
		hmap_learnLang.put("ok", "ตกลง");
		hmap_learnLang.put("cancle", "ยกเลิก");
		hmap_learnLang.put("title_premium", "อัพเกรดเป็นพรีเมี่ยมเพื่อการใช้งานอย่างสมบูรณ์");
		hmap_learnLang.put("title_premium_point1", "เข้าสู่บทเรียนขั้นสูง");
		hmap_learnLang.put("title_premium_point2", "ทดสอบตัวเองหลังจากจบบทเรียนแต่ละบท");
		hmap_learnLang.put("title_premium_point3", "ติดตามพัฒนาการของคุณ");
		hmap_learnLang.put("title_premium_point4", "ถามผู้เชี่ยวชาญของเราถ้าคุณมีข้อสงสัย");
		hmap_learnLang.put("title_premium_point5", "ความช่วยเหลือพิเศษทางเทคนิค");
		hmap_learnLang.put("Select", "เลือก");
		hmap_learnLang.put("Recommended", "แนะนำ");
		hmap_learnLang.put("months", "เดือน");
		hmap_learnLang.put("months_a", "เดือน");
		hmap_learnLang.put("month", "เดือน");
		hmap_learnLang.put("charged_every", "เรียกเก็บเงินทุก");
		hmap_learnLang.put("payment_success", "ยินดีด้วย คุณชำระเงินสำเร็จแล้ว ตอนนี้คุณได้ปลดล็อคตัวเลือกพรีเมี่ยมทั้งหมดของ LingosMio แล้ว");
		hmap_learnLang.put("payment_fail", "ขออภัย การชำระเงินไม่ผ่าน กรุณาทำรายการใหม่อีกครั้ง");
		hmap_learnLang.put("payment_already_done", "คุณเคยได้ซื้อรายการสมัครสมาชิกนี้แล้ว");
		hmap_learnLang.put("contact_us", "ติดต่อเรา");
		hmap_learnLang.put("subject", "หัวข้อ");
		hmap_learnLang.put("send_msg", "ส่งข้อความ");
		hmap_learnLang.put("comment", "ความคิดเห็น");
		hmap_learnLang.put("error_sending", "มีข้อผิดพลาดในการส่งข้อความ กรุณาลองอีกครั้ง");
		hmap_learnLang.put("contact_sent_successful", "ข้อความของคุณส่งเรียบร้อยแล้ว");
		// dont_want_to_pay holds the same text as invite_friends in this table, so both keys
		// display identically.
		hmap_learnLang.put("dont_want_to_pay", "ชวนเพื่อนๆ");
		hmap_learnLang.put("tot_coins", "Total coins");
		hmap_learnLang.put("refresh", "ทำใหม่");
		hmap_learnLang.put("activate", "เริ่มทำการ");
		hmap_learnLang.put("days_access", "Day access");
		hmap_learnLang.put("earn_coins", "Earn Coins");
		hmap_learnLang.put("coins", "Coins");
		hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
		hmap_learnLang.put("tapjoy_support_msg",
				" Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
		hmap_learnLang.put("tapjoy", "Tapjoy");
		hmap_learnLang.put("tapjoy_earn_coin", "Earn ‘coins’ to unlock premium features");
		hmap_learnLang.put("tapjoy_1_coin", "1 ‘coin’ = 1 day premium");
		return hmap_learnLang;
	}

    // Maps interface text keys to the strings shown for each language.
	private HashMap<String, String> getFrenchText() {
		// Reached only from the code french. It defines title_dashboard_spn2Mand as well as
		// title_dashboard, and title_dashboard holds French Course. contact_us and cancle are each
		// put twice, and the later put of each decides the value.
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		hmap_learnLang.put("from", "From ") ;
		hmap_learnLang.put("to", "To ") ;
		hmap_learnLang.put("test", "Test ") ;
		hmap_learnLang.put("submit", "Submit");
		hmap_learnLang.put("email_exists", "Email Already Exist");
		
		hmap_learnLang.put("why_premium", "Why Premium?");
		hmap_learnLang.put("why_premium_title1", "LIVE Private teaching sessions on skype.");
		hmap_learnLang.put("why_premium_title2", "Monitor your progress: With the tests you will be able to see how much you have learnt and track your progress.");
		hmap_learnLang.put("why_premium_title3", "Get access to the full LingosMio course content.");
		hmap_learnLang.put("why_premium_title4", "Get the official LingosMio certificate upon completion of each level.");
		
	// Indentation drops a level from here, but these put calls are still inside getFrenchText,
	// which ends at the return below.
	hmap_learnLang.put("see_how_it_works", "See how it works?");
	hmap_learnLang.put("lang_learn_school", "The LingosMio language learning school.");
	hmap_learnLang.put("learn_school_desc1", "Study chapters using LingosMio at your own time.");
	hmap_learnLang.put("learn_school_desc2", "Have doubts? Want to practice what you have learnt? Book a private teaching class with an experienced and certified LingosMio teacher.");
	hmap_learnLang.put("learn_school_desc3", "The teacher has access to all of your learning records including the mistakes you have made on your tests, making the learning highly effective.");
	
	hmap_learnLang.put("pricing", "PRICING");
	hmap_learnLang.put("half_hour_trial_class", "Get access to full LingosMio course and a ½ hour free trial class with our expert.");
	hmap_learnLang.put("Access_to_full_course", "Access to Full Course");
	hmap_learnLang.put("half_hour_free_class", "½ hour free trial class with our expert ");
	hmap_learnLang.put("get_access_private_teaching_class", "Get access to the private teaching classes along with the LingosMio course.");
	hmap_learnLang.put("private_classes", "  private classes");
	hmap_learnLang.put("class_hour", "(1 class= 1 hour)");
	hmap_learnLang.put("study_anytime", "Study anytime on your desktop or your android");
	// First of two contact_us puts. The later one near the end stores Contact Us, which is the
	// value returned.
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
	hmap_learnLang.put("welcome","Welcome");
	hmap_learnLang.put("premium_member","Premium Member");
	hmap_learnLang.put("subscription_for","[Subscription for");
	hmap_learnLang.put("subscription_end_msg","The access to the premium features ends in");
	hmap_learnLang.put("days","days");
	hmap_learnLang.put("wrong_ans_fill_up_msg","Sorry, this answer is not correct.");
	hmap_learnLang.put("start","Start");
	hmap_learnLang.put("download_chapters"," Download "); 
	hmap_learnLang.put("downloading","Downloading Files"); 
	hmap_learnLang.put("Already_download","Download already in progress.");
	hmap_learnLang.put("invite_friends","Invite Friends");
	hmap_learnLang.put("invite_header1","Invite friends to get full access to the course including the tests and advanced chapters.");
	hmap_learnLang.put("invite_header2","For every 3 friends who join you get 1 week of access to the full course for free!");
	hmap_learnLang.put("friends_email","Friend’s Email");
	hmap_learnLang.put("send_invitation","Send Invitation");
	hmap_learnLang.put("valid_emailid","Please enter valid email id");
	hmap_learnLang.put("invite_success_msg","Your invitation has been sent!");
	hmap_learnLang.put("title_dashboard_spn2Mand","   Chinese Course");
	hmap_learnLang.put("title_dashboard","   French Course");
	hmap_learnLang.put("Correct Answer is","Correct Answer is:");
	hmap_learnLang.put("Bravo! That's correct!","Bravo! That's correct!");
	hmap_learnLang.put("Close","Close  ");
	hmap_learnLang.put("Check Answer","Check Answer  ");
	hmap_learnLang.put("test_jumbleword_heading","Arrange the words in the correct order by clicking on them.");
	hmap_learnLang.put("test_fill_in_the_blanks_heading","Fill in the blanks . ");
	hmap_learnLang.put("you Scored","You Scored ");
	hmap_learnLang.put("Test yourself","Test yourself");
	hmap_learnLang.put("Chapter","Chapter ");
	hmap_learnLang.put("Skip","Skip ");
	
	hmap_learnLang.put("your_score","Your Score");
	hmap_learnLang.put("on","as on");
	hmap_learnLang.put("multi_choice","Multiple Choice");
	hmap_learnLang.put("fill_in_the_blanks","Fill in the blanks");
	hmap_learnLang.put("arrange_thew_ords","Arrange the words");
	hmap_learnLang.put("written_translation","Written translation");
	hmap_learnLang.put("voice_translation","Voice translation");
	hmap_learnLang.put("number","No.");
	hmap_learnLang.put("question","Question");
	hmap_learnLang.put("right_answer","Right Answer");
	hmap_learnLang.put("your_answer","Your Answer");
	hmap_learnLang.put("answer","Answer");
	hmap_learnLang.put("check_your_detailed_scorecard","Check your detailed scorecard");
	hmap_learnLang.put("save_result","Save the result");
	hmap_learnLang.put("result_saved_success","Result saved successfully");
	
	hmap_learnLang.put("congrates_msg_1","Surely, you can do better!");
	hmap_learnLang.put("congrates_msg_2","Keep trying, you will get there.");
	hmap_learnLang.put("congrates_msg_3","Not bad, you are getting there.");
	hmap_learnLang.put("congrates_msg_4","Well done!");
	hmap_learnLang.put("congrates_msg_5","Excellent!");
	hmap_learnLang.put("congrates_msg_6","Perfect! You are the master!");
	
	hmap_learnLang.put("click_microphone","Click on the microphone to start and stop recording");
	hmap_learnLang.put("speak_louder","Please speak a bit louder ");
	
	hmap_learnLang.put("finish","Finish");
	hmap_learnLang.put("exit_confirmation_message","Are you sure you want to exit?");
	hmap_learnLang.put("yes","Yes");
	hmap_learnLang.put("no","No");
	hmap_learnLang.put("ok","Ok");
	// Second put of cancle with the value already stored, so the map is unchanged by it.
	hmap_learnLang.put("cancle","Cancel");
	
	hmap_learnLang.put("title_premium","Upgrade to Premium to unlock all the features:");
	hmap_learnLang.put("title_premium_point1","Gain access to the advanced chapters");
	hmap_learnLang.put("title_premium_point2","Test yourself after each chapter");
	hmap_learnLang.put("title_premium_point3","Monitor your progress");
	hmap_learnLang.put("title_premium_point4","Ask our experts your doubts");
	hmap_learnLang.put("title_premium_point5","Special technical support");
	
	hmap_learnLang.put("Select","Select");
	hmap_learnLang.put("Recommended","Recommended");
	hmap_learnLang.put("months","Months");
	hmap_learnLang.put("months_a","Months");
	hmap_learnLang.put("month","Month");
	hmap_learnLang.put("charged_every","Charged every");
	
	hmap_learnLang.put("tapjoy_earn_coin","Earn ‘coins’ to unlock premium features");
	hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
	
	hmap_learnLang.put("payment_success","Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
	hmap_learnLang.put("payment_fail","Sorry, your payment did not go through. Please try again.");
	hmap_learnLang.put("payment_already_done","You have already bought this subscription.");
	
	hmap_learnLang.put("contact_us","Contact Us");
	hmap_learnLang.put("subject","Subject");
	hmap_learnLang.put("send_msg","Send Message");
	hmap_learnLang.put("comment","Comment");
	hmap_learnLang.put("error_sending","There was an error sending that message, please try again");
	hmap_learnLang.put("contact_sent_successful","Your message was successfully sent.");
		
		return hmap_learnLang;
	}
	
	/**
	 * Reached only from the code english_it. It defines title_dashboard_spn2Mand alongside
	 * title_dashboard. contact_us and cancle are each put twice with identical text, so the
	 * repeats do not change the result; the last put for any key is the one kept.
	 */
	private HashMap<String, String> getItalianText() {
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		hmap_learnLang.put("from", "Da ") ;
		hmap_learnLang.put("to", "A ") ;
		hmap_learnLang.put("test", "Test ") ;
		hmap_learnLang.put("submit", "Sottoscrivi");
		hmap_learnLang.put("email_exists", "E-mail già esistente");
		
		hmap_learnLang.put("why_premium", "Perché Premium?");
		hmap_learnLang.put("why_premium_title1", "Sessioni di insegnamento privato LIVE su skype.");
		hmap_learnLang.put("why_premium_title2", "Monitora i tuoi progressi: con i test potrai vedere quanto hai imparato e tenere traccia del tuo progresso.");
		hmap_learnLang.put("why_premium_title3", "Ottieni l'accesso al pieno contenuto del corso di LingosMio.");
		hmap_learnLang.put("why_premium_title4", "Ottieni il certificato ufficiale LingosMio al termine di ogni livello.");
		
	hmap_learnLang.put("see_how_it_works", "Guarda come funziona?");
	hmap_learnLang.put("lang_learn_school", "La scuola di apprendimento LingosMio.");
	hmap_learnLang.put("learn_school_desc1", "Studia i capitoli utilizzando LingosMio nel tuo tempo libero.");
	hmap_learnLang.put("learn_school_desc2", "Hai dubbi? Vuoi mettere in pratica ciò che hai imparato? Prenota una classe di insegnamento privato con un insegnante esperto e certificato LingosMio.");
	hmap_learnLang.put("learn_school_desc3", "L'insegnante ha accesso a tutti i tuoi record di apprendimento, compresi gli errori che hai fatto sui tuoi test, rendendo l'apprendimento altamente efficace.");
	
	hmap_learnLang.put("pricing", "PREZZI");
	hmap_learnLang.put("half_hour_trial_class", "Ottieni accesso al corso completo di LingosMio e una classe di prova libera di ½ ora con il nostro esperto.");
	hmap_learnLang.put("Access_to_full_course", "Accesso al corso completo");
	hmap_learnLang.put("half_hour_free_class", "½ ora di prova gratuita con il nostro esperto ");
	hmap_learnLang.put("get_access_private_teaching_class", "Ottieni accesso alle classi d'insegnamento private insieme al corso LingosMio.");
	hmap_learnLang.put("private_classes", "  Lezioni private");
	hmap_learnLang.put("class_hour", "(1 classe = 1 ora)");
	hmap_learnLang.put("study_anytime", "Studia in qualsiasi momento sul tuo pc o sul tuo android");
	hmap_learnLang.put("contact_us", "Contattaci:");
	hmap_learnLang.put("have_doubt", "Hai qualche dubbio?");
	hmap_learnLang.put("support", "Supporto");
	hmap_learnLang.put("nativeLang", "Madrelingua:");
	hmap_learnLang.put("email_id", "Email Id");
	hmap_learnLang.put("password", "Password");
	hmap_learnLang.put("joined_lingosmio_at", "Iscritto a il");
	hmap_learnLang.put("renew", "Rinnova");
	hmap_learnLang.put("username", "Nome utente");
	hmap_learnLang.put("name", "Nome");
	hmap_learnLang.put("country", "Nazione");
	hmap_learnLang.put("Save", "Salva");
	hmap_learnLang.put("get_premium", "Diventa Premium");
	hmap_learnLang.put("ErrorMsg_password_invalid", "La password deve essere lunga almeno 4 caratteri");
	hmap_learnLang.put("select_country", "Seleziona il paese.");
	hmap_learnLang.put("sale", "Saldi");
	hmap_learnLang.put("you_save", "Salva");
	hmap_learnLang.put("share", "Condividere");
	hmap_learnLang.put("test_fillinblank_heading", "Scegli l'opzione corretta ");
	hmap_learnLang.put("dont_want_to_pay", "Non vuoi pagare?");
	hmap_learnLang.put("guest_book_alert", "Si prega di registrarsi prima di prenotare le lezioni.");
	hmap_learnLang.put("guest_pay_alert", "Si prega di registrarsi prima di pagare");
	hmap_learnLang.put("tot_coins", "Total coins");
	hmap_learnLang.put("refresh", "Ricarica");
	hmap_learnLang.put("activate", "Attiva");
	hmap_learnLang.put("days_access", "Giorno di accesso");
	hmap_learnLang.put("earn_coins", "Earn Coins");
	hmap_learnLang.put("coins", "Coins");
	hmap_learnLang.put("reigster", "Registrati");
	hmap_learnLang.put("cancle", "Cancella");
	hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
	hmap_learnLang.put("tapjoy_support_msg", " Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
	hmap_learnLang.put("tapjoy", "Tapjoy");
	hmap_learnLang.put("NoInternet", "Nessuna connessione Internet disponibile");
	hmap_learnLang.put("please_try_again", "Per favore, riprova");
	hmap_learnLang.put("please_check_internet", "Per favore controlla la tua connessione Internet");
	hmap_learnLang.put("Please_wait", "Attendere ");
	hmap_learnLang.put("welcome","Benvenuto");
	hmap_learnLang.put("premium_member","Membro Premium");
	hmap_learnLang.put("subscription_for","[Abbonamento per");
	hmap_learnLang.put("subscription_end_msg","L'accesso alle funzionalità premium finiscono entro");
	hmap_learnLang.put("days","giorni");
	hmap_learnLang.put("wrong_ans_fill_up_msg","Spiacenti, questa risposta non è corretta.");
	hmap_learnLang.put("start","Inizia");
	hmap_learnLang.put("download_chapters"," Download "); 
	hmap_learnLang.put("downloading","Scarica i file"); 
	hmap_learnLang.put("Already_download","Download già in corso.");
	hmap_learnLang.put("invite_friends","Invita gli amici");
	hmap_learnLang.put("invite_header1","Invita gli amici per avere accesso completo al corso, incluse le prove ed i capitoli avanzati.");
	hmap_learnLang.put("invite_header2","Per ogni 3 amici che si uniranno a te, otterrai gratuitamente una settimana di accesso al corso completo!");
	hmap_learnLang.put("friends_email","Email dell'amico");
	hmap_learnLang.put("send_invitation","Invia invito");
	hmap_learnLang.put("valid_emailid","Inserisci un indirizzo email valido");
	hmap_learnLang.put("invite_success_msg","Il tuo invito è stato inviato!");
	hmap_learnLang.put("title_dashboard_spn2Mand","   Chinese Course");
	hmap_learnLang.put("title_dashboard","  Corso di inglese");
	hmap_learnLang.put("Correct Answer is","La risposta corretta è:");
	hmap_learnLang.put("Bravo! That's correct!","Bravo! È corretto!");
	hmap_learnLang.put("Close","Chiudi  ");
	hmap_learnLang.put("Check Answer","Controlla la risposta  ");
	hmap_learnLang.put("test_jumbleword_heading","Disporre le parole nell'ordine corretto facendo clic su di esse.");
	hmap_learnLang.put("test_fill_in_the_blanks_heading","Riempi gli spazi vuoti. ");
	hmap_learnLang.put("you Scored","Hai totalizzato ");
	hmap_learnLang.put("Test yourself","Mettiti alla prova");
	hmap_learnLang.put("Chapter","Capitolo ");
	hmap_learnLang.put("Skip","Salta ");
	
	hmap_learnLang.put("your_score","Il tuo punteggio");
	hmap_learnLang.put("on","il");
	hmap_learnLang.put("multi_choice","Scelta multipla");
	hmap_learnLang.put("fill_in_the_blanks","Riempi gli spazi vuoti");
	hmap_learnLang.put("arrange_thew_ords","Disponi le parole");
	hmap_learnLang.put("written_translation","Traduzione scritta");
	hmap_learnLang.put("voice_translation","Traduzione vocale");
	hmap_learnLang.put("number","No.");
	hmap_learnLang.put("question","Domanda");
	hmap_learnLang.put("right_answer","Risposta giusta");
	hmap_learnLang.put("your_answer","La tua risposta");
	hmap_learnLang.put("answer","Risposta ");
	hmap_learnLang.put("check_your_detailed_scorecard","Controlla la tua scheda di valutazione dettagliata");
	hmap_learnLang.put("save_result","Salva il risultato");
	hmap_learnLang.put("result_saved_success","Il risultato è stato salvato correttamente");
	
	hmap_learnLang.put("congrates_msg_1","Sicuramente puoi fare di meglio!");
	hmap_learnLang.put("congrates_msg_2","Continui a provare, ci riuscirai.");
	hmap_learnLang.put("congrates_msg_3","Non male, ci sei quasi.");
	hmap_learnLang.put("congrates_msg_4","Complimenti!");
	hmap_learnLang.put("congrates_msg_5","Eccellente!");
	hmap_learnLang.put("congrates_msg_6","Perfetto! Sei un grande!");
	
	hmap_learnLang.put("click_microphone","Fare clic sul microfono per avviare e interrompere la registrazione");
	hmap_learnLang.put("speak_louder","Ad alta voce, per favore ");
	
	hmap_learnLang.put("finish","Fine");
	hmap_learnLang.put("exit_confirmation_message","Sei sicuro di voler uscire?");
	hmap_learnLang.put("yes","Sì");
	hmap_learnLang.put("no","No");
	hmap_learnLang.put("ok","Ok");
	// cancle already holds Cancella from the earlier put, so this line leaves the entry as it was.
	hmap_learnLang.put("cancle","Cancella");
	
	hmap_learnLang.put("title_premium","Aggiorna a Premium per sbloccare tutte le funzionalità:");
	hmap_learnLang.put("title_premium_point1","Ottieni l'accesso ai capitoli avanzati");
	hmap_learnLang.put("title_premium_point2","Mettiti alla prova ed esercitati dopo ogni capitolo");
	hmap_learnLang.put("title_premium_point3","Monitora i tuoi progressi");
	hmap_learnLang.put("title_premium_point4","Contatta i nostri esperti per I tuoi dubbi");
	hmap_learnLang.put("title_premium_point5","Supporto tecnico speciale");
	
	hmap_learnLang.put("Select","Seleziona");
	hmap_learnLang.put("Recommended","Consigliato");
	hmap_learnLang.put("months","Mesi");
	hmap_learnLang.put("months_a","Mesi");
	hmap_learnLang.put("month","Mese");
	hmap_learnLang.put("charged_every","Caricato ogni");
	hmap_learnLang.put("tapjoy_earn_coin","Earn ‘coins’ to unlock premium features");
	hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
	
	hmap_learnLang.put("payment_success","Complimenti! Il tuo pagamento è andato a buon fine. Tutte le funzionalità premium di LingosMio sono state sbloccate.");
	hmap_learnLang.put("payment_fail","Siamo spiacenti, il pagamento non è andato a buon fine. Prego, ripova.");
	hmap_learnLang.put("payment_already_done","Hai già acquistato questo abbonamento.");
	
	// Same text as the first contact_us put above, so this second put keeps the entry unchanged.
	hmap_learnLang.put("contact_us","Contattaci:");
	hmap_learnLang.put("subject","Soggetto");
	hmap_learnLang.put("send_msg","Invia un messaggio");
	hmap_learnLang.put("comment","Commenta");
	hmap_learnLang.put("error_sending","Si è verificato un errore durante l'invio del messaggio, riprova");
	hmap_learnLang.put("contact_sent_successful","Il tuo messaggio è stato inviato con successo.");
	
		
		// The filled map goes back to getText, which returns it straight to its caller without
		// changes.
		return hmap_learnLang;
	}
	
	 
}
