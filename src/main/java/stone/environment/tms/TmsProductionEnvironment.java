/*
 * Report endpoint that TmsFactory returns for the PRODUCTION environment.
 */
package stone.environment.tms;

import stone.environment.interfaces.TmsEnvironment;

public class TmsProductionEnvironment implements TmsEnvironment {

    @Override
    public String getReportUrl() {
        return "https://tms.acquirer.example/Report";
    }

}
