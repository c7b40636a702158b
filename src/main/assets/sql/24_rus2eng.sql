-- Russian to English course (Rus/To/Eng): slide map, file counts and one table per slide type.
-- Chapters 6a and 4 are filled; their media lists are in stubs/server/media/rus2eng.txt
-- (folder Lingosmio/PorToEng/<chapter>). Chapter 4 ends with the external slides at 11-14.
CREATE TABLE slide_reffrence_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE multiple_choice_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE top_sliding_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE fillinblank_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, rus_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, rus_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text TEXT, eng_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text_que TEXT, rus_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, rus_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 6a (Are you busy?): 11 files.
INSERT INTO image_sound_total_rus2eng (chapter_name, total_no) VALUES ('6a', '11');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 1, 'vocab');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 2, 'vocab');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 3, 'multiple_choice');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 4, 'top_sliding');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 5, 'left_sliding');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 6, 'left_sliding');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 7, 'fillinblank');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('6a', 8, 'jumbled_words');
INSERT INTO vocab_rus2eng (chapter_no, slide_no, rus_text, eng_text, image_name, sound_name, sound_time) VALUES ('6a', 1, 'занят', 'busy', '6a_busy', '6.1', '1');
INSERT INTO vocab_rus2eng (chapter_no, slide_no, rus_text, eng_text, image_name, sound_name, sound_time) VALUES ('6a', 2, 'устал', 'tired', '6a_tired', '6.2', '1');
INSERT INTO multiple_choice_rus2eng (chapter_no, slide_no, rus_text, eng_text, image_name, sound_name, option1, img1, option2, img2) VALUES ('6a', 3, 'Я занят.', 'I am busy.', '6a_busy', '6.3', 'I am tired.', '6a_tired', 'I am hungry.', '6a_hungry');
INSERT INTO top_sliding_rus2eng (chapter_no, slide_no, rus_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES ('6a', 4, 'Ты занят?', 'Are you busy?', '', '', '6a_busy', '6.4', '1', 'Вопрос');
INSERT INTO left_sliding_rus2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('6a', 5, 'I am busy.', 'Я занят.', '', '', '6.5', '0', 'Послушайте и повторите');
INSERT INTO left_sliding_rus2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('6a', 6, 'You are tired.', 'Ты устал.', '', '', '6.6', '0', 'Послушайте и повторите');
INSERT INTO fillinblank_rus2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, rus_text, sound_name, sound_time, image_name, slide_heading) VALUES ('6a', 7, 'I am', 'today.', 'busy', '', 'Я занят сегодня.', '6.7', '1', '6a_busy', 'Заполните пропуск');
INSERT INTO jumbled_words_rus2eng (chapter_no, slide_no, rus_text, eng_text, sound_name) VALUES ('6a', 8, 'Ты устал?', 'Are you tired?', '6.8');

-- Chapter 4 (Articles): 21 files, the media line that every course using chapter 4 shares (same
-- folder and XML path); slides 11 to 14 are the external slides of chapter 4
-- (two screens, each counted twice in the chapter's progress).
INSERT INTO image_sound_total_rus2eng (chapter_name, total_no) VALUES ('4', '21');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 1, 'full_translation');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 2, 'quen_ans');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 3, 'conversation');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 4, 'conversation');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 11, 'external_slide');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 12, 'external_slide');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 13, 'external_slide');
INSERT INTO slide_reffrence_rus2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 14, 'external_slide');
INSERT INTO full_translation_rus2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, rus_text, sound_name, sound_time, image_name, slide_heading) VALUES ('4', 1, 'none', 'none', 'This is a cat.', 'It is a cat.', 'Это кошка.', '4.1', '1', '4.1', 'Переведите предложение');
INSERT INTO quen_ans_rus2eng (chapter_no, slide_no, rus_text_que, rus_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES ('4', 2, 'Is this a dog? (Это собака?)', 'Yes, this is a dog. (Да, это собака.)', '4.2', '4.3', '1', '1');
INSERT INTO conversation_rus2eng (chapter_no, slide_no, rus_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('4', 3, 'Привет! Это яблоко?', 'Hello! Is this an apple?', '4.4', '0', 'male', 'Разговор');
INSERT INTO conversation_rus2eng (chapter_no, slide_no, rus_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('4', 4, 'Нет, это апельсин.', 'No, this is an orange.', '4.5', '0', 'female', 'Разговор');
