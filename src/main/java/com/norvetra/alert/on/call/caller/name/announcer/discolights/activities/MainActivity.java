/*
 * Host screen that shows one feature fragment in frame_layout, chosen by the fragment_hint string
 * extra that GenActivity sets. Most fragments receive the launching intent's extras as arguments,
 * and the announcer fragment receives none. Leaving with back also stops FlashService when the
 * activity manager lists it as running.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.AnnouncerFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashCallFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashLightDisco;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.IncomingSmsFlashLightFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.SettingsFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.TorchFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.design_mycustom);

        Intent intent = getIntent();


        String fragmentHint = intent.getStringExtra("fragment_hint");

        // The six cases mirror GenActivity's hint strings. Any other value leaves frame_layout
        // empty. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) switch (fragmentHint) {
            case "flash_call":
                FlashCallFragment flashCallFragment = new FlashCallFragment();
                flashCallFragment.setArguments(getIntent().getExtras());
                // commitAllowingStateLoss does not throw if the state has already been saved,
                // where commit in the other cases would.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, flashCallFragment).commitAllowingStateLoss();
                break;
            case "torch":

                TorchFragment fragment = new TorchFragment();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();
                break;
            case "announcer":
                AnnouncerFragment announcerFragment = new AnnouncerFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,announcerFragment).commit();
                break;
            case "disco_light":
                FlashLightDisco discoFragment = new FlashLightDisco();
                discoFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, discoFragment).commit();
                break;
            case "flash_sms":
                IncomingSmsFlashLightFragment smsFlashLight = new IncomingSmsFlashLightFragment();
                smsFlashLight.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, smsFlashLight).commit();
                break;
            case "settings":
                SettingsFragment settingsFragment = new SettingsFragment();
                settingsFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, settingsFragment).commit();
                break;

            default:
                break;


        }


    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. The service is then stopped, so FlashService does not
        // keep running after this screen is left with back.
        super.onBackPressed();

        if (isMyServiceRunning(FlashService.class)) {
            stopService(new Intent(this, FlashService.class));
        }
    }

    /**
     * Scans the running service entries for a class name equal to serviceClass's.
     * Integer.MAX_VALUE lifts the cap on how many entries are returned. Since API 26,
     * getRunningServices returns only the caller's own services, which still includes
     * FlashService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
