/* Stand-in for the CC (bokecc) SDK: receives the definitions a video can be downloaded in. */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.util.HashMap;

public interface OnProcessDefinitionListener {
    void onProcessDefinition(HashMap<Integer, String> definitionMap);

    void onProcessException(HuodeException exception);
}
