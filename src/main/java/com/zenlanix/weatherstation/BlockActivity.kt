package com.zenlanix.weatherstation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenlanix.weatherstation.databinding.ActivityBlockBinding
import kotlin.system.exitProcess

class BlockActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBlockBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The only way out of this screen is to close the activity and end the process
        binding.buttonExitAndroid4Only.setOnClickListener {
            // finish() alone would leave the process running; exitProcess(0) ends it straight
            // after, so nothing after this line runs.
            finish()
            exitProcess(0)
        }
    }
}
