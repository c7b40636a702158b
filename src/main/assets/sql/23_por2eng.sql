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
 ('3b', '2', 'none', 'none', 'I am very well.', 'I''m very well.', 'Eu estou muito bem.', '3b.2', '2', 'fine', 'Traduza a frase para o inglês.');
INSERT INTO quen_ans_por2eng (chapter_no, slide_no, por_text_que, por_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('3b', '3', 'How are you?', 'I am fine, thanks.', '3b.3', '3b.4', '2', '2');
INSERT INTO conversation_por2eng (chapter_no, slide_no, por_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('3b', '4', 'Bom dia, como você está?', 'Good morning, how are you?', '3b.5', '1', 'male', 'Ouça a conversa.'),
 ('3b', '5', 'Muito bem, obrigada. E você?', 'Very well, thank you. And you?', '3b.6', '1', 'female', 'Ouça a conversa.');
INSERT INTO image_sound_total_por2eng (chapter_name, total_no) VALUES
 ('3b', '7');
