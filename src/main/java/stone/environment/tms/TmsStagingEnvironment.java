/*
 * Report endpoint for STAGING; it returns the same address as the sandbox class.
 */
package stone.environment.tms;

import stone.environment.interfaces.TmsEnvironment;

public class TmsStagingEnvironment implements TmsEnvironment {

    @Override
    public String getReportUrl() {
        return "https://tms-staging.acquirer.example/Report";
    }

}
