/*
 * Declares one callback that hands a single string to its implementer.
 */
package com.ixratia.elearning.mine.listener;

public interface FragmentFirstInterface {
    //fragment与activity回调的借口
    void onClickItem(String data);


}
