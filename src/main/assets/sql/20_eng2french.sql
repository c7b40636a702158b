-- English to French course (Eng/To/French): the tables its screens read, and chapters 3a and 23a.
-- Media names are files of the chapter folder /Lingosmio/EngToFrench/<chapter>/ (<name>.jpg, <name>.mp3),
-- listed for the local server in stubs/server/media/eng2french.txt.

CREATE TABLE slide_reffrence_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, french_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE top_sliding_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, french_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE multiple_choice_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, french_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE fillinblank_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, french_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text_que TEXT, eng_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, french_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 3a "Salut ! Comment ça va ?" (Hi! How are you?): one run of every exercise type.
INSERT INTO slide_reffrence_eng2french (chapter_no, slide_no, reff_tbl_name) VALUES
 ('3a', 1, 'vocab'), ('3a', 2, 'vocab'), ('3a', 3, 'top_sliding'), ('3a', 4, 'left_sliding'), ('3a', 5, 'left_sliding'),
 ('3a', 6, 'multiple_choice'), ('3a', 7, 'fillinblank'), ('3a', 8, 'jumbled_words'),
 ('3a', 9, 'full_translation'), ('3a', 10, 'quen_ans'), ('3a', 11, 'conversation'), ('3a', 12, 'conversation');
INSERT INTO vocab_eng2french (chapter_no, slide_no, eng_text, french_text, image_name, sound_name, sound_time) VALUES
 ('3a', 1, 'Hi', 'Salut', 'salut', 'salut', '1'),
 ('3a', 2, 'Hello / Good morning', 'Bonjour', 'bonjour', 'bonjour', '1');
INSERT INTO top_sliding_eng2french (chapter_no, slide_no, eng_text, french_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
 ('3a', 3, 'How are you?', 'Comment ça va ?', 'yes', 'Between friends you can simply say “Ça va ?”.', 'ca_va', 'ca_va', '2', 'Asking how someone is');
INSERT INTO left_sliding_eng2french (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
 ('3a', 4, 'Ça va bien.', 'I am fine.', '', '', 'cava_bien', '1', 'Answering'),
 ('3a', 5, 'Et toi ?', 'And you?', '', '', 'et_toi', '1', 'Answering');
INSERT INTO multiple_choice_eng2french (chapter_no, slide_no, french_text, eng_text, image_name, sound_name, option1, img1, option2, img2) VALUES
 ('3a', 6, 'Merci', 'Thank you', 'merci', 'merci', 'Goodbye', 'au_revoir', 'Please', 'sil_vous_plait');
INSERT INTO fillinblank_eng2french (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, eng_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('3a', 7, 'Je vais', 'aujourd''hui.', 'bien', '', NULL, NULL, NULL, 'I am fine today.', 'je_vais_bien', '2', 'je_vais_bien', 'Fill in the blank:');
INSERT INTO jumbled_words_eng2french (chapter_no, slide_no, eng_text, french_text, sound_name) VALUES
 ('3a', 8, 'I am very happy.', 'Je suis très content.', 'tres_content');
INSERT INTO full_translation_eng2french (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, eng_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('3a', 9, 'none', 'none', 'Bonsoir madame', 'Bonsoir, madame.', 'Bonsoir madame.', NULL, NULL, 'Good evening, madam.', 'bonsoir', '2', 'bonsoir', 'Translate into French:');
INSERT INTO quen_ans_eng2french (chapter_no, slide_no, eng_text_que, eng_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('3a', 10, 'Comment ça va ?', 'Ça va très bien, merci.', 'q_cava', 'a_cava', '2', '2');
INSERT INTO conversation_eng2french (chapter_no, slide_no, french_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('3a', 11, 'Salut Marie ! Ça va ?', 'Hi Marie! How are you?', 'conv_salut', '1', 'male', 'Two friends meet'),
 ('3a', 12, 'Oui, ça va bien. Et toi ?', 'Yes, I am fine. And you?', 'conv_oui', '1', 'female', 'Two friends meet');
INSERT INTO image_sound_total_eng2french (chapter_name, total_no) VALUES ('3a', '21');

-- Chapter 23a "Je t'aime." (I love you.): its hand-made external slide (External_23a_slide) between exercises;
-- its last slide is a column-matching one, which MainLoad passes over.
INSERT INTO slide_reffrence_eng2french (chapter_no, slide_no, reff_tbl_name) VALUES
 ('23a', 1, 'vocab'), ('23a', 2, 'vocab'), ('23a', 3, 'external_slide'), ('23a', 4, 'fillinblank'), ('23a', 5, 'match_column');
INSERT INTO vocab_eng2french (chapter_no, slide_no, eng_text, french_text, image_name, sound_name, sound_time) VALUES
 ('23a', 1, 'Love', 'L''amour', 'amour', 'amour', '1'),
 ('23a', 2, 'The heart', 'Le cœur', 'coeur', 'coeur', '1');
INSERT INTO fillinblank_eng2french (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, eng_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('23a', 4, 'Je', 'beaucoup.', 't''aime', 'taime', NULL, NULL, NULL, 'I love you very much.', 'je_taime', '2', 'je_taime', 'Fill in the blank:');
INSERT INTO image_sound_total_eng2french (chapter_name, total_no) VALUES ('23a', '6');

-- Chapter 34b: a vocabulary slide, then its hand-made external slide (External_34b_Slide) as the chapter's last run.
INSERT INTO slide_reffrence_eng2french (chapter_no, slide_no, reff_tbl_name) VALUES
 ('34b', 1, 'vocab'), ('34b', 2, 'external_slide');
