/*
 * Holds one slide's heading, left and right texts, sound file and time, and popup data.
 */
package com.info.lingosmio.model;

/**
 * LeftSlideModel holds slide data.
 */

public class LeftSlideModel {
    public String heading;
    public String left_text;
    public String right_text;
    public String sound_file;
    public String sound_time;
    public String popup;
    public String popup_text;
}
