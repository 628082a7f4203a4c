/*
 * Tests HUD widgets on a TestWorld's overlay stage: the quest marker above NPCs, the dialog for
 * missing coins and the text style buttons that write markup into a text field. Widgets are found
 * by actor name and clicked through TestWorld.click.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.messages.QuestStateProto;
import app.proto.NpcProto;
import app.testing.TestWorld;
import app.world.QuestProto;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import org.junit.jupiter.api.Test;

class HudWidgetsTest {
    private final TestWorld world = new TestWorld();

    @Test
    void questMarkerShowsTheTargetUntilTheObjectiveIsDone() {
        QuestIconView view = new QuestIconView(world.battle, world.assets, world.context);
        Actor marker = view.build();
        NpcProto.Npcs.Npc npc = NpcProto.Npcs.Npc.newBuilder()
                .setQuest(QuestProto.Quest.newBuilder().setId(1)).build();
        // Quest 1 has no journal entry yet: update reports true and the marker is shown.
        assertTrue(view.update(npc));
        assertTrue(marker.isVisible());

        // Once its objective is marked done, update still reports true but hides the marker.
        world.battle.getQuestStates().put(1, new QuestStateProto.Journal.Entry(new QuestStateProto.Journal.Objective(true)));
        assertTrue(view.update(npc));
        assertFalse(marker.isVisible());
        // A quest with id 2 and minimum level 5 makes update report false.
        assertFalse(view.update(NpcProto.Npcs.Npc.newBuilder()
                .setQuest(QuestProto.Quest.newBuilder().setId(2).setMinLevel(5)).build()));
    }

    @Test
    void missingCoinsOpenTheBuyDialog() {
        boolean[] bought = {false};
        // Fixes the balances at 30 coins and 20 transferable, and records a buy.
        NoCoinsDialogBase dialog = new NoCoinsDialogBase(world.assets, () -> world.overlayStage) {
            protected boolean usesTransparentBackground() {
                return false;
            }

            protected long getCoins() {
                return 30;
            }

            protected long getTransferableCoins() {
                return 20;
            }

            protected void onBuyCoins() {
                bought[0] = true;
            }
        };
        // 50 is exactly 30 + 20, so it passes and nothing is shown; 51 exceeds it and puts the
        // dialog on the overlay stage.
        assertTrue(dialog.canAfford(50));
        assertTrue(world.overlayStage.getActors().isEmpty());
        assertFalse(dialog.canAfford(51));
        assertEquals("This costs 51 coins.", world.<Label>find("noCoinsLabel").getText().toString());
        assertEquals("50 coins (30 transferable)", world.<Label>find("coinsLabel").getText().toString());
        // The stage acts for three one-second frames before the label is read, which then shows
        // the transfer refusal.
        assertFalse(dialog.canAffordWithTransfer(31));
        for (int frame = 0; frame < 3; frame++) {
            world.overlayStage.act(1f);
        }
        assertEquals("This costs 31 coins that can be transferred.", world.<Label>find("noCoinsLabel").getText().toString());

        // The open dialog's buy button calls onBuyCoins.
        TestWorld.click(world.find("buyCoinsButton"));
        assertTrue(bought[0]);
    }

    @Test
    void styleButtonsInsertTagsAtTheCursorAndSelectTheLabel() {
        Stage stage = world.overlayStage;
        TextField field = new TextField("abc", world.assets.getSkin());
        stage.addActor(field);
        Actor buttons = TextStyleApplier.createStyleButtons(field, world.assets, world.context.getResources().getTheme());
        stage.addActor(buttons);
        // Cursor after the first character, so tags go between a and bc.
        field.setCursorPosition(1);

        TestWorld.click(world.find("stylesButton"));
        List<?> menu = world.find("popupMenu");
        // Choosing the first style wraps placeholder text in [*] and [] and selects that text.
        menu.setSelectedIndex(0);
        assertEquals("a[*]text[]bc", field.getText());
        assertEquals("text", field.getSelection());

        field.setCursorPosition(0);
        TestWorld.click(world.find("colorsButton"));
        // The colour entry is found by its RGBA hex name, and its tag goes at the cursor, now at
        // 0.
        TestWorld.click(world.find("ff0000ff"));
        assertTrue(field.getText().startsWith("[#ff0000ff]text[]"));

        field.setCursorPosition(0);
        TestWorld.click(world.find("emojisButton"));
        // The emoji tag is inserted at position 0, in front of the colour tag.
        TestWorld.click(world.find("heart"));
        assertTrue(field.getText().startsWith("[+heart][#"));
        assertNotNull(field.getStage());
    }
}
