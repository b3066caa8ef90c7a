// Stand-in for the StartApp ad SDK's base tracking URL, which no registry here serves: only what
// TrackingUrl calls. The SDK's own finishing of the URL is not rebuilt.
package com.startapp.android.publish.tracking;

public abstract class BaseTrackingUrl {

    private final String infoTrackingCmd;
    private final int adId;
    private final int adIdx;
    private final String extraParam;

    public BaseTrackingUrl(String infoTrackingCmd, int adId, int adIdx, String extraParam) {
        this.infoTrackingCmd = infoTrackingCmd;
        this.adId = adId;
        this.adIdx = adIdx;
        this.extraParam = extraParam;
    }

    public abstract String buildUrl();

    protected String getBaseUrl() {
        return infoTrackingCmd + "?adId=" + adId + "&adIdx=" + adIdx;
    }

    protected String getExtraParams() {
        return extraParam == null ? "" : "&" + extraParam;
    }

    protected String finalizeUrl(String url) {
        return url;
    }
}
