/*
 * Marker interface for rewarded video callbacks; it declares no methods of its own.
 */
package com.branelin;

import com.base.IPublic;

public interface BraneLinRewardedVideoListener extends IPublic {
}
