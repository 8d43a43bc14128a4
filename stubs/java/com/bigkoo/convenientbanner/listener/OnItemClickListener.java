// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.listener.OnItemClickListener (page tap).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
