/*
 * Deployment targets that each factory maps to its own endpoint set.
 */
package stone.environment;

public enum Environment {
    PRODUCTION, INTERNAL_HOMOLOG, SANDBOX, STAGING

}
