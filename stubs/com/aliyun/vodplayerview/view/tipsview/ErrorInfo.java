// Stand-in for the player view's error kinds: the app only uses the no-error state.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo {
    Normal
}
