/*
 * Static helpers that derive timing values from player stats: a clamped timeout parsed from user
 * input, a ping interval, and a base value that may be scaled up by 10%.
 */
package app.startup;

import com.badlogic.gdx.graphics.Color;

import java.util.concurrent.TimeUnit;

import app.settings.Colors;
import data.PlayerData.PlayerStats;

import app.util.Clock;

public class PingTimeouts {

    public static final Color okColor = Colors.POSITIVE;
    public static final Color slowColor = Colors.NEGATIVE;

    public static long parseTimeout(PlayerStats session, String input){
        long fallbackValue = scaledValue(session);
        long max = session.getLimit();

        // A limit of 0 means no limit, so Integer.MAX_VALUE becomes the cap. Otherwise the cap is
        // one below the limit.
        if(max==0){

            max = Integer.MAX_VALUE;
        }else{
            max -= 1;
        }

        try{
            long value = Long.parseLong(input);
            // Clamps to the range from fallback to max. Example: base 100 scaled gives 110 and
            // limit 200 gives 199, so input 50 returns 110 and input 500 returns 199.
            return Math.min(Math.max(fallbackValue, value), max);
        }catch (NumberFormatException e){
            return Math.min(fallbackValue, max);
        }
    }


    public static long pingInterval(PlayerStats session, Clock clock) {
        // Example: base value 8000 gives 800, which beats either floor.
        long base = lastsAnHourOrMore(session, clock) ? 50 : 500;
        return Math.max(base, session.getBaseValue() / 10);
    }

    private static boolean lastsAnHourOrMore(PlayerStats session, Clock clock){
        return session.getEndSeconds() - TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()) >= TimeUnit.HOURS.toSeconds(1);
    }

    public static long scaledValue(PlayerStats session){
        long value = session.getBaseValue();
        if(session.isScaled()){
            // Integer division truncates, so 95 becomes 104.
            return value * 11 / 10;
        }
        return value;
    }

    public static long tenthOrMin(long value){
        return Math.max(50, value / 10);
    }

}
