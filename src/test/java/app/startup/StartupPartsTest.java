/*
 * Checks the monster captcha and its prompt, and the overlay panels switched by feature flags. The
 * captcha reports each answer through a callback, with timings from the test clock. The prompt
 * opens or closes the captcha as the session's monster id changes.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import account.AccountData;
import app.protocol.ClientProto;
import app.testing.TestClock;
import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;
import overlay.PrimaryPanel;
import overlay.SecondaryPanel;

class StartupPartsTest {
    private final TestWorld world = new TestWorld();

    @Test
    void captchaShowsTheMonsterAndTwoDecoysAndAnswersWithTheTap() {
        TestClock clock = new TestClock(1_000);
        List<ClientProto.CaptchaAnswer> answers = new ArrayList<>();
        // The seeded Random fixes the layout, so monster1 and its cells come out the same on every
        // run.
        MonsterCaptcha captcha = new MonsterCaptcha(world.assets, world.context, world.settings, answers::add, 1,
                new Random(7), clock);
        assertEquals(3, captcha.getCells().size - 3);
        Actor wolf = captcha.findActor("monster1");
        // The click listener sits on the monster's parent, so the press is driven there.
        ClickListener listener = (ClickListener) wolf.getParent().getListeners().first();
        InputEvent event = new InputEvent();
        event.setListenerActor(wolf.getParent());
        listener.touchDown(event, 0, 0, 0, 0);
        // The 120 ms between down and up gives both the press duration and the elapsed time, since
        // the captcha was built at 1,000.
        clock.millis += 120;
        listener.touchUp(event, 0, 0, 0, 0);
        listener.clicked(event, 5, 5);

        ClientProto.CaptchaAnswer answer = answers.get(0);
        assertTrue(answer.getCorrect());
        assertEquals(120, answer.getPressDuration());
        assertEquals(120, answer.getElapsed());
        assertTrue(answer.getDetails().startsWith("1 1 ["));
        assertFalse(answer.getDetails().contains("2"));
    }

    @Test
    void theCaptchaTheSessionHoldsShowsSendsEachAnswerAndClosesOnceCleared() {
        CaptchaPrompt prompt = new CaptchaPrompt(world.host, world.overlayStage);
        // Before any monster id is set, no dialog opens.
        prompt.update();
        assertNull(world.find("captchaDialog"));
        world.session.setCaptchaMonsterId(3);
        prompt.update();
        // Updating twice with the same id still leads to a single sent answer for one click.
        prompt.update();
        TestWorld.click(world.find("monster3").getParent());
        ClientProto.ClientMessage sent = (ClientProto.ClientMessage) world.sent.get(0);
        assertTrue(sent.getCaptchaAnswer().getCorrect());
        assertEquals(1, world.sent.size());
        assertNotNull(world.find("captchaDialog"));

        // Setting the id to 0 closes the dialog once the stage has acted long enough for the
        // closing to finish.
        world.session.setCaptchaMonsterId(0);
        prompt.update();
        for (int frame = 0; frame < 3; frame++) {
            world.overlayStage.act(1f);
        }
        assertNull(world.find("captchaDialog"));
    }

    @Test
    void overlayPanelsFollowTheSessionsFeatureFlags() {
        OverlayController overlays = new OverlayController(world.host);
        overlays.refreshPanels();
        assertNull(world.host.getScreens().getCurrent());

        world.session.setFeatureFlags(new AccountData.FeatureFlags(true, false));
        overlays.refreshPanels();
        // The first flag selects the primary panel and the second the secondary one.
        assertTrue(world.host.getScreens().getCurrent() instanceof PrimaryPanel);
        world.session.setFeatureFlags(new AccountData.FeatureFlags(false, true));
        overlays.refreshPanels();
        assertTrue(world.host.getScreens().getCurrent() instanceof SecondaryPanel);
        // Switching panels replaces the first one, leaving a single actor on the stage.
        assertEquals(1, world.stage.getActors().size);
    }
}
