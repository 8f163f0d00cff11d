package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

/**
 * Base for [ChannelFlow] operators that collect an [upstream] flow, either directly
 * or through a channel when buffering or a context change requires it.
 */
internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val upstream: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Subclasses collect the upstream into this collector. It is either the caller's own collector
     * or a SendingCollector that writes into a channel.
     */
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * When a channel is used, each value is sent into the producer scope's channel instead of
     * being emitted directly.
     */
    final override suspend fun produceImpl(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    final override fun toString(): String = "$upstream -> ${super.toString()}"

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Without a channel the upstream can be collected directly in the collector's coroutine
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // If merging the operator's context changes nothing, the upstream runs in place with
            // no context switch.
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            // With the same interceptor no dispatch is needed, so only the other context elements
            // are switched around the upstream.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // process only our own context elements in this case
                val safeCollector = if (collector !is SendingCollector && collector !is NopCollector) UndispatchedContextCollector(
                    collector,
                    collectContext
                ) else collector
                // Don't inject extra dispatches, but switch the context elements of the upstream
                withContextUndispatched(newContext, safeCollector, newContext.threadContextElements()) {
                    flowCollect(it)
                }
                return
            }
        }

        // Any other case, such as a different dispatcher or a buffer, falls back to collection
        // through a channel.
        super.collect(collector)
    }
}
