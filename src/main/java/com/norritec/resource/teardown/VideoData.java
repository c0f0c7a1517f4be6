/*
 * Pairs a video's display name with the URL opened when it is tapped.
 */
package com.norritec.resource.teardown;

public class VideoData
{
    String strName;
    String strVideoURL;

    public VideoData(String strName, String strVideoURL)
    {
        this.strName = strName;
        this.strVideoURL = strVideoURL;
    }
}
