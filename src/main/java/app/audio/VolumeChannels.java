/*
 * Multiplies the master volume by the priority's factor: at volume 0.6, LOW gives 0.3, HIGH gives
 * 0.48 and HIGHEST gives 0.6.
 */
package app.audio;

/**
 * A volume mixer: one master volume, lowered for sounds of lower priority.
 */
public class VolumeChannels {
    public enum Priority {
        LOW(0.5f),
        HIGH(0.8f),
        HIGHEST(1f);

        private final float factor;

        Priority(float factor) {
            this.factor = factor;
        }
    }

    private float volume = 1f;

    public void setVolume(float volume) {
        // The value is stored as given, with no clamping.
        this.volume = volume;
    }

    public float getVolume(Priority priority) {
        return volume * priority.factor;
    }
}
