/*
 * Marker interface for splash ad callbacks; it declares no methods of its own.
 */
package com.branelin;

import com.base.IPublic;

public interface BraneLinSplashAdListener extends IPublic {
}
