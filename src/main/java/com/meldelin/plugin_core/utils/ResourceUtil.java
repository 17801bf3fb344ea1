/*
 * Resolves resource ids at run time by type and name in the app's own package through
 * getIdentifier, instead of through R fields.
 */
package com.meldelin.plugin_core.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class ResourceUtil {

    private static int getResIDByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource matches, so callers must treat 0 as not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return getResIDByName(context, "layout", name);
    }

    public static int getIdResIDByName(Context context, String name) {
        return getResIDByName(context, "id", name);
    }

    public static int getStyleResIDByName(Context context, String name) {
        return getResIDByName(context, "style", name);
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return getResIDByName(context, "drawable", name);
    }
}
