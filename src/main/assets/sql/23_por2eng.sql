-- Portuguese to English course (english_p): its own tables. Media live in
-- <external storage>/Lingosmio/PorToEng/<chapter>/ and come from the media list
-- /spnxml/<chapter>_spntoeng.xml, shared with the Hindi course (sounds <name>.mp3, images <name>.jpg).
-- Chapter 4: vocab, multiple choice, top sliding, left sliding, fill in the blank, external slides.
-- Chapter 3b: jumbled words, full translation, question-answer, conversation.

CREATE TABLE slide_reffrence_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, reff_tbl_name TEXT);
CREATE TABLE image_sound_total_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, total_no TEXT);
CREATE TABLE vocab_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, por_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE top_sliding_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, por_text TEXT, eng_text TEXT, ispopup TEXT, popup_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE left_sliding_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, left_text TEXT, right_text TEXT, popup TEXT, popup_text TEXT, sound_file TEXT, sound_time TEXT, heading TEXT);
CREATE TABLE multiple_choice_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, eng_text TEXT, por_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT);
CREATE TABLE fillinblank_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, por_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE full_translation_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, fore_content TEXT, back_content TEXT, right_ans TEXT, ans3 TEXT, por_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE jumbled_words_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, por_text TEXT, eng_text TEXT, sound_name TEXT);
CREATE TABLE quen_ans_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, por_text_que TEXT, por_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);
CREATE TABLE conversation_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no TEXT, por_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);

-- Chapter 4 (articles)
INSERT INTO slide_reffrence_por2eng (chapter_no, slide_no, reff_tbl_name) VALUES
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
INSERT INTO vocab_por2eng (chapter_no, slide_no, por_text, eng_text, image_name, sound_name, sound_time) VALUES
 ('4', '1', 'um carro', 'a car', '4.1', '4.1', '1'),
 ('4', '2', 'uma maçã', 'an apple', '4.2', '4.2', '1');
INSERT INTO multiple_choice_por2eng (chapter_no, slide_no, eng_text, por_text, image_name, sound_name, option1, img1, option2, img2) VALUES
 ('4', '3', 'a car', 'um carro', '4.1', '4.1', 'uma maçã', '4.2', NULL, NULL),
 ('4', '4', 'a book', 'um livro', '4.3', '4.3', 'um carro', '4.1', 'uma maçã', '4.2');
INSERT INTO top_sliding_por2eng (chapter_no, slide_no, por_text, eng_text, ispopup, popup_text, image_name, sound_name, sound_time, heading) VALUES
 ('4', '5', 'O carro é vermelho.', 'The car is red.', '1', 'Em inglês, the serve para o, a, os e as.', '4.6', '4.4', '1', 'Artigo definido: the'),
 ('4', '6', 'A maçã é verde.', 'The apple is green.', '', '', '4.7', '4.5', '1', 'Artigo definido: the');
INSERT INTO left_sliding_por2eng (chapter_no, slide_no, left_text, right_text, popup, popup_text, sound_file, sound_time, heading) VALUES
 ('4', '7', 'a boy', 'um menino', '', '', '4.6', '0', 'Artigo indefinido: a e an'),
 ('4', '8', 'an egg', 'um ovo', '', '', '4.9', '0', 'Artigo indefinido: a e an');
INSERT INTO fillinblank_por2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, por_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('4', '9', 'I have', 'car.', 'a', 'a', 'Eu tenho um carro.', '4.10', '1', '4.8', 'Complete a frase.'),
 ('4', '10', 'She eats', 'apple.', 'an', 'an', 'Ela come uma maçã.', '4.11', '1', '4.10', 'Complete a frase.');

-- Chapter 3b
INSERT INTO slide_reffrence_por2eng (chapter_no, slide_no, reff_tbl_name) VALUES
 ('3b', '1', 'jumbled_words'),
 ('3b', '2', 'full_translation'),
 ('3b', '3', 'quen_ans'),
 ('3b', '4', 'conversation'),
 ('3b', '5', 'conversation');
INSERT INTO jumbled_words_por2eng (chapter_no, slide_no, por_text, eng_text, sound_name) VALUES
 ('3b', '1', 'Bom dia, Maria.', 'Good morning, Maria.', '3b.1');
INSERT INTO full_translation_por2eng (chapter_no, slide_no, fore_content, back_content, right_ans, ans3, por_text, sound_name, sound_time, image_name, slide_heading) VALUES
 ('3b', '2', 'none', 'none', 'I am very well.', 'I''m very well.', 'Eu estou muito bem.', '3b.2', '1', 'fine', 'Traduza a frase para o inglês.');
INSERT INTO quen_ans_por2eng (chapter_no, slide_no, por_text_que, por_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('3b', '3', 'How are you?', 'I am fine, thanks.', '3b.3', '3b.4', '1', '1');
INSERT INTO conversation_por2eng (chapter_no, slide_no, por_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('3b', '4', 'Bom dia, como você está?', 'Good morning, how are you?', '3b.5', '0', 'male', 'Ouça a conversa.'),
 ('3b', '5', 'Muito bem, obrigada. E você?', 'Very well, thank you. And you?', '3b.6', '0', 'female', 'Ouça a conversa.');
-- File counts of the media lists /spnxml/<chapter>_spntoeng.xml.
INSERT INTO image_sound_total_por2eng (chapter_name, total_no) VALUES
 ('4', '21'),
 ('3b', '7');
