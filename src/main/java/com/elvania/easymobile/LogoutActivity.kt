/*
 * Logs the user out as soon as this fragment becomes the visible page: it removes the session keys
 * from shared preferences, sets the logout flag and ends the process.
 */
package com.elvania.easymobile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class LogoutActivity : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_logout, container, false)
    }

    /**
     * This can fire before the fragment is attached, so the context check skips it then and
     * onViewCreated repeats the logout once the view exists.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && context != null) {
            val sharedPref = requireContext().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.remove(Constants.ACCESS_TOKEN_KEY);
            editor.remove(Constants.PHONE_NUMBER_KEY);
            editor.remove(Constants.SIM_TYPE_KEY);
            editor.remove(Constants.CURRENT_ACTIVITY_KEY);
            editor.putBoolean(Constants.LOG_OUT_KEY, true)
            // commit writes synchronously, so the cleared keys are on disk before the process
            // ends.
            editor.commit()
            System.exit(0)
        }
    }

    /**
     * This covers the case where the page was already visible when the view was created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isMenuVisible && context != null) {
            val sharedPref = requireContext().getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.remove(Constants.ACCESS_TOKEN_KEY);
            editor.remove(Constants.PHONE_NUMBER_KEY);
            editor.remove(Constants.SIM_TYPE_KEY);
            editor.remove(Constants.CURRENT_ACTIVITY_KEY);
            editor.putBoolean(Constants.LOG_OUT_KEY, true)
            editor.commit()
            System.exit(0)
        }
    }
}
