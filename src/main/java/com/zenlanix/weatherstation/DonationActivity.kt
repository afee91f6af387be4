/*
 * Shows a donation screen whose buttons each carry their amount as a string tag. A click parses
 * that tag, returns it to the caller as the integer extra "donation_value" with RESULT_OK, and
 * closes.
 */
package com.zenlanix.weatherstation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View

class DonationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation)
    }

    fun onButtonClick(view: View) {
        val amount = Integer.parseInt(view.getTag() as String)

        val myIntent = Intent(this@DonationActivity, MainActivity::class.java)
        myIntent.putExtra("donation_value", amount)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        setResult(Activity.RESULT_OK, myIntent)
        finish()
    }
}
