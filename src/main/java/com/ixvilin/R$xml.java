/*
 * Gives the one XML resource, accessibility_config, its integer id.
 */
package com.ixvilin;

public final class R$xml {
    public static final int accessibility_config = 0x7f050000;
}
