/*
 * Popup dimensions by platform: 400 by 300 on desktop, 360 by 200 everywhere else.
 */
package app.battle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class PopupSizes {
    public static int getPopupWidth() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop ? 400 : 360;
    }

    public static int getPopupHeight() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop ? 300 : 200;
    }
}
