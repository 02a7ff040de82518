package com.ixratia.elearning.cc.network.bean;

/**
 * 优惠券(ustatus 0 可领, 1 可用, 3 已过期)
 */
public class CouponBean {
    private int id;
    private String name;
    private String money;
    private String endTime;
    private String termMoney;
    private String ustatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTermMoney() {
        return termMoney;
    }

    public String getUstatus() {
        return ustatus;
    }
}
