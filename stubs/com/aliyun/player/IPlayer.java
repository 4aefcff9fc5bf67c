// Stand-in for the video player interface: only its scaling modes.
package com.aliyun.player;

public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FIT
    }
}
