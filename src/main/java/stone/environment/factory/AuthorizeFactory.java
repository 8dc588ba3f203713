/*
 * Builds the authorizer endpoint set for a given Environment and creates a new instance on each
 * call. The override narrows the generic return type to AuthorizerEnvironment, so callers need no
 * cast.
 */
package stone.environment.factory;

import stone.environment.AbstractFactory;
import stone.environment.Environment;
import stone.environment.authorize.AuthorizeInternalHomologEnvironment;
import stone.environment.authorize.AuthorizeProductionEnvironment;
import stone.environment.authorize.AuthorizeSandboxEnvironment;
import stone.environment.authorize.AuthorizeStagingEnvironment;
import stone.environment.interfaces.AuthorizerEnvironment;

public class AuthorizeFactory extends AbstractFactory {

    @Override
    public AuthorizerEnvironment getEnvironment(Environment environment) {
        // Each of the four Environment constants has a case, so the null default is reached only
        // for a constant without one; a null argument throws NullPointerException at the switch.
        switch (environment) {
            case PRODUCTION:
                return new AuthorizeProductionEnvironment();
            case INTERNAL_HOMOLOG:
                return new AuthorizeInternalHomologEnvironment();
            case STAGING:
                return new AuthorizeStagingEnvironment();
            case SANDBOX:
                return new AuthorizeSandboxEnvironment();
            default:
                return null;
        }

    }

}
