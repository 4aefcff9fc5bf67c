// Stand-in for the player view's common helper: the app keeps one only to release it on destroy.
package com.aliyun.vodplayerview.utils;

public class Common {

    public void onDestroy() {
    }
}
