/*
 * Checks a bounded running-sum tracker and the long ring queue tested alongside it. Once capacity
 * is reached, each new value pushes out the oldest one, the total follows only the kept values,
 * and reading from an empty structure throws IllegalStateException.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SumTrackerTest {

    @Test
    void fullQueueDropsItsOldestValueAndTheTotalFollows() {
        // Capacity 3 fed 1 to 5 pushes out 1 and 2, so count is 3 and total 12. getFirst gives the
        // newest value, 5, and getLast gives the oldest kept value, 3.
        SumTracker tracker = new SumTracker(3);
        for (long value = 1; value <= 5; value++) {
            tracker.add(value);
        }
        assertEquals(3, tracker.getCount());
        assertEquals(3 + 4 + 5, tracker.getTotal());
        assertEquals(5, tracker.getFirst());
        assertEquals(3, tracker.getLast());

        tracker.reset();
        assertEquals(0, tracker.getTotal());
        assertThrows(IllegalStateException.class, tracker::getFirst);
    }

    @Test
    void ringQueueWrapsAroundAndRefusesToDequeueWhenEmpty() {
        // Capacity 2, so enqueuing 9 drops 7; the dequeues yield 8 then 9, and a third dequeue on
        // the now empty queue throws.
        LongRingQueue queue = new LongRingQueue(2);
        queue.enqueue(7);
        queue.enqueue(8);
        queue.enqueue(9);
        assertEquals(8, queue.dequeue());
        assertEquals(9, queue.dequeue());
        assertThrows(IllegalStateException.class, queue::dequeue);
    }
}
