/*
 * Keeps a running sum of the values held in a fixed-capacity LongRingQueue, so the total can be
 * read without going through the queue.
 */
package app.battle;

public class SumTracker {
    
    private final LongRingQueue counter;
    private long total;

    public SumTracker(int capacity) {
        this.counter = new LongRingQueue(capacity);
        reset();
    }

    public int getCount() {
        return counter.getSize();
    }

    public long getFirst() {
        return counter.peekLast();
    }

    public long getLast() {
        return counter.peekFirst();
    }

    public long getTotal() {
        return total;
    }

    /**
     * When the queue is full, the value at peekFirst is subtracted before the new value is queued,
     * so the total stays equal to the sum of the queue's contents only if enqueue drops that same
     * value.
     */
    public void add(long value) {
        if (counter.isFull()) {
            total -= counter.peekFirst();
        }
        counter.enqueue(value);
        total += value;
    }

    public void reset() {
        counter.clear();
        total = 0;
    }
}
