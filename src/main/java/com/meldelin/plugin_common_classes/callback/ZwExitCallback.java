/*
 * Reports one of two outcomes: continue, or exit the game.
 */
package com.meldelin.plugin_common_classes.callback;

public interface ZwExitCallback {

    void onContinue();

    void onExitGame();
}
