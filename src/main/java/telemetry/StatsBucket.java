/*
 * Collects duration samples as floats in the order they were added and counts failed presses
 * separately. fail adds no sample of its own.
 */
package telemetry;

import com.badlogic.gdx.utils.FloatArray;

/**
 * The samples of one touch button or key, and how many of its presses failed.
 */
public class StatsBucket {
    private final FloatArray samples = new FloatArray();
    private int failCount;

    public void add(float sample) {
        samples.add(sample);
    }

    public void fail() {
        failCount++;
    }

    public FloatArray getSamples() {
        return samples;
    }

    public int getFailCount() {
        return failCount;
    }
}
