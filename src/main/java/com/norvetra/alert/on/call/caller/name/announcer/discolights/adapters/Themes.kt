/*
 * Pairs a downloaded theme's image path, loaded by DownloadedThemesAdapter, with its Uri.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import android.net.Uri

data class Themes(val path: String, val uri: Uri)
