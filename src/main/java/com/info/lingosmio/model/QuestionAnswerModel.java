/*
 * Holds one question-and-answer pair, each side with its own sound name and time, plus the slide
 * number as a string.
 */
package com.info.lingosmio.model;

/**
 * QuestionAnswerModel holds question and answer data.
 */

public class QuestionAnswerModel {

    public String spn_text_que;
    public String spn_text_ans;
    public String sound_que;
    public String que_sound_time;
    public String sound_ans;
    public String ans_sound_time;
    public String slide_no;


}
