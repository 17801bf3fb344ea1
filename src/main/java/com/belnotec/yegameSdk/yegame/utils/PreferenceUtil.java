package com.belnotec.yegameSdk.yegame.utils;

/**
 * The channel host's PreferenceUtil, under the name this layer imports.
 */
public class PreferenceUtil extends com.meldelin.plugin_core.utils.PreferenceUtil {
}
