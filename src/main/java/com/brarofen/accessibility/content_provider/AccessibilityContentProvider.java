/*
 * Routes content provider calls to static methods picked by reflection from the URI. The first
 * path segment names the operation, the second names the module, and the "method" query parameter
 * names a public method taking one Uri. For example, a URI with path query/auto_install and
 * method=foo calls AutoInstallFunctions.foo(uri). query, delete and update return that method's
 * result; any failure is printed and gives null or 0. insert and getType return null.
 */
package com.brarofen.accessibility.content_provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class AccessibilityContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    private Method findMethod(Uri uri) throws Exception {
        // A path with only one segment throws IndexOutOfBoundsException here, which the calling
        // operation catches like the other failures.
        String moduleName = uri.getPathSegments().get(1);
        if (TextUtils.isEmpty(moduleName)) {
            throw new Exception("No Function name");
        }
        String action = uri.getQueryParameter("method");
        if (TextUtils.isEmpty(action)) {
            throw new Exception("No method name");
        }

        // Upper-casing maps "hibernation" to HIBERNATION; an unknown name makes valueOf throw
        // IllegalArgumentException.
        ProviderModule module = ProviderModule.valueOf(moduleName.toUpperCase());
        // getMethod finds only public methods with exactly one Uri parameter, and invoke(null,
        // ...) later requires that method to be static.
        return module.getTarget().getMethod(action, new Class[] { Uri.class });
    }

    private boolean matchesOperation(List<String> uriPath, ProviderOperation operation) {
        // The first segment must equal the lower-case operation name exactly, so "Query" does not
        // match QUERY.
        return uriPath != null
            && !uriPath.isEmpty()
            && uriPath.get(0).equals(operation.getActionName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if (matchesOperation(uri.getPathSegments(), ProviderOperation.QUERY)) {
            try {
                cursor = (Cursor) findMethod(uri).invoke(null, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = 0;
        if (matchesOperation(uri.getPathSegments(), ProviderOperation.DELETE)) {
            try {
                // A null return from the target method fails on unboxing and is caught below,
                // leaving the result at 0.
                result = (Integer) findMethod(uri).invoke(null, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int result = 0;
        if (matchesOperation(uri.getPathSegments(), ProviderOperation.UPDATE)) {
            try {
                result = (Integer) findMethod(uri).invoke(null, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
