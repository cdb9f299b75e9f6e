/*
 * A phone keypad screen that builds a number in a text field and calls it directly. Each key
 * appends its character through enterText, the back button deletes the last character, and the
 * dial button starts an ACTION_CALL intent only if CALL_PHONE is already granted. The field's text
 * is the only state, and every handler reads it fresh.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DesignDialerBinding

class DialerActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached, so enterText and the click handlers
     * always find it set.
     */
    lateinit var binding: DesignDialerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DesignDialerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keys 0 to 9 append their digit, and btn10 and btn11 append '*' and '#'.
        binding.btn0.setOnClickListener { enterText("0") }
        binding.btn1.setOnClickListener { enterText("1") }
        binding.btn2.setOnClickListener { enterText("2") }
        binding.btn4.setOnClickListener { enterText("4") }
        binding.btn5.setOnClickListener { enterText("5") }
        binding.btn6.setOnClickListener { enterText("6") }
        binding.btn7.setOnClickListener { enterText("7") }
        binding.btn8.setOnClickListener { enterText("8") }
        binding.btn9.setOnClickListener { enterText("9") }
        binding.btn10.setOnClickListener { enterText("*") }
        binding.btn11.setOnClickListener { enterText("#") }

        binding.btn3.setOnClickListener { enterText("3") }
        binding.dial.setOnClickListener {
            val callIntent = Intent(Intent.ACTION_CALL)
            // The typed text is the tel: URI's number, encoded so '#' stays in it; an empty field
            // gives a bare "tel:" URI.
            callIntent.data = Uri.fromParts("tel", binding.text.text.toString(), null)
            // ACTION_CALL needs CALL_PHONE at runtime, so the call starts only when it is granted.
            // Otherwise only a toast is shown.
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                !=
                PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(
                    this,
                    getString(R.string.allow_required_permissions),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startActivity(callIntent)
            }
        }
        binding.back.setOnClickListener {
            val typed = binding.text.text.toString()
            // The empty check keeps substring(0, -1) from throwing on an empty field.
            if (typed.isEmpty())
                Toast.makeText(this, getString(R.string.no_text_found), Toast.LENGTH_SHORT)
                    .show()
            else {
                // Drops one trailing character, so "123#" becomes "123".
                binding.text.setText(typed.substring(0, typed.length - 1))
            }
        }
    }

    /**
     * Appends a single keypad character to the current text, so "55" plus "7" gives "557".
     */
    fun enterText(text: String) {
        val typed = binding.text.text.toString()
        binding.text.setText(typed + text)
    }
}
