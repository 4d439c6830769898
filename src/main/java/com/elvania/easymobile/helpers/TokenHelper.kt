/*
 * Supplies one random UUID per app install, cached in a companion field after the first lookup and
 * stored in a private SharedPreferences file whose name and key are both PREF_UNIQUE_ID.
 */
package com.elvania.easymobile.helpers

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class TokenHelper {
    companion object {
        private var uniqueID: String? = null
        private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
        // Returns a per-install identifier, generated once and persisted in shared preferences
        @Synchronized fun id(context: Context): String {
            if (uniqueID == null) {
                val sharedPrefs: SharedPreferences = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE)
                uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null)
                if (uniqueID == null) {
                    uniqueID = UUID.randomUUID().toString()
                    val editor = sharedPrefs.edit()
                    editor.putString(PREF_UNIQUE_ID, uniqueID)
                    // commit writes synchronously, and @Synchronized keeps concurrent first calls
                    // in one process from generating two different IDs.
                    editor.commit()
                }
            }
            // The value is non-null here because every path above assigns it.
            return uniqueID!!
        }
    }
}
