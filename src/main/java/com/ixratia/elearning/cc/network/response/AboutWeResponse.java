/*
 * Plain holder for four text values with one getter and one setter each. Nothing is checked or
 * converted, so each getter returns null until its setter has run, and after that returns exactly
 * the last value set.
 */
package com.ixratia.elearning.cc.network.response;

public class AboutWeResponse {

     private String email;
     private String introduce;
     private String qrcode;
     private String telephone;

    public String getEmail() {
        return email;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;

    }
}
