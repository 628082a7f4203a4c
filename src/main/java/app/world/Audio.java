/*
 * Owns one music player for each Audio instance and hands it out on request.
 */
package app.world;

public class Audio {
    private final MusicPlayer music = new MusicPlayer();

    public MusicPlayer music() {
        return music;
    }
}
