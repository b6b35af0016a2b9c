/*
 * Holds one address record as seven independent String fields, set and read through plain
 * accessors with no validation or cross-field checks. Only the id getter substitutes a value for
 * null.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

public class AddressMess {

    private String postaddress;
    private String contact_name;
    private String contact_number;
    private String postcity;
    private String postprovince;
    private String postdist;
    private String addressId;

    public String getAddressId() {
        // Null becomes an empty string here, so an unset id reads as "" and callers can call
        // equals or isEmpty on it without a null check; the other getters in this class return
        // null unchanged.
        return addressId == null ? "" : addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setPostaddress(String postaddress) {
        this.postaddress = postaddress;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setPostcity(String postcity) {
        this.postcity = postcity;
    }

    public void setPostprovince(String postprovince) {
        this.postprovince = postprovince;
    }

    public void setPostdist(String postdist) {
        this.postdist = postdist;
    }

    public String getPostaddress() {
        return postaddress;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getPostcity() {
        return postcity;
    }

    public String getPostprovince() {
        return postprovince;
    }

    public String getPostdist() {
        return postdist;
    }
}
