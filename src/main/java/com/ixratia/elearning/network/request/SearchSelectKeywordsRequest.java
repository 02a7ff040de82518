/*
 * Parameterless request for api-log/app/select-keywords that names SearchSelectKeywordsResponse as
 * its response class.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.network.response.SearchSelectKeywordsResponse;

public class SearchSelectKeywordsRequest implements IBaseRequest {

    @Override
    public Class getResponseClass() {
        return SearchSelectKeywordsResponse.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-log/app/select-keywords";
    }

}
