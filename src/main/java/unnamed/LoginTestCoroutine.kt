/*
 * Runs one of three suspendable bodies, selected by kind. Kinds 0 and 1 take a PooledConnection as
 * receiver and do nothing when it is already inside a transaction. Otherwise kind 0 runs a
 * CoroutineBlock in an immediate transaction and returns its Set, with EmptySet on SQLException,
 * and kind 1 works out which tables started or stopped being observed and applies those operations
 * in an immediate transaction. Kind 2 sends a GET request built from the activity's preferences
 * and the station and API key inputs, decodes Observations, shows a success or failure message,
 * and enables the confirm button only on success.
 */
package unnamed

import android.content.Context
import android.database.SQLException
import android.widget.Button
import android.widget.EditText
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.wunderground.LoginActivity
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

class LoginTestCoroutine : SuspendLambda, Function2 {
    /**
     * Resume point: 0 before the first suspension, then 1 and 2 after each suspending call; any
     * other value raises an illegal-state error.
     */
    @JvmField var label: Byte = 0
    @JvmField val kind: Byte
    /**
     * Holds the connection for kinds 0 and 1, or the activity for kind 2; kinds 0 and 1 clear it
     * before their last suspension.
     */
    @JvmField var receiver: Any? = null
    /**
     * Holds the InvalidationTracker for kinds 0 and 1, or, for kind 2, the activity used as the
     * Context for preferences and formatting.
     */
    @JvmField val captured: Any?

    constructor(activity: LoginActivity?, activity1: LoginActivity?, continuation: Continuation?) : super(2, continuation) {
        kind = 2
        receiver = activity
        captured = activity1
    }

    /**
     * Used for kinds 0 and 1; create fills receiver with the connection later.
     */
    constructor(tracker: InvalidationTracker?, continuation: Continuation?, kind: Byte) : super(2, continuation) {
        this.kind = kind
        captured = tracker
    }

    /**
     * Each call builds a fresh coroutine at label 0. Kinds 0 and 1 take the argument as receiver,
     * while kind 2 carries over its two activities and ignores the argument.
     */
    override fun create(value: Any?, continuation: Continuation?): Continuation {
        val kind = this.kind
        val captured = this.captured
        when (kind.toInt()) {
            0 -> {
                val coroutine = LoginTestCoroutine(captured as InvalidationTracker?, continuation, 0)
                coroutine.receiver = value
                return coroutine
            }
            1 -> {
                val coroutine = LoginTestCoroutine(captured as InvalidationTracker?, continuation, 1)
                coroutine.receiver = value
                return coroutine
            }
            else -> return LoginTestCoroutine(receiver as LoginActivity?, captured as LoginActivity?, continuation)
        }
    }

