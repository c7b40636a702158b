-- Hindi to English course (english_h): its own tables, and the shared tables conversation_hin2eng
-- (also read by Eng/To/Mand) and image_sound_total_hindi2eng (also read by
-- services/DownloadIntetntService for "download all").
-- Media live in <external storage>/Lingosmio/PorToEng/<chapter>/ and come from the media list
-- /spnxml/<chapter>_spntoeng.xml (sounds <name>.mp3, images <name>.jpg).
-- Chapter 4: vocab, multiple choice, top sliding, left sliding, fill in the blank, external slides.
-- Chapter 3a: jumbled words, full translation, question-answer, conversation.

CREATE TABLE slide_reffrence_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_hindi2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, hin_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE top_sliding_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, hin_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE multiple_choice_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, eng_text TEXT, hin_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE fillinblank_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, hin_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, hin_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, hin_text TEXT, eng_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, hin_text_que TEXT, hin_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, hin_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 4 (articles)
INSERT INTO slide_reffrence_hin2eng (chapter_no, slide_no, reff_tbl_name) VALUES
 ('4', '1', 'vocab'),
 ('4', '2', 'vocab'),
 ('4', '3', 'multiple_choice'),
 ('4', '4', 'multiple_choice'),
 ('4', '5', 'top_sliding'),
 ('4', '6', 'top_sliding'),
 ('4', '7', 'left_sliding'),
 ('4', '8', 'left_sliding'),
 ('4', '9', 'fillinblank'),
 ('4', '10', 'fillinblank'),
 ('4', '11', 'external_slide'),
 ('4', '12', 'external_slide');
INSERT INTO vocab_hin2eng (chapter_no, slide_no, hin_text, eng_text, image_name, sound_name, sound_time) VALUES
 ('4', '1', 'एक कार', 'a car', '4.1', '4.1', '1'),
 ('4', '2', 'एक सेब', 'an apple', '4.2', '4.2', '1');
INSERT INTO multiple_choice_hin2eng (chapter_no, slide_no, eng_text, hin_text, image_name, sound_name, option1, img1, option2, img2) VALUES
 ('4', '3', 'a car', 'एक कार', '4.1', '4.1', 'एक सेब', '4.2', NULL, NULL),
 ('4', '4', 'a book', 'एक किताब', '4.3', '4.3', 'एक कार', '4.1', 'एक सेब', '4.2');
INSERT INTO top_sliding_hin2eng (chapter_no, slide_no, hin_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
 ('4', '5', 'कार लाल है।', 'The car is red.', '1', 'The का प्रयोग किसी खास चीज़ के लिये होता है, जिसके बारे में पहले से पता हो।', '4.6', '4.4', '1', 'डेफिनिट आर्टिकल: The'),
 ('4', '6', 'सेब हरा है।', 'The apple is green.', '', '', '4.7', '4.5', '1', 'डेफिनिट आर्टिकल: The');
INSERT INTO left_sliding_hin2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
 ('4', '7', 'a boy', 'एक लड़का', '', '', '4.6', '0', 'इनडेफिनिट आर्टिकल: a और an'),
 ('4', '8', 'an egg', 'एक अंडा', '', '', '4.9', '0', 'इनडेफिनिट आर्टिकल: a और an');
INSERT INTO fillinblank_hin2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, hin_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('4', '9', 'I have', 'car.', 'a', 'a', 'मेरे पास एक कार है।', '4.10', '1', '4.8', 'खाली जगह भरिये।'),
 ('4', '10', 'She eats', 'apple.', 'an', 'an', 'वह एक सेब खाती है।', '4.11', '1', '4.10', 'खाली जगह भरिये।');

-- Chapter 3a
INSERT INTO slide_reffrence_hin2eng (chapter_no, slide_no, reff_tbl_name) VALUES
 ('3a', '1', 'jumbled_words'),
 ('3a', '2', 'full_translation'),
 ('3a', '3', 'quen_ans'),
 ('3a', '4', 'conversation'),
 ('3a', '5', 'conversation');
INSERT INTO jumbled_words_hin2eng (chapter_no, slide_no, hin_text, eng_text, sound_name) VALUES
 ('3a', '1', 'नमस्ते, आप कैसे हैं?', 'Hello, how are you?', '3.1');
INSERT INTO full_translation_hin2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, hin_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('3a', '2', 'none', 'none', 'I am fine.', 'I''m fine.', 'मैं ठीक हूँ।', '3.2', '1', '3.2', 'वाक्य का अंग्रेज़ी में अनुवाद कीजिये।');
INSERT INTO quen_ans_hin2eng (chapter_no, slide_no, hin_text_que, hin_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('3a', '3', 'Hello, how are you?', 'I am fine.', '3.1', '3.2', '1', '1');
INSERT INTO conversation_hin2eng (chapter_no, slide_no, hin_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('3a', '4', 'आपका नाम क्या है?', 'What is your name?', '3.3', '0', 'male', 'बातचीत सुनिये।'),
 ('3a', '5', 'मेरा नाम राज है।', 'My name is Raj.', '3.6', '0', 'female', 'बातचीत सुनिये।');

-- File counts of the media lists /spnxml/<chapter>_spntoeng.xml. The download service also reads
-- this table for "download all" of the other English courses, whose chapters share these lists.
INSERT INTO image_sound_total_hindi2eng (chapter_name, total_no) VALUES
 ('4', '21'),
 ('3a', '10'),
 ('3b', '7');
