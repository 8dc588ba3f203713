/*
 * Maps an Environment to a service-endpoint object; subclasses narrow the generic return type.
 */
package stone.environment;

import stone.environment.interfaces.EnvironmentServices;

public abstract class AbstractFactory {

    public abstract <T extends EnvironmentServices> T getEnvironment(Environment environment);

}