    /**
     * Every run goes through create and then invokeSuspend with Unit, so this instance stays at
     * label 0 and can be invoked again.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = Unit.INSTANCE
        when (kind.toInt()) {
            0 -> return (create(value as PooledConnection?, continuation as Continuation?) as LoginTestCoroutine).invokeSuspend(unit)
            1 -> return (create(value as PooledConnection?, continuation as Continuation?) as LoginTestCoroutine).invokeSuspend(unit)
            else -> return (create(value as CoroutineScope?, continuation as Continuation?) as LoginTestCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val kind = this.kind
        val transactionType = TransactionType.IMMEDIATE
        val unit = Unit.INSTANCE
        val captured = this.captured
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val label = this.label.toInt()
                var result: Any? = null
                // Label 2 is the resume after withTransaction: its value is the result, and an
                // SQLException carried in it becomes EmptySet.
                if (label == 2) {
                    try {
                        ResultKt.throwOnFailure(value)
                        result = value
                    } catch (e: SQLException) {
                        return EmptySet.INSTANCE
                    }
                } else {
                    if (label != 0 && label != 1) {
                        ErrorLog.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val connection: PooledConnection
                    val inTransaction: Any?
                    if (label == 1) {
                        connection = receiver as PooledConnection
                        ResultKt.throwOnFailure(value)
                        inTransaction = value
                    } else {
                        ResultKt.throwOnFailure(value)
                        connection = receiver as PooledConnection
                        // Stored back so that a resume at label 1 finds the connection.
                        receiver = connection
                        this.label = 1
                        inTransaction = connection.inTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    }
                    // Inside an existing transaction no query runs, and the empty set is returned.
                    if (inTransaction as Boolean) {
                        return EmptySet.INSTANCE
                    }
                    try {
                        val block = CoroutineBlock(captured as InvalidationTracker?, null, 18.toByte())
                        // Label 2 never reads the receiver, so it is dropped before the
                        // suspension.
                        receiver = null
                        this.label = 2
                        result = connection.withTransaction(transactionType, block, this)
                        if (result === suspended) {
                            return suspended
                        }
                    } catch (e: SQLException) {
                        return EmptySet.INSTANCE
                    }
                }
                // Returned as a nullable Set, so a null result passes through the cast.
                return result as Set<*>?
            }
            1 -> {
                val tracker = captured as InvalidationTracker
                val label = this.label.toInt()
                val connection: PooledConnection
                val inTransaction: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultKt.throwOnFailure(value)
                            return unit
                        }
                        ErrorLog.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    connection = receiver as PooledConnection
                    ResultKt.throwOnFailure(value)
                    inTransaction = value
                } else {
                    ResultKt.throwOnFailure(value)
                    connection = receiver as PooledConnection
                    receiver = connection
                    this.label = 1
                    inTransaction = connection.inTransaction(this)
                    if (inTransaction === suspended) {
                        return suspended
                    }
                }
                // Inside an existing transaction the sync is skipped and Unit is returned.
                if (inTransaction as Boolean) {
                    return unit
                }
                val states = tracker.tableStates
                val observerCounts = states.observerCounts as LongArray
                val lock = states.lock as ReentrantLock
                // The lock guards needsSync, observerCounts and observedFlags while the operations
                // are worked out, and it is released before any database work starts.
                lock.lock()
                var operations: Array<ObserveOperation?>?
                try {
                    if (!states.needsSync) {
                        operations = null
                    } else {
                        // Cleared under the lock, so a later run that takes the lock finds no
                        // pending sync unless it was set again.
                        states.needsSync = false
                        val length = observerCounts.size
                        operations = arrayOfNulls(length)
                        var changed = false
                        var i = 0
                        // A table is observed while it has at least one observer; only changes need an operation.
                        while (i < length) {
                            // Example: counts [2, 0, 1] with flags [true, true, true] give [NO_OP,
                            // REMOVE, NO_OP], and the flags become [true, false, true].
                            val observed = observerCounts[i] > 0L
                            val observedFlags = states.observedFlags
                            val operation: ObserveOperation
                            if (observed != observedFlags[i]) {
                                observedFlags[i] = observed
                                operation = if (observed) ObserveOperation.ADD else ObserveOperation.REMOVE
                                changed = true
                            } else {
                                operation = ObserveOperation.NO_OP
                            }
                            operations[i] = operation
                            i++
                        }
                        // When every entry is NO_OP, the array is dropped and no transaction is
                        // started.
                        if (!changed) {
                            operations = null
                        }
                    }
                } finally {
                    lock.unlock()
                }
                if (operations == null) {
                    return unit
                }
                // The operations are applied in an immediate transaction on the same connection.
                val block = SyncTriggersBlock(operations, tracker, connection, null)
                receiver = null
                this.label = 2
                if (connection.withTransaction(transactionType, block, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val activity = receiver as LoginActivity
                val label = this.label.toInt()
                // Label 0 sends the request, label 1 resumes with the response, and label 2
                // resumes with the decoded body.
                if (label == 0) {
                    ResultKt.throwOnFailure(value)
                } else if (label != 1 && label != 2) {
                    ErrorLog.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    val body: Any?
                    if (label == 2) {
                        ResultKt.throwOnFailure(value)
                        body = value
                    } else {
                        val response: Any?
                        if (label == 1) {
                            ResultKt.throwOnFailure(value)
                            response = value
                        } else {
                            val client = LoginActivity.httpClient
                            val state = activity.preferencesState.value as PreferencesState
                            val builder = HttpRequestBuilder()
                            // The URL is taken from the stored preferences state before the query
                            // parameters are added.
                            UrlBuilders.takeFrom(builder.url, state)
                            // The station id is trimmed and upper-cased with Locale.ROOT, so the
                            // result doesn't depend on the device language; the API key is only
                            // trimmed.
                            val stationId = (activity.binding.stationIdInput as EditText).text.toString().trim()
                                .uppercase(Locale.ROOT)
                            RequestParameters.parameter(builder, "stationId", stationId)
                            RequestParameters.parameter(
                                builder,
                                "apiKey",
                                (activity.binding.apiKeyInput as EditText).text.toString().trim()
                            )
                            builder.setMethod(HttpMethod.GET)
                            val statement = HttpStatement(builder, client)
                            this.label = 1
                            response = statement.execute(this)
                            if (response === suspended) {
                                return suspended
                            }
                        }
                        val call = (response as HttpResponse).call()
                        val type = Reflection.kotlinClass(Observations::class.java)
                        var kotlinType: TypeReference? = null
                        try {
                            // If typeOf throws, kotlinType stays null and TypeInfo is built with
                            // the class alone.
                            kotlinType = Reflection.typeOf(Observations::class.java)
                        } catch (e: Throwable) {
                            // The type stays unset when it can't be resolved.
                        }
                        val typeInfo = TypeInfo(type, false, kotlinType)
                        this.label = 2
                        body = call.bodyNullable(typeInfo, this)
                        if (body === suspended) {
                            return suspended
                        }
                    }
                    val observations = (body as Observations).observations
                    val context: Context = captured as LoginActivity
                    // An empty list counts as a failed test: the no-data message is shown and the
                    // confirm button is disabled.
                    if (observations.isEmpty()) {
                        activity.showResult(activity.getString(R.string.wfl_test_failed_no_data))
                        LoginActivity.setButtonEnabled(activity.binding.confirmButton as Button, false)
                        return unit
                    }
                    // Only the first observation is reported.
                    val observation = observations[0]
                    val preferences = context.getSharedPreferences(PreferenceNames.defaultName(context), 0)
                    val location = LocationPrefs.readLocation(preferences, "")
                    val formatter = DistanceFormatter(context)
                    val latitude: Double? = location?.latitude
                    val longitude: Double? = location?.longitude
                    // Distance from the saved location to the station; when distance returns null,
                    // no distance text is appended.
                    val distance: Number? = GeoMath.distance(latitude, longitude, observation.latitude, observation.longitude)
                    val distanceText = if (distance != null) ", " + formatter.format(distance.toDouble()) else null
                    // The message is the success text, a newline, the station id, the
                    // neighborhood, then the optional distance.
                    activity.showResult(
                        activity.getString(R.string.wu_test_successful) + "\n" + observation.stationId + ", " +
                            observation.neighborhood + (distanceText ?: "")
                    )
                    LoginActivity.setButtonEnabled(activity.binding.confirmButton as Button, true)
                    return unit
                } catch (e: Exception) {
                    val error: Throwable = e
                    if (error is NoDataException) {
                        activity.showResult(activity.getString(R.string.wfl_test_failed_no_data))
                    } else if (error is ServerResponseException) {
                        activity.showResult(
                            String.format(activity.getString(R.string.wu_test_failed_other), error.response.status())
                        )
                    } else if (error is ClientRequestException) {
                        val response = error.response
                        if (response.status() == HttpStatusCode.UNAUTHORIZED) {
                            activity.showResult(
                                String.format(activity.getString(R.string.wu_test_failed_wrong_apikey), response.status())
                            )
                        } else {
                            activity.showResult(
                                String.format(activity.getString(R.string.wu_test_failed_other), response.status())
                            )
                        }
                    } else {
                        activity.showResult(
                            String.format(activity.getString(R.string.wu_test_failed_no_connection), error.message)
                        )
                    }
                }
                // Every failure that reaches the catch ends here, leaving the confirm button
                // disabled.
                LoginActivity.setButtonEnabled(activity.binding.confirmButton as Button, false)
                return unit
            }
        }
    }
}
