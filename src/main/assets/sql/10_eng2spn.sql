-- English to Spanish course (Eng/To/Spn), learn language "spanish", media folder EngToSpn.
-- This file also creates the tables shared with other courses (filled by their own files):
-- slide_reffrence (also Spn/To/Mand), image_sound_table (also Eng/To/Mand, Spn/To/Mand),
-- vocab, conversation, quen_ans (also Italian/to/eng, with its italian_* columns).
-- Chapters here: 3a and 6b (the stored chapter names). Media: /xml/3a_etos.xml, /xml/6b_etos.xml.

CREATE TABLE IF NOT EXISTS slide_reffrence (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE IF NOT EXISTS image_sound_table (chapter_name TEXT, total_no TEXT);
CREATE TABLE IF NOT EXISTS vocab (id INTEGER PRIMARY KEY AUTOINCREMENT, chapterNumber TEXT, slideNumber INTEGER, englishword TEXT, spanishword TEXT, imagename_for_vocab TEXT, soundfilename_for_vocab TEXT, timerequiretorun_complete_sound TEXT, chapter_no TEXT, slide_no INTEGER, italian_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, sound_time TEXT);
CREATE TABLE IF NOT EXISTS conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, italian_text TEXT, sound_name TEXT, sound_time TEXT, voicetype TEXT, heading TEXT);
CREATE TABLE IF NOT EXISTS quen_ans (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, eng_text_que TEXT, eng_text_ans TEXT, italian_text_que TEXT, italian_text_ans TEXT, sound_que TEXT, sound_ans TEXT, que_sound_time TEXT, ans_sound_time TEXT);

CREATE TABLE IF NOT EXISTS multiple_choicee (chapternumber TEXT, slidenumber INTEGER, spanishword TEXT, englishword TEXT, imagenameforvocab TEXT, soundfilenameforvocab TEXT, option1 TEXT, image1 TEXT, option2 TEXT, image2 TEXT);
CREATE TABLE IF NOT EXISTS topsliding (chapternumber TEXT, slidenumber INTEGER, englishtext TEXT, spanishtext TEXT, popuprequired TEXT, content_for_popup TEXT, imagename TEXT, soundfile TEXT, timerequire TEXT, heading TEXT);
CREATE TABLE IF NOT EXISTS lefslide20b (chapter_number TEXT, slide_number INTEGER, text_leftside TEXT, textright_side TEXT, popup TEXT, content_popup TEXT, sound_file TEXT, time_require TEXT, heading TEXT);
CREATE TABLE IF NOT EXISTS fillinblank3 (chapternumber TEXT, slidenumber INTEGER, contentbeforeblank TEXT, contentafterblank TEXT, rightansforblank TEXT, ans_first_small_without_accent TEXT, english_sentence TEXT, soundfile TEXT, time_require TEXT, image_slide TEXT, headingslide TEXT);
CREATE TABLE IF NOT EXISTS directtranslation1 (chapternumber TEXT, slidenumber INTEGER, contentbeforeblank TEXT, contentafterblank TEXT, rightanswerforblank TEXT, answerwithfirstletterinsmallcaseandallotherletterswithoutaccent TEXT, englishsentenceforfillup TEXT, soundfilenameforsentence TEXT, timerequiretoruncompletesound TEXT, imageforslide TEXT, headingoftheslide TEXT);
CREATE TABLE IF NOT EXISTS jumbledwords (chapternumber TEXT, slidenumber INTEGER, englishsentence TEXT, spanishsentence TEXT, soundname TEXT);

-- Chapter 3a (shown as chapter 3, "¡Hola! ¿Cómo estás?")
INSERT INTO slide_reffrence (chapter_no, slide_no, reff_tbl_name) VALUES
 ('3a', 1, 'fillinblank'), ('3a', 2, 'fillinblank'),
 ('3a', 3, 'vocab'), ('3a', 4, 'vocab'),
 ('3a', 5, 'multiple_choice');
INSERT INTO image_sound_table (chapter_name, total_no) VALUES ('3a', '12');
INSERT INTO vocab (chapterNumber, slideNumber, englishword, spanishword, imagename_for_vocab, soundfilename_for_vocab, timerequiretorun_complete_sound) VALUES
 ('3a', 3, 'Hello', 'Hola', 'hola', '3.1', '2'),
 ('3a', 4, 'Goodbye', 'Adiós', 'adios', '3.2', '2');
INSERT INTO fillinblank3 (chapternumber, slidenumber, contentbeforeblank, contentafterblank, rightansforblank, ans_first_small_without_accent, english_sentence, soundfile, time_require, image_slide, headingslide) VALUES
 ('3a', 1, '¿Cómo', '?', 'estás', 'estas', 'How are you?', '3.3', '2', 'saludo', 'Fill in the blank'),
 ('3a', 2, 'Muy', ', gracias.', 'bien', 'bien', 'Very well, thank you.', '3.4', '2', 'amigo', 'Fill in the blank');
