/*
 * Transforms one response and emits the result to the sink unless it is null.
 */
package unnamed

internal class TransformCollector(private val block: suspend (PipelineResponse) -> PipelineResponse?) {
    suspend operator fun invoke(collector: ResponseSink, response: PipelineResponse) {
        block(response)?.let { collector.emit(it) }
    }
}
