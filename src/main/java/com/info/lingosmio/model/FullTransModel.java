/*
 * Holds one full-translation item as public strings, with right_ans kept apart from the four
 * choices ans1 to ans4; all start null.
 */
package com.info.lingosmio.model;

/**
 * FullTransModel holds full translation data.
 */

public class FullTransModel {

    public  String id;
    public String image_name;
    public String fore_content;
    public String back_content;
    public String spn_text;
    public String sound_name;
    public String sound_time;
    public String right_ans;
    public String ans1;
    public  String ans2;
    public  String ans3;
    public  String ans4;


}
