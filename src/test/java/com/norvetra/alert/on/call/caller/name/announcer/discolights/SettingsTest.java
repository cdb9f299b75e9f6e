/*
 * Robolectric tests for the settings fragment that NewMainActivity hosts when started with
 * "fragment_hint" set to "settings". They cover the language dialog, the speech speed seek bar and
 * the incoming-SMS flash toggle. Besides shared preferences, the tests observe two static values:
 * SettingsFragment.flag and Global's language-changed flag. The @After method resets both, along
 * with the default locale, so one test's values cannot reach the next. openSettings builds the
 * activity, idles the looper so posted work such as the fragment commit runs, and returns the
 * fragment's view for lookups.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewHomeActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.SettingsFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The settings screen reached from Home's settings card. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured per test instance, before any activity in that test changes the locale.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
        // 0 is the value the SMS test expects once the toggle is off again, so it serves as the
        // baseline.
        SettingsFragment.flag = 0;
        Global.Companion.setIslanguageChanged(false);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", Context.MODE_PRIVATE);
    }

    /** NewMainActivity as Home's settings card starts it, showing the settings fragment. */
    private static View openSettings(Intent intent) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // Without this idle the fragment may not yet be attached to frame_layout, and the cast
        // below would see null.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment =
                (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // requireView() throws if the fragment has no view, so a broken setup fails here.
        return fragment.requireView();
    }

    private static View openSettings() {
        // Uses the same extra that Home's settings card puts in its intent, as the first test
        // checks.
        return openSettings(new Intent(app(), NewMainActivity.class).putExtra("fragment_hint", "settings"));
    }

    private static Dialog openLanguageDialog(View settings) {
        settings.findViewById(R.id.language_changer).performClick();
        // The latest dialog is the language dialog just opened by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void languageChosenFromHomeSettingsIsStoredAndApplied() {
        // Home opens in Hindi and without its first-run permission dialog.
        prefs().edit().putBoolean("permissionDialog", false).putString("prefLanguageSelecter", "hi").commit();
        // The controller is kept so Home can later go through stop and restart, as it does when
        // the user comes back from settings.
        ActivityController<NewHomeActivity> homeScreen = Robolectric.buildActivity(NewHomeActivity.class).setup();
        NewHomeActivity home = homeScreen.get();
        assertEquals("डैशबोर्ड", ((TextView) home.findViewById(R.id.dashboard_actionbar_id)).getText().toString());
        home.findViewById(R.id.settings_id).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("settings", card.getStringExtra("fragment_hint"));

        // Settings is opened from the exact intent Home sent.
        Dialog dialog = openLanguageDialog(openSettings(card));
        RadioButton hindi = dialog.findViewById(R.id.hindi_radio);
        // The dialog pre-checks the stored language.
        assertTrue(hindi.isChecked());
        RadioButton english = dialog.findViewById(R.id.english_radio);
        // A single tap both selects the language and closes the dialog; there is no separate
        // confirm step.
        english.performClick();
        assertTrue(english.isChecked());
        assertFalse(hindi.isChecked());
        assertFalse(dialog.isShowing());
        assertEquals("en", prefs().getString("prefLanguageSelecter", null));
        assertEquals("en", app().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        // Choosing a language also raises the app-wide language-changed flag.
        assertTrue(Global.Companion.getIslanguageChanged());

        // Back on Home, its texts are English.
        homeScreen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dashboard",
                ((TextView) homeScreen.get().findViewById(R.id.dashboard_actionbar_id)).getText().toString());
    }

    @Test
    public void cancelLeavesLanguageAsItWas() {
        prefs().edit().putString("prefLanguageSelecter", "hi").commit();
        Dialog dialog = openLanguageDialog(openSettings());
        dialog.findViewById(R.id.cancel_button).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("hi", prefs().getString("prefLanguageSelecter", null));
        // Cancel neither writes the preference nor raises the flag.
        assertFalse(Global.Companion.getIslanguageChanged());
    }

    @Test
    public void speedSeekBarStoresAndShowsRate() {
        View settings = openSettings();
        SeekBar speed = settings.findViewById(R.id.seek_bar_speed);
        // Progress 15 stores 1.5 and the label shows "1.5".
        speed.setProgress(15);
        assertEquals(1.5f, prefs().getFloat("callVolumeSpeed", 0f), 0.001f);
        assertEquals("1.5", ((TextView) settings.findViewById(R.id.tv)).getText().toString());
        // Moving the speed bar does not touch the pitch key.
        assertFalse(prefs().contains("callVolumePitch"));

        // The left end is the slowest rate the engine takes, below the middle's 1.0.
        speed.setProgress(0);
        // Progress 0 gives 0.1, not 0.0, so the left end is not simply progress divided by ten.
        assertEquals(0.1f, prefs().getFloat("callVolumeSpeed", 0f), 0.001f);
        assertEquals("0.1", ((TextView) settings.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void smsFlashToggleStoresKeyAndSetsReceiverFlag() {
        View settings = openSettings();
        CheckBox box = settings.findViewById(R.id.sms_flashlight);
        // Clicking the whole row, not only the box, checks the box, stores "sms" and sets the flag
        // to 2.
        settings.findViewById(R.id.incoming_sms_flash_id).performClick();
        assertTrue(box.isChecked());
        assertTrue(prefs().getBoolean("sms", false));
        assertEquals(2, SettingsFragment.flag);

        box.performClick();
        // The default is true, so this passes only if false is actually stored when the box is
        // clicked off.
        assertFalse(prefs().getBoolean("sms", true));
        assertEquals(0, SettingsFragment.flag);
    }
}
