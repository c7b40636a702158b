-- Thai to English course (ThaiToEng): slide map, file counts and one table per slide type.
-- Chapters 7a and 4 are filled; their media lists are in stubs/server/media/thai2eng.txt
-- (folder Lingosmio/PorToEng/<chapter>). Chapter 4 ends with the external slides at 11-14.
CREATE TABLE slide_reffrence_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE multiple_choice_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE top_sliding_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE fillinblank_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text_que TEXT, thai_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 7a (I am not French.): 11 files.
INSERT INTO image_sound_total_thai2eng (chapter_name, total_no) VALUES ('7a', '11');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 1, 'vocab');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 2, 'vocab');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 3, 'multiple_choice');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 4, 'top_sliding');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 5, 'left_sliding');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 6, 'left_sliding');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 7, 'fillinblank');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('7a', 8, 'jumbled_words');
INSERT INTO vocab_thai2eng (chapter_no, slide_no, thai_text, eng_text, image_name, sound_name, sound_time) VALUES ('7a', 1, 'คนฝรั่งเศส', 'French', '7a_french', '7.1', '1');
INSERT INTO vocab_thai2eng (chapter_no, slide_no, thai_text, eng_text, image_name, sound_name, sound_time) VALUES ('7a', 2, 'คนอังกฤษ', 'English', '7a_english', '7.2', '1');
INSERT INTO multiple_choice_thai2eng (chapter_no, slide_no, thai_text, eng_text, image_name, sound_name, option1, img1, option2, img2) VALUES ('7a', 3, 'ฉันไม่ใช่คนฝรั่งเศส', 'I am not French.', '7a_english', '7.3', 'I am French.', '7a_french', 'I am a teacher.', '7a_teacher');
INSERT INTO top_sliding_thai2eng (chapter_no, slide_no, thai_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES ('7a', 4, 'คุณเป็นคนฝรั่งเศสไหม', 'Are you French?', '', '', '7a_french', '7.4', '1', 'คำถาม');
INSERT INTO left_sliding_thai2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('7a', 5, 'I am English.', 'ฉันเป็นคนอังกฤษ', '', '', '7.5', '0', 'ฟังและพูดตาม');
INSERT INTO left_sliding_thai2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('7a', 6, 'He is not a teacher.', 'เขาไม่ใช่ครู', '', '', '7.6', '0', 'ฟังและพูดตาม');
INSERT INTO fillinblank_thai2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, thai_text, sound_name, sound_time, image_name, slide_heading) VALUES ('7a', 7, 'I am', 'French.', 'not', '', 'ฉันไม่ใช่คนฝรั่งเศส', '7.7', '1', '7a_french', 'เติมคำในช่องว่าง');
INSERT INTO jumbled_words_thai2eng (chapter_no, slide_no, thai_text, eng_text, sound_name) VALUES ('7a', 8, 'เขาไม่ใช่ครู', 'He is not a teacher.', '7.8');

-- Chapter 4 (Articles): 21 files, the media line that every course using chapter 4 shares (same
-- folder and XML path); slides 11 to 14 are the external slides of chapter 4
-- (two screens, each counted twice in the chapter's progress).
INSERT INTO image_sound_total_thai2eng (chapter_name, total_no) VALUES ('4', '21');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 1, 'full_translation');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 2, 'quen_ans');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 3, 'conversation');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 4, 'conversation');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 11, 'external_slide');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 12, 'external_slide');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 13, 'external_slide');
INSERT INTO slide_reffrence_thai2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('4', 14, 'external_slide');
INSERT INTO full_translation_thai2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, thai_text, sound_name, sound_time, image_name, slide_heading) VALUES ('4', 1, 'none', 'none', 'This is a cat.', 'It is a cat.', 'นี่คือแมว', '4.1', '1', '4.1', 'แปลประโยค');
INSERT INTO quen_ans_thai2eng (chapter_no, slide_no, thai_text_que, thai_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES ('4', 2, 'Is this a dog? (นี่คือหมาใช่ไหม)', 'Yes, this is a dog. (ใช่ นี่คือหมา)', '4.2', '4.3', '1', '1');
INSERT INTO conversation_thai2eng (chapter_no, slide_no, thai_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('4', 3, 'สวัสดี นี่คือแอปเปิ้ลใช่ไหม', 'Hello! Is this an apple?', '4.4', '0', 'male', 'บทสนทนา');
INSERT INTO conversation_thai2eng (chapter_no, slide_no, thai_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('4', 4, 'ไม่ใช่ นี่คือส้ม', 'No, this is an orange.', '4.5', '0', 'female', 'บทสนทนา');
