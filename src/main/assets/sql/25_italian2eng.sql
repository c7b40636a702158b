-- Italian to English course (Italian/to/eng). It walks the Spanish to English course's slide map
-- (slide_reffrence_spn2eng, image_sound_total_spn2eng, created by 11_spn2eng.sql) and reads the
-- unsuffixed content tables: vocab, conversation and quen_ans are created by 10_eng2spn.sql (with
-- the Italian columns), the other six are read by this course alone and created here.
-- Chapters 5a and 29a are filled; their media lists are in stubs/server/media/italian2eng.txt
-- (folder Lingosmio/SpnToEng/<chapter>). Chapter 29a ends with the external slide 13 (rows 13
-- and 14: its two steps count as two slides of the chapter's progress).
CREATE TABLE multiple_choice (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text TEXT, italian_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE top_sliding (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, italian_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE fillinblank (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, italian_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, italian_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, italian_text TEXT, eng_text TEXT, sound_name TEXT);

-- Chapter 5a (I am from England.): 11 files.
INSERT INTO image_sound_total_spn2eng (chapter_name, total_no) VALUES ('5a', '11');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 1, 'vocab');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 2, 'vocab');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 3, 'multiple_choice');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 4, 'top_sliding');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 5, 'left_sliding');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 6, 'left_sliding');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 7, 'fillinblank');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('5a', 8, 'jumbled_words');
INSERT INTO vocab (chapter_no, slide_no, italian_text, eng_text, image_name, sound_name, sound_time) VALUES ('5a', 1, 'Inghilterra', 'England', '5a_england', '5.1', '1');
INSERT INTO vocab (chapter_no, slide_no, italian_text, eng_text, image_name, sound_name, sound_time) VALUES ('5a', 2, 'Italia', 'Italy', '5a_italy', '5.2', '1');
INSERT INTO multiple_choice (chapter_no, slide_no, eng_text, italian_text, image_name, sound_name, option1, img1, option2, img2) VALUES ('5a', 3, 'I am from England.', 'Sono dell''Inghilterra.', '5a_england', '5.3', 'Sono dell''Italia.', '5a_italy', 'Sono della Francia.', '5a_france');
INSERT INTO top_sliding (chapter_no, slide_no, italian_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES ('5a', 4, 'Di dove sei?', 'Where are you from?', '', '', '5a_england', '5.4', '1', 'Domanda');
INSERT INTO left_sliding (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('5a', 5, 'I am from Italy.', 'Sono dell''Italia.', '', '', '5.5', '0', 'Ascolta e ripeti');
INSERT INTO left_sliding (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES ('5a', 6, 'You are from England.', 'Sei dell''Inghilterra.', '', '', '5.6', '0', 'Ascolta e ripeti');
INSERT INTO fillinblank (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, italian_text, sound_name, sound_time, image_name, slide_heading) VALUES ('5a', 7, 'I am from', 'none', 'England', '', '', '', '', 'Sono dell''Inghilterra.', '5.7', '1', '5a_england', 'Completa la frase');
INSERT INTO jumbled_words (chapter_no, slide_no, italian_text, eng_text, sound_name) VALUES ('5a', 8, 'Di dove sei?', 'Where are you from?', '5.8');

-- Chapter 29a (We watched a movie at the cinema.): 10 files; slides 13-14 open External_slide29a,
-- which plays 29.21 to 29.24 from the chapter folder.
INSERT INTO image_sound_total_spn2eng (chapter_name, total_no) VALUES ('29a', '10');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 1, 'full_translation');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 2, 'quen_ans');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 3, 'conversation');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 4, 'conversation');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 13, 'external_slide');
INSERT INTO slide_reffrence_spn2eng (chapter_no, slide_no, reff_tbl_name) VALUES ('29a', 14, 'external_slide');
INSERT INTO full_translation (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, italian_text, sound_name, sound_time, image_name, slide_heading) VALUES ('29a', 1, 'none', 'none', 'We watched a movie.', 'We saw a movie.', 'We watched a film.', 'We saw a film.', '', 'Abbiamo visto un film.', '29.1', '1', '29a_cinema', 'Traduci la frase');
INSERT INTO quen_ans (chapter_no, slide_no, italian_text_que, italian_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES ('29a', 2, 'Did you watch the movie? (Hai visto il film?)', 'Yes, I watched the movie. (Sì, ho visto il film.)', '29.2', '29.3', '1', '1');
INSERT INTO conversation (chapter_no, slide_no, italian_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('29a', 3, 'Dove eri ieri?', 'Where were you yesterday?', '29.4', '0', 'male', 'Conversazione');
INSERT INTO conversation (chapter_no, slide_no, italian_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES ('29a', 4, 'Ero al cinema.', 'I was at the cinema.', '29.5', '0', 'female', 'Conversazione');
