package com.brarofen.p4.logv3.treebuilder;

/**
 * Holds only the exception type for popups whose anchor has left the window.
 */
public final class PopupLogTreeBuilder {

    /**
     * Thrown when the anchor view has been detached from the decor view.
     */
    public static class AnchorViewDetachedException extends RuntimeException {
        /**
         * The message is fixed; no view or cause is attached.
         */
        public AnchorViewDetachedException() {
            super("The anchor view has been detached from decor view.");
        }
    }

}
