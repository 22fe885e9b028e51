package app.priority

import app.router.chain.ResultSink

/**
 * Walks a priority list of [PrioritizedNode]s, highest priority first, giving their sinks.
 */
class PriorityIterator(private val nodes: Iterator<*>) : Iterator<ResultSink> {
    override fun hasNext(): Boolean = nodes.hasNext()

    override fun next(): ResultSink = (nodes.next() as PrioritizedNode).data
}
