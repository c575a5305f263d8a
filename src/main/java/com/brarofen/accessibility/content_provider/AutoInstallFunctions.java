/*
 * Target class for the AUTO_INSTALL provider module. The provider looks up its public static
 * Uri-taking methods by reflection, and the private constructor keeps it from being instantiated.
 */
package com.brarofen.accessibility.content_provider;

public class AutoInstallFunctions {
    private AutoInstallFunctions() {
    }

}
