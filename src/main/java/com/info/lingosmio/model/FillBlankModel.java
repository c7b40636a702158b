/*
 * Holds one fill-in-the-blank item as public string fields, with five answer slots from right_ans
 * through right_ans4; every field starts null until set.
 */
package com.info.lingosmio.model;

/**
 * FillBlankModel holds fill-in-the-blank data.
 */

public class FillBlankModel {

    public String id;
    public String image_name;
    public String fore_content;
    public String back_content;
    public String spn_text;
    public String sound_name;
    public String sound_time;
    public String right_ans;
    public String right_ans1;
    public String right_ans2;
    public String right_ans3;
    public String right_ans4;
    public String slide_heading;


}
