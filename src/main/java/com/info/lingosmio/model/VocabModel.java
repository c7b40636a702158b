/*
 * Holds one vocabulary entry with its texts, image and sound, plus slide and chapter numbers
 * stored as strings.
 */
package com.info.lingosmio.model;

/**
 * VocabModel holds vocabulary data.
 */

public class VocabModel {

    public String id;
    public String eng_text;
    public String spn_text;
    public String image_name;
    public String sound_name;
    public String sound_time;
    public String slide_no;
    public String chapter_no;



}
