/*
 * isNumericAccount accepts an address only when the part before the at sign is all digits and the
 * domain matches exactly, case included, so a letter, another domain or an upper-cased domain all
 * fail.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NumericAccountCheckerTest {

    @Test
    void acceptsOnlyDigitsOnTheNumericDomain() {
        assertTrue(NumericAccountChecker.isNumericAccount("123456@mail.example"));
        assertFalse(NumericAccountChecker.isNumericAccount("12a456@mail.example"));
        assertFalse(NumericAccountChecker.isNumericAccount("123456@other.example"));
        assertFalse(NumericAccountChecker.isNumericAccount("123456@MAIL.example"));
    }
}
