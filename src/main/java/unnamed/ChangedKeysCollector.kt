/*
 * Adapts a FlowCollector in one of two ways, chosen by kind at construction. With kind 0, each
 * emitted value is a ContentConverter that deserializes the stored body with the stored Charset
 * and TypeInfo, and the result goes on to upstream. With kind 1, each emitted IntArray is compared
 * with the array last kept in the StateHolder, and upstream receives the set of keys whose watched
 * positions differ, or every key when nothing was kept yet. Both paths keep their progress in a
 * state object whose label says where to resume after a suspended call. The three untyped fields
 * are cast differently for each kind.
 */
package unnamed

import java.nio.charset.Charset

class ChangedKeysCollector : FlowCollector {
    /**
     * Selects the behaviour: 0 for the converter path set up by the first constructor, 1 for the
     * changed-keys path set up by the second; emit treats any value other than 0 like 1.
     */
    @JvmField val kind: Byte
    @JvmField val upstream: FlowCollector
    /**
     * Holds a Charset for kind 0 or a StateHolder for kind 1. Likewise, keys and values hold the
     * TypeInfo and body, or the key names and their parallel array of positions.
     */
    @JvmField val source: Any?
    @JvmField val keys: Any?
    @JvmField val values: Any?

    constructor(upstream: FlowCollector, charset: Charset, typeInfo: TypeInfo, body: Encoder2) {
        kind = 0
        this.upstream = upstream
        source = charset
        keys = typeInfo
        values = body
    }

    constructor(source: StateHolder, upstream: FlowCollector, keys: Array<String>, values: IntArray) {
        kind = 1
        this.source = source
        this.upstream = upstream
        this.keys = keys
        this.values = values
    }

    /**
     * Label 0 computes and emits, while labels 1 and 2 resume after a suspended emit, taking the
     * new array from state.kind and the collector from state.owner. The new array is written to
     * the holder only once the downstream emit has finished, so a pending emit never changes what
     * the next comparison sees.
     */
    fun emitChangedKeys(newValues: IntArray, continuation: Continuation?): Any? {
        var owner = this
        var latest = newValues
        val keyArray = keys as Array<String>
        var state: ChangedKeysCollectorState? = null
        if (continuation is ChangedKeysCollectorState) {
            val label = continuation.label
            // The sign bit marks a state that is being resumed.
            if ((label and Int.MIN_VALUE) != 0) {
                // Clearing the bit restores the real label, so the branch below sees 1 or 2.
                continuation.label = label - Int.MIN_VALUE
                state = continuation
            }
        }
        if (state == null) {
            // A fresh state starts at label 0 and wraps the caller's continuation.
            state = ChangedKeysCollectorState(this, continuation)
        }
        val result = state.result
        val label = state.label
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            val holder = source as StateHolder
            val previous = holder.value
            val downstream = upstream
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // With no earlier array this is the first emission, so every key is reported; for
            // example, keys [a, b] give {a, b}.
            if (previous == null) {
                val set = ArrayUtilsKt.toSet(keyArray)
                state.owner = this
                state.kind = newValues
                state.label = 1
                if (downstream.emit(set, state) === suspended) {
                    return suspended
                }
            } else {
                // indices[i] is the array position that key i watches. Example: keys [a, b],
                // indices [0, 3], stored [1, 0, 0, 5] and new [1, 0, 0, 6] give only b.
                val indices = values as IntArray
                val list = ArrayList<String>()
                var index = 0
                for (key in keyArray) {
                    val next = index + 1
                    // The holder is read again for each key, and a null stops the whole step with
                    // an illegal-state error.
                    val stored = holder.value
                    if (stored == null) {
                        ErrorLog.throwIllegalState("Required value was null.")
                        return null
                    }
                    val storedValues = stored as IntArray
                    val position = indices[index]
                    if (storedValues[position] != newValues[position]) {
                        list.add(key)
                    }
                    index = next
                }
                // When nothing changed, nothing is emitted, but the new array is still stored
                // below.
                if (!list.isEmpty()) {
                    val set = CollectionsKt.toSet(list)
                    state.owner = this
                    state.kind = newValues
                    state.label = 2
                    if (downstream.emit(set, state) === suspended) {
                        return suspended
                    }
                }
            }
        } else {
            if (label != 1 && label != 2) {
                ErrorLog.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            latest = state.kind
            owner = state.owner
            ResultKt.throwOnFailure(result)
        }
        (owner.source as StateHolder).value = latest
        return Unit.INSTANCE
    }

    /**
     * For kind 0, label 0 runs the converter, label 1 resumes with the converted value after
     * deserialize suspended, and label 2 means the downstream emit already finished.
     */
    override fun emit(value: Any?, continuation: Continuation?): Any? {
        when (kind.toInt()) {
            0 -> {
                var state: ConverterCollectorState? = null
                if (continuation is ConverterCollectorState) {
                    val label = continuation.label
                    // The sign bit marks a state that is being resumed.
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        state = continuation
                    }
                }
                if (state == null) {
                    state = ConverterCollectorState(this, continuation)
                }
                val result = state.result
                val label = state.label
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val savedInt: Int
                val collector: FlowCollector
                val converted: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultKt.throwOnFailure(result)
                            return Unit.INSTANCE
                        }
                        ErrorLog.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    savedInt = state.savedInt
                    collector = state.collector
                    ResultKt.throwOnFailure(result)
                    converted = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val converter = value as ContentConverter
                    val charset = source as Charset
                    val typeInfo = keys as TypeInfo
                    val body = values as Encoder2
                    collector = upstream
                    // The collector is saved before the first suspension, so a resume at label 1
                    // can still emit to it.
                    state.collector = collector
                    state.savedInt = 0
                    state.label = 1
                    converted = converter.deserialize(charset, typeInfo, body, state)
                    if (converted === suspended) {
                        return suspended
                    }
                    savedInt = 0
                }
                // Label 2 reads nothing but the result, so the collector reference is cleared
                // before the second suspension.
                state.collector = null
                state.savedInt = savedInt
                state.label = 2
                if (collector.emit(converted, state) === suspended) {
                    return suspended
                }
                return Unit.INSTANCE
            }
            else -> return emitChangedKeys(value as IntArray, continuation)
        }
    }
}
