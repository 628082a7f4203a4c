/*
 * Shows the inspected champion's name beside the screen title through subject, and keeps the
 * champion for callers to read back.
 */
package screens;

import app.state.Session;
import info.ChampionInfo;

/**
 * Inspects another champion.
 */
public class ChampionScreen extends Screen {
    private final ChampionInfo champion;

    public ChampionScreen(Session session, ChampionInfo champion) {
        this.champion = champion;
    }

    @Override
    protected String subject() {
        return champion.getName();
    }

    public ChampionInfo getChampion() {
        return champion;
    }
}
