/*
 * Builds the report-service endpoint for a given Environment, creating a new instance per call.
 * The return type is narrowed to TmsEnvironment.
 */
package stone.environment.factory;

import stone.environment.AbstractFactory;
import stone.environment.Environment;
import stone.environment.interfaces.TmsEnvironment;
import stone.environment.tms.TmsInternalHomologEnvironment;
import stone.environment.tms.TmsProductionEnvironment;
import stone.environment.tms.TmsSandboxEnvironment;
import stone.environment.tms.TmsStagingEnvironment;

public class TmsFactory extends AbstractFactory {

    @Override
    public TmsEnvironment getEnvironment(Environment environment) {
        // All four constants are covered, so null comes back only for an unmatched constant; a
        // null argument throws NullPointerException here.
        switch (environment) {
            case PRODUCTION:
                return new TmsProductionEnvironment();
            case STAGING:
                return new TmsStagingEnvironment();
            case INTERNAL_HOMOLOG:
                return new TmsInternalHomologEnvironment();
            case SANDBOX:
                return new TmsSandboxEnvironment();
            default:
                return null;
        }
    }
}
