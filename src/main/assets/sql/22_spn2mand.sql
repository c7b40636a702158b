-- Spanish to Mandarin course (str_learnLang "mandarin_s", package Spn.To.Mand, folder SpnToMand).
-- Chapters 1d (every slide type; the external slides 4-7 open External_Slide_chap1d with its four
-- bundled sounds) and 7c. One row per slide, as the chapter progress counts them. Media names are
-- <name>.jpg / <name>.mp3 of the lists for /webservice_spn_mand/spn_mand_xml/<chapter>_spn2mad.xml
-- (stubs/server/media/spn2mand.txt). image_sound_table is created by 10_eng2spn.sql, filled here.

CREATE TABLE slide_reffrence_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE vocab_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, mad_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE top_sliding_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, spn_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE multiple_choice_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, spn_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE fillinblank_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT, option1 TEXT, option2 TEXT, option3 TEXT);
CREATE TABLE full_translation_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, right_ans TEXT, sound_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, mad_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text_que TEXT, spn_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_spn2mad (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, mad_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

INSERT INTO slide_reffrence_spn2mad (chapter_no, slide_no, reff_tbl_name) VALUES
('1d', 1, 'vocab'), ('1d', 2, 'left_sliding'), ('1d', 3, 'left_sliding'), ('1d', 4, 'external_slide'),
('1d', 5, 'external_slide'), ('1d', 6, 'external_slide'), ('1d', 7, 'external_slide'), ('1d', 8, 'top_sliding'),
('1d', 9, 'multiple_choice'), ('1d', 10, 'jumbled_words'), ('1d', 11, 'fillinblank'), ('1d', 12, 'full_translation'),
('1d', 13, 'quen_ans'), ('1d', 14, 'conversation'), ('1d', 15, 'conversation'),
('7c', 1, 'fillinblank'), ('7c', 2, 'vocab');

-- One file per name of the chapter's media list (1d: 6 jpg + 12 mp3; 7c: 2 jpg + 2 mp3).
INSERT INTO image_sound_table (chapter_name, total_no) VALUES ('1d', '18'), ('7c', '4');

INSERT INTO vocab_spn2mad (chapter_no, slide_no, spn_text, mad_text, image_name, sound_name, sound_time) VALUES
('1d', 1, 'hola', '你好 (nǐ hǎo)', '1.1', '1.1', '2'),
('7c', 2, '¿Cuántos años tienes?', '你几岁？ (Nǐ jǐ suì?)', '7.2', '7.2', '2');

INSERT INTO left_sliding_spn2mad (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
('1d', 2, '妈 (mā)', 'madre', '', '', '1.3', '1', 'Primer y tercer tono'),
('1d', 3, '马 (mǎ)', 'caballo', '', '', '1.4', '1', 'Primer y tercer tono');

INSERT INTO top_sliding_spn2mad (chapter_no, slide_no, mad_text, spn_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
('1d', 8, 'mā  má  mǎ  mà', 'madre, cáñamo, caballo, regañar', '', '', '1.2', '1.2', '4', 'Los cuatro tonos cambian el significado de una sílaba.');

INSERT INTO multiple_choice_spn2mad (chapter_no, slide_no, mad_text, spn_text, image_name, sound_name, option1, img1, option2, img2) VALUES
('1d', 9, '谢谢 (xièxie)', 'gracias', '1.5', '1.5', 'adiós', '1.6', 'hola', '1.7');

INSERT INTO jumbled_words_spn2mad (chapter_no, slide_no, spn_text, mad_text, sound_name) VALUES
('1d', 10, 'Yo soy estudiante.', '我 是 学生', '1.8');

INSERT INTO fillinblank_spn2mad (chapter_no, slide_no, fore_content, back_content, right_ans, spn_text, sound_name, sound_time, image_name, slide_heading, option1, option2, option3) VALUES
('1d', 11, '老师', 'none', '好', 'Hola, profesor.', '1.9', '2', '1.9', 'Elija la palabra correcta.', '是', '我', '不'),
('7c', 1, '我', '岁。', '二十', 'Tengo veinte años.', '7.1', '2', '7.1', 'Elija la palabra correcta.', '是', '叫', '有');

INSERT INTO full_translation_spn2mad (chapter_no, slide_no, spn_text, right_ans, sound_name, slide_heading) VALUES
('1d', 12, '¿Cómo estás?', '你好吗？ (Nǐ hǎo ma?)', '1.10', 'Traduzca al chino y compare su pronunciación.');

INSERT INTO quen_ans_spn2mad (chapter_no, slide_no, spn_text_que, spn_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
('1d', 13, '你叫什么名字？', '我叫玛丽亚。', '1.11', '1.12', '2', '2');

INSERT INTO conversation_spn2mad (chapter_no, slide_no, mad_text, spn_text, sound_name, sound_time, voicetype, heading) VALUES
('1d', 14, '你好！', '¡Hola!', '1.13', '1', 'male', 'Escuche la conversación.'),
('1d', 15, '你好！你好吗？', '¡Hola! ¿Cómo estás?', '1.14', '1', 'female', 'Escuche la conversación.');
