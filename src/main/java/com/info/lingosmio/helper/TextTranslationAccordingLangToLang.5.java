package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Builds UI text for one display language, mapping resource keys to the strings shown to the user.
 * This class builds the Russian table.
 */
public class TextTranslationAccordingLangToLang {

	// Russian UI strings, keyed by their resource names.
	private HashMap<String,String> getRussianText(){

        // A new map is built on every call, so each caller gets its own copy and changes to it
        // never reach other callers. Nothing is cached, so each call repeats every put. Keys are
        // compared exactly, case and spaces included. "Save" and "save_result" are separate
        // entries, and a lookup must spell a key as written here, such as "reigster" or
        // "arrange_thew_ords". A key that is not present gives null from get.
        HashMap<String, String> hmap_learnLang = new HashMap<String, String>();

            // Leading and trailing spaces in several values belong to the stored text and must be
            // kept as typed. Examples are this one and "private_classes", "start",
            // "download_chapters" and "Chapter".
            hmap_learnLang.put("from","Из ");
            hmap_learnLang.put("to","к ");
            hmap_learnLang.put("submit","Отправить");
            hmap_learnLang.put("email_exists","Адрес электронной почты уже существует");
            hmap_learnLang.put("test","тест ");
            hmap_learnLang.put("why_premium","Почему премиум");
            hmap_learnLang.put("why_premium_title1","Вам пока нравится обучение с LingosMio? Представьте, чего Вы можете достичь с нашими специально разработанными тестами, передовым материалом и специальной поддержкой для Вас.");
            hmap_learnLang.put("why_premium_title2","Следите за своим прогрессом: С помощью тестов Вы сможете увидеть, сколько Вы выучили, и отслеживать свой прогресс.");
            hmap_learnLang.put("why_premium_title3","Выведите свои языковые навыки на новый уровень: Получите доступ к продвинутым главам.");
            // The \t escape puts a tab character between the first two words, not a space.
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
            // A later put uses this same "contact_us" key. HashMap keeps only the last value, so
            // lookups never return this text.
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
            // "cancle" is put again further down with the same text. The map holds one entry, and
            // only the later line decides what lookups return.
            hmap_learnLang.put("cancle","Отмена");
            hmap_learnLang.put("NoInternet","Нет подключения к Интернету");
            hmap_learnLang.put("please_try_again","Пожалуйста, попробуйте еще раз");
            hmap_learnLang.put("please_check_internet","Пожалуйста, проверьте подключение к Интернету");
            hmap_learnLang.put("Please_wait","Пожалуйста, подождите");
            hmap_learnLang.put("welcome","Добро пожаловать");
            hmap_learnLang.put("premium_member","Премиум-член");
            // The opening bracket is part of the value.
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
            // These keys are English phrases with spaces and punctuation. They are matched
            // character for character, including the apostrophe and exclamation marks.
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
			hmap_learnLang.put("your_score","Ваш ответ");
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
            hmap_learnLang.put("ok","\u041e\u041a");
            // This second put of "cancle" is the one that counts, so edits to the earlier line
            // alone have no visible effect.
            hmap_learnLang.put("cancle","Отмена");
            hmap_learnLang.put("title_premium","Перейдите на Премиум, чтобы разблокировать все возможности:");
            hmap_learnLang.put("title_premium_point1","Получение доступа к продвинутым главам");
            hmap_learnLang.put("title_premium_point2","Проверка себя после каждой главы");
            hmap_learnLang.put("title_premium_point3","Отслеживание своих успехов");
            hmap_learnLang.put("title_premium_point4","Возможность спросить наших экспертов о каких-либо сомнениях");
            hmap_learnLang.put("title_premium_point5","Особенная техническая поддержка");
            hmap_learnLang.put("Select","Выбрать");
            hmap_learnLang.put("Recommended","Рекомендовано");
            // "months" and "months_a" hold different word forms and must stay separate keys.
            hmap_learnLang.put("months","месяца");
            hmap_learnLang.put("months_a","месяцев");
            hmap_learnLang.put("month","Месяц");
            hmap_learnLang.put("charged_every","Оплата взимается каждые");
            hmap_learnLang.put("payment_success","Поздравляем! Ваш платеж был успешным. Вы разблокировали все премиум-возможности в LingosMio.");
            hmap_learnLang.put("payment_fail","К сожалению, Ваш платеж не прошел. Пожалуйста, попробуйте еще раз.");
            hmap_learnLang.put("payment_already_done","Вы уже приобрели эту подписку.");
            // This put replaces the earlier "contact_us" value, so this text is the one returned.
            // Moving either line changes which text wins.
            hmap_learnLang.put("contact_us","Связь с нами");
            hmap_learnLang.put("subject","Тема");
            hmap_learnLang.put("send_msg","Отправить");
            hmap_learnLang.put("comment","Комментарий");
            hmap_learnLang.put("error_sending","Произошла ошибка при отправлении сообщения, пожалуйста, попробуйте еще раз");
            hmap_learnLang.put("contact_sent_successful","Ваше сообщение было успешно отправлено.");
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

		// The returned map holds one entry per distinct key. Because two keys are put twice, its
		// size is smaller than the number of put calls.
		return  hmap_learnLang;
	}

}
