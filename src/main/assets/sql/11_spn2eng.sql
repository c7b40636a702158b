-- Spanish to English course (str_learnLang "english", package Spn.To.Eng, folder SpnToEng).
-- Chapters 4 (external slides 11-14 open External_Slide_chap4__11_1/_2, which end the chapter)
-- and 3a; together they hold every slide type that MainLoad opens. One row per slide, as the
-- chapter progress counts them (slides + 2 x conversation slides + 2). Media names are
-- <name>.jpg / <name>.mp3 of the lists for /spnxml/<chapter>_spntoeng.xml (stubs/server/media).
-- Shared tables created here: slide_reffrence_spn2eng and image_sound_total_spn2eng (also read by
-- the Italian course, which adds its own chapters).

CREATE TABLE slide_reffrence_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE multiple_choice_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, spn_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE full_translation_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE fillinblank_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE top_sliding_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE jumbled_words_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text_que TEXT, spn_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES
('4', 1, 'vocab'), ('4', 2, 'vocab'), ('4', 3, 'top_sliding'), ('4', 4, 'left_sliding'), ('4', 5, 'left_sliding'),
('4', 6, 'multiple_choice'), ('4', 7, 'jumbled_words'), ('4', 8, 'fillinblank'), ('4', 9, 'conversation'),
('4', 10, 'conversation'), ('4', 11, 'external_slide'), ('4', 12, 'external_slide'), ('4', 13, 'external_slide'),
('4', 14, 'external_slide'),
('3a', 1, 'fillinblank'), ('3a', 2, 'full_translation'), ('3a', 3, 'quen_ans'), ('3a', 4, 'multiple_choice'),
('3a', 5, 'vocab');

-- Chapters 5 and 6: slide maps only, for MainLoad's walk. After a vocab group each ends on a group
-- that opens no screen of its own: an external slide outside chapters 4 and 29a, and match_column.
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES
('5', 1, 'vocab'), ('5', 2, 'external_slide'), ('6', 1, 'vocab'), ('6', 2, 'match_column');

-- One file per name of the chapter's media list (4: 8 jpg + 13 mp3; 3a: 6 jpg + 4 mp3).
INSERT INTO image_sound_total_spn2eng (chapter_name, total_no) VALUES ('4', '21'), ('3a', '10');

INSERT INTO vocab_spn2eng (chapter_no, slide_no, spn_text, eng_text, image_name, sound_name, sound_time) VALUES
('4', 1, 'el perro', 'the dog', '4.1', '4.1', '2'),
('4', 2, 'una casa', 'a house', '4.2', '4.2', '2'),
('3a', 5, 'Adiós', 'Goodbye', '3.6', '3.6', '1');

INSERT INTO top_sliding_spn2eng (chapter_no, slide_no, spn_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
('4', 3, 'un árbol, el árbol', 'a tree, the tree', '', '', '4.3', '4.3', '3', 'Los artículos: «a» es indefinido y «the» es definido.');

INSERT INTO left_sliding_spn2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
('4', 4, 'a book', 'un libro', '', '', '4.4', '1', 'Usamos «an» delante de un sonido vocálico.'),
('4', 5, 'an egg', 'un huevo', '', '', '4.5', '1', 'Usamos «an» delante de un sonido vocálico.');

INSERT INTO multiple_choice_spn2eng (chapter_no, slide_no, eng_text, spn_text, image_name, sound_name, option1, img1, option2, img2) VALUES
('4', 6, 'the cat', 'el gato', '4.6', '4.6', 'el perro', '4.7', 'la casa', '4.8'),
('3a', 4, 'Good morning', 'Buenos días', '3.3', '3.3', 'Buenas noches', '3.4', 'Adiós', '3.5');

INSERT INTO jumbled_words_spn2eng (chapter_no, slide_no, spn_text, eng_text, sound_name) VALUES
('4', 7, 'El niño come una manzana.', 'The boy eats an apple.', '4.9');

INSERT INTO fillinblank_spn2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, spn_text, sound_name, sound_time, image_name, slide_heading) VALUES
('4', 8, 'She is', 'teacher.', 'a', 'a', 'Ella es profesora.', '4.10', '2', '4.10', 'Complete la oración con el artículo correcto.'),
('3a', 1, 'Hello, how', 'you?', 'are', 'are', 'Hola, ¿cómo estás?', '3.1', '2', '3.1', 'Complete la oración.');

INSERT INTO full_translation_spn2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, spn_text, sound_name, sound_time, image_name, slide_heading) VALUES
('3a', 2, 'none', 'none', 'I am fine, thank you.', 'I''m fine, thank you.', 'Estoy bien, gracias.', '3.2', '2', '3.2', 'Traduzca la oración al inglés.');

INSERT INTO quen_ans_spn2eng (chapter_no, slide_no, spn_text_que, spn_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
('3a', 3, 'Hello, how are you?', 'I am fine, thank you.', '3.1', '3.2', '2', '2');

INSERT INTO conversation_spn2eng (chapter_no, slide_no, spn_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
('4', 9, '¿Tienes un perro?', 'Do you have a dog?', '4.11', '1', 'male', 'Escuche la conversación.'),
('4', 10, 'Sí, tengo un perro y un gato.', 'Yes, I have a dog and a cat.', '4.12', '1', 'female', 'Escuche la conversación.');
