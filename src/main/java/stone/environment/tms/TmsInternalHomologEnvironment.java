/*
 * Report endpoint that TmsFactory returns for the INTERNAL_HOMOLOG environment.
 */
package stone.environment.tms;

import stone.environment.interfaces.TmsEnvironment;

public class TmsInternalHomologEnvironment implements TmsEnvironment {

    @Override
    public String getReportUrl() {
        return "https://tms-internal-homolog.acquirer.example/Report";
    }
}
