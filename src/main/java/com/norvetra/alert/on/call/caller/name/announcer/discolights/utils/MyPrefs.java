/*
 * Wraps the private "MyPreferences" store for int values. setint writes in the background through
 * apply, and get returns 0 for keys never saved.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefs {
    public static final String MY_PREF = "MyPreferences";

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public MyPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // One editor is kept and reused for every write.
        editor = sharedPreferences.edit();
    }



    public void setint(String key, int value){
        editor.putInt(key,value);
        editor.apply();
    }




    public int get(String key){
        return sharedPreferences.getInt(key,0);
    }
}
