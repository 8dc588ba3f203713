/*
 * Authorization and cancellation endpoints for PRODUCTION, sharing one host and differing only in
 * the last path segment.
 */
package stone.environment.authorize;

import stone.environment.interfaces.AuthorizerEnvironment;

public class AuthorizeProductionEnvironment implements AuthorizerEnvironment {

    @Override
    public String getAuthorizationUrl() {
        return "https://pos.acquirer.example/Authorize";
    }

    @Override
    public String getCancellationUrl() {
        return "https://pos.acquirer.example/Cancellation";
    }

}
