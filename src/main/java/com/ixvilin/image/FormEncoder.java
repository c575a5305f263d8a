/*
 * Builds a form body. Each appendParam UTF-8 URL-encodes the key and value and joins pairs with
 * '&', so ("a","x y") then ("b","1") gives a=x+y&b=1. With no params, toBytes returns an empty
 * array.
 */
package com.ixvilin.image;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class FormEncoder {
    private StringBuilder query = null;
    
    public void appendParam(String key, String value) throws UnsupportedEncodingException {
        if (query == null) {
            query = new StringBuilder();
        } else {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, "UTF-8"));
        query.append('=');
        query.append(URLEncoder.encode(value, "UTF-8"));
    }
    
    public byte[] toBytes() throws UnsupportedEncodingException {
        return query == null ? new byte[0] : query.toString().getBytes("UTF-8");
    }
}
