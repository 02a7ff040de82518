package com.ixratia.elearning.mine.activity;

import com.ixratia.elearning.ui.mine.personal.ModifyUserInfoActivity;

/**
 * The name editor the profile screens open (extras Mine_type, Mine_data); it is the existing
 * ModifyUserInfoActivity under the name its callers use.
 */
public class ModifyNickNameActivity extends ModifyUserInfoActivity {
}
