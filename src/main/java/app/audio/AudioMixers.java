/*
 * Holds a single VolumeChannels instance for music, created once.
 */
package app.audio;

/**
 * The mixers of the game's sound.
 */
public class AudioMixers {
    private final VolumeChannels musicMixer = new VolumeChannels();

    public VolumeChannels getMusicMixer() {
        return musicMixer;
    }
}
