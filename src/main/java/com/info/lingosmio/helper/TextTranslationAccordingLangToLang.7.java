package com.info.lingosmio.helper;

import java.util.HashMap;

// Maps interface text keys to the strings shown for each language.
public class TextTranslationAccordingLangToLang {

	/**
	 * Builds the English display strings keyed by interface text key. Each call fills and returns
	 * a new HashMap, so a caller that changes the result does not affect any later call. Keys are
	 * matched exactly, case and spelling included, and a key not put here makes get return null.
	 */
	private HashMap<String, String> getFrenchText() {
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		// Leading and trailing spaces are part of the values and are shown as stored, so trimming
		// one changes the text on screen.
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
	// contact_us is put again further down with "Contact Us". The later put replaces this value,
	// so the map returned always holds the later text, and an edit made only here has no effect.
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
	// Callers must look this key up with the exact spelling used here. Renaming it in only one of
	// the two maps breaks lookups for that language.
	hmap_learnLang.put("reigster", "Register");
	// cancle is put a second time further down with the same value. The later put wins, so both
	// entries must be changed together.
	hmap_learnLang.put("cancle", "Cancel");
	hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
	// The trailing space is kept in the value, so any text shown right after this message stays
	// separated from it.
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
	// The three leading spaces are part of the stored title.
	hmap_learnLang.put("title_dashboard_spn2Mand","   Chinese Course");
	hmap_learnLang.put("title_dashboard","   French Course");
	// These keys contain spaces and punctuation and match the English text itself. A lookup must
	// pass the whole string exactly, including case and the apostrophe.
	hmap_learnLang.put("Correct Answer is","Correct Answer is:");
	hmap_learnLang.put("Bravo! That's correct!","Bravo! That's correct!");
	// The two trailing spaces belong to the value.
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
	
	// The six messages step from the weakest to the strongest praise, so their numbering carries
	// the order. Swapping two texts changes which message a given result gets.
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
	// This repeat of cancle replaces the earlier entry with the same text.
	hmap_learnLang.put("cancle","Cancel");
	
	hmap_learnLang.put("title_premium","Upgrade to Premium to unlock all the features:");
	hmap_learnLang.put("title_premium_point1","Gain access to the advanced chapters");
	hmap_learnLang.put("title_premium_point2","Test yourself after each chapter");
	hmap_learnLang.put("title_premium_point3","Monitor your progress");
	hmap_learnLang.put("title_premium_point4","Ask our experts your doubts");
	hmap_learnLang.put("title_premium_point5","Special technical support");
	
	hmap_learnLang.put("Select","Select");
	hmap_learnLang.put("Recommended","Recommended");
	// months and months_a hold the same text here but are separate keys, so each one must stay
	// present.
	hmap_learnLang.put("months","Months");
	hmap_learnLang.put("months_a","Months");
	hmap_learnLang.put("month","Month");
	hmap_learnLang.put("charged_every","Charged every");
	
	hmap_learnLang.put("tapjoy_earn_coin","Earn ‘coins’ to unlock premium features");
	hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
	
	hmap_learnLang.put("payment_success","Congratulations! Your payment has been successful. You have now unlocked all the premium features at LingosMio.");
	hmap_learnLang.put("payment_fail","Sorry, your payment did not go through. Please try again.");
	hmap_learnLang.put("payment_already_done","You have already bought this subscription.");
	
	// This replaces the earlier contact_us entry, so "Contact Us" without a colon is what callers
	// receive.
	hmap_learnLang.put("contact_us","Contact Us");
	hmap_learnLang.put("subject","Subject");
	hmap_learnLang.put("send_msg","Send Message");
	hmap_learnLang.put("comment","Comment");
	hmap_learnLang.put("error_sending","There was an error sending that message, please try again");
	hmap_learnLang.put("contact_sent_successful","Your message was successfully sent.");
		
		return hmap_learnLang;
	}
	
	/**
	 * Builds the Italian display strings over the same keys as getFrenchText. A key added to only
	 * one of the two maps returns null from get in the other. Each call returns a new HashMap, and
	 * the exact spelling, case and whitespace of each key and value are significant, as in
	 * getFrenchText.
	 */
	private HashMap<String, String> getItalianText() {
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		// Trailing spaces are kept as part of the values, matching the entries in getFrenchText.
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
	// contact_us is put again further down. Both puts store "Contattaci:", so the later one
	// replaces this one without changing the result.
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
	// Several values in this map are stored in English, and callers receive them exactly as
	// written here.
	hmap_learnLang.put("tot_coins", "Total coins");
	hmap_learnLang.put("refresh", "Ricarica");
	hmap_learnLang.put("activate", "Attiva");
	hmap_learnLang.put("days_access", "Giorno di accesso");
	hmap_learnLang.put("earn_coins", "Earn Coins");
	hmap_learnLang.put("coins", "Coins");
	// The key keeps the same spelling as in getFrenchText, so lookups by that exact string work
	// for both languages.
	hmap_learnLang.put("reigster", "Registrati");
	// cancle is put again further down with the same value, and the later put is the one that
	// remains.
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
	// The leading spaces are part of both dashboard titles. This value is stored in English.
	hmap_learnLang.put("title_dashboard_spn2Mand","   Chinese Course");
	hmap_learnLang.put("title_dashboard","  Corso di inglese");
	// As in getFrenchText, these keys are whole English sentences with spaces and punctuation, and
	// they must match exactly.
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
	
	// The six messages keep the same order as in getFrenchText, running from the weakest to the
	// strongest praise.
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
	// These two values are stored in English.
	hmap_learnLang.put("tapjoy_earn_coin","Earn ‘coins’ to unlock premium features");
	hmap_learnLang.put("tapjoy_1_coin","1 ‘coin’ = 1 day premium");
	
	hmap_learnLang.put("payment_success","Complimenti! Il tuo pagamento è andato a buon fine. Tutte le funzionalità premium di LingosMio sono state sbloccate.");
	hmap_learnLang.put("payment_fail","Siamo spiacenti, il pagamento non è andato a buon fine. Prego, ripova.");
	hmap_learnLang.put("payment_already_done","Hai già acquistato questo abbonamento.");
	
	// This second put of contact_us stores the same text as the first one and replaces it.
	hmap_learnLang.put("contact_us","Contattaci:");
	hmap_learnLang.put("subject","Soggetto");
	hmap_learnLang.put("send_msg","Invia un messaggio");
	hmap_learnLang.put("comment","Commenta");
	hmap_learnLang.put("error_sending","Si è verificato un errore durante l'invio del messaggio, riprova");
	hmap_learnLang.put("contact_sent_successful","Il tuo messaggio è stato inviato con successo.");
	
		
		return hmap_learnLang;
	}
	
	 
}
