/*
 * Marker interface for native ad callbacks; it declares no methods of its own.
 */
package com.branelin;

import com.base.IPublic;

public interface BranelinSDKNativeAdListener extends IPublic {
}
