/*
 * Holds one conversation line: both texts, sound name and time, voice style, and heading.
 */
package com.info.lingosmio.model;

/**
 * ConversationModel holds conversation data.
 */

public class ConversationModel {
    public String spn_txt;
    public String eng_txt;
    public String sound_name;
    public String sound_time;
    /**
     * voice_style and heading start as empty strings, while the other fields start null.
     */
    public String voice_style="";
    public String heading = "";

}
