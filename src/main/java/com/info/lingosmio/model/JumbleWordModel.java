package com.info.lingosmio.model;

/**
 * JumbleWordModel holds jumbled sentence data.
 */

public class JumbleWordModel {
    public String id;
    public String englishsentecns;
    public String spanishsentences;
    /**
     * Sound name and time are plain strings. Nothing here checks that they are present.
     */
    public String soundname;
    public String soundtime;
}
