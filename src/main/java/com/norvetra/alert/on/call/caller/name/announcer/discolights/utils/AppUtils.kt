/*
 * Stateless helpers: a connectivity check, a storage permission check and a name lookup for call
 * state integers, each reading only its arguments and system services.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telecom.Call
import androidx.core.content.ContextCompat

object AppUtils {

    fun isNetworkConnected(context: Context): Boolean {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and the && turns that into
        // false without touching isConnected.
        val activeNetwork = connManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * The storage permission the permission dialog asks for; the themes read downloaded files.
     */
    fun checkStoragePermissionsGranted(context: Context): Boolean {
        // Only READ_EXTERNAL_STORAGE is checked, and the result is true only when it is granted at
        // call time.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The name of an android.telecom.Call state, as the call screens show it.
     */
    @JvmStatic
    fun asString(state: Int): String {
        // Any value outside the twelve listed gives "UNKNOWN"; e.g. Call.STATE_RINGING gives
        // "RINGING", the word the call screen tests expect.
        return when (state) {
            Call.STATE_NEW -> "NEW"
            Call.STATE_RINGING -> "RINGING"
            Call.STATE_DIALING -> "DIALING"
            Call.STATE_ACTIVE -> "ACTIVE"
            Call.STATE_HOLDING -> "HOLDING"
            Call.STATE_DISCONNECTED -> "DISCONNECTED"
            Call.STATE_CONNECTING -> "CONNECTING"
            Call.STATE_DISCONNECTING -> "DISCONNECTING"
            Call.STATE_SELECT_PHONE_ACCOUNT -> "SELECT_PHONE_ACCOUNT"
            Call.STATE_PULLING_CALL -> "PULLING_CALL"
            Call.STATE_AUDIO_PROCESSING -> "AUDIO_PROCESSING"
            Call.STATE_SIMULATED_RINGING -> "SIMULATED_RINGING"
            else -> "UNKNOWN"
        }
    }
}
