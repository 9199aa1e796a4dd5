/*
 * Tests d0 tasks handed to an i0, and a y0 node held by a z0, through what the asserts expect.
 * task builds a d0 whose run appends n to ran, so the list records the order in which tasks run.
 * The first test expects each task passed to Y to run in the order given, one per call of b0 that
 * returns true, and b0 to return false once none remain.
 */
package d.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import d.a.a.n_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutinePiecesTest {

    private static d0<Object> task(List<Integer> ran, int n) {
        return new d0<Object>() {
            @Override
            public void run() {
                ran.add(n);
            }
        };
    }

    @Test
    public void eventLoopRunsQueuedTasksInOrderPastAFullRing() {
        i0 loop = new i0() {
        };
        // With nothing added yet, b0 is expected to return false.
        assertFalse(loop.b0());
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 10; i++) loop.Y(task(ran, i));
        // Five calls run tasks 0 to 4, leaving 5 to 9 pending before twelve more are added.
        for (int i = 0; i < 5; i++) assertTrue(loop.b0());
        // the ring now wraps and fills with its head in the middle, and grows
        for (int i = 10; i < 22; i++) loop.Y(task(ran, i));
        // Calling b0 until it returns false must run the rest, giving 0 to 21 in order.
        while (loop.b0()) {
        }
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 22; i++) expected.add(i);
        assertEquals(expected, ran);
    }

    @Test
    public void disposedNodeLeavesItsJob() {
        z0 job = new z0();
        y0<z0> node = new y0<z0>(job) {
        };
        // compareAndSet through a_4 expects the job to hold a1.g and puts the node in its place;
        // after node.a() the job is expected to hold a1.g again.
        assertTrue(z0.a_4.compareAndSet(job, a1.g, node));
        node.a();
        assertSame(a1.g, job.s());

        // a node held in the job's list is unlinked from it
        c1 list = new c1();
        y0<z0> listed = new y0<z0>(job) {
        };
        // Joins list and listed by hand into a two-element ring, each pointing both ways at the
        // other.
        list._next = listed;
        list._prev = listed;
        listed._next = list;
        listed._prev = list;
        assertTrue(z0.a_4.compareAndSet(job, a1.g, list));
        listed.a();
        // After a, listed's h() is expected to be an n_2, list to point only at itself, and the
        // job to still hold list.
        assertTrue(listed.h() instanceof n_2);
        assertSame(list, list.h());
        assertSame(list, list._prev);
        assertSame(list, job.s());
    }
}
