/*
 * Shows the place search and turns either the fragment's result or a tap on the background into
 * this activity's result, then closes.
 */
package com.zenlanix.weatherstation.location

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenlanix.weatherstation.databinding.ActivityLocationAutocompleteBinding
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City
import java.io.Serializable

/**
 * Hosts the place search for the dashboard and returns the chosen city to it in the "city" extra,
 * as LocationActivity does; closed without a city, it returns RESULT_CANCELED.
 */
class AutocompleteActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLocationAutocompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap outside the search counts as a cancel, since null gives RESULT_CANCELED.
        binding.root.setOnClickListener { deliverResult(null) }
        // Registered with this activity as lifecycle owner, so the result is delivered only while
        // the activity is at least started.
        supportFragmentManager.setFragmentResultListener(AutocompleteFragment.REQUEST_KEY, this) { _, bundle ->
            deliverResult(CityHelper.getCity(bundle))
        }
    }

    fun deliverResult(city: City?) {
        // The extra is always set and holds null on a cancel; the cast selects the Serializable
        // overload of putExtra.
        setResult(if (city != null) RESULT_OK else RESULT_CANCELED, Intent().putExtra("city", city as Serializable?))
        finish()
    }
}