INSERT INTO multiple_choicee (chapternumber, slidenumber, spanishword, englishword, imagenameforvocab, soundfilenameforvocab, option1, image1, option2, image2) VALUES
 ('3a', 5, 'Buenos días', 'Good morning', 'manana', '3.5', 'Good night', 'noche', 'Good afternoon', 'tarde');

-- Chapter 6b (chapter 6 part b, "Necesito los libros."): external slides 1-4 (Chapter6b_external1..4),
-- then one slide of each exercise type, and a match_column slide that MainLoad skips.
INSERT INTO slide_reffrence (chapter_no, slide_no, reff_tbl_name) VALUES
 ('6b', 1, 'external_slide'), ('6b', 2, 'external_slide'), ('6b', 3, 'external_slide'), ('6b', 4, 'external_slide'),
 ('6b', 5, 'vocab'), ('6b', 6, 'multiple_choice'), ('6b', 7, 'top_sliding'), ('6b', 8, 'left_sliding'),
 ('6b', 9, 'fillinblank'), ('6b', 10, 'full_translation'), ('6b', 11, 'jumbled_words'), ('6b', 12, 'quen_ans'),
 ('6b', 13, 'conversation'), ('6b', 14, 'conversation'), ('6b', 15, 'match_column');
INSERT INTO image_sound_table (chapter_name, total_no) VALUES ('6b', '20');
INSERT INTO vocab (chapterNumber, slideNumber, englishword, spanishword, imagename_for_vocab, soundfilename_for_vocab, timerequiretorun_complete_sound) VALUES
 ('6b', 5, 'The book', 'El libro', 'libro', '6.1', '2');
INSERT INTO multiple_choicee (chapternumber, slidenumber, spanishword, englishword, imagenameforvocab, soundfilenameforvocab, option1, image1, option2, image2) VALUES
 ('6b', 6, 'La mesa', 'The table', 'mesa', '6.2', 'The chair', 'silla', 'The door', 'puerta');
INSERT INTO topsliding (chapternumber, slidenumber, englishtext, spanishtext, popuprequired, content_for_popup, imagename, soundfile, timerequire, heading) VALUES
 ('6b', 7, 'I need the books.', 'Necesito los libros.', 'yes', '"Los" is the article for masculine plural nouns.', 'libros', '6.3', '3', 'Plural nouns<br>Listen and repeat');
INSERT INTO lefslide20b (chapter_number, slide_number, text_leftside, textright_side, popup, content_popup, sound_file, time_require, heading) VALUES
 ('6b', 8, 'the book', 'el libro', '', '', '6.4', '0', 'Singular and plural'),
 ('6b', 8, 'the books', 'los libros', '', '', '6.5', '0', 'Singular and plural');
INSERT INTO fillinblank3 (chapternumber, slidenumber, contentbeforeblank, contentafterblank, rightansforblank, ans_first_small_without_accent, english_sentence, soundfile, time_require, image_slide, headingslide) VALUES
 ('6b', 9, 'Necesito', 'libros.', 'los', 'los', 'I need the books.', '6.6', '2', 'libros', 'Fill in the blank');
INSERT INTO directtranslation1 (chapternumber, slidenumber, contentbeforeblank, contentafterblank, rightanswerforblank, answerwithfirstletterinsmallcaseandallotherletterswithoutaccent, englishsentenceforfillup, soundfilenameforsentence, timerequiretoruncompletesound, imageforslide, headingoftheslide) VALUES
 ('6b', 10, 'none', 'none', 'El estudiante necesita un lápiz.', 'el estudiante necesita un lapiz.', 'The student needs a pencil.', '6.7', '3', 'estudiante', 'Translate into Spanish');
INSERT INTO jumbledwords (chapternumber, slidenumber, englishsentence, spanishsentence, soundname) VALUES
 ('6b', 11, 'We need the tables.', 'Necesitamos las mesas', '6.8');
INSERT INTO quen_ans (chapter_no, slide_no, eng_text_que, eng_text_ans, sound_que, sound_ans, que_sound_time, ans_sound_time) VALUES
 ('6b', 12, '¿Necesitas los libros? (Do you need the books?)', 'Sí, necesito los libros. (Yes, I need the books.)', '6.9', '6.10', '3', '3');
INSERT INTO conversation (chapter_no, slide_no, spn_text, eng_text, sound_name, sound_time, voicetype, heading) VALUES
 ('6b', 13, '¿Qué necesitas para la clase?', 'What do you need for the class?', '6.11', '0', 'male', 'At school'),
 ('6b', 14, 'Necesito los libros y un lápiz.', 'I need the books and a pencil.', '6.12', '0', 'female', 'At school');
