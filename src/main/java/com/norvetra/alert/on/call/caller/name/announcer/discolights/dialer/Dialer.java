/*
 * Keypad screen. The twelve keys append 0-9, * and # to the text view, back deletes the last
 * character, and dial places an ACTION_CALL to the typed text. CallActivity opens it from its
 * add-call button.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public class Dialer extends AppCompatActivity {
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_dialer);
        textView = findViewById(R.id.text);
        // Each key rebuilds the text by appending its character; btn10 adds * and btn11 adds #.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"1");
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"2");
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"3");
            }
        });
        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"4");
            }
        });
        findViewById(R.id.btn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"5");
            }
        });
        findViewById(R.id.btn6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"6");
            }
        });
        findViewById(R.id.btn7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"7");
            }
        });
        findViewById(R.id.btn8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"8");
            }
        });
        findViewById(R.id.btn9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"9");
            }
        });
        findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"0");
            }
        });
        findViewById(R.id.btn10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"*");
            }
        });
        findViewById(R.id.btn11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(textView.getText().toString()+"#");
            }
        });
        // The typed text becomes the scheme-specific part of a tel URI. Uri.fromParts encodes it,
        // so for example 12*3# becomes tel:12*3%23, and the # is not taken as a fragment.
        findViewById(R.id.dial).setOnClickListener((v) -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.fromParts("tel", textView.getText().toString(), null));

            // From API 23 CALL_PHONE is granted at runtime, so it is checked and a toast is shown
            // when it is missing. Older versions grant it at install.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please give permissions", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        });
        // Back removes one character at a time. An empty field shows a toast instead, so substring
        // never gets a negative end index.
        findViewById(R.id.back).setOnClickListener((v) -> {
            String text = this.textView.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(this,"no Text",Toast.LENGTH_SHORT).show();
            } else {
                this.textView.setText(text.substring(0, text.length() - 1));
            }
        });
    }
}
