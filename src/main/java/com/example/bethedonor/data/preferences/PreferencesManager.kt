/*
 * Keeps the JWT token in the private "app_prefs" SharedPreferences file, and clears it together
 * with two other user keys that are written elsewhere.
 */
package com.example.bethedonor.data.preferences

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {
    // Initialize SharedPreferences
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    // Getter and Setter for JWT Token
    fun getJwtToken(): String? = sharedPreferences.getString("jwt_token", null)
    /**
     * apply() saves to disk in the background, and passing null removes the key, so getJwtToken
     * then returns null.
     */
    fun setJwtToken(value: String?) = sharedPreferences.edit().putString("jwt_token", value).apply()

    // User Data Management
    fun clearUserData() {
        // All three removals go into one editor, so they are applied together, and keys that are
        // absent are simply skipped.
        sharedPreferences.edit()
            .remove("jwt_token")
            .remove("user_id")
            .remove("userAvailabilityStatus")
            .apply()
    }
}
