/*
 * Registers an app-level Glide module with default settings, discovered through Glide's annotation
 * processing.
 */
package com.elvania.easymobile

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
