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

-- Chapter 3a
INSERT INTO slide_reffrence_hin2eng (chapter_no, slide_no, reff_tbl_name) VALUES
 ('3a', '1', 'jumbled_words'),
 ('3a', '2', 'full_translation'),
 ('3a', '3', 'quen_ans'),
 ('3a', '4', 'conversation'),
 ('3a', '5', 'conversation');
INSERT INTO jumbled_words_hin2eng (chapter_no, slide_no, hin_text, eng_text, sound_name) VALUES
 ('3a', '1', 'नमस्ते, आप कैसे हैं?', 'Hello, how are you?', '3a.1');
INSERT INTO full_translation_hin2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, hin_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('3a', '2', 'none', 'none', 'I am fine.', 'I''m fine.', 'मैं ठीक हूँ।', '3a.2', '2', 'fine', 'वाक्य का अंग्रेज़ी में अनुवाद कीजिये।');
INSERT INTO quen_ans_hin2eng (chapter_no, slide_no, hin_text_que, hin_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('3a', '3', 'What is your name?', 'My name is Raj.', '3a.3', '3a.4', '2', '2');
INSERT INTO conversation_hin2eng (chapter_no, slide_no, hin_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('3a', '4', 'नमस्ते, आप कैसे हैं?', 'Hello, how are you?', '3a.5', '1', 'male', 'बातचीत सुनिये।'),
 ('3a', '5', 'मैं ठीक हूँ, धन्यवाद। और आप?', 'I am fine, thank you. And you?', '3a.6', '1', 'female', 'बातचीत सुनिये।');
INSERT INTO image_sound_total_hindi2eng (chapter_name, total_no) VALUES
 ('3a', '7'),
 ('3b', '7');
