package ui.announcement;

import com.badlogic.gdx.utils.Array;

import app.proto.NewsData;

import app.settings.GameSettings;
import app.settings.LookupUtil;

import app.util.Language;

/**
 * Picks the announcements to show, increments their shown count, and filters out those
 * with non-translated content, and those that the player has already seen 3 times.
 */
public class AnnouncementPicker {

    /**
     * Filters the entries, increments their shown count, and sorts them from newest to oldest.
     */
    public static Array<NewsData.Entry> pickAnnouncements(Iterable<NewsData.Entry> entries, GameSettings settings) {
        Array<NewsData.Entry> result = new Array<>();
        for (NewsData.Entry entry : entries) {
            recordView(entry, settings, result);
        }
        result.sort(AnnouncementPicker::compareNewestFirst);
        return result;
    }

    private static int compareNewestFirst(NewsData.Entry a, NewsData.Entry b) {
        // Long.compare returns -1, 0 or 1, so negating it cannot overflow and simply reverses the
        // order to newest first.
        return -Long.compare(a.getTime(), b.getTime());
    }

    private static void recordView(NewsData.Entry entry, GameSettings settings, Array<NewsData.Entry> result) {
        Language texts = settings.getLanguage();
        NewsData.Category content = entry.getFields().getContent();
        if (LookupUtil.localize(texts, content).isEmpty()) {
            return;
        }
        // The count rises on every pick, including picks where the entry is no longer shown. The
        // fourth pick gives 4 and the entry is excluded. Entries with no localized content are not
        // counted.
        int viewed = settings.getAnnouncementViewCount(entry.getId()) + 1;
        settings.setAnnouncementViewCount(entry.getId(), viewed);
        if(viewed <= 3){
            result.add(entry);
        }
    }

}
