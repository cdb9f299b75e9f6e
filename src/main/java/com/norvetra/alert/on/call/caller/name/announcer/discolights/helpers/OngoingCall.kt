/*
 * Drives the telecom Call objects kept in a shared list, acting on the last one for answer,
 * hang-up, hold and speaker routing. It also pushes call state changes into a shared
 * BehaviorSubject. setCall2 registers a callback on the call at a given position; the callback
 * forwards each later state change to the subject, and setCall2 itself first seeds the subject
 * with the call's current state. All state lives in the companion object, so every instance reads
 * and writes the same list, call and subject.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import android.util.Log

import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.CallService
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global

import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

class OngoingCall
{
    private val TAG = "NewOngoingCall"
    // Only UpdateCall writes this field. Speaker routing below goes through Global.mCallService,
    // not this field.
    private var mCallService: CallService? = null
    // Holds the state last read by an action method; each action overwrites it before deciding
    // what to do.
    private var callState: Int = 0

    fun UpdateCall(callService: CallService?) {
        this.mCallService = callService
        Log.e("CALLDATA", "callservice is null")
    }



    // Each state change is pushed to the shared subject, so subscribers always see the latest
    // Call.STATE_* value.
    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            Companion.state.onNext(state)
        }

        override fun onCallDestroyed(call: Call) {
            super.onCallDestroyed(call)
        }
    }



    // Registers the callback on value[pos] and emits its current state right away, because the
    // callback only fires on later changes.
    fun setCall2(value: ArrayList<Call>?,pos : Int) {
        if (call != null) {
            arrayListCall.get(pos).unregisterCallback(callback)
            Log.e("CALLDATA", "call set service")

        }

        if (value != null) {
            Log.e("CALLDATA", "call set service")
            value.get(pos).registerCallback(callback)
            state.onNext(value.get(pos).getState())
        }

    }

    // Acts on the last call in the list. With an empty list the index is -1, and the resulting
    // index exception is caught and printed, so nothing happens.
    fun answer()
    {
        try {
            try {
                callState = arrayListCall.get(arrayListCall.size - 1).getState()
                // An already active call is put on hold instead of answered
                if (callState == Call.STATE_ACTIVE) {
                    arrayListCall.get(arrayListCall.size - 1).hold()
                } else {
                    arrayListCall.get(arrayListCall.size - 1).answer(VideoProfile.STATE_AUDIO_ONLY)

                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()

            }
        }
        catch (e : NullPointerException){
            e.printStackTrace()
        }
    }

    fun hangup()
    {
        try {
            try {
                callState = arrayListCall.get(arrayListCall.size - 1).getState()
                // A held call is resumed instead of disconnected
                if (callState == Call.STATE_HOLDING) {
                    arrayListCall.get(arrayListCall.size - 1).unhold()
                } else {
                    arrayListCall.get(arrayListCall.size - 1).disconnect()
                }
            }catch (e : ArrayIndexOutOfBoundsException)
            {
                e.printStackTrace()
            }
            Log.d("DEVICE_STATE", "Call Hangup")
        }
        catch (e : NullPointerException){
            e.printStackTrace()
        }
    }

    // Holds the call only if it is active; in any other state the call is left untouched.
    fun hold()
    {
        try {
            callState = arrayListCall.get(arrayListCall.size - 1).getState()
            if (callState == Call.STATE_ACTIVE) {
                Log.e("RESULT","hold")
                arrayListCall.get(arrayListCall.size - 1).hold()
            }
        }catch (e : ArrayIndexOutOfBoundsException)
        {
            e.printStackTrace()
        }

    }

    // Mirrors hold: it resumes the call only if it is held.
    fun unhold(){
        try {
            callState = arrayListCall.get(arrayListCall.size - 1).getState()
            if (callState == Call.STATE_HOLDING) {
                Log.e("RESULT","unhold")
                arrayListCall.get(arrayListCall.size - 1).unhold()
            }
        }catch (e : ArrayIndexOutOfBoundsException)
        {
            e.printStackTrace()
        }
    }

    // Routes audio to the speaker only while the last call is active. If Global.mCallService is
    // null, the safe call skips the request.
    fun speakerOn()
    {
        try {
            callState = arrayListCall.get(arrayListCall.size - 1).getState()
            if(callState == Call.STATE_ACTIVE){
                Global.mCallService?.setAudioRoute(CallAudioState.ROUTE_SPEAKER)}
        }catch (e : ArrayIndexOutOfBoundsException)
        {
            e.printStackTrace()
        }
    }
    fun speakerOff()
    {
        try {
            callState = arrayListCall.get(arrayListCall.size - 1).getState()
            if(callState == Call.STATE_ACTIVE)
                Global.mCallService?.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
        }catch (e : ArrayIndexOutOfBoundsException)
        {
            e.printStackTrace()
        }
    }


    companion object {
        var call: Call? = null
        /**
         * BehaviorSubject replays the most recent state to each new subscriber.
         */
        var state: BehaviorSubject<Int> = BehaviorSubject.create()
        var arrayListCall = ArrayList<Call>()

    }
}
