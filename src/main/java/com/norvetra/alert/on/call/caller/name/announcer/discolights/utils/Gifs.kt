package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

/**
 * The call themes the Themes tab offers for download.
 */
private const val THEME_HOST = "https://themes.example.com/call-themes/"

val gifs = listOf(
    THEME_HOST + "theme_1.gif",
    THEME_HOST + "theme_2.gif",
    THEME_HOST + "theme_3.gif",
    THEME_HOST + "theme_4.gif",
    THEME_HOST + "theme_5.gif",
    THEME_HOST + "theme_6.gif"
)
