/*
 * Carries one tile size, fixed at construction and read back, with no checks on its value.
 */
package view;

/**
 * How the world is drawn: the size of a tile in world units.
 */
public class Viewport {
    private final float tileSize;

    public Viewport(float tileSize) {
        this.tileSize = tileSize;
    }

    public float getTileSize() {
        return tileSize;
    }
}
