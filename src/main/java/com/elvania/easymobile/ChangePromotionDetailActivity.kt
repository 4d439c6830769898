/*
 * Shows the promotion-change detail layout as a fragment and, while making its view, applies the
 * language saved in shared preferences to the process default locale and to this fragment's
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

class ChangePromotionDetailActivity : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_change_promotion_detail, container, false)

        // Without a stored language the code is Thai.
        val sharedPref = activity?.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val languageCode : String? = sharedPref?.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val locale = Locale(languageCode)
        // Locale.setDefault is process-wide, so any formatting that relies on the default locale
        // follows this language afterwards.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        return view
    }
}
