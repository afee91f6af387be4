/*
 * Wires the search field to its suggestion adapter and turns a picked suggestion into a City for
 * the host activity. The host finds the result through the shared REQUEST_KEY.
 */
package com.zenlanix.weatherstation.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenlanix.weatherstation.databinding.FragmentAutocompleteBinding
import com.zenlanix.weatherstation.json.City

/**
 * The place search: typing lists the places the suggestion server finds, blank input the last
 * places chosen. A chosen place is added to the history and handed to the host as a fragment
 * result under REQUEST_KEY, the City under "city" (CityHelper.getCity(bundle) reads it); a tap
 * beside the field hands an empty result (no city).
 */
class AutocompleteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAutocompleteBinding.inflate(inflater, container, false)
        val adapter = AutocompleteAdapter(requireContext())
        // The field shows this bar when a filtering starts and hides it when the filtering
        // completes.
        binding.locationAutocomplete.loadingIndicator = binding.pbLoadingIndicator
        binding.locationAutocomplete.setAdapter(adapter)
        // position indexes the adapter's current list, so the item is read from that same adapter.
        binding.locationAutocomplete.setOnItemClickListener { _, _, position, _ ->
            onPlaceChosen(adapter.getItem(position))
        }
        binding.rootLayout.setOnClickListener { parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle()) }
        return binding.root
    }

    private fun onPlaceChosen(suggestion: Suggestion) {
        // A suggestion without latitude or longitude returns here, before the history is touched
        // and with no result sent, so the search stays open.
        val city = City(
            suggestion.address.city,
            suggestion.address.country,
            suggestion.latitude ?: return,
            suggestion.longitude ?: return,
            suggestion.locationId
        )
        // Added only once the coordinates were found, just before the result goes out.
        LocationHistoryHelper.addToHistory(requireContext(), suggestion)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putSerializable("city", city) })
    }

    companion object {
        const val REQUEST_KEY = "autocomplete_fragment_request_key"
    }
}
