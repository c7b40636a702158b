/*
 * Maps a native-language name to a table of UI strings, keyed by fixed text identifiers.
 * getNativeText compares the name case-insensitively against six language names and hands off to
 * one private builder; any other name gets the English table. Each builder creates a new HashMap,
 * fills it with one put per key from string literals, and returns it. The class has no fields, so
 * nothing is cached or shared between calls, and every call rebuilds its table. Callers read
 * values with get, so the key strings, spelled exactly as written here, are the contract between
 * this class and the code that displays the text.
 */
package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Provides the key-value pairs for the text displayed on the UI, based on the
 * selected native language. Unknown languages fall back to English.
 */

public class NativeLangTraslationHelper {
	
	/**
	 * Get the native language text.
	 */
	
	public HashMap<String, String> getNativeText(String str_nativeLang) {
		// All six comparisons run before the branch chain. The six literals differ, so at most one
		// flag can be true, and the order of the else-if tests below does not change the result. A
		// null argument throws NullPointerException on this line, before any table is built, so
		// callers must pass a non-null name.
		boolean isSpanish=(str_nativeLang.equalsIgnoreCase("spanish"));
		boolean isPortuguese=(str_nativeLang.equalsIgnoreCase("portuguese"));
		boolean isHindi=(str_nativeLang.equalsIgnoreCase("hindi"));
		// The capital R in this literal has no effect, because equalsIgnoreCase ignores case on
		// both sides: "russian", "RUSSIAN" and "Russian" all select the Russian table.
		boolean isRussian=(str_nativeLang.equalsIgnoreCase("Russian"));
		boolean isThai=(str_nativeLang.equalsIgnoreCase("thai"));
		boolean isItalian=(str_nativeLang.equalsIgnoreCase("italian"));
		// Every branch below assigns this variable, including the final else, so it is never
		// unassigned or null when returned.
		HashMap<String, String> hmap_nativeLang;
		// Matching uses the whole string. "Spanish" and "SPANISH" match here, but " spanish" with
		// a leading space, or a code such as "es", matches none of the six flags and ends in the
		// English branch.
		if(isSpanish){
			hmap_nativeLang=getSpanishText();
		}else if(isPortuguese){
			hmap_nativeLang=getPortugueseText();
		}else if(isHindi){
			hmap_nativeLang=getHindiText();
		}else if(isRussian){
			hmap_nativeLang=getRussianText();
		}else if(isThai){
			hmap_nativeLang=getThaiText();
		}else if(isItalian){
			hmap_nativeLang=getItalianText();
		}else{
			
		// This is the fallback for every unmatched name, including the empty string, "english"
		// itself and any language without a builder. For example, "french" sets all six flags
		// false and returns the English table.
		hmap_nativeLang=getEnglishText();
		}
	 
		// The chosen builder creates this map anew on each call, so changes a caller makes to it
		// cannot reach a later call's result. A key the chosen table lacks returns null from get,
		// not the English text, because no per-key fallback exists.
		return hmap_nativeLang;
	}

