/*
 * Sorts a server list in place by region, using a fixed per-language priority table in which lower
 * numbers come first. The table is built once when the class loads, with entries for Portuguese,
 * Spanish, Polish and English. sortRegions passes a comparator that looks up both servers' regions
 * in the chosen language's table and compares the two numbers.
 */
package app.battle;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;

import app.settings.ServerInfo;
import app.util.Language;

public class RegionSorter {
    // Per language, the order in which server regions are listed.
    static final ObjectMap<Language, ObjectIntMap<ServerInfo.Region>> regionPriorities =
            createPriorityMap();

    private static int compareByPriority(Language locale, ServerInfo left, ServerInfo right) {
        var map = regionPriorities.get(locale);
        // A region absent from the table gets priority 0 and so ties with the first listed region.
        var leftPriority = map.get(left.getRegion(), 0);
        var rightPriority = map.get(right.getRegion(), 0);
        // Example in English: Europe (0) against South America (3) gives a negative result, so
        // Europe is listed first.
        return Integer.compare(leftPriority, rightPriority);
    }

    private static ObjectIntMap<ServerInfo.Region> englishPriorities() {
        var map = new ObjectIntMap<ServerInfo.Region>();
        map.put(ServerInfo.Region.EUROPE, 0);
        map.put(ServerInfo.Region.NORTH_AMERICA, 1);
        map.put(ServerInfo.Region.SOUTH_EAST_ASIA, 2);
        map.put(ServerInfo.Region.SOUTH_AMERICA, 3);
        return map;
    }

    private static ObjectMap<Language, ObjectIntMap<ServerInfo.Region>> createPriorityMap() {
        var map = new ObjectMap<Language, ObjectIntMap<ServerInfo.Region>>();
        // Portuguese starts with South America, Spanish with North America, Polish and English
        // with Europe; Polish and English differ only in swapping South America and South East
        // Asia.
        map.put(Language.PORTUGUESE, portuguesePriorities());
        map.put(Language.SPANISH, spanishPriorities());
        map.put(Language.POLISH, polishPriorities());
        map.put(Language.ENGLISH, englishPriorities());
        return map;
    }

    private static ObjectIntMap<ServerInfo.Region> polishPriorities() {
        var map = new ObjectIntMap<ServerInfo.Region>();
        map.put(ServerInfo.Region.EUROPE, 0);
        map.put(ServerInfo.Region.NORTH_AMERICA, 1);
        map.put(ServerInfo.Region.SOUTH_AMERICA, 2);
        map.put(ServerInfo.Region.SOUTH_EAST_ASIA, 3);
        return map;
    }

    private static ObjectIntMap<ServerInfo.Region> portuguesePriorities() {
        var map = new ObjectIntMap<ServerInfo.Region>();
        map.put(ServerInfo.Region.SOUTH_AMERICA, 0);
        map.put(ServerInfo.Region.NORTH_AMERICA, 1);
        map.put(ServerInfo.Region.EUROPE, 2);
        map.put(ServerInfo.Region.SOUTH_EAST_ASIA, 3);
        return map;
    }

    private static ObjectIntMap<ServerInfo.Region> spanishPriorities() {
        var map = new ObjectIntMap<ServerInfo.Region>();
        map.put(ServerInfo.Region.NORTH_AMERICA, 0);
        map.put(ServerInfo.Region.SOUTH_AMERICA, 1);
        map.put(ServerInfo.Region.EUROPE, 2);
        map.put(ServerInfo.Region.SOUTH_EAST_ASIA, 3);
        return map;
    }


    /**
     * Only the region decides the order; servers in the same region compare as equal.
     */
    private static int compareRegions(Language locale, ServerInfo left, ServerInfo right) {
        return compareByPriority(locale, left, right);
    }


    public static void sortRegions(Array<ServerInfo> servers, Language locale) {
        servers.sort((left, right) -> compareRegions(locale, left, right));
    }
}
