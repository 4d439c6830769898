/*
 * Inflates the topping-group detail layout and, on each view creation, switches the default locale
 * and the resources' configuration to the language saved in shared preferences. DEFAULT_LANGUAGE
 * is used when no language is saved. The layout is inflated before the switch, so text in this
 * view is resolved under the configuration that was in effect beforehand.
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

class BuyToppingGroupDetailActivity : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.activity_buy_topping_group_detail, container, false)

        // Read the chosen language from SharedPreferences and apply it
        val sharedPreferences = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val language = sharedPreferences?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val locale = Locale(language)
        Locale.setDefault(locale)

        // Changes a copy of the current configuration, then applies it through
        // updateConfiguration.
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale

        resources.updateConfiguration(configuration, resources.displayMetrics)

        return rootView
    }
}
