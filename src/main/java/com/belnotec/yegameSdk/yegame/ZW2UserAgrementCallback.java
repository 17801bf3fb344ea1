/*
 * Receives the user's answer to showUserAgrement: agree or disagree.
 */
package com.belnotec.yegameSdk.yegame;

public interface ZW2UserAgrementCallback {

    void onAgree();

    void onDisAgree();
}
