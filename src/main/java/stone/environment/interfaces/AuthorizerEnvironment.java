/*
 * Endpoint contract for authorization and cancellation requests, one implementation per
 * environment.
 */
package stone.environment.interfaces;

public interface AuthorizerEnvironment extends EnvironmentServices {

    String getAuthorizationUrl();

    String getCancellationUrl();
}
