/*
 * A fixed-size object pool that hands back the most recently released instance first. elements
 * works as a stack whose filled slots run from 0 to size - 1; release pushes and acquire pops.
 * Mode 0 accepts any instance, while other modes also reject one already in the pool.
 */
package pool

import androidx.core.util.Pools

open class SimplePool<T : Any>(maxPoolSize: Int, @JvmField val mode: Int) : Pools.Pool<T> {
    @JvmField val elements: Array<Any?>
    @JvmField var size = 0

    init {
        if (mode != 1) {
            // A non-positive maxPoolSize throws IllegalArgumentException in every mode.
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            elements = arrayOfNulls(maxPoolSize)
        } else {
            require(maxPoolSize > 0) { "The max pool size must be > 0".toString() }
            elements = arrayOfNulls(maxPoolSize)
        }
    }

    public override fun acquire(): T? {
        when (this.mode) {
            0 -> {
                if (this.size > 0) {
                    this.size--
                    val instance: T? = this.elements[this.size] as T?
                    this.elements[this.size] = null
                    return instance
                }
                return null
            }
            else -> {
                if (this.size > 0) {
                    this.size--
                    val instance: T = this.elements[this.size] as T
                    this.elements[this.size] = null
                    return instance
                }
                return null
            }
        }
    }

    public override fun release(instance: T): Boolean {
        when (this.mode) {
            0 -> {
                if (this.size < this.elements.size) {
                    this.elements[this.size] = instance
                    this.size++
                    return true
                }
                // Example: with maxPoolSize 2, releasing a and b fills the pool, releasing c
                // returns false, and the next acquire returns b.
                return false
            }
            else -> {
                // this mode refuses an instance that is already pooled
                var found = false
                // The identity scan is linear in size; a pooled duplicate makes check throw
                // IllegalStateException before anything is stored.
                for (i in 0..<this.size) {
                    if (this.elements[i] === instance) {
                        found = true
                        break
                    }
                }
                check(!found) { "Already in the pool!".toString() }
                if (this.size < this.elements.size) {
                    this.elements[this.size] = instance
                    this.size++
                    return true
                }
                return false
            }
        }
    }
}
