/*
 * Declares a single back-press callback that returns a boolean to its caller.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils;

public interface IOnBackPressed {
    boolean onBackPressed();
}
