/*
 * Computes the mean and the population standard deviation of float samples, summing in double to
 * limit rounding.
 */
package app.settings;

import com.badlogic.gdx.utils.FloatArray;

public class SampleStats {
    /**
     * 0 for no samples.
     */
    public static float mean(FloatArray samples) {
        if (samples.size == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples.size; i++) {
            sum += samples.get(i);
        }
        return (float) (sum / samples.size);
    }

    /**
     * Population standard deviation; 0 for no samples.
     */
    public static float standardDeviation(FloatArray samples) {
        if (samples.size == 0) {
            return 0;
        }
        // The mean is taken first, so the samples are read in two passes.
        double mean = mean(samples);
        double squares = 0;
        for (int i = 0; i < samples.size; i++) {
            double diff = samples.get(i) - mean;
            squares += diff * diff;
        }
        // Divides by n rather than n - 1. Samples 2 and 4 have mean 3 and squared deviations 1 and
        // 1, so the result is sqrt(2 / 2) = 1.
        return (float) Math.sqrt(squares / samples.size);
    }
}
