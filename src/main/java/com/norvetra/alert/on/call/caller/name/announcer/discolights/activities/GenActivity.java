/*
 * Home screen that sends the user to MainActivity through six feature cards, each passing a
 * fragment_hint string extra that picks the feature to show. The torch, flash call and disco light
 * cards first check runtime permissions. If one is missing on API above 22, they show an
 * explanation dialog whose OK button requests it. When a card routes and an interstitial is
 * loaded, the ad is shown first and the card's number is stored in adHint. The listener's
 * onAdHidden later reads adHint to start MainActivity with the matching hint, while with no ready
 * ad the card starts MainActivity at once. On first launch a full-screen terms dialog runs, and
 * accepting it opens a permission panel.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public class GenActivity extends AppCompatActivity {

     /**
      * One interstitial for this activity. It is loaded in onCreate and loaded again after each
      * close, so a later card tap can show a fresh ad.
      */
     MaxInterstitialAd interstitialAd;
     /**
      * Number of the card (1 to 6) whose tap last showed an ad. onAdHidden reads it to choose the
      * hint; at 0 it starts nothing. Every tap that shows an ad overwrites it, so the close always
      * routes to the card tapped last.
      */
     int adHint = 0;

    /**
     * Assigned only in permsDialog. The results for request codes 111 to 115 relabel these
     * buttons; an instance recreated while the request was open has none to relabel.
     */
    private Button btnCall, btnCamera, btnContact, btnAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gen);

        // The ad unit id comes from the interstitial string resource.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial), this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

                Log.i("app_lovin", " Ad Loaded");


            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

                Log.i("app_lovin", " Ad Displayed");


            }

            @Override
            public void onAdHidden(MaxAd ad) {

                Log.i("app_lovin", " Ad Hidden");
                // Reloading before navigating lets an ad be ready again when the user returns to
                // this screen.
                interstitialAd.loadAd();


                Intent intent = new Intent(GenActivity.this,
                        MainActivity.class);

                // Maps adHint to the same hint string the card's no-ad branch uses. For example, a
                // disco light tap stores 4, which yields disco_light here, so both paths open the
                // same fragment.
                switch (adHint) {
                    case 1:
                        intent.putExtra("fragment_hint", "torch");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("fragment_hint", "flash_call");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("fragment_hint", "announcer");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("fragment_hint", "disco_light");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("fragment_hint", "flash_sms");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("fragment_hint", "settings");
                        startActivity(intent);
                        break;
                    // adHint is still 0 when no card has shown an ad, so the close starts nothing.
                    default:
                        break;


                }

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                Log.i("app_lovin", " Ad Failed: " + error.getMessage());


            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.i("app_lovin", " Ad Failed" + error.getMessage());
                // A failed display goes on as a closed ad does.
                onAdHidden(ad);
            }
        });

        // Until this first load completes, isReady is false and every card tap goes straight to
        // MainActivity without an ad.
        interstitialAd.loadAd();

        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

        // The default is true, so a fresh install shows the terms. Accepting them writes false,
        // and later launches skip the dialog.
        boolean showTermsDialog = preferences.getBoolean("mycustomdialog", true);

        if (showTermsDialog) {

            Terms();

        }


        findViewById(R.id.torch_card).setOnClickListener(view -> {
            // The torch needs the camera. The SDK check limits the dialog to API 23 and up, where
            // runtime permissions and requestPermissions exist. On older releases the card routes
            // directly.
            if (isPermissionMissing(Manifest.permission.CAMERA) && Build.VERSION.SDK_INT > 22) {


                AlertDialog.Builder builder = new AlertDialog.Builder(GenActivity.this);
                // The perms_dialog layout is reused for every explanation here and for the exit
                // prompt; only the heading and body texts differ.
                View dialogView = getLayoutInflater().inflate(R.layout.perms_dialog, null);
                builder.setView(dialogView);

                TextView permOk = dialogView.findViewById(R.id.permission_dialog_ok_id);
                TextView permHeading = dialogView.findViewById(R.id.permission_dialog_heading_id);
                TextView permBody = dialogView.findViewById(R.id.permission_dialog_body_id);
                TextView permCancel = dialogView.findViewById(R.id.permission_dialog_cancel_id);

                final AlertDialog dialog = builder.create();
                permHeading.setText("Camera Permission");
                permBody.setText("Camera permission is needed to use camera for flashlight and flashlight blinking. To properly utilize our service, it is required to allow the permissions");
                dialog.show();
                permOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // onRequestPermissionsResult has no case for request code 106, so a grant
                        // does not open the torch by itself. The user taps the card again and then
                        // passes the check.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 106);

                    }
                });
                permCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


            } else {

                // Showing the ad defers navigation to onAdHidden through adHint. Without a ready
                // ad, MainActivity starts immediately with the same hint.
                if (interstitialAd.isReady()) {

                    interstitialAd.showAd();
                    adHint = 1;

                } else {

                    Intent intent = new Intent(GenActivity.this,
                            MainActivity.class);
                    intent.putExtra("fragment_hint", "torch");
                    startActivity(intent);

                }



            }


        });

        findViewById(R.id.flash_call_card_id).setOnClickListener(view -> {
            // A missing WRITE_CONTACTS or a missing READ_PHONE_STATE opens the dialog. Only when
            // both are granted does the tap route.
            if ((isPermissionMissing(Manifest.permission.WRITE_CONTACTS) || isPermissionMissing(Manifest.permission.READ_PHONE_STATE)) && Build.VERSION.SDK_INT > 22) {

                AlertDialog.Builder builder = new AlertDialog.Builder(GenActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.perms_dialog, null);
                builder.setView(dialogView);

                TextView permOk = dialogView.findViewById(R.id.permission_dialog_ok_id);
                TextView permHeading = dialogView.findViewById(R.id.permission_dialog_heading_id);
                TextView permBody = dialogView.findViewById(R.id.permission_dialog_body_id);
                TextView permCancel = dialogView.findViewById(R.id.permission_dialog_cancel_id);

                final AlertDialog dialog = builder.create();
                permHeading.setText("Contact and Phone State");
                permBody.setText("Contact permission is needed to get contact from contact list and Phone State permission is needed to detect incoming or outgoing calls. To properly utilize our service, it is required to allow the permissions");
                dialog.show();
                permOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ANSWER_PHONE_CALLS is requested alongside the other two but is not part
                        // of the check above. Request code 107 has no case in
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE}, 107);

                    }
                });
                permCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


            } else {
                if (interstitialAd.isReady()) {

                    interstitialAd.showAd();
                    adHint = 2;

                } else {

                    Intent intent = new Intent(GenActivity.this,
                            MainActivity.class);
                    intent.putExtra("fragment_hint", "flash_call");
                    startActivity(intent);

                }


            }

        });

        // The announcer card, like the SMS flash and settings cards below, routes without any
        // permission check.
        findViewById(R.id.announer_card_id).setOnClickListener(view -> {
            if (interstitialAd.isReady()) {

                interstitialAd.showAd();
                adHint = 3;

            } else {

                Intent intent = new Intent(GenActivity.this,
                        MainActivity.class);
                intent.putExtra("fragment_hint", "announcer");
                startActivity(intent);

            }
        });

        findViewById(R.id.disco_light_card_id).setOnClickListener(view -> {

            // Uses the same camera check and request code 106 as the torch card, with text
            // specific to disco light.
            if ((isPermissionMissing(Manifest.permission.CAMERA)) && Build.VERSION.SDK_INT > 22) {

                AlertDialog.Builder builder = new AlertDialog.Builder(GenActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.perms_dialog, null);
                builder.setView(dialogView);

                TextView permOk = dialogView.findViewById(R.id.permission_dialog_ok_id);
                TextView permHeading = dialogView.findViewById(R.id.permission_dialog_heading_id);
                TextView permBody = dialogView.findViewById(R.id.permission_dialog_body_id);
                TextView permCancel = dialogView.findViewById(R.id.permission_dialog_cancel_id);

                final AlertDialog dialog = builder.create();
                permHeading.setText("Camera Permission");
                permBody.setText("Camera permission is needed to use camera for flashlight blinking during disco light. To properly utilize our service, it is required to allow the permissions");
                dialog.show();
                permOk.setOnClickListener(v -> {
                    dialog.dismiss();
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 106);


                });
                permCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


            } else {

                if (interstitialAd.isReady()) {

                    interstitialAd.showAd();
                    adHint = 4;

                } else {

                    Intent intent = new Intent(GenActivity.this,
                            MainActivity.class);
                    intent.putExtra("fragment_hint", "disco_light");
                    startActivity(intent);

                }



            }

        });

        findViewById(R.id.flash_sms_card_id).setOnClickListener(view -> {
            if (interstitialAd.isReady()) {

                interstitialAd.showAd();
                adHint = 5;

            } else {

                Intent intent = new Intent(GenActivity.this,
                        MainActivity.class);
                intent.putExtra("fragment_hint", "flash_sms");
                startActivity(intent);

            }


        });

        findViewById(R.id.settings_card_id).setOnClickListener(view -> {
            if (interstitialAd.isReady()) {

                interstitialAd.showAd();
                adHint = 6;

            } else {

                Intent intent = new Intent(GenActivity.this,
                        MainActivity.class);
                intent.putExtra("fragment_hint", "settings");
                startActivity(intent);

            }
        });
    }

    /**
     * Replaces the default back action, which is never run. OK calls finishAffinity to close this
     * task's activities, and Cancel only dismisses the prompt, so back alone never leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GenActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.perms_dialog, null);
        builder.setView(dialogView);

        TextView permOk = dialogView.findViewById(R.id.permission_dialog_ok_id);
        TextView permHeading = dialogView.findViewById(R.id.permission_dialog_heading_id);
        TextView permBody = dialogView.findViewById(R.id.permission_dialog_body_id);
        TextView permCancel = dialogView.findViewById(R.id.permission_dialog_cancel_id);

        final AlertDialog dialog = builder.create();
        permHeading.setText("Closing App!");
        permBody.setText("Are You Sure, you want to exit this app? Select 'Cancel' to Continue using this app.");
        dialog.show();
        permOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();

            }
        });
        permCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Only grantResults[0] is read in each case. For code 111, which asks for two permissions, the
     * button label follows the first permission alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){

            case 313:

                // Code 313: on API 28 and up without the overlay permission, opens the system
                // overlay settings for this package and reuses 313 as the activity request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !Settings.canDrawOverlays(getApplicationContext())){
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION , Uri.parse("package:"+getPackageName()));
                    startActivityForResult(intent,313);
                }
                break;

            case 111:
                // The length check covers an interrupted request, which delivers empty result
                // arrays. The null check covers a button never assigned because permsDialog did
                // not run in this instance.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && btnCall != null) {
                    // call permission granted
                    btnCall.setText("Allowed");
                }
                break;
            case 112: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && btnCamera != null) {
                    // camera permission granted
                    btnCamera.setText("Allowed");
                }
                break;
            }
            case 114: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && btnContact != null) {
                    // contact permission granted
                    btnContact.setText("Allowed");
                }
                break;
            }
            case 115: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && btnAudio != null) {
                    // microphone permission granted
                    btnAudio.setText("Allowed");
                }
                break;
            }
        }
    }

    /**
     * Full-screen terms dialog made non-cancelable, so back and outside taps cannot close it. The
     * user must choose Accept or Decline.
     */
    public void Terms() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.design_terms_conditions);
        dialog.setCancelable(false);

        Button accept = dialog.findViewById(R.id.accept);
        Button Decline = dialog.findViewById(R.id.Decline);

        accept.setOnClickListener(view -> {
            SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            // The flag is written asynchronously with apply and is read in onCreate on later
            // launches.
            preferences.edit().putBoolean("mycustomdialog", false).apply();

            dialog.dismiss();
            // The permission panel opens right after acceptance, so it appears only in the run
            // where the terms were accepted.
            permsDialog();
        });
        Decline.setOnClickListener(view -> {

            dialog.dismiss();
            // finishAffinity closes this task's activities, and System.exit then ends the process.
            finishAffinity();

            System.exit(0);
        });

        dialog.show();
        // Stretches the shown dialog's window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Cancelable panel with four permission buttons. Each button requests its permission group or
     * shows a toast when already granted, and tapping the forward text closes the panel.
     */
    public void permsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.perms_dialog_layout);
        dialog.setCancelable(true);

        // Kept in fields so that onRequestPermissionsResult can relabel these buttons when a
        // result arrives.
        btnCall = dialog.findViewById(R.id.callsBtnAccess);
        btnCamera = dialog.findViewById(R.id.cameraBtnAccess);
        btnContact = dialog.findViewById(R.id.contactBtnAccess);
        btnAudio = dialog.findViewById(R.id.audioBtnAccess);


        TextView forward = dialog.findViewById(R.id.forwardId);
        forward.setOnClickListener(view -> {
            dialog.dismiss();
        });
        btnContact.setOnClickListener(view -> {
            if (isPermissionMissing(Manifest.permission.READ_CONTACTS)) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 114);
            } else {
                Toast.makeText(this, "Already Allowed!", Toast.LENGTH_SHORT).show();
            }
        });
        btnAudio.setOnClickListener(view -> {
            if (isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 115);
            } else {
                Toast.makeText(this, "Already Allowed!", Toast.LENGTH_SHORT).show();
            }
        });
        btnCall.setOnClickListener(view -> {
            // The non-short-circuit | evaluates both checks, and the request runs if either
            // permission is missing.
            if (((isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS)) |
                    (isPermissionMissing(Manifest.permission.READ_PHONE_STATE)))) {
                requestPermissions(new String[]{Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE}, 111);


            } else {
                Toast.makeText(this, "Already Allowed!", Toast.LENGTH_SHORT).show();
            }
        });
        btnCamera.setOnClickListener(view -> {
            if (isPermissionMissing(Manifest.permission.CAMERA)) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 112);
            } else {
                Toast.makeText(this, "Already Allowed!", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // Returns true when the permission is not yet granted
    private boolean isPermissionMissing(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
