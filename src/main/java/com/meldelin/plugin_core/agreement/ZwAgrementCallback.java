/*
 * Receives the user's answer to an agreement prompt: agree or disagree.
 */
package com.meldelin.plugin_core.agreement;

public interface ZwAgrementCallback {

    void onAgree();

    void onDisAgree();
}
