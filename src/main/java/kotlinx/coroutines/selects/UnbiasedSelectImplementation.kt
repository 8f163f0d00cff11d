/*
 * Subclasses SelectImplementation with null passed to its constructor and makes both clause invoke
 * methods and doSelect final, each throwing NullPointerException.
 */
package kotlinx.coroutines.selects

internal open class UnbiasedSelectImplementation<R : Any> protected constructor() : SelectImplementation<R>(null) {

    final override fun SelectClause0Impl.invoke(block: suspend () -> R) {
        throw NullPointerException()
    }

    final override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        throw NullPointerException()
    }

    final override suspend fun doSelect(): R {
        throw NullPointerException()
    }
}
