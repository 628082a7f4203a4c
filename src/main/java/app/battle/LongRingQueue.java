/*
 * Fixed-size FIFO of long values stored in a circular array. head points to the oldest value and
 * tail to the newest, both advancing modulo the capacity, and size tells full from empty. enqueue
 * on a full queue first dequeues, so the oldest value is overwritten rather than the new one
 * refused.
 */
package app.battle;

public class LongRingQueue {
    private final long[] buffer;
    private final int capacity;
    private int head;
    private int tail;
    private int size;

    public LongRingQueue(int capacity) {
        this.capacity = capacity;
        this.buffer = new long[capacity];
        this.head = 0;
        // tail starts one before slot 0, so the first enqueue writes slot 0, the same slot head
        // reads.
        this.tail = -1;
        this.size = 0;
    }

    /**
     * Only the indices reset; old values stay in the array but can't be reached until they are
     * overwritten.
     */
    public void clear() {
        this.head = 0;
        this.tail = -1;
        this.size = 0;
    }

    public long dequeue() {
        if (this.isEmpty()) {
            throw new IllegalStateException("Queue is empty, cannot dequeue.");
        } else {
            long value = this.buffer[this.head];
            this.head = (this.head + 1) % this.capacity;
            --this.size;
            return value;
        }
    }

    public void enqueue(long item) {
        // When full, the oldest element is dropped to make room
        if (this.isFull()) {
            this.dequeue();
        }

        // With capacity 3 holding 1, 2, 3, enqueue(4) drops 1 (head moves to 1), then tail moves
        // from 2 to 0 and 4 is stored there.
        this.tail = (this.tail + 1) % this.capacity;
        this.buffer[this.tail] = item;
        ++this.size;
    }

    public long peekFirst() {
        if (this.isEmpty()) {
            throw new IllegalStateException("Queue is empty, cannot get first.");
        } else {
            return this.buffer[this.head];
        }
    }

    public long peekLast() {
        if (this.isEmpty()) {
            throw new IllegalStateException("Queue is empty, cannot get last.");
        } else {
            return this.buffer[this.tail];
        }
    }

    public int getSize() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public boolean isFull() {
        return this.size == this.capacity;
    }
}
