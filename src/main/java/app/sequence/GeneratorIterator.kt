package app.sequence

/**
 * Iterator over the values produced by a [GeneratorSequence].
 */
class GeneratorIterator<T : Any>(val sequence: GeneratorSequence<T>) : Iterator<T> {
    var nextValue: T? = null
    var state = -2 // Not ready, nothing precomputed.

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        state = -1 // Not ready, no precomputed value.
        return result
    }

    /**
     * States: -2 means nothing computed yet, -1 means the value was taken, 0 means exhausted and 1
     * means ready. A null from the sequence ends iteration.
     */
    fun computeNext() {
        nextValue = when (state) {
            -2 -> sequence.getInitialValue()
            else -> sequence.getNextValue(nextValue!!)
        }

        state = if (nextValue == null) 0 else 1
    }
}
