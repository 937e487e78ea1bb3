/*
 * Accepts a privilege name and does nothing, but callers must still handle both declared checked
 * exceptions.
 */
package netscape.security;

public class PrivilegeManager {

    public static void enablePrivilege(String s) throws ClassNotFoundException, ForbiddenTargetException {}

}
