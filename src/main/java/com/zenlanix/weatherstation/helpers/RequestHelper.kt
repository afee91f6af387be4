/*
 * Holds the plugin settings as reusable configuration lambdas so that any client can install them;
 * createJsonClient installs all three into a fresh client.
 */
package com.zenlanix.weatherstation.helpers

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The ktor client set-up shared by the weather and the Netatmo requests: JSON bodies, logging
 * and a log line per response.
 */
object RequestHelper {
    private const val TAG = "RequestHelper"

    /**
     * ignoreUnknownKeys lets a response carry fields the data classes lack without the parse
     * failing.
     */
    val configureContentNegotiation: ContentNegotiationConfig.() -> Unit = {
        json(Json { ignoreUnknownKeys = true })
    }

    /**
     * INFO logs each request's method and URL and the response status, without headers or bodies,
     * at verbose level under TAG.
     */
    val configureLogging: LoggingConfig.() -> Unit = {
        logger = object : Logger {
            override fun log(message: String) {
                Log.v(TAG, message)
            }
        }
        level = LogLevel.INFO
    }

    val configureResponseObserver: ResponseObserverConfig.() -> Unit = {
        onResponse { response -> Log.d(TAG, "HTTP status: ${response.status.value}") }
    }

    /**
     * Each call builds a new client with its own engine; the caller owns it and closes it when
     * done.
     */
    fun createJsonClient(): HttpClient = HttpClient {
        install(ContentNegotiation, configureContentNegotiation)
        install(Logging, configureLogging)
        install(ResponseObserver, configureResponseObserver)
    }
}
