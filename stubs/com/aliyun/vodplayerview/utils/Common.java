// Stand-in for the player view's common helper: the app only declares a field of this type.
package com.aliyun.vodplayerview.utils;

public class Common {
}
