/*
 * Maps the module segment of a provider URI to the class whose static methods handle it. The
 * provider upper-cases the segment before valueOf, so "auto_install" selects AUTO_INSTALL.
 */
package com.brarofen.accessibility.content_provider;

public enum ProviderModule {

    AUTO_INSTALL(AutoInstallFunctions.class),
    HIBERNATION(HibernationFunctions.class),
    ;

    private Class  target;

    private ProviderModule(Class target) {
        this.target = target;
    }

    public Class getTarget() {
        return target;
    }
}
