/*
 * Makes random ids from a UUID: its 36 characters minus the four dashes leave 32.
 */
package common;

import java.util.UUID;

public class IdGenerator {
    /**
     * A random id of 32 hex digits.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
