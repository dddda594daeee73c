/*
 * Holds four private strings, the date-time, address, type and territory, each set once by the
 * constructor and never reassigned in this class.
 */
package com.application.bmc.prosafe.Models;

/** One earlier visit of a customer (Database.getDocLastVisits). */
public class LastVisitModel {

    private String execDateTime;
    private String address;
    private String type;
    private String territory;

    public LastVisitModel(String execDateTime, String address, String type, String territory) {
        this.execDateTime = execDateTime;
        this.address = address;
        this.type = type;
        this.territory = territory;
    }
}
