/*
 * Names the provider operations; the lower-case enum name, such as "delete", must equal the URI's
 * first path segment.
 */
package com.brarofen.accessibility.content_provider;

public enum ProviderOperation {
    
    DELETE,
    QUERY,
    INSERT,
    UPDATE;
    
    public String getActionName() {
        return this.name().toLowerCase();
    }
}
