/*
 * Target class for the HIBERNATION provider module, reached by reflection only; the private
 * constructor keeps it from being instantiated.
 */
package com.brarofen.accessibility.content_provider;

public class HibernationFunctions {
    private HibernationFunctions() {
    }
}
