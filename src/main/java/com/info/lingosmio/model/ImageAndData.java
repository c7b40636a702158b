package com.info.lingosmio.model;

/**
 * ImageAndData holds an image name and its data.
 */

public class ImageAndData {
    /**
     * Both fields are public strings with no defaults, so each starts null.
     */
    public String img;
    public String data;
}
