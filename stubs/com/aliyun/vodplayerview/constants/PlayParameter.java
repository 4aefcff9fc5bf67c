// Stand-in for the player view's play parameters: the video id used for STS retries.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_VID = "";
}
