/*
 * A launch screen that shows the app version and, after the delay set by SPLASH_DELAY, opens
 * either the PIN-code screen or the login screen. Before it navigates, it removes the stored
 * current-activity key. mRunnable is scheduled in onCreate and removed in onDestroy, so leaving
 * the splash early cancels the navigation.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    private var mDelayHandler: Handler? = null
    private val SPLASH_DELAY: Long = Constants.SPLASH_DELAY_TIME_IN_MILISECONDS

    internal val mRunnable = Runnable {
        // The isFinishing check stops a second screen from opening if the activity is already
        // closing when the delay ends.
        if (!isFinishing) {
            val sharedPreferences = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val appPassword = sharedPreferences?.getBoolean(Constants.APP_PASSWORD_KEY, false)
            val editor = sharedPreferences.edit()
            editor.remove(Constants.CURRENT_ACTIVITY_KEY)
            // commit() writes synchronously, so the key is gone before the next activity starts
            // and reads preferences.
            editor.commit()

            // Only a stored true opens PinCodeActivity; a missing flag defaults to false and goes
            // to login.
            if (appPassword != null && appPassword) {
                val pinCodeIntent = Intent(applicationContext, PinCodeActivity::class.java)
                startActivity(pinCodeIntent)
                finish()
            } else {
                val loginIntent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(loginIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Flag 0 requests no extra package details; only versionName is used.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionTextView = findViewById<TextView>(R.id.textViewVersion)
        versionTextView.text = "${resources.getString(R.string.splash_version)} ${packageInfo.versionName}"

        // Initialize the Handler
        mDelayHandler = Handler()

        //Navigate with delay
        mDelayHandler!!.postDelayed(mRunnable, SPLASH_DELAY)
    }

    public override fun onDestroy() {
        // Removing the pending runnable keeps the delayed navigation from running after the
        // activity is destroyed.
        mDelayHandler?.removeCallbacks(mRunnable)
        super.onDestroy()
    }
}
