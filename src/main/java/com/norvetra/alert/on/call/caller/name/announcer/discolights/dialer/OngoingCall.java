/*
 * Wraps Android telecom calls for the in-app dialer. The static arrayListCall is shared by all
 * instances, and the four call actions always act on its last element. A Call.Callback forwards
 * every telecom state change into the static state subject, so any observer can follow the call
 * without holding a reference to it. setCall2 attaches that callback to a chosen call and
 * publishes its current state at once.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.os.Build;
import android.telecom.Call;
import android.telecom.VideoProfile;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

public class OngoingCall {
    private static final String TAG = "OngoingCall";
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a screen that
     * subscribes late still gets the current call state right away.
     */
    public static BehaviorSubject<Integer> state = BehaviorSubject.create();
    private int callState;
    public static Call call;
    /**
     * The action methods below read only the last entry, so the most recently added call is the
     * one that gets answered, held or disconnected.
     */
    static ArrayList<android.telecom.Call> arrayListCall = new ArrayList<>();

    private android.telecom.Call.Callback callback = new android.telecom.Call.Callback() {
        @Override
        public void onStateChanged(Call call, int newState) {
            super.onStateChanged(call, newState);
            state.onNext(newState);
        }

        @Override
        public void onCallDestroyed(android.telecom.Call call) {
            super.onCallDestroyed(call);
        }
    };

    /**
     * Registers the callback on calls.get(index) and emits that call's current state at once, so
     * subscribers don't wait for the next change. The unregister step runs only when the static
     * call field is non-null, and it uses the same index in arrayListCall.
     */
    void setCall2(ArrayList<android.telecom.Call> calls, int index) {
        if (OngoingCall.call != null) {
            arrayListCall.get(index).unregisterCallback(this.callback);
        }
        if (calls != null) {
            calls.get(index).registerCallback(this.callback);
            state.onNext(calls.get(index).getState());
        }
    }

    /**
     * Works as answer or hold: an ACTIVE last call is put on hold, and a call in any other state
     * is answered audio-only. Only NullPointerException is caught, and it is printed.
     */
    void answer() {
        try {
            callState = arrayListCall.get(arrayListCall.size() - 1).getState();
            if (callState == Call.STATE_ACTIVE) {
                arrayListCall.get(arrayListCall.size() - 1).hold();
            } else {
                arrayListCall.get(arrayListCall.size() - 1).answer(VideoProfile.STATE_AUDIO_ONLY);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as resume or end: a HOLDING call is unheld rather than disconnected, and a call in any
     * other state is disconnected.
     */
    void hangup() {
        try {
            callState = arrayListCall.get(arrayListCall.size() - 1).getState();
            if (callState == Call.STATE_HOLDING) {
                arrayListCall.get(arrayListCall.size() - 1).unhold();
            } else {
                arrayListCall.get(arrayListCall.size() - 1).disconnect();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API levels below 23, or when the last call is not ACTIVE, this does nothing.
     */
    public void hold() {
        if (Build.VERSION.SDK_INT >= 23) {
            callState = arrayListCall.get(arrayListCall.size() - 1).getState();
            if (callState == Call.STATE_ACTIVE) {
                arrayListCall.get(arrayListCall.size() - 1).hold();
            }
        }
    }

    /**
     * The reverse of hold(): it acts only on API 23 and up, and only when the last call is
     * HOLDING.
     */
    public void unhold() {
        if (Build.VERSION.SDK_INT >= 23) {
            callState = arrayListCall.get(arrayListCall.size() - 1).getState();
            if (callState == Call.STATE_HOLDING) {
                arrayListCall.get(arrayListCall.size() - 1).unhold();
            }
        }

    }
}
