/*
 * Inflates the counter service layout and applies the language saved in shared preferences to both
 * the process default locale and this fragment's resources configuration. It sets no data or
 * listeners on the view.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import java.util.Locale

class RefillCounterServiceActivity: Fragment() {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.activity_refill_counter_service, container, false)
        val sharedPreferences:SharedPreferences? = getActivity()?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val languageCode = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        //Set current locale
        val locale: Locale = Locale(languageCode)
        // Changes the process-wide default locale as well as this fragment's resources. A missing
        // language key gives Thai.
        Locale.setDefault(locale)
        // As on the promotion page, the configuration is copied before its locale is changed, and
        // the copy is applied through updateConfiguration with the current display metrics.
        var config: Configuration  = resources.configuration
        config = Configuration(config)
        config.locale = locale
        resources.updateConfiguration(config,resources.displayMetrics)

        return view
    }
}
