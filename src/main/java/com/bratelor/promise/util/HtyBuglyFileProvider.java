/*
 * Subclasses Bugly's BuglyFileProvider with no added behaviour.
 */
package com.bratelor.promise.util;

import com.tencent.bugly.beta.utils.BuglyFileProvider;

public class HtyBuglyFileProvider extends BuglyFileProvider {
}
