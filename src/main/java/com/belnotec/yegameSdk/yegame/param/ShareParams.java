package com.belnotec.yegameSdk.yegame.param;

/**
 * What a game shares; the channel opens no share function yet.
 */
public class ShareParams {
}
