/*
 * Process-wide mutable flags and a nullable CallService reference live in this companion object,
 * so every class that reads or writes Global shares the same values.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.CallService

class Global {
    companion object {
        var islanguageChanged = false
        var mCallService: CallService? = null
        var userPermission = false
        var currentTime = 0L
        var iterstitialSetting = true
        var isIterstitialOneTime = true
        var isLoadingNot = true
        var isNestedInter = false
        var isInterstitialShowen = false
        var isTermsActivity = false
    }
}
