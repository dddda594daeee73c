/*
 * Holds one planned call for the day view as strings: who it is for, when it happens, its type and
 * activity, and a set of short-named values passed along unchanged. Every field except actId
 * starts as an empty string, so its getter returns "" rather than null until set. actId has no
 * initializer and stays null until setActId runs. Accessors follow an irregular lower-case naming
 * (setdocname, getclass, getst) that callers must match exactly.
 */
package com.application.bmc.prosafe.Activities.DayView;

public class DayView_Model {
    private String docode = "";
    /**
     * The adapter treats the exact value "Group Call" as a group and shows the names behind
     * docArray instead of this text.
     */
    private String docname = "";
    private String docid = "";
    private String spec = "";
    /**
     * A field cannot be called class in Java, so this one is clas; its accessors are setclass and
     * getclass, and the adapter sends it under the key "class".
     */
    private String clas = "";
    private String plannerid = "";
    private String st = "";
    private String et = "";
    /**
     * The adapter compares this with "unExecutedPlan" to decide whether the row can be submitted.
     */
    private String type = "";
    private String desc = "";
    /**
     * The p, r, s and g values are not read by the day view; each is only forwarded to the execute
     * screen under a key equal to its name.
     */
    private String p1 = "";
    private String p2 = "";
    private String p3 = "";
    private String r1 = "";
    private String r2 = "";
    private String r3 = "";
    private String s1 = "";
    private String s2 = "";
    private String s3 = "";
    private String g1 = "";
    private String g2 = "";
    private String g3 = "";
    /**
     * "0" is a single call (labelled Single, and marked single on submit), anything else a gathering.
     */
    private String calltype = "";
    /**
     * Holds comma-separated ids with no spaces, since the adapter splits on "," alone; for "3, 4"
     * the second id would keep its leading space.
     */
    private String docArray = "";
    private String mobNumb = "";
    private String city = "";
    /**
     * The exact values "Farmer", "Consultant" and "Trader" each pick a row icon; anything else
     * shows no icon.
     */
    private String doctype = "";


    private String company="";

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * The adapter compares this with "6" to label a row as Marketing rather than Call.
     */
    private String actId;

    public String getDoctype() {
        return doctype;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public void setdocode(String docode) {
        this.docode = docode;
    }

    public void setdocname(String docname) {
        this.docname = docname;
    }

    public void setdocid(String docid) {
        this.docid = docid;
    }

    public void setspec(String spec) {
        this.spec = spec;
    }

    public void setclass(String clas) {
        this.clas = clas;
    }

    public void setplanid(String plannerid) {
        this.plannerid = plannerid;
    }

    public void setst(String st) {
        this.st = st;
    }

    public void setet(String et) {
        this.et = et;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setdesc(String desc) {
        this.desc = desc;
    }

    public void setp1(String p1) {
        this.p1 = p1;
    }

    public void setp2(String p2) {
        this.p2 = p2;
    }

    public void setp3(String p3) {
        this.p3 = p3;
    }

    public void setr1(String r1) {
        this.r1 = r1;
    }

    public void setr2(String r2) {
        this.r2 = r2;
    }

    public void setr3(String r3) {
        this.r3 = r3;
    }

    public void sets1(String s1) {
        this.s1 = s1;
    }

    public void sets2(String s2) {
        this.s2 = s2;
    }

    public void sets3(String s3) {
        this.s3 = s3;
    }

    public void setg1(String g1) {
        this.g1 = g1;
    }

    public void setg2(String g2) {
        this.g2 = g2;
    }

    public void setg3(String g3) {
        this.g3 = g3;
    }

    public void setcalltype(String calltype) {
        this.calltype = calltype;
    }

    public void setdocArray(String docArray) {
        this.docArray = docArray;
    }


    public String getMobNumb() {
        return mobNumb;
    }

    public void setMobNumb(String mobNumb) {
        this.mobNumb = mobNumb;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getdocode() {
        return docode;
    }

    public String getdocname() {
        return docname;
    }

    public String getdocid() {
        return docid;
    }

    public String getspec() {
        return spec;
    }

    public String getclass() {
        return clas;
    }

    public String getplanid() {
        return plannerid;
    }

    public String getst() {
        return st;
    }

    public String getet() {
        return et;
    }

    public String getType() {
        return type;
    }

    public String getdesc() {
        return desc;
    }

    public String getp1() {
        return p1;
    }

    public String getp2() {
        return p2;
    }

    public String getp3() {
        return p3;
    }

    public String getr1() {
        return r1;
    }

    public String getr2() {
        return r2;
    }

    public String getr3() {
        return r3;
    }

    public String gets1() {
        return s1;
    }

    public String gets2() {
        return s2;
    }

    public String gets3() {
        return s3;
    }

    public String getg1() {
        return g1;
    }

    public String getg2() {
        return g2;
    }

    public String getg3() {
        return g3;
    }

    public String getcalltype() {
        return calltype;
    }

    public String getdocArray() {
        return docArray;
    }
}
