/*
 * Resets the mouse cursor through libGDX's graphics module, which must be initialised before the
 * call.
 */
package app.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;

/**
 * The mouse cursor over the world.
 */
public class CursorController {
    /**
     * Back to the system's arrow.
     */
    public void clear() {
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
    }
}
