/*
 * Checks popup sizes per platform by swapping Gdx.app for a mock whose type is read; the
 * application saved when the test instance is made goes back after each test.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PopupSizesTest {
    private final Application previous = Gdx.app;

    @AfterEach
    void restore() {
        Gdx.app = previous;
    }

    @Test
    void desktopGetsTheLargerPopup() {
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
        assertEquals(400, PopupSizes.getPopupWidth());
        assertEquals(300, PopupSizes.getPopupHeight());

        // Android gets 360 by 200 instead of the desktop 400 by 300.
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
        assertEquals(360, PopupSizes.getPopupWidth());
        assertEquals(200, PopupSizes.getPopupHeight());
    }
}
