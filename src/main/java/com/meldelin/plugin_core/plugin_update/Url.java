/*
 * Holds the two fixed addresses on the plug-in service: the update endpoint and the backup-address
 * endpoint.
 */
package com.meldelin.plugin_core.plugin_update;

/**
 * Addresses on the plug-in service.
 */
public class Url {

    public static final String BASE_URL = "https://plugin-service.example/v1/sdk/pluginUpdate";
    public static final String BACKUP_URL = "https://plugin-service.example/v1/sdk/backupUrl";
}
