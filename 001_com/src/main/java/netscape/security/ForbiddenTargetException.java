/*
 * Checked exception type that also holds one public, writable, class-wide boolean flag.
 */
package netscape.security;

public class ForbiddenTargetException extends Exception {
    public static boolean flag;
}
