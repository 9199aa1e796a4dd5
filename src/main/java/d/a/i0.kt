/*
 * Keeps a use count in b and a lazily created circular queue of tasks. Y appends a task and
 * doubles the buffer when it fills, and b0 takes and runs at most one task from the head. Z raises
 * the count and W lowers it. W calls shutdown once the count reaches zero or below, but only if Z
 * has recorded a use that was not unconfined.
 */
package d.a

abstract class i0 : w() {

    var b = 0L

    var c_4: Boolean = false

    open fun shutdown() {
        // NO-OP
    }

    var d_4: d.a.a.b<d0<*>>? = null

    fun Y(task: d0<*>) {
        var queue = d_4
        if (queue == null) {
            queue = d.a.a.b()
            d_4 = queue
        }
        // ring buffer: append at the tail
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // Wraps the index by masking with size minus one, which needs a power-of-two length. For
        // example, size 16 and tail 15 give 0.
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        if (queue.c == head) {
            // buffer is full: double its size and unwrap it so that the head starts at index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.a = newElements
            queue.b = 0
            queue.c = size
        }
    }

    fun b0(): Boolean {
        val queue = d_4 ?: return false
        // take the task at the head, if any
        val head = queue.b
        var first: Any? = null
        if (head != queue.c) {
            val elements = queue.a
            first = elements[head]
            elements[head] = null
            // The slot is cleared before the head advances, so the queue keeps no reference to a
            // task once it is taken.
            queue.b = (head + 1) and (elements.size - 1)
        }
        val task = first as d0<*>?
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    fun X(unconfined: Boolean): Long {
        // Unconfined uses count in the high 32 bits and other uses count as 1, so one Long holds
        // both. For example, two unconfined uses and one other give 2^33 + 1.
        return if (unconfined) 1L shl 32 else 1L
    }

    fun W(unconfined: Boolean) {
        b -= X(unconfined)
        if (b > 0L) return
        if (c_4) {
            shutdown()
        }
    }

    fun Z(unconfined: Boolean) {
        b += X(unconfined)
        if (!unconfined) c_4 = true
    }

    /**
     * True while at least one unconfined use is counted, provided the low part stays below 2^32.
     */
    fun a0(): Boolean = b >= X(unconfined = true)
}
