/*
 * Authorization and cancellation endpoints for STAGING, sharing one host and differing only in the
 * last path segment.
 */
package stone.environment.authorize;

import stone.environment.interfaces.AuthorizerEnvironment;

public class AuthorizeStagingEnvironment implements AuthorizerEnvironment {

    @Override
    public String getAuthorizationUrl() {
        return "https://poistaging.acquirer.example/Authorize";
    }

    @Override
    public String getCancellationUrl() {
        return "https://poistaging.acquirer.example/Cancellation";
    }
}
