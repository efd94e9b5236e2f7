/*
 * Holds three public arrays of host names, grouped as app, test and onelink hosts.
 */
package app.config;

public final class ServerHosts {
    public static final String[] appHosts = {"bonusapp.example","new.bonusbank.example", "bonusbank.example", "info.bonusinfo.example"};

    /**
     * new.bonusbank.example appears both here and in appHosts.
     */
    public static final String[] testHosts = {"new.bonusbank.example", "sc-omni-pp-01.bonustest.example", "sc-omni-ift-03.bonustest.example", "sc-omni-ift-04.bonustest.example", "sc-omni-pp-03.bonustest.example"};

    public static final String[] onelinkHosts = {"bonusapp.onelink.example"};
}
