/*
 * Runs one of six three-argument suspend bodies, selected by kind, each on a fresh instance that
 * invoke creates. Kinds 0 to 4 act on a PipelineContext. Kind 0 turns a String, ByteArray,
 * Encoder2, OutgoingContent or InputStream request body into OutgoingContent and proceeds with it;
 * kind 1 wraps an Encoder2 response as an InputStream when one is expected; kind 2 proceeds and,
 * on failure, completes the client scope's job; kinds 3 and 4 call a stored hook. Kind 5 emits the
 * first SyncState in an array that differs from the default. resumed marks that the one suspending
 * call was made, so a second invokeSuspend only checks the result.
 */
package unnamed

import java.io.InputStream

class RequestBodyTransform : SuspendLambda, SuspendFunction3 {
    /**
     * False before the one suspending call and true after it; each kind has a single suspension
     * point, so a flag is enough to record progress.
     */
    @JvmField var resumed: Boolean = false
    @JvmField var receiver: Any? = null
    @JvmField val kind: Byte
    /**
     * Holds the body or ResponseContainer for kinds 0 and 1, the HttpClient or hook for kinds 2 to
     * 4, and the state array for kind 5. Kinds 0, 1 and 5 receive it with each call, and the
     * others keep it from construction.
     */
    @JvmField var argument: Any? = null

    /**
     * Builds a holder whose argument stays fixed across calls, as kinds 2, 3 and 4 use it.
     */
    constructor(argument: Any?, continuation: Continuation?, kind: Byte) : super(3, continuation) {
        this.kind = kind
        this.argument = argument
    }

    /**
     * Form used when the argument arrives with each call.
     */
    constructor(arity: Int, continuation: Continuation?, kind: Byte) : super(arity, continuation) {
        this.kind = kind
    }

