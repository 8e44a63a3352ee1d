// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), written from the program's use.
package com.bigkoo.convenientbanner.holder;

/**
 * Gives a new {@link Holder} for each page the banner shows.
 */
public interface CBViewHolderCreator<VH extends Holder> {

    VH createHolder();
}
