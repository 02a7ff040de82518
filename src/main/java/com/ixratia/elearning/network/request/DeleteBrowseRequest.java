/*
 * Parameterless request for api-log/app/del-browse-all whose declared response class is String.
 */
package com.ixratia.elearning.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

/**
 * 删除搜索的历史纪录
 */
public class DeleteBrowseRequest  implements IBaseRequest{

    @Override
    public Class getResponseClass() {
        return String.class;
    }

    @Override
    public String getRequestUrl() {
        return "api-log/app/del-browse-all";
    }
}
