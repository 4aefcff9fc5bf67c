/*
 * Marks the app's Glide module with @GlideModule; it adds no custom options.
 */
package com.bratelor.promise.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
