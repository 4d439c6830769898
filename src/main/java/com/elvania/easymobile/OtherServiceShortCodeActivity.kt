/*
 * Shows the fixed short-code layout as a fragment. Before returning the inflated view, it reads
 * the saved language code and makes it both the default locale and the locale of the fragment's
 * resources.
 */
package com.elvania.easymobile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Locale

class OtherServiceShortCodeActivity : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_other_service_shortcode, container, false)

        // Get locale information
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val languageCode = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)

        // Set locale
        val locale = Locale(languageCode)
        // Because the default locale is process-wide, this also affects screens that do not set it
        // themselves.
        Locale.setDefault(locale)
        val config = resources.configuration
        val newConfig = Configuration(config)
        newConfig.locale = locale
        resources.updateConfiguration(newConfig, resources.displayMetrics)

        return view
    }
}
