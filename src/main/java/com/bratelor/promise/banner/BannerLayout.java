/*
 * Holds only the click callback interface; the private constructor stops instantiation.
 */
package com.bratelor.promise.banner;

/**
 * Banner types; the banner itself is a RecyclerView with a pager snap.
 */
public final class BannerLayout {

    private BannerLayout() {
    }

    /**
     * Called with the list index of the tapped banner image.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
