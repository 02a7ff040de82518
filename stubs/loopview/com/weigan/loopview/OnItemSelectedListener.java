/* Stand-in for loopview (com.weigan.loopview): told the index a LoopView settles on. */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
