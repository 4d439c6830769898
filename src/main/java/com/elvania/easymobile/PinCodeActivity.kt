/*
 * Shows a six-digit PIN pad in the saved language and, once the stored app password is entered,
 * opens the next screen. Every digit button and the reset text feed passcodeButtonClick, which
 * builds the entry through pressPasscode (which also repaints the six indicator dots) and then
 * tests it with checkPasscode. selectedPasscode carries the entry from one tap to the next. On a
 * match the password-required flag is removed from shared preferences, LoginActivity or
 * MainActivity is started depending on whether a current activity name is stored, and this screen
 * finishes. A wrong sixth digit shows an error toast and clears the entry.
 */
package com.elvania.easymobile

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elvania.easymobile.Constants.Companion.APP_PASSWORD_REQUIRED_KEY
import com.elvania.easymobile.Constants.Companion.APP_PASSWORD_VALUE_KEY
import com.elvania.easymobile.Constants.Companion.CURRENT_ACTIVITY_KEY
import com.elvania.easymobile.Constants.Companion.DEFAULT_LANGUAGE
import com.elvania.easymobile.Constants.Companion.LANGUAGE_KEY
import com.elvania.easymobile.Constants.Companion.SHARED_PREF_NAME
import java.util.Locale

class PinCodeActivity: AppCompatActivity() {
    /**
     * Result of the latest checkPasscode call, written and read within the same tap.
     */
    private var isPasscodeValid = false
    /**
     * Language code that onCreate applied to the resources.
     */
    private var loadedLanguage: String? = null
    /**
     * Digits entered so far, from zero to six characters; each tap replaces it with the value
     * pressPasscode returns.
     */
    private var selectedPasscode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is applied before setContentView so the inflated layout and later getString
        // calls use the saved language; with no stored value DEFAULT_LANGUAGE is used.
        val sharedPreferences: SharedPreferences? = this.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE)
        val language: String? = sharedPreferences?.getString(LANGUAGE_KEY, DEFAULT_LANGUAGE)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources: Resources = this.resources
        // A copy of the current configuration gets the new locale and is pushed back with
        // updateConfiguration, which also changes the strings this activity reads later.
        val configuration: Configuration = Configuration(resources.configuration)
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        
        setContentView(R.layout.activity_pincode)

        this.loadedLanguage = language
        
        // Each digit button passes its own digit as a one-character string.
        val btn1: Button = findViewById(R.id.btn1)
        btn1.setOnClickListener {
            this.passcodeButtonClick("1")
        }
        val btn2: Button = findViewById(R.id.btn2)
        btn2.setOnClickListener {
            this.passcodeButtonClick("2")
        }
        val btn3: Button = findViewById(R.id.btn3)
        btn3.setOnClickListener {
            this.passcodeButtonClick("3")
        }
        val btn4: Button = findViewById(R.id.btn4)
        btn4.setOnClickListener {
            this.passcodeButtonClick("4")
        }
        val btn5: Button = findViewById(R.id.btn5)
        btn5.setOnClickListener {
            this.passcodeButtonClick("5")
        }
        val btn6: Button = findViewById(R.id.btn6)
        btn6.setOnClickListener {
            this.passcodeButtonClick("6")
        }
        val btn7: Button = findViewById(R.id.btn7)
        btn7.setOnClickListener {
            this.passcodeButtonClick("7")
        }
        val btn8: Button = findViewById(R.id.btn8)
        btn8.setOnClickListener {
            this.passcodeButtonClick("8")
        }
        val btn9: Button = findViewById(R.id.btn9)
        btn9.setOnClickListener {
            this.passcodeButtonClick("9")
        }
        val btn0: Button = findViewById(R.id.btn0)
        btn0.setOnClickListener {
            this.passcodeButtonClick("0")
        }
        val txtReset: TextView = findViewById(R.id.txtReset)
        txtReset.setOnClickListener {
            // The empty string is the reset signal that pressPasscode turns into a cleared entry.
            this.passcodeButtonClick("")
        }
    }
    /**
     * Appends the tapped digit, then checks the result. For example, with "12345" entered and
     * entry "7", the entry becomes "123457" and is compared with the stored password. On a match
     * the next screen is opened. Otherwise, because the entry is six digits long, an error is
     * shown and it resets to "".
     */
    fun passcodeButtonClick(entry: String) {
        this.selectedPasscode = this.pressPasscode(this.selectedPasscode, entry)
        this.isPasscodeValid = this.checkPasscode(this.selectedPasscode)
        if (this.isPasscodeValid) {
            val sharedPreferences: SharedPreferences? = this.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE)
            val currentActivity: String? = sharedPreferences?.getString(CURRENT_ACTIVITY_KEY, "")
            // commit writes synchronously, so the flag is already removed when the next screen is
            // started.
            val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences!!.edit()
            sharedPreferencesEditor.remove(APP_PASSWORD_REQUIRED_KEY)
            sharedPreferencesEditor.commit()
            // A missing or empty CURRENT_ACTIVITY_KEY leads to LoginActivity; any stored name
            // leads to MainActivity.
            if (currentActivity.isNullOrEmpty()) {
                this.startActivity(Intent(this.applicationContext, LoginActivity::class.java))
            }
            else {
                this.startActivity(Intent(this.applicationContext, MainActivity::class.java))
            }
            // Finishing removes the PIN screen, so Back from the next screen does not return to
            // it.
            finish()
        }
        else
        {
            // Shorter wrong entries are left alone so the user can keep typing; only a full
            // six-digit miss triggers the error.
            if (this.selectedPasscode.length == 6)
            {
                val message: String = this.resources.getString(R.string.passcode_error)
                displayError(message)
                // Passing "" clears the entry and greys all six dots.
                this.selectedPasscode = this.pressPasscode(this.selectedPasscode, "")
            }
        }
    }
    /**
     * Returns passcode with code appended, or "" when code is empty, and lights the first n dots
     * where n is the returned length. For example, "12" plus "3" gives "123" with dots one to
     * three enabled. Because passcodeButtonClick resets at six, the length stays from 0 to 6 and
     * always matches a branch.
     */
    fun pressPasscode(passcode: String, code: String): String {
        // An empty code clears the entered passcode
        var passcodeValue = code
        if (passcodeValue != "") {
            passcodeValue = passcode + passcodeValue
        }
        when (passcodeValue.length) {
            0 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            1 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            2 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            3 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            4 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_disabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            5 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_disabled)
            }
            6 -> {
                findViewById<ImageView>(R.id.passcode1).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode2).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode3).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode4).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode5).setBackgroundResource(R.drawable.ic_passcode_enabled)
                findViewById<ImageView>(R.id.passcode6).setBackgroundResource(R.drawable.ic_passcode_enabled)
            }
        }
        return passcodeValue
    }

    /**
     * Any length other than six returns false without reading preferences. A missing stored
     * password reads as "", which never equals a six-character entry.
     */
    fun checkPasscode(passcode: String): Boolean {
        if (passcode.length == 6)
        {
            val sharedPreferences: SharedPreferences? = this.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE)
            val appPassword: String? = sharedPreferences?.getString(APP_PASSWORD_VALUE_KEY, "")
            return (passcode == appPassword)
        }
        return false
    }

    fun displayError(message: String) {
        // Posting to the main looper shows the toast on the UI thread after the current click
        // handler returns.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this@PinCodeActivity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
