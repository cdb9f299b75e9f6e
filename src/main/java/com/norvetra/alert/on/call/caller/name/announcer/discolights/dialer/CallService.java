/*
 * Receives calls from the telecom framework, records each in OngoingCall's shared list and opens
 * CallActivity for it. onCallAdded runs LongOperation, whose background step returns null, so
 * onPostExecute adds the call, passes the list and the call's index to setCall2, and starts the
 * activity. A non-null list would instead disconnect numbers it contains. onCallRemoved passes
 * null and the call's index to setCall2 before removing the call from the list.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.content.Context;
import android.os.AsyncTask;
import android.telecom.Call;
import android.telecom.InCallService;

import java.util.List;

public class CallService extends InCallService {
    private static final String TAG = "CallService";

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // The list and activity work happens in onPostExecute, which AsyncTask runs on the main
        // thread.
        new LongOperation(CallService.this,call).execute();
    }

    private final class LongOperation extends AsyncTask<Void, Void, List<String>> {
        Context context;
        Call call;

        public LongOperation(Context context, Call call) {
            this.context = context;
            this.call = call;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // A withheld caller has no handle, and so no number.
            String number = call.getDetails().getHandle() != null ? call.getDetails().getHandle().getSchemeSpecificPart() : null;
            if (result != null) {
                if (!result.contains(number)) {
                    OngoingCall.arrayListCall.add(call);
                    new OngoingCall().setCall2(OngoingCall.arrayListCall, OngoingCall.arrayListCall.size() - 1);
                    CallActivity.start(context, call);
                } else {
                    call.disconnect();
                }
            }else {
                OngoingCall.arrayListCall.add(call);
                new OngoingCall().setCall2(OngoingCall.arrayListCall, OngoingCall.arrayListCall.size() - 1);
                CallActivity.start(context, call);
            }
        }
    }



    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
           // The index must be read before remove shifts later entries down.
           if (OngoingCall.arrayListCall.contains(call)) {
                new OngoingCall().setCall2(null, OngoingCall.arrayListCall.indexOf(call));
            }
        OngoingCall.arrayListCall.remove(call);
    }


    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);

    }



}
