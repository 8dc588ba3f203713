/*
 * Authorization and cancellation endpoints for SANDBOX; both use one host and differ only in the
 * final path segment.
 */
package stone.environment.authorize;

import stone.environment.interfaces.AuthorizerEnvironment;

public class AuthorizeSandboxEnvironment implements AuthorizerEnvironment {

    @Override
    public String getAuthorizationUrl() {
        return "https://sandbox-auth-integration.acquirer.example/Authorize";
    }

    @Override
    public String getCancellationUrl() {
        return "https://sandbox-auth-integration.acquirer.example/Cancellation";
    }

}
