/*
 * An immutable width and height pair made through of. Nothing checks the numbers, so zero or
 * negative sizes pass through.
 */
package ui;

public class ViewportSize {
    private final int width;
    private final int height;

    private ViewportSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ViewportSize of(int width, int height) {
        return new ViewportSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
