/*
 * Adds a process-wide Environment setting to GlobalInformations' statics; it stays PRODUCTION
 * until setEnvironment replaces it.
 */
package stone.utils;

import stone.environment.Environment;

public class Stone extends GlobalInformations{

    private static Environment ENVIRONMENT = Environment.PRODUCTION;

    public static Environment getEnvironment() {
        return ENVIRONMENT;
    }

    public static void setEnvironment(Environment environment) {
        Stone.ENVIRONMENT = environment;
    }
}
