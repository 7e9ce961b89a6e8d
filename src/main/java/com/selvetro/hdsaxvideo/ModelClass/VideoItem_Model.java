/*
 * Immutable value filled by MediaQuery_Utility.getVideoList with text that is already formatted,
 * such as "3.67 kB" or "00:02", so these fields cannot be sorted or summed as numbers. It is
 * Serializable so the list can travel as an intent extra.
 */
package com.selvetro.hdsaxvideo.ModelClass;

import java.io.Serializable;

/**
 * One video, its fields already formatted for showing; DATA is the file's path.
 */
public class VideoItem_Model implements Serializable {
    private final String DISPLAY_NAME;
    private final String SIZE;
    private final String DATE;
    /**
     * The only field used as data rather than text: VideoPlayer_Activity turns it into a file Uri.
     */
    private final String DATA;
    private final String DURATION;

    public VideoItem_Model(String DISPLAY_NAME, String SIZE, String DATE, String DATA, String DURATION) {
        this.DISPLAY_NAME = DISPLAY_NAME;
        this.SIZE = SIZE;
        this.DATE = DATE;
        this.DATA = DATA;
        this.DURATION = DURATION;
    }

    public String getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public String getSIZE() {
        return SIZE;
    }

    public String getDATE() {
        return DATE;
    }

    public String getDATA() {
        return DATA;
    }

    public String getDURATION() {
        return DURATION;
    }
}
