package com.belnotec.yegameSdk.yegame.param;

/**
 * An order request; the channel places no orders through it.
 */
public class OrderParams {
}
