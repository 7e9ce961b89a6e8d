/*
 * Holds one process-wide static video list, which stays null until some code assigns it.
 */
package com.selvetro.hdsaxvideo.Utility;

import com.selvetro.hdsaxvideo.ModelClass.VideoItem_Model;

import java.util.List;

public class Preference_Utility {
    /** The list of the folder whose video was opened last. */
    public static List<VideoItem_Model> arrayList;
}
