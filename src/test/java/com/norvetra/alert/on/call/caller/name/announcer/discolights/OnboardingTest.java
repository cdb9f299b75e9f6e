/*
 * Robolectric tests that walk the first-run path and check where each screen routes next.
 * Launching resolves to the splash. On a first run the splash shows the language picker fragment.
 * Once "prefDialogLanguage" is set, it starts Get started instead, which then routes by the
 * "slider_shown" and "terms_conditions_accepted" flags toward the slider, terms or home screen.
 * Tests seed and read the app's shared preferences through prefs(), move time by idling the paused
 * main looper, and read the next screen from the starting activity's shadow. The default locale is
 * saved and restored around each test, because a language choice changes it for the whole process.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.GetStartedActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.IntroSliderActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewHomeActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewSplashActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.TermsConditionActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.LanguageSelectionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Splash, language picker, get started, slider, terms, home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * JUnit builds a new instance for each test method, so this holds the locale from before that
     * test's activities ran.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, a Hindi choice made in one test would carry into later tests that compare
        // English literals such as "Get started".
        Locale.setDefault(savedLocale);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The name must match the file the app writes. Under any other name every flag would read
        // as its default and the routing assertions would test nothing.
        return app().getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", Context.MODE_PRIVATE);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task due by then, so
        // delays posted by the app fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its layout exists and click listeners are set before the caller uses it.
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    /** The launcher activity of the manifest, started as the launcher starts it. */
    private static NewSplashActivity launch() {
        // Builds the same implicit intent a launcher sends, so the test follows the manifest
        // rather than naming the class directly.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Takes the first matching activity; if the manifest declared no launcher activity, get(0)
        // would throw and fail the test.
        String name = app().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        // Fails here if the manifest's launcher entry moves away from the splash.
        assertEquals(NewSplashActivity.class.getName(), name);
        launch.setClassName(app(), name);
        return Robolectric.buildActivity(NewSplashActivity.class, launch).setup().get();
    }

    /** First run: the splash shows the language picker 4 s + 1.5 s after start. */
    private static LanguageSelectionFragment openPicker(NewSplashActivity splash) {
        // 5500 ms is 4000 + 1500 ms from the javadoc. The first test shows the picker is still
        // absent at 5400 ms.
        idle(5500);
        Fragment shown = splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof LanguageSelectionFragment);
        return (LanguageSelectionFragment) shown;
    }

    private static Class<?> nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so callers can compare the result directly with
        // an expected class.
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Works only for explicit intents that carry a component. A class name that cannot be
            // loaded becomes a test failure rather than a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // Launcher -> splash -> no ad -> language picker (first run) 1.5 s after the ad answer.
    @Test
    public void firstStartShowsLanguagePickerAfterSplash() {
        NewSplashActivity splash = launch();
        // 5400 ms and then 100 ms more bracket the 5500 ms moment: nothing is in the container
        // just before it, and the picker is there at it.
        idle(5400);
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        idle(100);
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof LanguageSelectionFragment);
        // While the picker is shown, the splash starts no other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesToGetStarted() {
        // commit() writes synchronously, so the flag is already stored when the splash reads it
        // during launch.
        prefs().edit().putBoolean("prefDialogLanguage", true).commit();
        NewSplashActivity splash = launch();
        // 4100 ms is just past the 4 s delay. With the flag set, routing happens without the extra
        // 1.5 s, and the picker never appears.
        idle(4100);
        assertEquals(GetStartedActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    // One radio at a time; Done stores and applies the language, then opens Get started.
    @Test
    public void pickerDoneStoresAppliesAndRoutes() {
        NewSplashActivity splash = launch();
        android.view.View picker = openPicker(splash).requireView();
        RadioButton hindi = picker.findViewById(R.id.hindi_radio);
        RadioButton korean = picker.findViewById(R.id.korean_radio);
        // Checking Korean and then Hindi confirms that the picker unchecks the earlier choice.
        korean.performClick();
        hindi.performClick();
        assertFalse(korean.isChecked());
        assertTrue(hindi.isChecked());

        picker.findViewById(R.id.done_button).performClick();

        assertTrue(prefs().getBoolean("prefDialogLanguage", false));
        // The stored value is the two-letter language code, here "hi".
        assertEquals("hi", prefs().getString("prefLanguageSelecter", null));
        // Both the application resources' configuration and the JVM default locale are expected to
        // switch.
        assertEquals("hi", app().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", Locale.getDefault().getLanguage());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GetStartedActivity.class, classOf(next));
        assertTrue(splash.isFinishing());

        // The screens opened after the choice show the Hindi strings.
        GetStartedActivity getStarted = Robolectric.buildActivity(GetStartedActivity.class, next).setup().get();
        // Compared against the literal Hindi text, so the check depends on the Hindi string
        // resources.
        assertEquals("शुरू करें", ((TextView) getStarted.findViewById(R.id.btnStart)).getText().toString());
        // A newly started home screen, not just the one reached by the intent, also shows Hindi,
        // so the choice applies to later activities too.
        NewHomeActivity home = start(NewHomeActivity.class);
        assertEquals("डैशबोर्ड", ((TextView) home.findViewById(R.id.dashboard_actionbar_id)).getText().toString());
    }

    @Test
    public void pickerDoneWithNothingCheckedStillRoutes() {
        NewSplashActivity splash = launch();
        openPicker(splash).requireView().findViewById(R.id.done_button).performClick();

        // Even with no radio checked, Done marks the picker as answered.
        assertTrue(prefs().getBoolean("prefDialogLanguage", false));
        // contains() separates a missing key from a stored value: nothing checked means no
        // language is written.
        assertFalse(prefs().contains("prefLanguageSelecter"));
        assertEquals(GetStartedActivity.class, nextStarted(splash));
    }

    @Test
    public void pickerPreChecksSavedLanguage() {
        // Seeded before launch so the picker can read it when it builds its view.
        prefs().edit().putString("prefLanguageSelecter", "pt").commit();
        android.view.View picker = openPicker(launch()).requireView();
        assertTrue(((RadioButton) picker.findViewById(R.id.portuguese_radio)).isChecked());
        assertFalse(((RadioButton) picker.findViewById(R.id.english_radio)).isChecked());
    }

    // Start -> slider first, then terms, then home.
    @Test
    public void getStartedRoutesBySliderAndTerms() {
        // Each call builds a fresh GetStartedActivity, so it reads the flags written just before.
        // With no flags it goes to the slider, with the slider flag to terms, and with both flags
        // to home.
        assertEquals(IntroSliderActivity.class, startFromGetStarted());
        prefs().edit().putBoolean("slider_shown", true).commit();
        assertEquals(TermsConditionActivity.class, startFromGetStarted());
        prefs().edit().putBoolean("terms_conditions_accepted", true).commit();
        assertEquals(NewHomeActivity.class, startFromGetStarted());
    }

    private static Class<?> startFromGetStarted() {
        GetStartedActivity activity = start(GetStartedActivity.class);
        activity.findViewById(R.id.btnStart).performClick();
        return nextStarted(activity);
    }

    // Dots follow the page, the last page reads "Get started", Next there leaves for the terms.
    @Test
    public void sliderNextPagesDotsAndLeavesToTerms() {
        IntroSliderActivity activity = start(IntroSliderActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView next = activity.findViewById(R.id.btn_next);
        // Page 0 starts active; activeDot idles first so the dots are laid out.
        assertEquals(0, activeDot(activity));

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activeDot(activity));
        // The middle page keeps the R.string.next label.
        assertEquals(activity.getString(R.string.next), next.getText().toString());

        next.performClick();
        assertEquals(2, activeDot(activity));
        // An English literal, which holds because the default locale is restored after every test.
        assertEquals("Get started", next.getText().toString());
        // Reaching the last page alone does not set the flag; only the third click does.
        assertFalse(prefs().getBoolean("slider_shown", false));

        next.performClick();
        assertTrue(prefs().getBoolean("slider_shown", false));
        assertEquals(TermsConditionActivity.class, nextStarted(activity));
    }

    @Test
    public void sliderSkipMarksShownAndOpensHomeWhenTermsAccepted() {
        // With terms already accepted, Skip goes straight to home instead of the terms screen.
        prefs().edit().putBoolean("terms_conditions_accepted", true).commit();
        IntroSliderActivity activity = start(IntroSliderActivity.class);
        activity.findViewById(R.id.btnSkip).performClick();
        assertTrue(prefs().getBoolean("slider_shown", false));
        assertEquals(NewHomeActivity.class, nextStarted(activity));
    }

    /** Index of the one dot in the active colour (and checks there are three, each shown whole). */
    private static int activeDot(Activity activity) {
        // Runs posted work, including layout, so the dot heights are measured.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        // Three dots are expected, one for each of the three pages paged through above.
        assertEquals(3, dots.getChildCount());
        int active = activity.getColor(R.color.dot_active);
        int found = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            TextView dot = (TextView) dots.getChildAt(i);
            // Each dot must be at least one text line tall, so its glyph is not clipped.
            assertTrue(dot.getHeight() >= dot.getLineHeight());
            if (dot.getCurrentTextColor() == active) {
                // A second dot in the active colour fails here, because found would no longer be
                // -1.
                assertEquals(-1, found);
                found = i;
            }
        }
        // Returns -1 when no dot has the active colour, which fails any caller expecting an index.
        return found;
    }

    // Accept stores acceptance and opens home; Decline stores refusal and closes the task.
    @Test
    public void termsAcceptOpensHome() {
        TermsConditionActivity activity = start(TermsConditionActivity.class);
        activity.findViewById(R.id.accept).performClick();
        assertTrue(prefs().getBoolean("terms_conditions_accepted", false));
        assertEquals(NewHomeActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsDeclineStoresRefusalAndFinishes() {
        TermsConditionActivity activity = start(TermsConditionActivity.class);
        activity.findViewById(R.id.Decline).performClick();
        // The default is true, so this passes only if the refusal is stored as false, not left
        // missing.
        assertFalse(prefs().getBoolean("terms_conditions_accepted", true));
        // Decline opens no other screen and only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    // First run shows the permission dialog; Next stores the dismissal; the flash card opens its screen.
    @Test
    public void homeFirstRunPermissionDialogThenFlashCard() {
        NewHomeActivity home = start(NewHomeActivity.class);
        // The latest dialog is the one Home showed during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.forwardId).performClick();
        // Runs any dismissal work posted by the click before checking isShowing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The default is true, so only a stored false passes.
        assertFalse(prefs().getBoolean("permissionDialog", true));

        home.findViewById(R.id.cvFlashBlinking).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMainActivity.class, classOf(next));
        // The "fragment_hint" extra tells NewMainActivity which screen to show, here "flash_call".
        assertEquals("flash_call", next.getStringExtra("fragment_hint"));

        // An equal count after a second home start shows the dialog is not shown again once the
        // flag is false.
        int shown = ShadowDialog.getShownDialogs().size();
        start(NewHomeActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeBackAsksToCloseTheAppAndOkFinishesTask() {
        NewHomeActivity home = start(NewHomeActivity.class);
        // Calls the back handler directly instead of sending a key event.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Close the app?",
                ((TextView) dialog.findViewById(R.id.permission_dialog_heading_id)).getText().toString());
        // Pressing OK on the close dialog finishes Home.
        dialog.findViewById(R.id.permission_dialog_ok_id).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homePermissionDialogLabelsGrantedPermissionAllowed() {
        // Only the camera is granted, so the camera row reads R.string.allowed while the audio row
        // keeps "Allow".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        start(NewHomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.allowed),
                ((TextView) dialog.findViewById(R.id.cameraBtnAccess)).getText().toString());
        assertEquals("Allow", ((TextView) dialog.findViewById(R.id.audioBtnAccess)).getText().toString());
    }
}
