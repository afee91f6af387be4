/*
 * Supplies location suggestions to an autocomplete text field, starting with the saved location
 * history. When the user types, the filter fetches matching suggestions from a remote service as
 * JSON. performFiltering builds the list, and publishResults swaps it into resultList and
 * refreshes the dropdown. getView then renders each entry's city and label in a two-line row.
 */
package com.zenlanix.weatherstation.location

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.Helper
import java.net.URL
import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AutocompleteAdapter(val context: Context) : BaseAdapter(), Filterable {

    /**
     * getSuggestions fills this format string with the URL-encoded query first and the language
     * code second.
     */
    private val HERE_URL_TEMPLATE: String = context.getString(R.string.autocomplete_suggestion_url)
    private val locale = Helper.getLocale(context)
    private val language = locale.language
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read up front so the dropdown shows past locations before anything is typed.
     */
    private var resultList: List<Suggestion> = LocationHistoryHelper.readHistory(context)

    override fun getCount(): Int {
        return resultList.size
    }

    override fun getItem(pos: Int): Suggestion {
        return resultList[pos]
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getView(pos: Int, inputView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is passed and inflates a new one only otherwise.
        val view = inputView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.list_item_2line, parent, false)
        val item = getItem(pos)
        view.findViewById<TextView>(R.id.text1).text = item.address.city
        view.findViewById<TextView>(R.id.text2).text = item.label
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Null or blank input falls back to the history. One or two characters give an
                // empty list, so no request is sent. From three characters on, for example "Ber",
                // the service is queried.
                val suggestions = if (constraint != null && !constraint.isBlank()) {
                    if (constraint.length >= 3) getSuggestions(constraint.toString(), language) else emptyList()
                } else LocationHistoryHelper.readHistory(context)
                filterResults.values = suggestions
                filterResults.count = suggestions.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // With no results, resultList keeps its previous contents and the adapter is only
                // invalidated.
                if (results != null && results.count > 0) {
                    resultList = results.values as List<Suggestion>
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    private fun getSuggestions(query: String, lang: String): List<Suggestion> {
        // The network read blocks. The encoder turns spaces into "+", and the reply is decoded as
        // a JSON array of Suggestion objects.
        val json = URL(String.format(HERE_URL_TEMPLATE, URLEncoder.encode(query, "utf-8"), lang))
                .readText()
        return Json.decodeFromString<List<Suggestion>>(json)
    }
}
