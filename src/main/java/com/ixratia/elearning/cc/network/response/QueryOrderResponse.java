/*
 * Holds the details of one order, mostly as strings, plus a nested MemberAddressBean for an
 * address. It also implements IBaseRequest: getRequestUrl supplies the fixed relative path
 * api-order/app/status-order, and getResponseClass names SubmitOrderResponse as the class to use
 * for the reply. Every field is set and read only through its own accessor with no checks, so any
 * value may be null.
 */
package com.ixratia.elearning.cc.network.response;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;

public class QueryOrderResponse implements IBaseRequest {

    /**
     * Every top-level field except memberAddress is a String, including ids, counts, times and
     * flags; nothing here parses or validates them.
     */
    private String campusName;
    private String client;
    /**
     * createdTime, expireTime and payTime are plain strings, not a date type, so ordering them or
     * checking expiry needs parsing in a known format first.
     */
    private String createdTime;
    /**
     * Amount totals are text, so summing or comparing them needs parsing, and a null or
     * non-numeric value makes that parse throw.
     */
    private String discountAmountTotal;
    private String expireTime;
    /**
     * A flag kept as a String, not a boolean, so callers compare the text, and null is a possible
     * value.
     */
    private String isDiscount;
    private String lastMinute;
    /**
     * Nested object rather than text. getMemberAddress returns this same instance, so changes made
     * through it show up in this response.
     */
    private MemberAddressBean memberAddress;
    private String memberId;
    private String memberMobile;
    private String memberName;
    private String memberType;
    private String orderAmountTotal;
    private String orderNo;
    private String orderType;
    private String payChannel;
    /**
     * payStatus and status are separate fields, and nothing here keeps them consistent with each
     * other.
     */
    private String payStatus;
    private String payTime;
    private String productAmountTotal;
    private String productCategory;
    private String productId;
    private String productImg;
    private String productMold;
    private String productName;
    private String status;
    /**
     * A count held as text; parse it before doing arithmetic.
     */
    private String watchNum;

    public String getCampusName() {
        return campusName;
    }

    public String getClient() {
        return client;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDiscountAmountTotal() {
        return discountAmountTotal;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getLastMinute() {
        return lastMinute;
    }

    /**
     * Returns the stored reference, which is null when no address was set.
     */
    public MemberAddressBean getMemberAddress() {
        return memberAddress;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getProductAmountTotal() {
        return productAmountTotal;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductMold() {
        return productMold;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }

    public String getWatchNum() {
        return watchNum;
    }

    /**
     * Like every setter in this class, assigns the argument as given, null included, with no
     * trimming or checks.
     */
    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDiscountAmountTotal(String discountAmountTotal) {
        this.discountAmountTotal = discountAmountTotal;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setLastMinute(String lastMinute) {
        this.lastMinute = lastMinute;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setMemberAddress(MemberAddressBean memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setProductAmountTotal(String productAmountTotal) {
        this.productAmountTotal = productAmountTotal;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductMold(String productMold) {
        this.productMold = productMold;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * Static nested type, so it can be created on its own without an enclosing QueryOrderResponse.
     * It mixes String fields with Object fields, and the Object ones accept a value of any type.
     */
    public static class MemberAddressBean {

        private String address;
        /**
         * Declared Object, so reading area or any other Object field as a number or string needs
         * an instanceof check first, or a wrong cast throws ClassCastException.
         */
        private Object area;
        private Object areaId;
        private String city;
        private Object cityId;
        private String consignee;
        private Object createdTime;
        private String district;
        private Object districtId;
        /**
         * id is a String while memberId below is an Object, so the two cannot be compared without
         * conversion.
         */
        private String id;
        private Object isDefault;
        private Object memberId;
        private String mobile;
        private String province;
        private Object provinceId;
        private Object status;
        private Object updatedTime;

        /**
         * Like the outer class, each getter in the nested type returns the stored value untouched,
         * or null when unset.
         */
        public String getAddress() {
            return address;
        }

        public Object getArea() {
            return area;
        }

        public Object getAreaId() {
            return areaId;
        }

        public String getCity() {
            return city;
        }

        public Object getCityId() {
            return cityId;
        }

        public String getConsignee() {
            return consignee;
        }

        public Object getCreatedTime() {
            return createdTime;
        }

        public String getDistrict() {
            return district;
        }

        public Object getDistrictId() {
            return districtId;
        }

        public String getId() {
            return id;
        }

        public Object getIsDefault() {
            return isDefault;
        }

        public Object getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public Object getStatus() {
            return status;
        }

        public Object getUpdatedTime() {
            return updatedTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setCreatedTime(Object createdTime) {
            this.createdTime = createdTime;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrictId(Object districtId) {
            this.districtId = districtId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDefault(Object isDefault) {
            this.isDefault = isDefault;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setUpdatedTime(Object updatedTime) {
            this.updatedTime = updatedTime;
        }
    }

    /**
     * Returns a fixed relative path with no host and no leading slash, the same for every instance
     * whatever its fields hold.
     */
    @Override
    public String getRequestUrl() {
        return "api-order/app/status-order";
    }

    /**
     * Names SubmitOrderResponse, not QueryOrderResponse, as the response type. The raw Class
     * return carries no generic type, so a caller's use of it is unchecked.
     */
    @Override
    public Class getResponseClass() {
        return SubmitOrderResponse.class;
    }
}
