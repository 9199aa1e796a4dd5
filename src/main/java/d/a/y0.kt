package d.a

import d.a.a.i_2
import d.a.a.n_2

abstract class y0<J : u0>(@JvmField val d_4: J) : s(), f0, p0 {

    override fun b(): Boolean = true

    override fun c(): c1? = null

    override fun a() {
        val job = d_4 as z0
        while (true) {
            val state = job.s()
            if (state !is y0<*>) {
                // the job's state is no longer a single node: unlink this node if the state still has a list
                if (state is p0 && state.c() != null) {
                    var next: Any?
                    var nextNode: i_2
                    var removed: n_2
                    do {
                        next = h()
                        // already removed
                        if (next is n_2) return
                        if (next === this) return
                        nextNode = next as i_2
                        var cached = nextNode._removedRef as n_2?
                        if (cached == null) {
                            cached = n_2(nextNode)
                            i_2.c_4.lazySet(nextNode, cached)
                        }
                        removed = cached
                    } while (!i_2.a_4.compareAndSet(this, next, removed))
                    nextNode.f(null)
                }
                return
            }
            // a different node is the state --> nothing to do
            if (state !== this) return
            // this node is the state: replace it with the empty active state
            if (z0.a_4.compareAndSet(job, state, a1.g)) return
        }
    }
}
