/*
 * Holds one slide's texts, image, sound and popup data; slide_no and ispopup are strings, not
 * numbers or booleans.
 */
package com.info.lingosmio.model;

/**
 * TopSlideModel holds slide data.
 */

public class TopSlideModel {
    public String heading;
    public String slide_no;
    public String eng_text;
    public String spn_text;
    public String image_name;
    public String sound_name;
    public String sound_time;
    public String ispopup;
    public String popup_text;
}
