package app.startup;

/**
 * Recognizes numeric accounts: e-mail addresses on the {@code mail.example} domain whose local part consists
 * of digits only.
 */
public class NumericAccountChecker {

    /**
     * Returns {@code true} when {@code email} ends with {@code @mail.example} and its local part is entirely
     * numeric.
     *
     * @param email the email address entered by the user
     * @return whether the email matches the numeric account pattern
     */
    public static boolean isNumericAccount(String email) {

        // Throws NullPointerException on null. The suffix match is case-sensitive.
        if (email.endsWith("@mail.example")) {

            // Only the text before the first '@' is checked. An empty local part passes because
            // the loop never runs.
            String localPart = email.split("@")[0];
            for (char ch : localPart.toCharArray()) {

                if (ch < '0' || ch > '9') {

                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
