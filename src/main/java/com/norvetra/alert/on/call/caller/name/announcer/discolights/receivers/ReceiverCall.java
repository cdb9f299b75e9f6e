/*
 * Starts or stops the caller announcement services in response to phone-call broadcasts. An
 * outgoing-call broadcast only clears myspeakname. Any other broadcast is dispatched on the
 * current TelephonyManager call state. On a ringing broadcast that carries a number, isInContacts
 * decides whether the caller is known. The contact name or the raw number is then saved to
 * preferences and to a static field before AnnounceService or SpeakUnknownNoService is started.
 * Going off hook or idle stops both of those services and FlashService. The static fields let
 * other classes read the caller after onReceive returns, and AnnounceService reads contactName
 * from here.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.AnnounceService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.SpeakUnknownNoService;

public class ReceiverCall extends BroadcastReceiver {
    public boolean isKnownNumber;
    /**
     * Static so other classes can read the last caller. Each ringing broadcast with a number
     * overwrites one of contactName or unknownNumber and leaves the other as it was.
     */
    public static String contactName;
    public static String unknownNumber;
    /**
     * Set true when a ringing broadcast carries a number, and false on an outgoing call.
     */
    public static boolean myspeakname;
    public void onReceive(final Context context, final Intent intent) {
        // The outgoing-call action is checked first, so an outgoing call never reaches the
        // call-state switch.
        if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
            myspeakname = false;
        }else {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Each broadcast is handled by the call state read from TelephonyManager; only the
            // ringing case reads the number from the intent.
            switch (telephony.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    String phNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    // Newer platforms send a ringing broadcast without the number, and then one with it.
                    if (phNumber == null) break;
                    myspeakname = true;
                    // Known callers are looked up twice: this lookup only picks the branch, and
                    // getContactName fetches the name.
                    isKnownNumber = isInContacts(phNumber,context);
                    // Shows the lookup result as the text true or false.
                    Toast.makeText(context,""+isKnownNumber, Toast.LENGTH_SHORT).show();
                    if (isKnownNumber == false){
                        // Unknown caller: the number itself is what gets spoken. It is kept in
                        // unknownNumber and saved under myunknownon in the myunknown preferences
                        // before the service starts.
                        unknownNumber=phNumber;
                        SharedPreferences sharedPreferences = context.getSharedPreferences("myunknown",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("myunknownon",unknownNumber);
                        editor.apply();
                        // From API 26, a service started from the background has to be started as
                        // a foreground service, which must then call startForeground.
                        if (Build.VERSION.SDK_INT <26){
                            context.startService(new Intent(context,SpeakUnknownNoService.class));
                        }else {
                            context.startForegroundService(new Intent(context, SpeakUnknownNoService.class));
                        }
                    }else if (isKnownNumber == true){
                        // Known caller: the display name is saved under myknownon in the myknown
                        // preferences and left in contactName for AnnounceService to read.
                        contactName = getContactName(phNumber, context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("myknown",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("myknownon",contactName);
                        editor.apply();
                        if (Build.VERSION.SDK_INT < 26){
                            context.startService(new Intent(context,AnnounceService.class));
                        }else {
                            context.startForegroundService(new Intent(context, AnnounceService.class));

                        }
                    }


                    break;
                // Answering the call ends the announcing and flashing. The idle case below does
                // the same once no call is active.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    context.stopService(new Intent(context,AnnounceService.class));
                    context.stopService(new Intent(context,SpeakUnknownNoService.class));
                    context.stopService(new Intent(context,FlashService.class));
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    context.stopService(new Intent(context,AnnounceService.class));
                    context.stopService(new Intent(context,FlashService.class));
                    context.stopService(new Intent(context,SpeakUnknownNoService.class));
                    break;
            }
        }

    }
    /**
     * Returns true when the contacts provider's phone lookup yields at least one row for the
     * number. The projected columns are never read; only the presence of a row matters. The number
     * is URI-encoded so characters such as + or # stay inside one path segment.
     */
    public boolean isInContacts(String phoneNumber, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return true;
            }
        } finally {
            // The return inside try still runs this block, so the cursor is closed on both the
            // found and the not-found paths.
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }
    /**
     * Returns the display name of the first contact matching the number, and also stores it in the
     * static contactName that AnnounceService reads.
     */
    private String getContactName(String phoneNumber, Context context) {
        String[] projection = new String[]{
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.HAS_PHONE_NUMBER
        };

        // Encode the phone number and build the filter URI
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

        // Query the contact matching the phone number
        Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

        // Called only after isInContacts found a row, so a match is expected. Without one,
        // contactName keeps the previous caller's name and that name is returned.
        if (cursor.moveToFirst()) {

            // Get values from contacts database:
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }

        cursor.close();
        return contactName;
    }
}
