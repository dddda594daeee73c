/*
 * Holds a customer id and type label; toString returns the label, and the field named
 * CustomerTypes shares the class name. An unset label makes toString return null.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class CustomerTypes {

    @Override
    public String toString() {
        return CustomerTypes;
    }

    String Customerid,CustomerTypes;

    public String getCustomerid() {
        return Customerid;
    }

    public void setCustomerid(String customerid) {
        Customerid = customerid;
    }

    public String getCustomerTypes() {
        return CustomerTypes;
    }

    public void setCustomerTypes(String customerTypes) {
        CustomerTypes = customerTypes;
    }
}
