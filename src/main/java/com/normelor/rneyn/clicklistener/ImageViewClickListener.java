package com.normelor.rneyn.clicklistener;

/**
 * Hears a tap on an app's icon in MoreAppRecyclerViewAdapter, with that app's link.
 */
public interface ImageViewClickListener {
    void ImageViewListClicked(String link);
}
