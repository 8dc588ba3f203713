/*
 * Endpoint contract for the report service, one implementation per environment.
 */
package stone.environment.interfaces;

public interface TmsEnvironment extends EnvironmentServices {

    String getReportUrl();
}
