/*
 * Declares an empty package-private class with no members.
 */
package com.ixvilin.app.background;

class Placeholder {

}
