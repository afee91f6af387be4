/*
 * Keeps the three most recently chosen location suggestions in default shared preferences, stored
 * as JSON under keys locHistory0 to locHistory2, with index 0 the newest.
 */
package com.zenlanix.weatherstation.location

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object LocationHistoryHelper {

    private const val maxHistory = 3

    fun readHistory(context: Context): List<Suggestion> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Missing keys are skipped, so the list can be shorter than three and keeps the stored
        // order.
        return (0 until maxHistory).mapNotNull { i ->
            readHistoryEntry(prefs, "locHistory$i")
        }
    }

    private fun readHistoryEntry(prefs: SharedPreferences, key: String): Suggestion? {
        return prefs.getString(key, null)
            ?.let { Json.decodeFromString(Suggestion.serializer().nullable, it) }
    }

    fun addToHistory(context: Context, newElement: Suggestion) {
        // When the new suggestion came from history, the filter keeps only stored entries that
        // differ from it in both latitude and longitude.
        val oldList = if (newElement.isHistory) readHistory(context).filter {
            it.latitude != newElement.latitude && it.longitude != newElement.longitude
        } else {
            readHistory(context)
        }
        // For example, stored [A, B, C] plus a non-history D gives [D, A, B], and C is dropped.
        val newList = (listOf(newElement) + oldList).take(maxHistory)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        newList.forEachIndexed { i, suggestion ->
            suggestion.isHistory = true
            editor.putString("locHistory$i", Json.encodeToString(Suggestion.serializer(), suggestion))
        }
        editor.apply()
    }

    fun deleteHistory(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        (0 until maxHistory).forEach { i ->
            editor.remove("locHistory$i")
        }
        editor.apply()
    }
}
