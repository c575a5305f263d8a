/*
 * Declares an empty package-private class with no members.
 */
package com.ixvilin.app.ui.view;

class TipViewEmpty {
}
