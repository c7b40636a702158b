package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Holds the Spanish interface texts used by the app, keyed by text id. Keys are matched exactly,
 * case, spaces and punctuation included. Callers must use them as spelled here, such as
 * "reigster", "cancle", "arrange_thew_ords" and "Correct Answer is".
 */
public class TextTranslationAccordingLangToLang {

	/**
	 * Builds the dictionary of Spanish interface texts, keyed by text id.
	 */

	private HashMap<String, String> getSpanishText() {
		// A new map is built on every call, so the caller owns the result and can change it
		// without affecting later calls. It holds no shared state, so concurrent callers each get
		// their own copy.
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		// Some values keep a leading or trailing space, for example "De " and "Capítulo ". Text
		// placed next to them relies on that space, so trimming these values changes how the
		// joined text reads.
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
		// This key is put again further down with "Contacto". HashMap.put replaces the earlier
		// value, so "Contacto" is what a lookup returns. Moving either line changes the result.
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
		// "cancle" is put a second time below with the same value. The later put replaces this one
		// with identical text, so a lookup returns "Cancelar" either way.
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
		// The ids in this block are English phrases with spaces and punctuation rather than
		// underscore ids. A lookup has to reproduce the whole phrase exactly, including "!" and
		// the apostrophe.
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
		// The three leading spaces are part of the value and are returned as is.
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
		// The six messages run from the weakest encouragement (1) to the highest praise (6). Code
		// that picks one by number relies on this order.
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
		// "months_a" and "months" map to the same text, so either id gives "Meses".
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
		// This put replaces the "contact_us" value set earlier ("Si tienes dudas escríbenos a"),
		// so the map ends up with "Contacto".
		hmap_learnLang.put("contact_us", "Contacto");
		hmap_learnLang.put("subject", "tema");
		hmap_learnLang.put("send_msg", "Enviar mensaje");
		hmap_learnLang.put("comment", "Comentário");
		hmap_learnLang.put("error_sending", "Hubo un error al enviar ese mensaje, por favor int&eacute;ntalo de nuevo");
		hmap_learnLang.put("contact_sent_successful", "Sua mensagem foi enviada com sucesso.");

		// An id that is not put above is simply absent, so HashMap.get returns null for it.
		// Callers must handle that case themselves.
		return hmap_learnLang;

	}

}