    /**
     * Every call creates a fresh instance, so this holder itself is never advanced; kinds 2 to 4
     * pass their stored argument on and ignore second.
     */
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = Unit.INSTANCE
        when (kind.toInt()) {
            0 -> {
                val pipeline = first as PipelineContext?
                val transform = RequestBodyTransform(3, continuation as Continuation?, 0)
                transform.receiver = pipeline
                transform.argument = second
                return transform.invokeSuspend(unit)
            }
            1 -> {
                val pipeline = first as PipelineContext?
                val container = second as ResponseContainer?
                val transform = RequestBodyTransform(3, continuation as Continuation?, 1)
                transform.receiver = pipeline
                transform.argument = container
                return transform.invokeSuspend(unit)
            }
            2 -> {
                val pipeline = first as PipelineContext?
                val transform = RequestBodyTransform(this.argument as HttpClient?, continuation as Continuation?, 2)
                transform.receiver = pipeline
                return transform.invokeSuspend(unit)
            }
            3 -> {
                val pipeline = first as PipelineContext?
                val transform = RequestBodyTransform(this.argument as Function4?, continuation as Continuation?, 3)
                transform.receiver = pipeline
                return transform.invokeSuspend(unit)
            }
            4 -> {
                val pipeline = first as PipelineContext?
                val transform = RequestBodyTransform(this.argument as Function2?, continuation as Continuation?, 4)
                transform.receiver = pipeline
                return transform.invokeSuspend(unit)
            }
            else -> {
                val collector = first as FlowCollector?
                val values = second as Array<Any?>?
                val transform = RequestBodyTransform(3, continuation as Continuation?, 5)
                transform.receiver = collector
                transform.argument = values
                return transform.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = Unit.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val pipeline = receiver as PipelineContext
                val body = argument
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val context = pipeline.context
                    // An Accept header the caller already set is kept; the wildcard is only a
                    // default.
                    if ((context as HttpRequestBuilder).headers.get("Accept") == null) {
                        context.headers.append("Accept", "*/*")
                    }
                    val contentType = HttpMessages.contentType(context as HttpMessageBuilder)
                    val content: OutgoingContent?
                    if (body is String) {
                        // Text falls back to the plain type when no content type was set; the
                        // other bodies take the content type as it is, which may be null.
                        content = TextContent(body, contentType ?: TextTypes.PLAIN)
                    } else if (body is ByteArray) {
                        content = ByteArrayBody(contentType, body)
                    } else if (body is Encoder2) {
                        content = ReadChannelBody(pipeline, contentType, body)
                    } else if (body is OutgoingContent) {
                        content = body
                    } else {
                        val builder = context as HttpRequestBuilder
                        // Any other body type gives null, and the pipeline is not advanced, so the
                        // subject stays as it was.
                        content = if (body is InputStream) ReadChannelBody(builder, contentType, body) else null
                    }
                    // The pipeline proceeds only when the new content reports a content type, and
                    // the request's own Content-Type header is then removed.
                    if (content?.contentType() != null) {
                        val builder = context as HttpRequestBuilder
                        (builder.headers.values as MutableMap<Any?, Any?>).remove("Content-Type")
                        val logger = DefaultTransformers.LOGGER
                        if (Loggers.isTraceEnabled(logger)) {
                            logger.trace(
                                "Transformed with default transformers request body for " + builder.url + " from " +
                                    Reflection.kotlinClass(body!!.javaClass)
                            )
                        }
                        // The resumed branch needs neither reference, so both are dropped before
                        // suspending.
                        receiver = null
                        argument = null
                        resumed = true
                        if (pipeline.proceedWith(this, content) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            1 -> {
                val pipeline = receiver as PipelineContext
                val container = argument as ResponseContainer
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val expectedType = container.expectedType
                    val response = container.response
                    // Only an Encoder2 response with InputStream as the expected type is
                    // converted; anything else passes through unchanged.
                    if (response is Encoder2 && expectedType.type == Reflection.kotlinClass(InputStream::class.java)) {
                        // The stream adapter is given the job of the call's coroutine context.
                        val job = Jobs.jobOf((pipeline.context as HttpClientCall).coroutineContext())
                        val stream = InputStreamAdapter(response, job)
                        val transformed = ResponseContainer(expectedType, stream)
                        receiver = null
                        argument = null
                        resumed = true
                        if (pipeline.proceedWith(this, transformed) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            2 -> {
                val pipeline = receiver as PipelineContext
                if (!resumed) {
                    ResultKt.throwOnFailure(result)
                }
                // A failure from proceed, or one carried in the resumed result, reaches the catch,
                // which completes the job in the client scope's context and then rethrows.
                try {
                    if (resumed) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        receiver = pipeline
                        resumed = true
                        if (pipeline.proceed(this) === suspended) {
                            return suspended
                        }
                    }
                    return unit
                } catch (e: Throwable) {
                    val scope = (argument as HttpClient).scope
                    (pipeline.context as HttpClientCall).response()
                    JobCompletion.complete((scope.coroutineContext as CoroutineContext).get(JobKeys.JOB))
                    throw e
                }
            }
            3 -> {
                val pipeline = receiver as PipelineContext
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val hook = argument as Function4
                    // The hook receives a new HookScope, the pipeline context and the current
                    // subject.
                    val scope = HookScope()
                    val context = pipeline.context
                    val subject = pipeline.subject()
                    receiver = null
                    resumed = true
                    if (hook.invoke(scope, context, subject, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                val pipeline = receiver as PipelineContext
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // This hook takes only the pipeline context.
                    val hook = argument as Function2
                    val context = pipeline.context
                    receiver = null
                    resumed = true
                    if (hook.invoke(context, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                if (!resumed) {
                    ResultKt.throwOnFailure(result)
                    val collector = receiver as FlowCollector
                    val states = argument as Array<SyncState?>
                    var found: SyncState? = null
                    val fallback = SyncStates.DEFAULT
                    // Emits the first state that differs from the default one.
                    for (state in states) {
                        if (state != fallback) {
                            found = state
                            break
                        }
                    }
                    // An empty array, or one holding only the default, gives the default;
                    // [DEFAULT, A, B] gives A.
                    val value = found ?: fallback
                    resumed = true
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                    return unit
                }
                // Resumed after a suspended emit: only the result is checked.
                ResultKt.throwOnFailure(result)
                return unit
            }
        }
    }
}
