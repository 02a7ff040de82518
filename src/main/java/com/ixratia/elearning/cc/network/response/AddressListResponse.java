/*
 * Wraps the address list. It has no default, so it is null when the data lacks it.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.mine.bean.MemberAddress;

import java.util.List;

/**
 * One page of the member's delivery addresses.
 */
public class AddressListResponse {

    private List<MemberAddress> list;

    public List<MemberAddress> getList() {
        return list;
    }
}
