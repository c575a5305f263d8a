/*
 * Empty package-private class with no members.
 */
package com.ixvilin.scan;

class ScanConstants {
}
