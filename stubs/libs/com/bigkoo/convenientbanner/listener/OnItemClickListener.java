// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener), written from the program's use.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * @param position the index of the tapped page in the list given to setPages
     */
    void onItemClick(int position);
}
