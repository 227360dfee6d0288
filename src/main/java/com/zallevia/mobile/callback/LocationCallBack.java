/*
 * Callback that delivers a single DistanceInfo result to its implementer.
 */
package com.zallevia.mobile.callback;

import com.zallevia.mobile.domain.DistanceInfo;

public interface LocationCallBack {
    void locationCallBack(DistanceInfo distanceInfo);
}
