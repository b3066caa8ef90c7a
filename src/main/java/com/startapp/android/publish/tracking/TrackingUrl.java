package com.startapp.android.publish.tracking;

/**
 * Tracking URL class : To build tracking event
 */
public class TrackingUrl extends BaseTrackingUrl {

    /**
     * The landing page number
     */
    private int pageNumber;

    /**
     * Whether the landing page was opened in-app or externally
     */
    public static enum OpenType {

        /**
         * opened in-app (webView)
         */
        INAPP,
        /**
         * opened out of app
         */
        EXTERNAL;
    }
    /**
     * OpenType
     */
    private OpenType openType;

    /**
     * openType is not null-checked here; a null only fails once buildUrl runs.
     */
    public TrackingUrl(String infoTrackingCmd, int adId, int adIdx, int pageNumber, OpenType openType, String extraParam) {
        super(infoTrackingCmd, adId, adIdx, extraParam);
        this.pageNumber = pageNumber;
        this.openType = openType;
    }

    // &pn=<page number>
    private String pageNumberParam() {
        return "&pn=" + getPageNumber();
    }

    // &po=<open type>
    private String openTypeParam() {
        // Yields the constant name, INAPP or EXTERNAL; a null openType throws NullPointerException
        // here.
        return "&po=" + getOpenType().toString();
    }

    @Override
    public String buildUrl() {
        // Base URL, then open type, then page number, then extra params, e.g. "...&po=INAPP&pn=2".
        return finalizeUrl(getBaseUrl() + openTypeParam() + pageNumberParam() + getExtraParams());
    }

    public OpenType getOpenType() {
        return openType;
    }

    public int getPageNumber() {
        return pageNumber;
    }

}
