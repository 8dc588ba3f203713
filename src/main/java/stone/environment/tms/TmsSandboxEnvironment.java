/*
 * Report endpoint for SANDBOX; it returns the same address as the staging class.
 */
package stone.environment.tms;

import stone.environment.interfaces.TmsEnvironment;

public class TmsSandboxEnvironment implements TmsEnvironment {

    @Override
    public String getReportUrl() {
        return "https://tms-staging.acquirer.example/Report";
    }

}
