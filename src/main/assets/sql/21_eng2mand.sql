-- English to Mandarin course (Eng/To/Mand): the tables its screens read, and chapters 1d and 2a.
-- Media names are files of the chapter folder /Lingosmio/EngToMand/<chapter>/ (<name>.jpg, <name>.mp3),
-- listed for the local server in stubs/server/media/eng2mand.txt. image_sound_table is created by
-- 10_eng2spn.sql and only filled here.

CREATE TABLE slide_reffrence_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE vocab_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, mad_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE top_sliding_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE multiple_choice_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE fillinblank_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT, option1 TEXT, option2 TEXT, option3 TEXT);
CREATE TABLE full_translation_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, right_ans TEXT, sound_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, mad_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text_que TEXT, eng_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_eng2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 1d (tones): the two tone quizzes of External_Slide_chap1d (slides 4 to 7, and 10 to 18 with
-- External_Slide_chap1d_slide14to18) between words of the four tones and the neutral tone. Its
-- image_sound_table row (18 files) is the one 22_spn2mand.sql puts in for chapter 1d.
INSERT INTO slide_reffrence_eng2mad (chapter_no, slide_no, reff_tbl_name) VALUES
 ('1d', 1, 'vocab'), ('1d', 2, 'vocab'), ('1d', 3, 'vocab'),
 ('1d', 4, 'external_slide'), ('1d', 5, 'external_slide'), ('1d', 6, 'external_slide'), ('1d', 7, 'external_slide'),
 ('1d', 8, 'top_sliding'), ('1d', 9, 'top_sliding'),
 ('1d', 10, 'external_slide'), ('1d', 11, 'external_slide'), ('1d', 12, 'external_slide'), ('1d', 13, 'external_slide'),
 ('1d', 14, 'external_slide'), ('1d', 15, 'external_slide'), ('1d', 16, 'external_slide'), ('1d', 17, 'external_slide'),
 ('1d', 18, 'external_slide'), ('1d', 19, 'vocab'), ('1d', 20, 'vocab'), ('1d', 21, 'multiple_choice'), ('1d', 22, 'multiple_choice');
INSERT INTO vocab_eng2mad (chapter_no, slide_no, eng_text, mad_text, image_name, sound_name, sound_time) VALUES
 ('1d', 1, 'Mother (first tone)', 'Mā', 'ma1', 'ma1', '1'),
 ('1d', 2, 'Horse (third tone)', 'Mǎ', 'ma3', 'ma3', '1'),
 ('1d', 3, 'To scold (fourth tone)', 'Mà', 'ma4', 'ma4', '1'),
 ('1d', 19, 'Hemp (second tone)', 'Má', 'ma2', 'ma2', '1'),
 ('1d', 20, 'Question word (neutral tone)', 'Ma', 'ma0', 'ma0', '1');
INSERT INTO top_sliding_eng2mad (chapter_no, slide_no, mad_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
 ('1d', 8, 'Nǐ', 'You', '', '', 'ni3', 'ni3', '1', 'The third tone falls, then rises'),
 ('1d', 9, 'Hǎo', 'Good', '', '', 'hao3', 'hao3', '1', 'The third tone falls, then rises');
INSERT INTO multiple_choice_eng2mad (chapter_no, slide_no, mad_text, eng_text, image_name, sound_name, option1, img1, option2, img2) VALUES
 ('1d', 21, 'Shū', 'Book', 'shu1', 'shu1', 'Horse', 'ma3', 'Mother', 'ma1'),
 ('1d', 22, 'Chá', 'Tea', 'cha2', 'cha2', 'Good', 'hao3', 'You', 'ni3');

-- Chapter 2a "Nǐ hǎo ma?" (How are you?): one run of every exercise type.
INSERT INTO slide_reffrence_eng2mad (chapter_no, slide_no, reff_tbl_name) VALUES
 ('2a', 1, 'vocab'), ('2a', 2, 'vocab'), ('2a', 3, 'top_sliding'), ('2a', 4, 'left_sliding'), ('2a', 5, 'left_sliding'),
 ('2a', 6, 'multiple_choice'), ('2a', 7, 'fillinblank'), ('2a', 8, 'jumbled_words'),
 ('2a', 9, 'full_translation'), ('2a', 10, 'quen_ans'), ('2a', 11, 'conversation'), ('2a', 12, 'conversation');
INSERT INTO vocab_eng2mad (chapter_no, slide_no, eng_text, mad_text, image_name, sound_name, sound_time) VALUES
 ('2a', 1, 'Hello', 'Nǐ hǎo', 'nihao', 'nihao', '1'),
 ('2a', 2, 'Thank you', 'Xièxie', 'xiexie', 'xiexie', '1');
INSERT INTO top_sliding_eng2mad (chapter_no, slide_no, mad_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
 ('2a', 3, 'Nǐ hǎo ma?', 'How are you?', 'yes', '“ma” at the end of a sentence turns it into a yes or no question.', 'nihaoma', 'nihaoma', '2', 'Asking how someone is');
INSERT INTO left_sliding_eng2mad (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
 ('2a', 4, 'Wǒ hěn hǎo.', 'I am very well.', '', '', 'wohenhao', '1', 'Answering'),
 ('2a', 5, 'Nǐ ne?', 'And you?', '', '', 'nine', '1', 'Answering');
INSERT INTO multiple_choice_eng2mad (chapter_no, slide_no, mad_text, eng_text, image_name, sound_name, option1, img1, option2, img2) VALUES
 ('2a', 6, 'Zàijiàn', 'Goodbye', 'zaijian', 'zaijian', 'Thank you', 'xiexie', 'Hello', 'nihao');
INSERT INTO fillinblank_eng2mad (chapter_no, slide_no, fore_content, back_content, right_ans, eng_text, sound_name, sound_time, image_name, slide_heading, option1, option2, option3) VALUES
 ('2a', 7, 'Wǒ yě', 'hǎo.', 'hěn', 'I am also very well.', 'woyehenhao', '2', 'woyehenhao', 'Fill in the blank:', 'bù', 'ma', 'ne');
INSERT INTO jumbled_words_eng2mad (chapter_no, slide_no, eng_text, mad_text, sound_name) VALUES
 ('2a', 8, 'I am not busy.', 'Wǒ bù máng.', 'wobumang');
INSERT INTO full_translation_eng2mad (chapter_no, slide_no, eng_text, right_ans, sound_name, slide_heading) VALUES
 ('2a', 9, 'Thank you, goodbye.', 'Xièxie, zàijiàn.', 'xiexie_zaijian', 'Translate into Mandarin');
INSERT INTO quen_ans_eng2mad (chapter_no, slide_no, eng_text_que, eng_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('2a', 10, 'Nǐ hǎo ma?', 'Wǒ hěn hǎo, xièxie.', 'q_nihaoma', 'a_wohenhao', '2', '2');
INSERT INTO conversation_eng2mad (chapter_no, slide_no, mad_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('2a', 11, 'Nǐ hǎo! Nǐ hǎo ma?', 'Hello! How are you?', 'conv_nihao', '1', 'male', 'Two friends meet'),
 ('2a', 12, 'Wǒ hěn hǎo, xièxie. Nǐ ne?', 'I am very well, thanks. And you?', 'conv_wohenhao', '1', 'female', 'Two friends meet');
INSERT INTO image_sound_table (chapter_name, total_no) VALUES ('2a', '18');