	/**
	 * map all values of Spanish language text
	 * */
	private HashMap<String, String> getSpanishText(){
		// The local map is filled line by line. HashMap keeps the last value put for a key, so a
		// second put with an existing key silently replaces the earlier text. The result's
		// iteration order is unspecified and need not follow the order of these lines.
		HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		hmap_nativeLang.put("profile_update", "Ver perfil");
		// Keys are case- and space-sensitive. This key contains spaces and capitals, so a lookup
		// with "speak_to_us" returns null.
		hmap_nativeLang.put("Speak To Us", "Háblanos");
		hmap_nativeLang.put("premium_member", "Miembro Premium");
		hmap_nativeLang.put("have_doubt", "¿Tienes dudas?");
		// Keeps the leading bracket that the subscription_for value has in every other table, so
		// text composed around it stays the same shape across languages.
		hmap_nativeLang.put("subscription_for", "[Suscripcion para");
		hmap_nativeLang.put("months", "Meses");
		hmap_nativeLang.put("month", "Mes");
		hmap_nativeLang.put("subscription_end_msg", "El acceso a las funciones Premium termina en");
		hmap_nativeLang.put("days", "días");
		hmap_nativeLang.put("joined_lingosmio_at", "Se unió a LingosMio el");
		hmap_nativeLang.put("renew", "Renovar");		
		hmap_nativeLang.put("username", "nombre de usuario");
		hmap_nativeLang.put("name", "Nombre");
		hmap_nativeLang.put("country", "País");
		// This key is capitalised while most keys, such as submit, are lower case, so a lookup
		// must use "Save" exactly.
		hmap_nativeLang.put("Save", "Guardar");
		hmap_nativeLang.put("get_premium", "Hazte Premium");
		hmap_nativeLang.put("Guest_Login", "Continúa como invitado");
		hmap_nativeLang.put("swipe_to_start_the_demo", "Desliza el dedo para comenzar la demo");
		hmap_nativeLang.put("nativeLang", "Idioma del nativo :");
		hmap_nativeLang.put("sign_up", "Registrarse");
		// Each _edittxt key and its plain counterpart hold the same text in this table. They are
		// still separate entries, so changing one leaves the other as it is.
		hmap_nativeLang.put("email_id_edittxt", "dirección de correo electrónico");
		hmap_nativeLang.put("email_id", "dirección de correo electrónico");
		hmap_nativeLang.put("password_edittxt", "Contraseña");
		hmap_nativeLang.put("password", "Contraseña");
		hmap_nativeLang.put("login_here", "Acceso ahora");
		// Keys such as reigster, cancle and Login_falied must be looked up with exactly these
		// spellings in every table, because HashMap matches keys exactly. Renaming one here
		// without renaming it at every get would make that get return null.
		hmap_nativeLang.put("reigster", "Registrarse");
		// The two email messages share one text here, as do the two password messages below. The
		// English table gives each of the four keys its own wording.
		hmap_nativeLang.put("ErrorMsg_emailId_required", "Por favor, introduce una dirección de correo electrónico válida");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid", "Por favor, introduce una dirección de correo electrónico válida");
		// The minimum of 4 in these messages is display text only; nothing in this class checks a
		// password length.
		hmap_nativeLang.put("ErrorMsg_password_required", "Se requiere un mínimo de 4 caracteres");
		hmap_nativeLang.put("ErrorMsg_password_invalid", "Se requiere un mínimo de 4 caracteres");
		hmap_nativeLang.put("successfull_registration", "¡Enhorabuena! Se ha registrado en LingosMio");
		hmap_nativeLang.put("email_exists", "Email ya existen");
		hmap_nativeLang.put("failed_registration", "Registro ha fallado");
		hmap_nativeLang.put("NoInternet", "Sin conexión a Internet");
		hmap_nativeLang.put("confirm", "Confirmar?");
		hmap_nativeLang.put("cancle", "Cancelar");
		hmap_nativeLang.put("ok", "Ok");
		hmap_nativeLang.put("Please_wait", "Por favor espere");
		hmap_nativeLang.put("fb_not_post_anything", "Nunca publicaremos nada o contactaremos con tus amigos");
		hmap_nativeLang.put("i_want_lrn_lng", "Quiero aprender");
		hmap_nativeLang.put("english", "Inglés");
		hmap_nativeLang.put("spanish", "Español");
		// The through_* values are mostly left untranslated. Only the Spanish and Portuguese
		// tables translate through_Spanish and through_Portuguese, and through_English holds the
		// same word in all seven builders.
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Español");
		hmap_nativeLang.put("through_Portuguese", "Portugués");
		// through_hindi has the same value, including its trailing space, in all seven tables. A
		// caller that trims or compares this value must allow for that space.
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// The demo_slide_img values are tokens with a per-table suffix (s1 to s4 here) rather than
		// translated sentences. The Hindi and Italian builders reuse the English e tokens instead
		// of having their own.
		hmap_nativeLang.put("demo_slide_img1", "demo_slide_s1");
		hmap_nativeLang.put("demo_slide_img2", "demo_slide_s2");
		hmap_nativeLang.put("demo_slide_img3", "demo_slide_s3");
		hmap_nativeLang.put("demo_slide_img4", "demo_slide_s4");
	
		hmap_nativeLang.put("learn_with_conversation", "Aprende con conversaciones");
		hmap_nativeLang.put("fun_exercise", "Cursos divertidos e interactivos");
		hmap_nativeLang.put("record_compare_voice", "Graba y compara tu voz");
		hmap_nativeLang.put("learn_make_sentences_grammer", "Aprende a hacer tus propias oraciones utilizando la gramática");
		hmap_nativeLang.put("skip", "Saltar");
		// sign_in and log_in share one value here, while the English table words them differently
		// ("Login" and "Log in").
		hmap_nativeLang.put("sign_in", "Acceso");
		hmap_nativeLang.put("log_in", "Acceso");
		hmap_nativeLang.put("register_here", "Registrarse ahora");
		
		hmap_nativeLang.put("forgotpassword", "¿Has olvidado tu contraseña?");
		// The value starts with a space, which becomes part of the displayed message.
		hmap_nativeLang.put("Login_falied", " Error de conexión: Has introducido un nombre de usuario,correo electrónico o contraseña incorrectos, por favor inténtalo de nuevo");
		// The + joins string literals, so the compiler folds the value into one constant with a
		// single space between the parts. Every table ends its whatsapp_msg with the same link.
		hmap_nativeLang.put("whatsapp_msg", "Oye, ¿Has revisado"+" "+"LingosMio? Es una aplicación muy bien que puedes utilizar para aprender los idiomas. Lo recomendaría. https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
		// Each table gives whatsapp_share_img a token. The Spanish, Portuguese, English, Russian
		// and Thai tokens differ from each other, while the Hindi and Italian tables reuse the
		// English token.
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_spn_img");
		
		hmap_nativeLang.put("rate_the_app_message", "¿Estás disfrutando de aprendizaje con LingosMio? Sería muy bueno si usted podría tomar un momento para evaluar en la Play Store. ¡Gracias!");
		hmap_nativeLang.put("rate_the_app_title", "Por favor evalúa LingosMio");
		hmap_nativeLang.put("rate_the_app_yes", "Sí");
		hmap_nativeLang.put("rate_the_app_notNow", "No ahora");
		hmap_nativeLang.put("enter_email", "Nombre de usuario o email:");
		// txtuser_edittext maps to an empty string in every table, so get returns "" for it, not
		// null, and containsKey is true.
		hmap_nativeLang.put("txtuser_edittext", "");
		hmap_nativeLang.put("btn_login_button", "Obtener nueva contraseña");
		hmap_nativeLang.put("confirmation_link_info", "Por favor introduce tu nombre de usuario o correo electrónico. Recibirás un enlace para crear una nueva contraseña por email.");
		hmap_nativeLang.put("Check_mail", "Revise su correo electrónico para el enlace de confirmación");
		hmap_nativeLang.put("Details_not_found", "Detalles de no encontrados, por favor inténtalo de nuevo!");
		hmap_nativeLang.put("rate_the_app", "Comentarios");
		hmap_nativeLang.put("comments", "tus comentarios");
		hmap_nativeLang.put("submit", "Enviar");
		hmap_nativeLang.put("thank_you", "¡Gracias por utilizar LingosMio!");
		// This value is left in English, as in the Portuguese and Hindi tables. The Russian, Thai
		// and Italian tables translate it, and its trailing space is kept in the value.
		hmap_nativeLang.put("review_not_sent", "Review Not Sent ");
		// This value is the same word the Portuguese table uses for the same key, while other
		// tables word this key as a request to leave a review.
		hmap_nativeLang.put("ErrorMsg_please_give_review", "Comentários");
		return hmap_nativeLang;
	}
	
	/**
	 * Builds the Portuguese table the same way as the Spanish one: a new map on each call, one put
	 * per key, returned with no further changes.
	 */
	private HashMap<String, String> getPortugueseText(){
         HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		

		hmap_nativeLang.put("profile_update", "Ver Perfil");
		hmap_nativeLang.put("have_doubt", "Tem dúvidas?");	
		hmap_nativeLang.put("Speak To Us", "Fale com a gente");
		hmap_nativeLang.put("premium_member", "Membro Premium");
		hmap_nativeLang.put("subscription_for", "[Assinatura para");
		hmap_nativeLang.put("months", "Meses");
		hmap_nativeLang.put("month", "Mês");
		hmap_nativeLang.put("subscription_end_msg", "O acesso aos recursos premium termina em");
		hmap_nativeLang.put("days", "dias");
		hmap_nativeLang.put("joined_lingosmio_at", "Se Juntou ao LingosMio em");
		hmap_nativeLang.put("renew", "Renovar");
		hmap_nativeLang.put("username", "Nome de Usuário");
		hmap_nativeLang.put("name", "Nome");
		hmap_nativeLang.put("country", "País");
		hmap_nativeLang.put("Save", "Salvar");
		hmap_nativeLang.put("get_premium", "Obter Premium");
		hmap_nativeLang.put("Guest_Login", "Continue como convidado");
		hmap_nativeLang.put("swipe_to_start_the_demo", "Toque para iniciar o demo");
		hmap_nativeLang.put("nativeLang", "Língua nativa :");
		hmap_nativeLang.put("sign_up", "Inscreva-se agora");
		hmap_nativeLang.put("email_id_edittxt", "Endereço de Email");
		hmap_nativeLang.put("password_edittxt", "Senha");
		hmap_nativeLang.put("email_id", "Endereço de Email");
		hmap_nativeLang.put("password", "Senha");
		hmap_nativeLang.put("login_here", "Conectar-se");
		hmap_nativeLang.put("reigster", "Inscreva-se agora");
		hmap_nativeLang.put("ErrorMsg_emailId_required", "Por favor insira um email válido");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid", "Por favor insira um email válido");
		hmap_nativeLang.put("ErrorMsg_password_required", "A senha deve ter no mínimo 4 caracteres.");
		hmap_nativeLang.put("ErrorMsg_password_invalid", "A senha deve ter no mínimo 4 caracteres.");
		hmap_nativeLang.put("successfull_registration", "Parabéns! Você se registrou com sucesso com LingosMio");
		hmap_nativeLang.put("email_exists", "Email Já Existe");
		hmap_nativeLang.put("failed_registration", "Cancelar Cadastrar");
		hmap_nativeLang.put("NoInternet", "Sem conexão à Internet");
		hmap_nativeLang.put("confirm", "Confirmar?");
		hmap_nativeLang.put("cancle", "Cancelar");
		hmap_nativeLang.put("ok", "Ok");
		hmap_nativeLang.put("Please_wait", "Aguarde por favor");
		hmap_nativeLang.put("fb_not_post_anything", "nós nunca iremos publicar nada ou entrar em contato com seus amigos");
		hmap_nativeLang.put("i_want_lrn_lng", "Eu quero aprender");
		hmap_nativeLang.put("english", "Inglês");
		hmap_nativeLang.put("spanish", "Español");
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Español");
		hmap_nativeLang.put("through_Portuguese", "Português");
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// The Portuguese slide tokens use the p suffix, parallel to s in the Spanish table and e
		// in the English one.
		hmap_nativeLang.put("demo_slide_img1", "demo_slide_p1");
		hmap_nativeLang.put("demo_slide_img2", "demo_slide_p2");
		hmap_nativeLang.put("demo_slide_img3", "demo_slide_p3");
		hmap_nativeLang.put("demo_slide_img4", "demo_slide_p4");
		
		hmap_nativeLang.put("learn_with_conversation", "Aprenda com conversações");
		hmap_nativeLang.put("fun_exercise", "Cursos Divertidos e Interativos");
		hmap_nativeLang.put("record_compare_voice", "Grave e compare sua voz");
		hmap_nativeLang.put("learn_make_sentences_grammer", "Aprenda a criar suas próprias frases usando a gramática");
		hmap_nativeLang.put("skip", "Pular");
		hmap_nativeLang.put("sign_in", "Conectar-se");
		hmap_nativeLang.put("log_in", "Conectar-se");
		hmap_nativeLang.put("register_here", "Inscreva-se agora");
		
		hmap_nativeLang.put("forgotpassword", "Esqueceu sua senha?");
		// The value is written with Unicode escape sequences and contains tab characters. Java
		// turns each escape into its character at compile time, so the stored string holds those
		// characters and the tabs, and its spacing on screen differs from the other tables'
		// Login_falied text.
		hmap_nativeLang.put("Login_falied", "\u00a0Falha\u00a0na\u00a0hora\u00a0de\u00a0conectar:\u00a0Voc\u00ea inseriu\u00a0um\u00a0nome\u00a0de\u00a0usu\u00e1rio,\t\t\t\t\t\t\t\u00a0email\u00a0ou\u00a0senha\u00a0incorreto,\u00a0por favor\u00a0tente\u00a0novamente.");
		hmap_nativeLang.put("whatsapp_msg", "Oi, você tem tentado LingosMio? É um aplicativo muito legal que você pode usar para aprender inglês. Eu recomendo.   https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
		// Portuguese-specific share-image token, distinct from the tokens the other tables use.
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_por_img");
		
		hmap_nativeLang.put("rate_the_app_message", "Você está gostando de aprender com LingosMio? Seria ótimo se você poderia ter um momento de avaliá-lo na Play Store. Obrigado!");
		hmap_nativeLang.put("rate_the_app_title", "Por favor avaliar LingosMio");
		hmap_nativeLang.put("rate_the_app_yes", "Sim!");
		hmap_nativeLang.put("rate_the_app_notNow", "Não agora");
		// enter_email holds the same text as email_id in this table, whereas the English table
		// gives the two keys different wording.
		hmap_nativeLang.put("enter_email", "Endereço de Email");
		hmap_nativeLang.put("txtuser_edittext", "");
		hmap_nativeLang.put("btn_login_button", "Enviar");
		hmap_nativeLang.put("confirmation_link_info", "Por favor utilize seu nome de usuário ou endereço de email. Você receberá um link parar criar uma nova senha via email.");
		hmap_nativeLang.put("Check_mail", "Você receberá um link parar criar uma nova senha via email.");
		hmap_nativeLang.put("Details_not_found", "Não há nenhum usuário registrado com esse endereço de email.");
		hmap_nativeLang.put("rate_the_app", "Comentário");
		hmap_nativeLang.put("comments", "Seu comentário");
		hmap_nativeLang.put("submit", "Enviar");
		hmap_nativeLang.put("thank_you", "Obrigado por usar LingosMio!");
		hmap_nativeLang.put("review_not_sent", "Review Not Sent ");
		hmap_nativeLang.put("ErrorMsg_please_give_review", "Comentários");
		return hmap_nativeLang;
	}
	
	
	/**
	 * Builds the English table, which getNativeText returns for every name it does not recognise.
	 * Its keys match those of the Spanish table, and the Hindi table repeats most of its values.
	 */
	private HashMap<String, String> getEnglishText(){
         HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		

		hmap_nativeLang.put("profile_update", "View Profile");		
		hmap_nativeLang.put("have_doubt", "Have a doubt ?");
		hmap_nativeLang.put("Speak To Us", "Speak To Us");
		hmap_nativeLang.put("premium_member", "Premium Member");
		hmap_nativeLang.put("subscription_for", "[Subscription for");
		hmap_nativeLang.put("months", "Months");
		hmap_nativeLang.put("month", "month");
		hmap_nativeLang.put("subscription_end_msg", "The access to the premium features ends in");
		hmap_nativeLang.put("days", "days");
		hmap_nativeLang.put("joined_lingosmio_at", "Joined LingosMio at");
		hmap_nativeLang.put("renew", "Renew");
		hmap_nativeLang.put("username", "UserName");
		hmap_nativeLang.put("name", "Name");
		hmap_nativeLang.put("country", "Country");
		hmap_nativeLang.put("Save", "Save");
		hmap_nativeLang.put("get_premium", "Get Premium");
		hmap_nativeLang.put("Guest_Login", "Continue as guest");
		hmap_nativeLang.put("swipe_to_start_the_demo", "Swipe to start the demo");
		hmap_nativeLang.put("nativeLang", "Native Language :");
		// In this table sign_up and reigster differ ("Registration" versus "Register"), while the
		// Spanish table gives both keys one word.
		hmap_nativeLang.put("sign_up", "Registration");
		hmap_nativeLang.put("email_id_edittxt", "Email Id");
		hmap_nativeLang.put("password_edittxt", "Password");
		hmap_nativeLang.put("email_id", "Email Id");
		hmap_nativeLang.put("password", "Password");
		hmap_nativeLang.put("login_here", "Login Here");
		hmap_nativeLang.put("reigster", "Register");
		// The required and invalid email messages have distinct texts here, and so do the two
		// password messages. Callers that pick one key or the other therefore show different lines
		// in English but the same line in Spanish or Portuguese.
		hmap_nativeLang.put("ErrorMsg_emailId_required", "EmailID is required");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid", "Please enter the valid EmailID.");
		hmap_nativeLang.put("ErrorMsg_password_required", "Password is required.");
		hmap_nativeLang.put("ErrorMsg_password_invalid", "password is minimum 4 character");
		hmap_nativeLang.put("successfull_registration", "Congratulations! You Have Successfully Registered With LingosMio!");
		hmap_nativeLang.put("email_exists", "Email Already Exists");
		hmap_nativeLang.put("failed_registration", "Registered failed");
		hmap_nativeLang.put("NoInternet", "No internet connection available");
		hmap_nativeLang.put("confirm", "Confirm?");
		hmap_nativeLang.put("cancle", "Cancel");
		hmap_nativeLang.put("ok", "Ok");
		// The trailing space is part of the value. The Hindi, Thai and Italian tables also end
		// Please_wait with a space, while the Spanish, Portuguese and Russian ones do not.
		hmap_nativeLang.put("Please_wait", "Please wait ");
		hmap_nativeLang.put("fb_not_post_anything", "we will never post anything or contact your friends");
		hmap_nativeLang.put("i_want_lrn_lng", "I want to learn");
		hmap_nativeLang.put("english", "English");
		hmap_nativeLang.put("spanish", "Spanish");
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Spanish");
		hmap_nativeLang.put("through_Portuguese", "Portuguese");
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// The English slide tokens use the e suffix. The Hindi and Italian builders copy these
		// exact four tokens.
		hmap_nativeLang.put("demo_slide_img1", "demo_slide_e1");
		hmap_nativeLang.put("demo_slide_img2", "demo_slide_e2");
		hmap_nativeLang.put("demo_slide_img3", "demo_slide_e3");
		hmap_nativeLang.put("demo_slide_img4", "demo_slide_e4");
		hmap_nativeLang.put("learn_with_conversation", "Learn with Conversation");
		hmap_nativeLang.put("fun_exercise", "Fun and Interactive exercises");
		hmap_nativeLang.put("record_compare_voice", "Record and compare your voice");
		hmap_nativeLang.put("learn_make_sentences_grammer", "Learn to make your own sentences using the grammar");
		hmap_nativeLang.put("skip", "Skip");
		hmap_nativeLang.put("sign_in", "Login");
		hmap_nativeLang.put("log_in", "Log in");
		hmap_nativeLang.put("register_here", "Register Here");		
		hmap_nativeLang.put("forgotpassword", "Forgot Password?");
		hmap_nativeLang.put("Login_falied", "Login failed: You have entered an incorrect Username / Email ID or password, please  try again");
		// Like the Spanish entry, the value joins literals into one constant and ends with the
		// link that every table shares.
		hmap_nativeLang.put("whatsapp_msg", "Hey, have you checked out"+" "+"LingosMio? It's a pretty cool app you can use to learn languages. I would recommend it.   https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_eng_img");
		
		hmap_nativeLang.put("rate_the_app_message", "Are you enjoying learning with LingosMio? It would be great if you could take a moment to rate it on the Play Store. Thank you!");
		hmap_nativeLang.put("rate_the_app_title", "Please rate LingosMio");
		hmap_nativeLang.put("rate_the_app_yes", "Yes!");
		hmap_nativeLang.put("rate_the_app_notNow", "Not Now");
		hmap_nativeLang.put("enter_email", "Enter Email");
		hmap_nativeLang.put("txtuser_edittext", "");
		hmap_nativeLang.put("btn_login_button", "Submit");
		hmap_nativeLang.put("confirmation_link_info", "Please enter your email address. You will receive a link to create a new password via email.");
		hmap_nativeLang.put("Check_mail", "Check your e-mail for the confirmation link");
		hmap_nativeLang.put("Details_not_found", "Details not found, please try again!");
		hmap_nativeLang.put("rate_the_app", "Rate the App");
		hmap_nativeLang.put("comments", "Your Comment");
		hmap_nativeLang.put("submit", "Submit");
		hmap_nativeLang.put("thank_you", "Thank You For Using LingosMio!");
		hmap_nativeLang.put("review_not_sent", "Review Not Sent ");
		hmap_nativeLang.put("ErrorMsg_please_give_review", "Please Give review.");
		return hmap_nativeLang;
	}
	
	
	/**
	 * Builds the Hindi table. Most of its values repeat the English table word for word; Hindi
	 * script appears in successfull_registration, through_hindi and the rate_the_app_message,
	 * _title, _yes and _notNow entries. Minor wording also differs from English in email_exists
	 * and in the capitals of i_want_lrn_lng.
	 */
	private HashMap<String, String> getHindiText(){
        HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		

		hmap_nativeLang.put("profile_update", "View Profile");		
		hmap_nativeLang.put("premium_member", "Premium Member");
		hmap_nativeLang.put("subscription_for", "[Subscription for");
		hmap_nativeLang.put("months", "Months");
		hmap_nativeLang.put("month", "month");
		hmap_nativeLang.put("have_doubt", "Have a doubt ?");
		hmap_nativeLang.put("Speak To Us", "Speak To Us");
		hmap_nativeLang.put("subscription_end_msg", "The access to the premium features ends in");
		hmap_nativeLang.put("days", "days");
		hmap_nativeLang.put("joined_lingosmio_at", "Joined LingosMio at");
		hmap_nativeLang.put("renew", "Renew");
		hmap_nativeLang.put("username", "UserName");
		hmap_nativeLang.put("name", "Name");
		hmap_nativeLang.put("country", "Country");
		hmap_nativeLang.put("Save", "Save");
		hmap_nativeLang.put("get_premium", "Get Premium");
		hmap_nativeLang.put("Guest_Login", "Continue as guest");
		hmap_nativeLang.put("swipe_to_start_the_demo", "Swipe to start the demo");
		hmap_nativeLang.put("nativeLang", "Native Language :");
		hmap_nativeLang.put("sign_up", "Registration");
		hmap_nativeLang.put("email_id_edittxt", "Email Id");
		hmap_nativeLang.put("password_edittxt", "Password");
		hmap_nativeLang.put("email_id", "Email Id");
		hmap_nativeLang.put("password", "Password");
		hmap_nativeLang.put("login_here", "Login Here");
		hmap_nativeLang.put("reigster", "Register");
		hmap_nativeLang.put("ErrorMsg_emailId_required", "EmailID is required");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid", "Please enter the valid EmailID.");
		hmap_nativeLang.put("ErrorMsg_password_required", "Password is required.");
		hmap_nativeLang.put("ErrorMsg_password_invalid", "password is minimum 4 character");
		hmap_nativeLang.put("successfull_registration", "बधाई हो! आप लिंगोसमिओ में सफलता पूर्वक रजिस्टर हो चुके हैं!");
		hmap_nativeLang.put("email_exists", "Email Already Exist");
		hmap_nativeLang.put("failed_registration", "Registered failed");
		hmap_nativeLang.put("NoInternet", "No internet connection available");
		hmap_nativeLang.put("confirm", "Confirm?");
		hmap_nativeLang.put("cancle", "Cancel");
		hmap_nativeLang.put("ok", "Ok");
		hmap_nativeLang.put("Please_wait", "Please wait ");
		hmap_nativeLang.put("fb_not_post_anything", "we will never post anything or contact your friends");
		hmap_nativeLang.put("i_want_lrn_lng", "I Want To Learn");
		hmap_nativeLang.put("english", "English");
		hmap_nativeLang.put("spanish", "Spanish");
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Spanish");
		hmap_nativeLang.put("through_Portuguese", "Portuguese");
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// Reuses the English slide tokens here and the English share-image token below, rather
		// than tokens of its own.
		hmap_nativeLang.put("demo_slide_img1", "demo_slide_e1");
		hmap_nativeLang.put("demo_slide_img2", "demo_slide_e2");
		hmap_nativeLang.put("demo_slide_img3", "demo_slide_e3");
		hmap_nativeLang.put("demo_slide_img4", "demo_slide_e4");
		hmap_nativeLang.put("learn_with_conversation", "Learn with Conversation");
		hmap_nativeLang.put("fun_exercise", "Fun and Interactive exercises");
		hmap_nativeLang.put("record_compare_voice", "Record and compare your voice");
		hmap_nativeLang.put("learn_make_sentences_grammer", "Learn to make your own sentences using the grammar");
		hmap_nativeLang.put("skip", "Skip");
		hmap_nativeLang.put("sign_in", "Login");
		hmap_nativeLang.put("log_in", "Log in");
		hmap_nativeLang.put("register_here", "Register Here");		
		hmap_nativeLang.put("forgotpassword", "Forgot Password?");
		hmap_nativeLang.put("Login_falied", "Login failed: You have entered an incorrect Username / Email ID or password, please  try again");
		hmap_nativeLang.put("whatsapp_msg", "Hey, have you checked out"+" "+"LingosMio? It's a pretty cool app you can use to learn languages. I would recommend it.   https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_eng_img");
		
		// The whole value is written as Unicode escape sequences, which the compiler resolves to
		// characters, so the stored string is text like that of the literal entries around it.
		// Editing this value means editing the escapes.
		hmap_nativeLang.put("rate_the_app_message", "\u0906\u092a\u0915\u094b LingosMio \u0938\u0947 \u0938\u0940\u0916\u0928\u0947 \u092e\u0947\u0902 \u092e\u095b\u093e \u0906 \u0930\u0939\u093e \u0939\u0948 \u0928\u093e? \u092c\u0939\u0941\u0924 \u0905\u091a\u094d\u091b\u093e \u0939\u094b\u0917\u093e \u0905\u0917\u0930 \u0906\u092a \u0907\u0938\u0947 \u092a\u094d\u0932\u0947 \u0938\u094d\u091f\u094b\u0930 \u092a\u0930 \u0930\u0947\u091f\u093f\u0902\u0917 \u0926\u0947\u0902!");
		hmap_nativeLang.put("rate_the_app_title", "LingosMio को 5 स्टार रेटिंग दें!");
		hmap_nativeLang.put("rate_the_app_yes", "हाँ");
		hmap_nativeLang.put("rate_the_app_notNow", "बाद में");
		hmap_nativeLang.put("enter_email", "Enter Email");
		hmap_nativeLang.put("txtuser_edittext", "");
		hmap_nativeLang.put("btn_login_button", "Submit");
		hmap_nativeLang.put("confirmation_link_info", "Please enter your email address. You will receive a link to create a new password via email.");
		hmap_nativeLang.put("Check_mail", "Check your e-mail for the confirmation link");
		hmap_nativeLang.put("Details_not_found", "Details not found, please try again!");		
		hmap_nativeLang.put("rate_the_app", "Rate the App");
		hmap_nativeLang.put("comments", "Your Comment");
		hmap_nativeLang.put("submit", "Submit");
		hmap_nativeLang.put("thank_you", "Thank You For Using LingosMio!");
		hmap_nativeLang.put("review_not_sent", "Review Not Sent ");
		hmap_nativeLang.put("ErrorMsg_please_give_review", "Please Give review.");
		return hmap_nativeLang;
	}
	/**
	 * Builds the Russian table. Its puts omit the space after the comma, which does not change the
	 * result.
	 */
	private HashMap<String, String> getRussianText(){
        HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		

		hmap_nativeLang.put("profile_update","Просмотреть профиль");		
		hmap_nativeLang.put("premium_member","Премиум-член");
		hmap_nativeLang.put("have_doubt","Есть сомнения?");
		hmap_nativeLang.put("Speak To Us","Поговорите с нами");
		hmap_nativeLang.put("subscription_for","[Подписка на");
		hmap_nativeLang.put("months","Месяцы");
		hmap_nativeLang.put("month","Месяц");
		hmap_nativeLang.put("subscription_end_msg","Доступ к премиум-возможностям заканчивается через");
		hmap_nativeLang.put("days","дня");
		hmap_nativeLang.put("joined_lingosmio_at","Присоединился к LingosMio");
		hmap_nativeLang.put("renew","Обновить");		
		hmap_nativeLang.put("username","Имя пользователя");
		hmap_nativeLang.put("name","Имя");
		hmap_nativeLang.put("country","Страна");
		hmap_nativeLang.put("Save","Сохранить");
		hmap_nativeLang.put("get_premium","Получить премиум");
		hmap_nativeLang.put("Guest_Login","Продолжить как гость");
		hmap_nativeLang.put("swipe_to_start_the_demo","Проведите пальцем, чтобы начать демонстрацию");
		hmap_nativeLang.put("nativeLang","Родной язык :");
		hmap_nativeLang.put("sign_up","Регистрация");
		hmap_nativeLang.put("email_id_edittxt","Адрес электронной почты");
		hmap_nativeLang.put("password_edittxt","Пароль");
		hmap_nativeLang.put("email_id","Адрес электронной почты");
		hmap_nativeLang.put("password","Пароль");
		hmap_nativeLang.put("login_here","Войдите здесь");
		hmap_nativeLang.put("reigster","Зарегистрироваться");
		hmap_nativeLang.put("ErrorMsg_emailId_required","Пожалуйста, введите адрес электронной почты");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid","Пожалуйста, введите правильный адрес электронной почты");
		hmap_nativeLang.put("ErrorMsg_password_required","Необходим пароль.");
		hmap_nativeLang.put("ErrorMsg_password_invalid","Пароль должен состоять из как минимум 4 символов.");
		hmap_nativeLang.put("successfull_registration","Поздравляем! Вы успешно зарегистрировался С LingosMio");
		hmap_nativeLang.put("email_exists","Адрес электронной почты уже существует");
		hmap_nativeLang.put("failed_registration","Регистрация не удалась");
		hmap_nativeLang.put("NoInternet","Нет подключения к Интернету");
		hmap_nativeLang.put("confirm","Подтвердить?");
		hmap_nativeLang.put("cancle","Отмена");
		// The value is given as Unicode escape sequences instead of literal characters; the stored
		// string is whatever those escapes resolve to at compile time.
		hmap_nativeLang.put("ok","\u041e\u041a");
		hmap_nativeLang.put("Please_wait","Пожалуйста, подождите");
		hmap_nativeLang.put("fb_not_post_anything","мы никогда не будем размещать ничего или связываться с Вашими друзьями");
		hmap_nativeLang.put("i_want_lrn_lng","Я хочу выучить");
		// english and spanish stay in English here, as in the Hindi and Thai tables. The Spanish,
		// Portuguese and Italian tables translate at least one of the two.
		hmap_nativeLang.put("english","English");
		hmap_nativeLang.put("spanish","Spanish");
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Spanish");
		hmap_nativeLang.put("through_Portuguese", "Portuguese");
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// The Russian slide tokens use the r suffix.
		hmap_nativeLang.put("demo_slide_img1","demo_slide_r1");
		hmap_nativeLang.put("demo_slide_img2","demo_slide_r2");
		hmap_nativeLang.put("demo_slide_img3","demo_slide_r3");
		hmap_nativeLang.put("demo_slide_img4","demo_slide_r4");
		
		hmap_nativeLang.put("learn_with_conversation","Учите с разговорами");
		hmap_nativeLang.put("fun_exercise","Веселые и интерактивные упражнения");
		hmap_nativeLang.put("record_compare_voice","Записывайте и сравнивайте свой голос");
		hmap_nativeLang.put("learn_make_sentences_grammer","Научитесь, как составлять собственные грамматически правильные предложения");
		hmap_nativeLang.put("skip","Пропустить");
		hmap_nativeLang.put("sign_in","Войти");
		hmap_nativeLang.put("log_in","Войти");
		hmap_nativeLang.put("register_here","Зарегистрируйтесь здесь");
		hmap_nativeLang.put("forgotpassword","Забыли пароль?");
		hmap_nativeLang.put("Login_falied","Войти не удалось: Вы ввели неправильное Имя пользователя / Электронную почту или пароль, пожалуйста, попробуйте еще раз.");
		// The message keeps two trailing spaces after the link as part of its value.
		hmap_nativeLang.put("whatsapp_msg", "Привет, ты уже опробовал"+" "+"LingosMio? Это классное приложение для изучения языков. Я бы его порекомендовал. https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en  ");
		// Russian-specific share-image token.
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_russ_img");
		

		hmap_nativeLang.put("rate_the_app_message", "Вам нравится учиться с LingosMio? Было бы отлично, если бы Вы потратили немного времени, чтобы оценить приложение на Play Store. Спасибо!");
		hmap_nativeLang.put("rate_the_app_title", "Пожалуйста, оцените LingosMio");
		hmap_nativeLang.put("rate_the_app_yes", "Да!");
		hmap_nativeLang.put("rate_the_app_notNow","Не сейчас");
		hmap_nativeLang.put("enter_email","Введите электронную почту");
		hmap_nativeLang.put("txtuser_edittext","");
		hmap_nativeLang.put("btn_login_button","Отправить");
		// The value begins with a bullet character and a tab, and both are part of the stored
		// text.
		hmap_nativeLang.put("confirmation_link_info","•\tВведите Ваше имя пользователя или адрес электронной почты. По электронной почте вы получите ссылку на создание нового пароля.");
		hmap_nativeLang.put("Check_mail","Проверьте свою почту на наличие ссылки для подтверждения");
		hmap_nativeLang.put("Details_not_found","Данные для входа не найдены, пожалуйста, попробуйте еще раз!");
		hmap_nativeLang.put("rate_the_app","Оцените приложение");
		hmap_nativeLang.put("comments","Ваш комментарий");
		hmap_nativeLang.put("submit","Отправить");
		hmap_nativeLang.put("thank_you","Благодарим Вас за использование LingosMio!");
		hmap_nativeLang.put("review_not_sent","Отзыв не был отправлен");
		hmap_nativeLang.put("ErrorMsg_please_give_review","Пожалуйста, оставьте отзыв.");
		return hmap_nativeLang;
	}
	/**
	 * Builds the Thai table. Its share-message entries are put after the login texts rather than
	 * in the position other builders use, which changes only the order of the put calls, not the
	 * resulting map.
	 */
	private HashMap<String, String> getThaiText(){
        HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
		

		hmap_nativeLang.put("profile_update","ดูประวัติส่วนตัว");		
		
		hmap_nativeLang.put("have_doubt","มีข้อสงสัย");
		hmap_nativeLang.put("premium_member","สมาชิกระดับพรีเมี่ยม");
		hmap_nativeLang.put("subscription_for","[สมัครสมาชิกสำหรับ");
		// months and month hold the same word in this table, so either lookup shows identical
		// text.
		hmap_nativeLang.put("months","เดือน");
		hmap_nativeLang.put("month","เดือน");
		hmap_nativeLang.put("Speak To Us","พูดคุยกับเรา");
		hmap_nativeLang.put("subscription_end_msg","การเข้าถึงการใช้งานแบบพรีเมี่ยมจะจบลงใน");
		hmap_nativeLang.put("days","วัน");
		hmap_nativeLang.put("joined_lingosmio_at","เข้าร่วม LingosMio ที่");
		hmap_nativeLang.put("renew","ต่ออายุ");		
		hmap_nativeLang.put("username","ชื่อผู้ใช้");
		hmap_nativeLang.put("name","ชื่อ");
		hmap_nativeLang.put("country","ประเทศ");
		hmap_nativeLang.put("Save","บันทึก");
		hmap_nativeLang.put("get_premium","อัพเกรดเป็นพรีเมี่ยม");
		hmap_nativeLang.put("Guest_Login","ดำเนินการต่อในสถานะแขก");
		hmap_nativeLang.put("swipe_to_start_the_demo","เลื่อนเพื่อเริ่มการสาธิต");
		hmap_nativeLang.put("nativeLang","ภาษาแม่ :");
		hmap_nativeLang.put("sign_up","การลงทะเบียน");
		hmap_nativeLang.put("email_id_edittxt","อีเมลล์");
		hmap_nativeLang.put("password_edittxt","รหัสผ่าน");
		hmap_nativeLang.put("email_id","อีเมลล์");
		hmap_nativeLang.put("password","รหัสผ่าน");
		hmap_nativeLang.put("login_here","เข้าสู่ระบบที่นี่");
		hmap_nativeLang.put("reigster","ลงทะเบียน");
		hmap_nativeLang.put("ErrorMsg_emailId_required","ต้องใช้อีเมลล์");
		hmap_nativeLang.put("ErrorMsg_emailId_invalid","กรุณากรอกอีเมลล์ที่ถูกต้อง");
		hmap_nativeLang.put("ErrorMsg_password_required","ต้องใช้รหัสผ่าน");
		hmap_nativeLang.put("ErrorMsg_password_invalid","รหัสผ่านต้องมีตัวหนังสืออย่างน้อย 4 ตัว");
		hmap_nativeLang.put("successfull_registration","ยินดีด้วย คุณได้ลงทะเบียนกับ LingosMio สำเร็จแล้ว");
		hmap_nativeLang.put("email_exists","อีเมลล์นี้มีผู้ใช้แล้ว");
		hmap_nativeLang.put("failed_registration","การลงทะเบียนล้มเหลว");
		hmap_nativeLang.put("NoInternet","ไม่มีสัญญาณการเชื่อมต่ออินเตอร์เน็ต");
		hmap_nativeLang.put("confirm","ยืนยัน");
		hmap_nativeLang.put("cancle","ยกเลิก");
		hmap_nativeLang.put("ok","ตกลง");
		hmap_nativeLang.put("Please_wait","กรุณารอ ");
		hmap_nativeLang.put("fb_not_post_anything","พวกเราจะไม่โพสสิ่งใดๆ หรือติดต่อเพื่อนของคุณ");
		hmap_nativeLang.put("i_want_lrn_lng","ฉันอยากเรียน");
		hmap_nativeLang.put("english","English");
		hmap_nativeLang.put("spanish","Spanish");
		hmap_nativeLang.put("through_English", "English");
		hmap_nativeLang.put("through_Spanish", "Spanish");
		hmap_nativeLang.put("through_Portuguese", "Portuguese");
		hmap_nativeLang.put("through_hindi", "हिंदी ");
		// The Thai slide tokens use the t suffix.
		hmap_nativeLang.put("demo_slide_img1","demo_slide_t1");
		hmap_nativeLang.put("demo_slide_img2","demo_slide_t2");
		hmap_nativeLang.put("demo_slide_img3","demo_slide_t3");
		hmap_nativeLang.put("demo_slide_img4","demo_slide_t4");
		
		hmap_nativeLang.put("learn_with_conversation","เรียนด้วยบทสนทนา");
		hmap_nativeLang.put("fun_exercise","แบบฝึกหัดที่สนุกและมีการสื่อสารระหว่างกัน");
		hmap_nativeLang.put("record_compare_voice","อัดเสียงและเปรียบเทียบเสียงของคุณ");
		hmap_nativeLang.put("learn_make_sentences_grammer","เรียนวิธีการแต่งประโยคของคุณเองด้วยไวยากรณ์ที่ถูกต้อง");
		hmap_nativeLang.put("skip","ข้าม");
		// sign_in and log_in share one value here, as in the Spanish, Portuguese, Russian and
		// Italian tables.
		hmap_nativeLang.put("sign_in","เข้าสู้ระบบ");
		hmap_nativeLang.put("log_in","เข้าสู้ระบบ");
		hmap_nativeLang.put("register_here","ลงทะเบียนที่นี่");
		hmap_nativeLang.put("forgotpassword","ลืมรหัสผ่าน");
		hmap_nativeLang.put("Login_falied","เข้าสู่ระบบไม่สำเร็จ คุณได้กรอกชื่อผู้ใช้/อีเมลล์ หรือรหัสผ่านที่ไม่ถูกต้อง กรุณาลองอีกครั้ง");
		
		
		hmap_nativeLang.put("rate_the_app_message", "คุณสนุกกับการเรียนที่ LingosMio ไหม  จะดีมากถ้าคุณสามารถสละเวลาซักเล็กน้อยเพื่อ  ให้คะแนนใน Play Store  ขอบคุณมากๆ");
		hmap_nativeLang.put("rate_the_app_title", "กรุณาให้คะแนน LingosMio");
		hmap_nativeLang.put("rate_the_app_yes", "ใช่");
		hmap_nativeLang.put("rate_the_app_notNow", "ไม่ได้ ณ ตอนนี้");
		hmap_nativeLang.put("enter_email","ใส่อีเมลล์");
		hmap_nativeLang.put("txtuser_edittext","");
		hmap_nativeLang.put("btn_login_button","ส่ง");
		hmap_nativeLang.put("confirmation_link_info","โปรดตรวจสอบอีเมลล์ของคุณ คุณจะได้รับลิงค์เพื่อสร้างรหัสผ่านใหม่ทางอีเมลล์");
		hmap_nativeLang.put("Check_mail","โปรดตรวจสอบอีเมลล์ของคุณสำหรับ");
		hmap_nativeLang.put("Details_not_found","ไม่พบข้อมูล กรุณาลองอีกครั้ง");
		
		// The Thai share text and its own share-image token, which the other tables do not use.
		hmap_nativeLang.put("whatsapp_msg", "สวัสดี คุณได้ลอง LingosMio หรือยัง มันเป็นแอพเรียนภาษาต่างๆที่ดีมาก ฉันแนะนำเลย ที่       https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
		hmap_nativeLang.put("whatsapp_share_img", "whatsapp_thai_img");
		
		hmap_nativeLang.put("rate_the_app","ให้คะแนนแอพ");
		hmap_nativeLang.put("comments","ความคิดเห็นของคุณ");
		hmap_nativeLang.put("submit","ส่ง");
		hmap_nativeLang.put("thank_you","ขอบคุณที่ใช้ LingosMio!");
		hmap_nativeLang.put("review_not_sent","รีวิวยังไม่ได้ส่ง ");
		hmap_nativeLang.put("ErrorMsg_please_give_review","กรุณารีวิว");
		return hmap_nativeLang;
	}
	
	
	/**
	 * Builds the Italian table. It is the only builder that puts message_for_non_premium, so a
	 * lookup of that key under any other language returns null.
	 */
	private HashMap<String, String> getItalianText(){
	        HashMap<String, String> hmap_nativeLang = new HashMap<String, String>();
			
			// With no per-key fallback in getNativeText, callers that read this key for a
			// non-Italian name need their own default.
			hmap_nativeLang.put("message_for_non_premium","Il tuo abbonamento è scaduto. Si prega di contattare il tuo Istituto. ");
			hmap_nativeLang.put("profile_update", "Vedi profilo");
			hmap_nativeLang.put("have_doubt", "Hai qualche dubbio?");
			hmap_nativeLang.put("Speak To Us", "Contattaci");
			hmap_nativeLang.put("premium_member", "Membro Premium");
			hmap_nativeLang.put("subscription_for", "[Abbonamento per");
			hmap_nativeLang.put("months", "Mesi");
			hmap_nativeLang.put("month", "Mese");
			// Inside a Java string literal the backslash before the apostrophe yields a plain
			// apostrophe, so the stored text has no backslash; the same applies to the other
			// escaped apostrophes in this table.
			hmap_nativeLang.put("subscription_end_msg", "L\'accesso alle funzionalità premium finiscono entro");
			hmap_nativeLang.put("days", "giorni");
			hmap_nativeLang.put("joined_lingosmio_at", "Iscritto a il");
			hmap_nativeLang.put("renew", "Rinnova");
			hmap_nativeLang.put("username", "Nome utente");
			hmap_nativeLang.put("name", "Nome");
			hmap_nativeLang.put("country", "Nazione");
			hmap_nativeLang.put("Save", "Salva");
			hmap_nativeLang.put("get_premium", "Diventa Premium");
			hmap_nativeLang.put("Guest_Login", "Continua come ospite");
			hmap_nativeLang.put("swipe_to_start_the_demo", "Scorri per avviare la demo");
			hmap_nativeLang.put("nativeLang", "Madrelingua:");
			hmap_nativeLang.put("sign_up", "Registrazione");
			// Email Id and Password stay in English in this table, unlike the other translated
			// keys around them.
			hmap_nativeLang.put("email_id_edittxt", "Email Id");
			hmap_nativeLang.put("password_edittxt", "Password");
			hmap_nativeLang.put("email_id", "Email Id");
			hmap_nativeLang.put("password", "Password");
			hmap_nativeLang.put("login_here", "Accedi qui");
			hmap_nativeLang.put("reigster", "Registrati");
			hmap_nativeLang.put("ErrorMsg_emailId_required", "L\'E-mail ID è richiesto");
			hmap_nativeLang.put("ErrorMsg_emailId_invalid", "Per favore, inserisci un E-mail ID valido.");
			hmap_nativeLang.put("ErrorMsg_password_required", "È richiesta la password.");
			hmap_nativeLang.put("ErrorMsg_password_invalid", "La password deve essere lunga almeno 4 caratteri");
			hmap_nativeLang.put("successfull_registration", "Complimenti! Hai completato la registrazione con LingosMio!");
			hmap_nativeLang.put("email_exists", "E-mail già esistente");
			hmap_nativeLang.put("failed_registration", "Registrazione fallita");
			hmap_nativeLang.put("NoInternet", "Nessuna connessione Internet disponibile");
			hmap_nativeLang.put("confirm", "Confermi?");
			hmap_nativeLang.put("cancle", "Cancella");
			hmap_nativeLang.put("ok", "Ok");
			hmap_nativeLang.put("Please_wait", "Attendere ");
			hmap_nativeLang.put("fb_not_post_anything", "Non pubblicheremo mai niente o non contatteremo i tuoi amici");
			hmap_nativeLang.put("i_want_lrn_lng", "Voglio imparare");
			hmap_nativeLang.put("english", "Inglese");
			hmap_nativeLang.put("spanish", "Spanish");
			hmap_nativeLang.put("through_English", "English");
			hmap_nativeLang.put("through_Spanish", "Spanish");
			hmap_nativeLang.put("through_Portuguese", "Portuguese");
			hmap_nativeLang.put("through_hindi", "हिंदी ");
			// Reuses the English e slide tokens, and below it reuses the English share-image
			// token.
			hmap_nativeLang.put("demo_slide_img1", "demo_slide_e1");
			hmap_nativeLang.put("demo_slide_img2", "demo_slide_e2");
			hmap_nativeLang.put("demo_slide_img3", "demo_slide_e3");
			hmap_nativeLang.put("demo_slide_img4", "demo_slide_e4");
			hmap_nativeLang.put("learn_with_conversation", "Imparare tramite conversazione");
			hmap_nativeLang.put("fun_exercise", "Esercizi divertenti ed interattivi");
			hmap_nativeLang.put("record_compare_voice", "Registra e confronta la tua voce");
			hmap_nativeLang.put("learn_make_sentences_grammer", "Impara a fare le tue proprie frasi usando la grammatica");
			hmap_nativeLang.put("skip", "Salta");
			hmap_nativeLang.put("sign_in", "Accesso");
			hmap_nativeLang.put("log_in", "Accesso");
			hmap_nativeLang.put("register_here", "Registrati qui");
			hmap_nativeLang.put("forgotpassword", "Hai dimenticato la password?");
			hmap_nativeLang.put("Login_falied", "Accesso fallito: Hai inserito un nome utente / Email ID o password errato, riprova per favore ");
			hmap_nativeLang.put("whatsapp_msg", "Ehi, hai mai provato"+" "+"LingosMio? È un'applicazione abbastanza carina che puoi usare per imparare le lingue. Te lo consiglio. https://play.google.com/store/apps/details?id=com.info.lingosmio&hl=en");
			hmap_nativeLang.put("whatsapp_share_img", "whatsapp_eng_img");
			
			hmap_nativeLang.put("rate_the_app_message", "Ti stai divertendo imparando con LingosMio? Sarebbe bello se potessi prendere un momento per dargli un voto su Play Store. Grazie!");
			hmap_nativeLang.put("rate_the_app_title", "Per favore, dai un voto a LingosMio");
			hmap_nativeLang.put("rate_the_app_yes", "Sì!");
			hmap_nativeLang.put("rate_the_app_notNow", "Non adesso");
			hmap_nativeLang.put("enter_email", "Inserisci e-mail");
			hmap_nativeLang.put("txtuser_edittext", "");
			// btn_login_button and submit hold the same word in this table.
			hmap_nativeLang.put("btn_login_button", "Sottoscrivi");
			hmap_nativeLang.put("confirmation_link_info", "Per favore, inserisci il tuo indirizzo email. Riceverai un link per creare una nuova password via e-mail.");
			hmap_nativeLang.put("Check_mail", "Controlla la tua e-mail per il link di conferma");
			hmap_nativeLang.put("Details_not_found", "Dettagli non trovati, riprova di nuovo!");
			hmap_nativeLang.put("rate_the_app", "Vota l\'App");
			hmap_nativeLang.put("comments", "Il tuo commento");
			hmap_nativeLang.put("submit", "Sottoscrivi");
			hmap_nativeLang.put("thank_you", "Grazie per aver utilizzato LingosMio!");
			hmap_nativeLang.put("review_not_sent", "Recensione non inviata ");
			hmap_nativeLang.put("ErrorMsg_please_give_review", "Per favore, dai una recensione.");
			// Like every builder, this returns a new map on each call. The caller owns it and may
			// change it without affecting later calls.
			return hmap_nativeLang;
		}
		
 
	
	 
	
}
