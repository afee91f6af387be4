package unnamed

import io.ktor.util.pipeline.PipelineContext

/** Interceptor that passes [m61] subjects through [transform] and proceeds with a non-null result. */
internal fun typedTransformInterceptor(
    transform: suspend (Any, Any) -> m61?
): suspend PipelineContext<Any, Any>.(Any) -> Unit = { subject ->
    if (subject is m61) {
        // Subjects that are not m61 are left untouched. A null result also leaves the subject as
        // is, and the pipeline continues with it.
        val result = transform(context, subject)
        if (result != null) {
            proceedWith(result)
        }
    }
}

/** Interceptor that passes every subject through [transform] and proceeds with a non-null result. */
internal fun transformInterceptor(
    transform: suspend (Any, Any) -> m61?
): suspend PipelineContext<Any, Any>.(Any) -> Unit = { subject ->
    val result = transform(context, subject)
    if (result != null) {
        proceedWith(result)
    }
}
