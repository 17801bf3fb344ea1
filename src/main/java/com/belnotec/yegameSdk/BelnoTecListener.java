package com.belnotec.yegameSdk;

import com.belnotec.yegameSdk.yegame.IListener;

/**
 * The game's listener for every SDK callback.
 */
public interface BelnoTecListener extends IListener {
}
