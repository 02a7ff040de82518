/*
 * Gives the chat pages a common base: onCreateView inflates whatever layout id the subclass
 * returns, and passes false for attachToRoot because the fragment manager adds the view to the
 * container itself. Each subclass supplies its own sendMessage.
 */
package com.ixratia.elearning.polyv.cloudclass.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the live-room chat pages: shows the subclass's layout; sendMessage sends what was typed.
 */
public abstract class PolyvChatBaseFragment extends Fragment {

    /**
     * Must return a valid layout resource id; it is read on every onCreateView call.
     */
    public abstract int layoutId();

    public abstract void sendMessage();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }
}
