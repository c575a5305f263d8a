/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixvilin.app.ui.view.ads_list_view;

class EmptyPlaceholder {
}
