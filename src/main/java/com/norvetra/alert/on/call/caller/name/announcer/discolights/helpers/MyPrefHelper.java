/*
 * Wraps one private SharedPreferences file, named by MY_PREF, that is opened once in the
 * constructor with a single editor kept for all writes. Each setter writes one value and flushes
 * it straight away, so nothing is batched. Each getter returns a fixed default when the key is
 * absent. Callers pass the public key constants to the typed getters and setters, while the slider
 * and terms flags use two instance-held keys with their own methods.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefHelper {
    private SharedPreferences sharedPreferences;
    /**
     * This one editor is shared by every setter, so writing from several threads at once would
     * interleave on the same edit session.
     */
    private SharedPreferences.Editor editor;

    String SLIDER_SHOWN = "slider_shown";
    String TERMS_ACCEPTED = "terms_conditions_accepted";

    public MyPrefHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /*
     * Pref
     * */
    public static final String MY_PREF = "MyCallAnnouncerFlashSharedPreferences";

    /**
     * These stored strings, not the constant names, are what identify saved data, and several do
     * not match their constant's name. Changing a string value makes values saved under the old
     * key unreachable.
     */
    public static final String PREF_FIRST_LAUNCH = "prefDialogLanguage";
    public static final String PREF_LANGUAGE = "prefLanguageSelecter";
    public static final String PREF_XIAMI_CHECK = "prefXiamiCheck";
    public static final String PREF_GIF_THEME = "prefGifTheme";
    public static final String PREF_CALL_FLASH = "flahlight";
    public static final String PREF_WHATSAPP_CALL = "callWhatsapp";
    public static final String PREF_WHATSAPP_MESSAGE = "messageWhatsapp";
    public static final String PREF_WHATSAPP_ENABLE = "whatsappEnable";
    public static final String PREF_WHATSAPP_SILENT = "silentWhatsapp";
    public static final String PREF_WHATSAPP_VIBRATE = "nameWhatsapp";

    public static final String PREF_SMS_FLASH = "sms";
    public static final String PREF_CALL_ANNOUNCE = "callAnnouncer";
    public static final String PREF_CALL_UNKNOWN = "unknownAnnouncer";
    public static final String PREF_START_BEFORE = "startbefore";
    public static final String PREF_START_END = "startend";
    public static final String PREF_CALL_SPEAK_SILENT = "callSpeakSilent";
    public static final String PREF_CALL_SPEAK_ONRING = "callSpeakRing";
    public static final String PREF_CALL_SPEAK_ONVIBRATE = "callSpeakVibrate";
    public static final String PREF_MESSAGE_ENABLE = "messageEnable";
    public static final String PREF_MESSAGE_SILENT = "messageSilent";
    public static final String PREF_MESSAGE_VIBRATE = "messageVibrate";
    public static final String PREF_MESSAGE_NAME = "messageName";
    public static final String PREF_MESSAGE_SPEAK = "messageSpeak";
    public static final String PREF_VOLUME_SPEED = "callVolumeSpeed";
    public static final String PREF_VOLUME_PITTCH = "callVolumePitch";
    public static final String PREF_BATTERY_ENABLE = "batteryEnable";
    public static final String PREF_BATTERY_FULL = "batteryFull";
    public static final String PREF_BATTERY_LOW = "batteryLow";
    public static final String PREF_BATTERY_SILENT = "batterySilent";
    public static final String PREF_BATTERY_VIBRATE = "batteryVibrate";
    public static final String PREF_REPEAT_VOICE = "repeatVoice";

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background,
        // reporting no result.
        editor.apply();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void setFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(String key) {
        // Returns 1.0f, not 0, for a missing key. Reading a key that was stored with another type
        // throws ClassCastException.
        return sharedPreferences.getFloat(key, 1.0f);
    }

    public int getInt(String key) {
        // A missing key reads as 1, so callers cannot tell an unset value from a stored 1.
        return sharedPreferences.getInt(key, 1);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        // Unlike the other setters, commit() writes synchronously and blocks the calling thread,
        // and its boolean success result is ignored here.
        editor.commit();
    }

    public String getString(String key) {
        // Returns null when the key was never set, so callers must check before using the result.
        return sharedPreferences.getString(key, null);
    }

   public void  setSliderShown(boolean shown){
       // putBoolean returns the same editor, which lets apply() be chained.
       editor.putBoolean(SLIDER_SHOWN, shown).apply();
   }

   public boolean isSliderShown(){
       return sharedPreferences.getBoolean(SLIDER_SHOWN, false);
   }

   public void setTermsConditionsAccepted(boolean accepted){
        editor.putBoolean(TERMS_ACCEPTED, accepted).apply();
   }

   public boolean isTermsAccepted(){
        return sharedPreferences.getBoolean(TERMS_ACCEPTED, false);
   }
}
