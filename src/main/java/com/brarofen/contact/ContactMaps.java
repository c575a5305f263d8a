/*
 * Static lookup from system group ids to Chinese display titles, which ContactExporter applies to
 * group names.
 */
package com.brarofen.contact;

import java.util.HashMap;

public class ContactMaps {

    private static final HashMap<String, String> systemGroupMap = new HashMap<String, String>();
    static {
        systemGroupMap.put("Family", "家人");
        systemGroupMap.put("Friends", "朋友");
        systemGroupMap.put("Coworkers", "同事");
        systemGroupMap.put("Contacts", "联系人");
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public static HashMap<String, String> getSystemGroupMap() {
        return systemGroupMap;
    }

}
