package com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies a language code ("en", "hi", "pt", "es", "in", "ko") to the app's resources, the same way
 * the splash screen applies the saved one at start.
 */
class LanguageManager(private val context: Context) {

    fun updateResources(code: String) {
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        context.applicationContext.resources.updateConfiguration(
            config,
            context.applicationContext.resources.displayMetrics
        )
    }
}
