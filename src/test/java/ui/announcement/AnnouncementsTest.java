/*
 * Tests the announcement feature end to end: the picker that chooses which news entries to show
 * and counts their views in the test world's settings, and the view that builds paged tables,
 * loads each entry's image over HTTP and opens the entry's link. Entries are built in memory from
 * protobuf messages. The view test serves its image from a throwaway local HTTP server whose
 * address is passed through a system property, and it restores every global it changed.
 */
package ui.announcement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import app.proto.NewsData;
import app.testing.Headless;
import app.testing.TestClock;
import app.testing.TestWorld;
import app.util.Language;
import app.widgets.NavigationButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;

class AnnouncementsTest {
    /**
     * JUnit Jupiter makes a new instance for each test by default, so each test starts with fresh
     * settings and zero view counts.
     */
    private final TestWorld world = new TestWorld();

    /**
     * A null text gives an empty Category with no "en" key, which stands for an entry with no
     * English translation.
     */
    private static NewsData.Category text(String english) {
        return english == null ? NewsData.Category.getDefaultInstance() : NewsData.Category.newBuilder().putText("en", english).build();
    }

    /**
     * The image name news<id>.png matches the /news1.png route served in the view test.
     */
    private static NewsData.Entry entry(long id, long time, String content, String url) {
        return NewsData.Entry.newBuilder().setId(NewsData.AnnouncementId.newBuilder().setId(id)).setTime(time)
                .setFields(NewsData.Entry.Fields.newBuilder().setTitle(text("Title " + id)).setContent(text(content))
                        .setImage(text("news" + id + ".png")).setButtonText(text("Go")).setButtonUrl(text(url)))
                .build();
    }

    /**
     * Depth-first: each child is checked before its own children are searched, and null comes back
     * when no actor of the type exists anywhere below.
     */
    private static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Group ? find((Group) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void pickerKeepsLocalizedEntriesNewestFirstAndAtMostThreeTimes() {
        // The times are 100, 200 and 300; entry 3 has no English content, so it is expected never
        // to be picked.
        Array<NewsData.Entry> entries = Array.with(entry(1, 100, "Old", null), entry(2, 200, "New", null), entry(3, 300, null, null));
        for (int time = 0; time < 3; time++) {
            Array<NewsData.Entry> picked = AnnouncementPicker.pickAnnouncements(entries, world.settings);
            assertEquals(Array.with(entries.get(1), entries.get(0)), picked);
        }
        // After three showings each entry is dropped; the count of 4 asserted next means this
        // fourth, empty pick still records a view for entry 1.
        assertTrue(AnnouncementPicker.pickAnnouncements(entries, world.settings).isEmpty());
        assertEquals(4, world.settings.getAnnouncementViewCount(entries.get(0).getId()));
        assertEquals(0, world.settings.getAnnouncementViewCount(entries.get(2).getId()));
    }

    @Test
    void viewPagesThroughTheEntriesAndOpensTheirLink() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = Gdx.files.internal("ui/uiskin.png").readBytes();
        server.createContext("/news1.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The view is expected to read its image base URL from this property; it is cleared in
        // finally so that later tests do not reach a stopped server.
        System.setProperty("announcements.imageUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Kept so the real Net can be put back after it is swapped for a mock.
        Net net = Gdx.net;
        try {
            // Both entries have time 0 and the clock reads 3,600,000 ms, one hour later, which
            // gives the "1h" label; entry 2's empty link is what hides its button later.
            Table pages = AnnouncementView.buildPages(Array.with(entry(1, 0, "First", "https://news.example/1"),
                    entry(2, 0, "Second", "")), Language.ENGLISH, new TestClock(3_600_000), world.assets,
                    world.context.getResources().getTheme());
            world.overlayStage.addActor(pages);
            assertEquals("Title 1", pages.<Label>findActor("titleLabel").getText().toString());
            assertEquals("1h", pages.<Label>findActor("timeLabel").getText().toString());
            AnnouncementImage image = null;
            // The image arrives asynchronously, so the loop polls up to 100 times at 50 ms
            // intervals (about 5 s), running posted runnables and acting the stage until the
            // AnnouncementImage has a child.
            for (int i = 0; i < 100 && (image == null || !image.hasChildren()); i++) {
                Thread.sleep(50);
                Headless.runPosted();
                world.overlayStage.act(0.1f);
                image = find(pages, AnnouncementImage.class);
            }
            assertTrue(image.getChild(0) instanceof Image);

            // A mock Net records openURI instead of opening a browser; it is restored right after
            // the check and again in finally if the check fails.
            Gdx.net = mock(Net.class);
            TestWorld.click(pages.findActor("callToActionTextButton"));
            verify(Gdx.net).openURI("https://news.example/1");
            Gdx.net = net;

            // Moving to the last page shows entry 2, whose empty link hides the call-to-action
            // button and disables the next button.
            TestWorld.click(pages.findActor("nextButton"));
            assertEquals("Title 2", pages.<Label>findActor("titleLabel").getText().toString());
            assertFalse(pages.findActor("callToActionTextButton").isVisible());
            assertTrue(pages.<NavigationButton>findActor("nextButton").isDisabled());
        } finally {
            Gdx.net = net;
            System.clearProperty("announcements.imageUrl");
            server.stop(0);
        }
    }
}
