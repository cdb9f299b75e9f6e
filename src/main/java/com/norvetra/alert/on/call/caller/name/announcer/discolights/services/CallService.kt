/*
 * Acts as the telecom framework's InCallService. Each added call is appended to the shared
 * OngoingCall.arrayListCall, passed to OngoingCall.setCall2 by its index, and opened in
 * CallActivity in a new task. When a call is removed, its entry is cleared and taken out of the
 * list, and the static callDisconnect listener is notified. Global.mCallService is set to this
 * instance whenever a call is added or the can-add-call state changes.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.InCallService
import android.util.Log
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.CallActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.OngoingCall
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyAppOpenManager

class CallService : InCallService() {

    private val TAG = "CallService"

    interface CallDisconnect {
        fun disconnectCall()
    }

    override fun onCallAdded(call: Call?) {
        super.onCallAdded(call)

        // A null call is not recorded and opens no activity, but Global.mCallService is still set.
        if (call != null) {
            callAdd(this, call)
        }
        Global.mCallService = this
        Log.d("CALLSERVICE", "call added")
    }

    override fun onCallRemoved(call: Call?) {
        super.onCallRemoved(call)
        // The entry of the call that was passed in is cleared and removed; the others stay.
        if (OngoingCall.arrayListCall.contains(call)) {
            OngoingCall().setCall2(null, OngoingCall.arrayListCall.indexOf(call))
        }
        OngoingCall.arrayListCall.remove(call)
        if (callDisconnect != null) {
            callDisconnect!!.disconnectCall()
        }
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)
        OngoingCall().UpdateCall(this)
        Global.mCallService = this
    }

    private fun callAdd(context: Context, call: Call) {
        OngoingCall.arrayListCall.add(call)
        // The index size - 1 points at the call just appended. For example, a second concurrent
        // call is passed with index 1.
        OngoingCall().setCall2(OngoingCall.arrayListCall, OngoingCall.arrayListCall.size - 1)
        try {
            // The intent carries the call handle as its data, the caller display name as its
            // action, and MyAppOpenManager.isAppInBackground as the "Calling_Service" extra. If a
            // NullPointerException occurs here, it is printed and the call stays in the list.
            val intent = Intent(context, CallActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(call.details.handle).setAction(call.details.callerDisplayName)
            intent.putExtra("Calling_Service", MyAppOpenManager.isAppInBackground)
            context.startActivity(intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * This holds a single listener, or null. It is called on every call removal, whether or
         * not the call was in the list.
         */
        var callDisconnect: CallDisconnect? = null
    }
}
