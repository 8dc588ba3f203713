/*
 * Authorization and cancellation endpoints for INTERNAL_HOMOLOG; both use one host and differ only
 * in the final path segment.
 */
package stone.environment.authorize;

import stone.environment.interfaces.AuthorizerEnvironment;

public class AuthorizeInternalHomologEnvironment implements AuthorizerEnvironment {

    @Override
    public String getAuthorizationUrl() {
        return "https://poi-internal-homolog.acquirer.example/Authorize";
    }

    @Override
    public String getCancellationUrl() {
        return "https://poi-internal-homolog.acquirer.example/Cancellation";
    }
}
