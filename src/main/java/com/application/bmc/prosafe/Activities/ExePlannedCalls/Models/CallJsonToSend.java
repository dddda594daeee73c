/*
 * Mutable holder of string values for one executed call, each read and written through its own
 * getter and setter with no checks, defaults or derived values. Several fields hold text the
 * caller has already serialized, such as the detailing, doctor, file, video, survey, profile,
 * next-plan and farmer JSON, so the object nests strings rather than structured objects. Every
 * field is package-private, so code in this package can bypass the accessors, and any field never
 * set stays null.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class CallJsonToSend {

    /**
     * Accessed through get_ter/set_ter and get_Docname/set_Docname, whose names keep the leading
     * underscore.
     */
    String _ter;  String _Docname;

    public String getVideosDetailingJson() {
        return videosDetailingJson;
    }

    public void setVideosDetailingJson(String videosDetailingJson) {
        this.videosDetailingJson = videosDetailingJson;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, so placement
     * does not affect behaviour.
     */
    String videosDetailingJson;

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }

    String entryid;

    /**
     * _st, _et and _issend are plain strings; the setters store whatever text they are given.
     */
    String _st;

    String _et;

    String _issend;

    String groupIdPlanned;//of planned calls

    String executionDateTime;

    /**
     * These three hold already-serialized text; the setters store it as given, without parsing or
     * checking that it is valid JSON.
     */
    String EdetailingJson;
    String DoctorDetailsJson;
    String fileDataJson;
    String callType;

    public String get_ter() {
        return _ter;
    }

    public void set_ter(String ter) {
        this._ter = ter;
    }

    public String get_Docname() {
        return _Docname;
    }

    public void set_Docname(String _Docname) {
        this._Docname = _Docname;
    }

    public String get_st() {
        return _st;
    }

    public void set_st(String _st) {
        this._st = _st;
    }

    public String get_et() {
        return _et;
    }

    public void set_et(String _et) {
        this._et = _et;
    }

    public String get_issend() {
        return _issend;
    }

    public void set_issend(String _issend) {
        this._issend = _issend;
    }


    public String getGroupIdPlanned() {
        return groupIdPlanned;
    }

    public void setGroupIdPlanned(String groupIdPlanned) {
        this.groupIdPlanned = groupIdPlanned;
    }

    public String getExecutionDateTime() {
        return executionDateTime;
    }

    public void setExecutionDateTime(String executionDateTime) {
        this.executionDateTime = executionDateTime;
    }




    public String getEdetailingJson() {
        return EdetailingJson;
    }

    public void setEdetailingJson(String edetailingJson) {
        EdetailingJson = edetailingJson;
    }

    public String getDoctorDetailsJson() {
        return DoctorDetailsJson;
    }

    public void setDoctorDetailsJson(String doctorDetailsJson) {
        DoctorDetailsJson = doctorDetailsJson;
    }

    public String getFileDataJson() {
        return fileDataJson;
    }

    public void setFileDataJson(String fileDataJson) {
        this.fileDataJson = fileDataJson;
    }




    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
    /**
     * Products have four numbered slots, while samples and reminders have three, so a call can
     * carry at most that many of each.
     */
    String date;
    String startTime;
    String docDetail;
    String endTime;
    String activity;
    String reason;
    String product1;
    String product2;
    String product3;
    String product4;

    /**
     * Each sample name and its quantity are separate strings; only the caller keeps sampleQty1
     * matched with sample1, and so on.
     */
    String sample1;
    String sampleQty1;
    String sample2;
    String sampleQty2;
    String sample3;
    String sampleQty3;

    /**
     * A String rather than a boolean, so any text the caller sets is kept as is.
     */
    String isPlanned;

    String reminder1;
    String reminder2;
    String reminder3;


    /**
     * jvflm and jvslm are stored as given, through getJvflm/setJvflm and getJvslm/setJvslm.
     */
    String jvflm;

    String jvslm;

    public String getIsPlanned() {
        return isPlanned;
    }

    public void setIsPlanned(String isPlanned) {
        this.isPlanned = isPlanned;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDocDetail() {
        return docDetail;
    }

    public void setDocDetail(String docDetail) {
        this.docDetail = docDetail;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getProduct1() {
        return product1;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public String getProduct2() {
        return product2;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public String getProduct3() {
        return product3;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public String getProduct4() {
        return product4;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }

    public String getSample1() {
        return sample1;
    }

    public void setSample1(String sample1) {
        this.sample1 = sample1;
    }

    public String getSampleQty1() {
        return sampleQty1;
    }

    public void setSampleQty1(String sampleQty1) {
        this.sampleQty1 = sampleQty1;
    }

    public String getSample2() {
        return sample2;
    }

    public void setSample2(String sample2) {
        this.sample2 = sample2;
    }

    public String getSampleQty2() {
        return sampleQty2;
    }

    public void setSampleQty2(String sampleQty2) {
        this.sampleQty2 = sampleQty2;
    }

    public String getSample3() {
        return sample3;
    }

    public void setSample3(String sample3) {
        this.sample3 = sample3;
    }

    public String getSampleQty3() {
        return sampleQty3;
    }

    public void setSampleQty3(String sampleQty3) {
        this.sampleQty3 = sampleQty3;
    }

    public String getReminder1() {
        return reminder1;
    }

    public void setReminder1(String reminder1) {
        this.reminder1 = reminder1;
    }

    public String getReminder2() {
        return reminder2;
    }

    public void setReminder2(String reminder2) {
        this.reminder2 = reminder2;
    }

    public String getReminder3() {
        return reminder3;
    }

    public void setReminder3(String reminder3) {
        this.reminder3 = reminder3;
    }

    public String getJvflm() {
        return jvflm;
    }

    public void setJvflm(String jvflm) {
        this.jvflm = jvflm;
    }

    public String getJvslm() {
        return jvslm;
    }

    public void setJvslm(String jvslm) {
        this.jvslm = jvslm;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(String giftQty) {
        this.giftQty = giftQty;
    }


    /**
     * Declared after their accessors; gift and giftQty are an unlinked name and quantity pair,
     * like the samples.
     */
    String gift;
    String giftQty;

    /**
     * Reached through getLati/setLati and getLongi/setLongi, so the accessor names differ from
     * these field names.
     */
    String latitude,longitude;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Declared after its accessors; stored as given, with no check against any employee list.
     */
    String employeeId;

    String callNotes;

    public String getCallNotes() {
        return callNotes;
    }

    public void setCallNotes(String callNotes) {
        this.callNotes = callNotes;
    }


    /**
     * Three fields in one declaration; PurposeID keeps its capital letter, and its accessors are
     * getPurposeID/setPurposeID.
     */
    String coaching,macaddress,PurposeID;

    public String getCoaching() {
        return coaching;
    }

    public void setCoaching(String coaching) {
        this.coaching = coaching;
    }

    /**
     * Returns the latitude field; the shorter accessor name is the only way to reach it from
     * outside this package.
     */
    public String getLati() {
        return latitude;
    }

    public void setLati(String lati) {
        this.latitude = lati;
    }

    public String getLongi() {
        return longitude;
    }

    public void setLongi(String longi) {
        this.longitude = longi;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getPurposeID() {
        return PurposeID;
    }

    public void setPurposeID(String purposeID) {
        PurposeID = purposeID;
    }

    /**
     * Three more pre-serialized strings, stored unparsed like the other JSON fields.
     */
    String  surveyFormJson;
    String  ProfileDataJson;
    String  NextPlanJson;

    public String getSurveyFormJson() {
        return surveyFormJson;
    }

    public void setSurveyFormJson(String surveyFormJson) {
        this.surveyFormJson = surveyFormJson;
    }

    public String getProfileDataJson() {
        return ProfileDataJson;
    }

    public void setProfileDataJson(String profileDataJson) {
        ProfileDataJson = profileDataJson;
    }

    public String getNextPlanJson() {
        return NextPlanJson;
    }

    public void setNextPlanJson(String nextPlanJson) {
        NextPlanJson = nextPlanJson;
    }


    /**
     * Stored exactly as the caller supplies them; nothing here reads these values from the device.
     */
    String  modelnumber, applicationpackages, appversion ;


    public String getModelnumber() {
        return modelnumber;
    }

    public void setModelnumber(String modelnumber) {
        this.modelnumber = modelnumber;
    }

    public String getApplicationpackages() {
        return applicationpackages;
    }

    public void setApplicationpackages(String applicationpackages) {
        this.applicationpackages = applicationpackages;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * Any string is accepted; the class gives flag no fixed set of values.
     */
    String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Another pre-serialized string, kept unparsed.
     */
    String   listedFarmerJson;

    public String getListedFarmerJson() {
        return listedFarmerJson;
    }

    public void setListedFarmerJson(String listedFarmerJson) {
        this.listedFarmerJson = listedFarmerJson;
    }


    /**
     * FO and FOName are separate strings, and nothing here keeps the two consistent with each
     * other.
     */
    String FO,FOName;

    public String getFO() {
        return FO;
    }

    public void setFO(String FO) {
        this.FO = FO;
    }

    public String getFOName() {
        return FOName;
    }

    public void setFOName(String FOName) {
        this.FOName = FOName;
    }
}
