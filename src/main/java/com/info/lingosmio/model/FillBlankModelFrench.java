/*
 * Has the same public string fields as FillBlankModel but is a separate type; every field,
 * including the five right_ans slots, starts null until a caller sets it.
 */
package com.info.lingosmio.model;

/**
 * FillBlankModelFrench holds fill-in-the-blank data.
 */

public class FillBlankModelFrench {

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
