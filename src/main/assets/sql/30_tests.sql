-- Chapter tests (TestSeries): the question banks that TestSeries/MainLoad and its screens read, one set
-- per course (<dir> as the screens name it), and test_total_image_sound, the file count of a test's
-- media folder (one table for every course, keyed by the chapter only).
-- Rows: the English to Spanish test of chapter 3 (folder EngToSpn/3) and the Spanish to Mandarin test
-- of chapter 4 (folder SpnToMand/4). Media are <name>.jpg and <name>.mp3, as listed for
-- /test_xml/3_test_eng2spn.xml and /test_xml/4_test_spn2man.xml in stubs/server/media/tests.txt.
-- A test's slide list names only multiple_choice, fillinblank and full_translation runs: the fill-in
-- screens open the jumbled words test, and the full translation (or, for Mandarin, the jumbled words)
-- screen opens the voice test, each for the whole chapter.

CREATE TABLE test_slide_reffrence_eng2spn (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_eng2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_spn2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_slide_reffrence_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, reff_tbl_name TEXT);
CREATE TABLE test_multiple_choice_eng2spn (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_eng2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_spn2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, thai_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_multiple_choice_italian2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, spn_text TEXT, eng_text TEXT, image_name TEXT, sound_name TEXT, option1 TEXT, img1 TEXT, option2 TEXT, img2 TEXT, option3 TEXT, img3 TEXT);
CREATE TABLE test_fillinblank_eng2spn (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_eng2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT, option1 TEXT, option2 TEXT, option3 TEXT);
CREATE TABLE test_fillinblank_spn2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT, option1 TEXT, option2 TEXT, option3 TEXT);
CREATE TABLE test_fillinblank_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_fillinblank_italian2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_eng2spn (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_full_translation_italian2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, slide_no INTEGER, fore_content TEXT, back_content TEXT, right_ans TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, image_name TEXT, slide_heading TEXT);
CREATE TABLE test_jumbled_words_eng2spn (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_eng2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_spn2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_jumbled_words_italian2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, eng_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, comment TEXT);
CREATE TABLE test_voice (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_spn2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_por2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, eng_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_hin2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_eng2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_spn2man (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_rus2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_thai2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, thai_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_eng2french (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_voice_italian2eng (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_no TEXT, native_text TEXT, spn_text TEXT, sound_name TEXT, sound_time TEXT, opt_text TEXT);
CREATE TABLE test_total_image_sound (chapter_name TEXT, total_no INTEGER);

-- English to Spanish, test of chapter 3 (¡Hola! ¿Cómo estás?): 5 questions of each kind.
INSERT INTO test_slide_reffrence_eng2spn (chapter_no, slide_no, reff_tbl_name) VALUES
('3', 1, 'multiple_choice'), ('3', 2, 'multiple_choice'), ('3', 3, 'multiple_choice'), ('3', 4, 'multiple_choice'), ('3', 5, 'multiple_choice'),
('3', 6, 'fillinblank'), ('3', 7, 'fillinblank'), ('3', 8, 'fillinblank'), ('3', 9, 'fillinblank'), ('3', 10, 'fillinblank'),
('3', 11, 'full_translation'), ('3', 12, 'full_translation'), ('3', 13, 'full_translation'), ('3', 14, 'full_translation'), ('3', 15, 'full_translation');

INSERT INTO test_multiple_choice_eng2spn (chapter_no, slide_no, spn_text, eng_text, image_name, sound_name, option1, img1, option2, img2, option3, img3) VALUES
('3', 1, 'Hola', 'Hello', 'hello', 'mc1', 'Goodbye', 'goodbye', 'Thank you', 'thanks', 'Good night', 'night'),
('3', 2, 'Adiós', 'Goodbye', 'goodbye', 'mc2', 'Hello', 'hello', 'Please', 'please', 'Good morning', 'morning'),
('3', 3, 'Gracias', 'Thank you', 'thanks', 'mc3', 'Hello', 'hello', 'Good night', 'night', 'Please', 'please'),
('3', 4, 'Buenos días', 'Good morning', 'morning', 'mc4', 'Good night', 'night', 'Goodbye', 'goodbye', 'Thank you', 'thanks'),
('3', 5, 'Buenas noches', 'Good night', 'night', 'mc5', 'Good morning', 'morning', 'Hello', 'hello', 'Please', 'please');

INSERT INTO test_fillinblank_eng2spn (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, spn_text, sound_name, sound_time, image_name, slide_heading) VALUES
('3', 6, 'Hola, ¿cómo', '?', 'estás', 'estas', NULL, NULL, NULL, 'Hello, how are you?', 'fb1', '2', 'hello', 'Fill in the blank.'),
('3', 7, 'Estoy muy', ', gracias.', 'bien', NULL, NULL, NULL, NULL, 'I am very well, thank you.', 'fb2', '2', 'thanks', 'Fill in the blank.'),
('3', 8, 'Buenos', ', señor.', 'días', 'dias', NULL, NULL, NULL, 'Good morning, sir.', 'fb3', '2', 'morning', 'Fill in the blank.'),
('3', 9, 'Me', 'Ana.', 'llamo', NULL, NULL, NULL, NULL, 'My name is Ana.', 'fb4', '2', 'hello', 'Fill in the blank.'),
('3', 10, 'Mucho', '.', 'gusto', NULL, NULL, NULL, NULL, 'Nice to meet you.', 'fb5', '2', 'hello', 'Fill in the blank.');

INSERT INTO test_jumbled_words_eng2spn (chapter_no, eng_text, spn_text, sound_name, sound_time, comment) VALUES
('3', 'Hello, how are you?', 'Hola, ¿cómo estás?', 'jw1', '2', 'bien'),
('3', 'I am fine, thank you.', 'Estoy bien, gracias.', 'jw2', '2', 'noches'),
('3', 'Good night, Ana.', 'Buenas noches, Ana.', 'jw3', '2', 'días'),
('3', 'My name is Pedro.', 'Me llamo Pedro.', 'jw4', '2', 'Hola'),
('3', 'See you tomorrow.', 'Hasta mañana.', 'jw5', '2', 'luego');

INSERT INTO test_full_translation_eng2spn (chapter_no, slide_no, fore_content, back_content, right_ans, ans1, ans2, ans3, ans4, spn_text, sound_name, sound_time, image_name, slide_heading) VALUES
('3', 11, NULL, NULL, 'buenos días', 'buenos dias', NULL, NULL, NULL, 'Good morning', 'ft1', '2', 'morning', 'Translate into Spanish.'),
('3', 12, NULL, NULL, 'muchas gracias', NULL, NULL, NULL, NULL, 'Thank you very much', 'ft2', '2', 'thanks', 'Translate into Spanish.'),
('3', 13, NULL, NULL, '¿cómo estás?', 'cómo estás', '¿como estas?', 'como estas', NULL, 'How are you?', 'ft3', '2', 'hello', 'Translate into Spanish.'),
('3', 14, NULL, NULL, 'adiós', 'adios', NULL, NULL, NULL, 'Goodbye', 'ft4', '2', 'goodbye', 'Translate into Spanish.'),
('3', 15, NULL, NULL, 'buenas noches', NULL, NULL, NULL, NULL, 'Good night', 'ft5', '2', 'night', 'Translate into Spanish.');

INSERT INTO test_voice (chapter_no, native_text, eng_text, sound_name, sound_time, opt_text) VALUES
('3', 'Hello, how are you?', 'Hola como estas', 'v1', '2', 'Hola cómo estás'),
('3', 'Good morning, sir.', 'Buenos dias señor', 'v2', '2', 'Buenos días señor'),
('3', 'I am very well.', 'Estoy muy bien', 'v3', '2', 'Estoy muy bien'),
('3', 'My name is Ana.', 'Me llamo Ana', 'v4', '2', 'Me llamo Ana'),
('3', 'Nice to meet you.', 'Mucho gusto', 'v5', '2', 'Mucho gusto');

-- Spanish to Mandarin, test of chapter 4 (Nǐ zuò shénme gōngzuò?): 5 questions of each kind, no
-- written translation. The Mandarin text is shown with its pinyin; opt_text is the sentence as a
-- recogniser writes it.
INSERT INTO test_slide_reffrence_spn2man (chapter_no, slide_no, reff_tbl_name) VALUES
('4', 1, 'multiple_choice'), ('4', 2, 'multiple_choice'), ('4', 3, 'multiple_choice'), ('4', 4, 'multiple_choice'), ('4', 5, 'multiple_choice'),
('4', 6, 'fillinblank'), ('4', 7, 'fillinblank'), ('4', 8, 'fillinblank'), ('4', 9, 'fillinblank'), ('4', 10, 'fillinblank');

INSERT INTO test_multiple_choice_spn2man (chapter_no, slide_no, spn_text, eng_text, image_name, sound_name, option1, img1, option2, img2, option3, img3) VALUES
('4', 1, '老师 (lǎoshī)', 'profesor', 'profesor', 'mc1', 'médico', 'medico', 'estudiante', 'estudiante', 'abogado', 'abogado'),
('4', 2, '医生 (yīshēng)', 'médico', 'medico', 'mc2', 'profesor', 'profesor', 'cocinero', 'cocinero', 'estudiante', 'estudiante'),
('4', 3, '学生 (xuésheng)', 'estudiante', 'estudiante', 'mc3', 'médico', 'medico', 'abogado', 'abogado', 'cocinero', 'cocinero'),
('4', 4, '律师 (lǜshī)', 'abogado', 'abogado', 'mc4', 'profesor', 'profesor', 'cocinero', 'cocinero', 'médico', 'medico'),
('4', 5, '厨师 (chúshī)', 'cocinero', 'cocinero', 'mc5', 'estudiante', 'estudiante', 'abogado', 'abogado', 'profesor', 'profesor');

INSERT INTO test_fillinblank_spn2man (chapter_no, slide_no, fore_content, back_content, right_ans, eng_text, sound_name, sound_time, image_name, slide_heading, option1, option2, option3) VALUES
('4', 6, '我是', '。', '老师', 'Soy profesor.', 'fb1', '2', 'profesor', 'Elija la palabra correcta.', '医生', '学生', '厨师'),
('4', 7, '你做什么', '？', '工作', '¿En qué trabajas?', 'fb2', '2', 'abogado', 'Elija la palabra correcta.', '名字', '学生', '医院'),
('4', 8, '她是', '。', '医生', 'Ella es médica.', 'fb3', '2', 'medico', 'Elija la palabra correcta.', '老师', '律师', '厨师'),
('4', 9, '他在', '工作。', '医院', 'Él trabaja en el hospital.', 'fb4', '2', 'medico', 'Elija la palabra correcta.', '学校', '餐馆', '工作'),
('4', 10, '我不是老师，我是', '。', '学生', 'No soy profesor, soy estudiante.', 'fb5', '2', 'estudiante', 'Elija la palabra correcta.', '医生', '律师', '厨师');

INSERT INTO test_jumbled_words_spn2man (chapter_no, eng_text, spn_text, sound_name, sound_time, comment) VALUES
('4', 'Soy profesor.', '我 是 老师', 'jw1', '2', '医生'),
('4', '¿En qué trabajas?', '你 做 什么 工作', 'jw2', '2', '是'),
('4', 'Ella es médica.', '她 是 医生', 'jw3', '2', '我'),
('4', 'Él es estudiante.', '他 是 学生', 'jw4', '2', '老师'),
('4', 'Trabajo en un hospital.', '我 在 医院 工作', 'jw5', '2', '学校');

INSERT INTO test_voice_spn2man (chapter_no, native_text, spn_text, sound_name, sound_time, opt_text) VALUES
('4', 'Soy profesor.', '我是老师 (Wǒ shì lǎoshī)', 'v1', '2', '我是老师'),
('4', '¿En qué trabajas?', '你做什么工作？ (Nǐ zuò shénme gōngzuò?)', 'v2', '2', '你做什么工作'),
('4', 'Ella es médica.', '她是医生 (Tā shì yīshēng)', 'v3', '2', '她是医生'),
('4', 'Soy estudiante.', '我是学生 (Wǒ shì xuésheng)', 'v4', '2', '我是学生'),
('4', 'Él es cocinero.', '他是厨师 (Tā shì chúshī)', 'v5', '2', '他是厨师');

-- One file per distinct image and sound name of the test (3: 6 jpg + 25 mp3; 4: 5 jpg + 20 mp3).
INSERT INTO test_total_image_sound (chapter_name, total_no) VALUES ('3', 31), ('4', 25);
