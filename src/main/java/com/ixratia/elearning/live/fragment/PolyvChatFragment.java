/*
 * Chat fragment built on PolyvChatBaseFragment that supplies polyv_fragment_chat as its layout
 * through layoutId.
 */
package com.ixratia.elearning.live.fragment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.polyv.cloudclass.chat.PolyvChatBaseFragment;

public class PolyvChatFragment extends PolyvChatBaseFragment {

    @Override
    public void sendMessage() {

    }

    @Override
    public int layoutId() {
        return R.layout.polyv_fragment_chat;
    }
}
