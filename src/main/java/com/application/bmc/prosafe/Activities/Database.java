/*
 * Wraps the app's single SQLite database, PharmaDB, with insert, update, read, delete and rebuild
 * methods over the forty-five tables that Helper.onCreate creates. These hold call logs,
 * attendance, sample stock, customer and farmer lists, pharmacy data, weather, PDF and video
 * records, surveys, quizzes, manager activities and lookup lists. A caller builds Database with a
 * Context, calls open() so the nested Helper supplies a writable connection in the shared db
 * field, runs data methods on it, then calls close(). Most reads copy cursor columns into models
 * by position, so they depend on the column order in the CREATE TABLE statements.
 */
package com.application.bmc.prosafe.Activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.Activities.Attendance.Saved_Atten_Model;
import com.application.bmc.prosafe.Activities.ContactPoint.Models.ContactPointDataObject;
import com.application.bmc.prosafe.Activities.ContactPoint.Models.ManagerCallExeCheckModel;
import com.application.bmc.prosafe.Activities.DayView.DayView_Model;
import com.application.bmc.prosafe.Activities.DocLoctionReset.Saved_DocLocRes_Model;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.Cities;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CustomerTypes;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocClassesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.MultiCheck;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEdetail;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyForm;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoEDetailFileRecordModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoFilesModel;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizDataSendingJson;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizForm;
import com.application.bmc.prosafe.Models.AddDocNew;
import com.application.bmc.prosafe.Models.Calls;
import com.application.bmc.prosafe.Models.CallsBmcServices;
import com.application.bmc.prosafe.Models.DocDesignationModel;
import com.application.bmc.prosafe.Models.DocQualificationModel;
import com.application.bmc.prosafe.Models.DocSpecialityModel;
import com.application.bmc.prosafe.Models.LastVisitModel;
import com.application.bmc.prosafe.Models.api.weather.CurrentConditionResponse;
import com.application.bmc.prosafe.Models.api.weather.HourlyResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherDescResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherIconUrlResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherResponse;
import com.application.bmc.prosafe.SyncImages.beans.SyncImages;

import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every data method works on the shared db field, and none of them opens or checks the connection
 * itself, so calling one before open() throws a NullPointerException. Writes go through
 * SQLiteDatabase.insert, update and delete, and most methods ignore the row id or affected-row
 * count those calls return. Every delete method declared to return String returns null whatever
 * happened, so callers cannot learn from it whether a row was removed.
 */
public class Database {
    /**
     * Table names used with insert, update, delete and query. The numeric suffixes follow no table
     * order and skip values. Several methods also write the same names as literals inside SQL text
     * (the DROP and CREATE statements, the raw joins, updateCacheData), so renaming a table means
     * changing both the constant and every such string.
     */
    public static final String db_table = "DoctorSGHistory";
    public static final String db_table1 = "SGHistoryInventory";
    public static final String db_table10 = "PharmacyLogs";
    public static final String db_table11 = "ProductsSku";
    public static final String db_table12 = "ProductDoctors";
    public static final String db_table13 = "Depots";
    public static final String db_table14 = "Weather";
    public static final String db_table15 = "CurrentCondition";
    public static final String db_table16 = "Request";
    public static final String db_table17 = "HourlyCondition";
    public static final String db_table18 = "PDFDetails";
    public static final String db_table19 = "WeatherHourlyRelation";
    public static final String db_table2 = "DoctorCallHistory";
    public static final String db_table20 = "DocNew";
    public static final String db_table21 = "DocImages";
    public static final String db_table22 = "PdfFiles";
    public static final String db_table23 = "PdfFilesRecord";
    public static final String db_table24 = "AllNewFarmer";
    public static final String db_table25 = "DoctorLocationRequest";
    public static final String db_table26 = "DoctorsLastVisitHistory";
    public static final String db_table27 = "CustomerTypes";
    public static final String db_table28 = "VideosDetails";
    public static final String db_table29 = "VideoFilesRecord";
    public static final String db_table3 = "CallLogs";
    public static final String db_table30 = "DoctorClasses";
    public static final String db_table39 = "SurveyForm";
    public static final String db_table4 = "AttLog";
    public static final String db_table40 = "SurveyQuestion";
    public static final String db_table41 = "Survey";
    public static final String db_table44 = "QuizForm";
    public static final String db_table45 = "QuizQuestion";
    public static final String db_table46 = "Quiz";
    public static final String db_table47 = "ContactPoints";
    public static final String db_table48 = "ManagersCallExe";
    public static final String db_table49 = "ManagersCallHistory";
    public static final String db_table5 = "CompetitorProducts";
    public static final String db_table50 = "Cities";
    public static final String db_table51 = "DoctorSpeciality";
    public static final String db_table52 = "DoctorDesignation";
    public static final String db_table53 = "DoctorQualification";
    public static final String db_table54 = "AddDocNew";
    public static final String db_table6 = "DoctorsPharmacy";
    public static final String db_table7 = "PharmacyData";
    public static final String db_table8 = "DailyCallsData";
    public static final String db_table9 = "DoctorOfEmployee";
    /**
     * Schema version handed to SQLiteOpenHelper and stored in the database file; opening a file
     * that carries a lower number runs Helper.onUpgrade, which empties all but four of the tables.
     */
    public static final int db_version = 6;
    /**
     * File name that SQLiteOpenHelper resolves inside the app's private database directory;
     * changing it opens a separate, empty database instead of carrying the old data over.
     */
    public static final String db_name = "PharmaDB";
    /**
     * Writable connection assigned by open(); it stays null until then and is shared by every data
     * method below.
     */
    private SQLiteDatabase db;
    /**
     * Context kept only so open() can build the Helper; ClearDb takes its own Context argument
     * instead.
     */
    private final Context con;
    /**
     * Replaced with a new Helper on every call to open(); close() closes the one created most
     * recently.
     */
    private Helper helper;

    /**
     * Only stores the Context; no database file is created or opened until open() is called.
     */
    public Database(Context c) {
        con = c;
    }

    /**
     * Returns this so construction and opening can chain, as in new Database(ctx).open(). A
     * failure to open comes from the platform as a SQLiteException, which is a subclass of the
     * declared SQLException, and propagates to the caller.
     */
    public Database open() throws SQLException {
        helper = new Helper(con);
        // getWritableDatabase creates the file and runs Helper.onCreate the first time, runs
        // onUpgrade when the stored version is below db_version, and otherwise just opens the
        // existing file.
        db = helper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper closes the connection it handed out, so db must not be used afterwards. A
     * call before open() throws because helper is still null.
     */
    public void close() {
        helper.close();
    }

    /**
     * Drops every table listed here and then runs Helper.onCreate on the same connection to
     * recreate them empty. CallLogs, PDFDetails and AllNewFarmer are not in this list; onCreate
     * creates those three with IF NOT EXISTS, so they keep their rows while everything else is
     * reset, and onCreate does not fail on them. The stored schema version is left unchanged.
     */
    public void ClearDb(Context con) {
        db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
        db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
        db.execSQL("DROP TABLE IF EXISTS DoctorCallHistory");
        db.execSQL("DROP TABLE IF EXISTS AttLog");
        db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
        db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
        db.execSQL("DROP TABLE IF EXISTS PharmacyData");
        db.execSQL("DROP TABLE IF EXISTS DailyCallsData");
        db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
        db.execSQL("DROP TABLE IF EXISTS PharmacyLogs");
        db.execSQL("DROP TABLE IF EXISTS ProductsSku");
        db.execSQL("DROP TABLE IF EXISTS ProductDoctors");
        db.execSQL("DROP TABLE IF EXISTS Depots");
        db.execSQL("DROP TABLE IF EXISTS Weather");
        db.execSQL("DROP TABLE IF EXISTS CurrentCondition");
        db.execSQL("DROP TABLE IF EXISTS Request");
        db.execSQL("DROP TABLE IF EXISTS HourlyCondition");
        db.execSQL("DROP TABLE IF EXISTS WeatherHourlyRelation");
        db.execSQL("DROP TABLE IF EXISTS DocNew");
        db.execSQL("DROP TABLE IF EXISTS DocImages");
        db.execSQL("DROP TABLE IF EXISTS PdfFiles");
        db.execSQL("DROP TABLE IF EXISTS PdfFilesRecord");
        db.execSQL("DROP TABLE IF EXISTS DoctorLocationRequest");
        db.execSQL("DROP TABLE IF EXISTS DoctorsLastVisitHistory");
        db.execSQL("DROP TABLE IF EXISTS CustomerTypes");
        db.execSQL("DROP TABLE IF EXISTS VideosDetails");
        db.execSQL("DROP TABLE IF EXISTS VideoFilesRecord");
        db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
        db.execSQL("DROP TABLE IF EXISTS SurveyForm");
        db.execSQL("DROP TABLE IF EXISTS SurveyQuestion");
        db.execSQL("DROP TABLE IF EXISTS Survey");
        db.execSQL("DROP TABLE IF EXISTS QuizForm");
        db.execSQL("DROP TABLE IF EXISTS QuizQuestion");
        db.execSQL("DROP TABLE IF EXISTS Quiz");
        db.execSQL("DROP TABLE IF EXISTS ContactPoints");
        db.execSQL("DROP TABLE IF EXISTS ManagersCallExe");
        db.execSQL("DROP TABLE IF EXISTS ManagersCallHistory");
        db.execSQL("DROP TABLE IF EXISTS Cities");
        db.execSQL("DROP TABLE IF EXISTS DoctorSpeciality");
        db.execSQL("DROP TABLE IF EXISTS DoctorDesignation");
        db.execSQL("DROP TABLE IF EXISTS DoctorQualification");
        db.execSQL("DROP TABLE IF EXISTS AddDocNew");
        // The new Helper is used only to reach onCreate; it never opens its own connection, and
        // onCreate runs against this already open db. Its Context comes from the con parameter,
        // not from the field.
        Helper delete = new Helper(con);
        delete.onCreate(db);
    }

    /**
     * Seeds a DoctorSGHistory row with quantity 0 for one drid, product, month, year and type.
     * updateQuantityForDoctor and getQuantityForDoctor later find it by the same seven values.
     * Nothing checks for an existing row, so a second call with the same key adds a duplicate, and
     * both rows are then updated and reported together.
     */
    public void insertQuantityForDoctor(int id, String name, int pid, String pname, int month, int year, String type) {
        ContentValues content = new ContentValues();
        content.put("drid", id);
        content.put("drname", name);
        content.put("month", month);
        content.put("year", year);
        content.put("quantity", 0);
        content.put("pid", pid);
        content.put("pname", pname);
        content.put("type", type);
        db.insert(db_table, null, content);
    }

    /**
     * Sets quantity on every DoctorSGHistory row whose seven key fields all equal the arguments.
     * When none match, nothing is written and no row is created, so a row must already exist,
     * seeded by insertQuantityForDoctor or written by addDoctorSGHistory.
     */
    public void updateQuantityForDoctor(int id, String name, int pid, String pname, int month, int year, String type, int quantity) {
        // Arguments are bound as text. drid, pid, month and year still match because their INTEGER
        // columns apply numeric affinity to the bound text before comparing. String.valueOf turns
        // a null name, pname or type into the four-letter text null.
        String[] args = new String[]{String.valueOf(id), String.valueOf(name), String.valueOf(pid), String.valueOf(pname), String.valueOf(month), String.valueOf(year), String.valueOf(type)};
        ContentValues content = new ContentValues();
        content.put("quantity", quantity);
        db.update(db_table, content, "drid = ? AND drname = ? AND pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?", args);
    }

    /**
     * Returns each matching quantity followed by '~'. Two matching rows holding 5 and 0 give
     * "5~0~"; no match gives an empty string, which is how a caller can tell the key was never
     * seeded. Row order is up to SQLite, because the query has no ORDER BY.
     */
    public String getQuantityForDoctor(int id, String name, int pid, String pname, int month, int year, String type) {
        String[] columns = new String[]{"drid", "drname", "pid", "pname", "month", "year", "type", "quantity"};
        String ret = "";
        String[] args = new String[]{String.valueOf(id), String.valueOf(name), String.valueOf(pid), String.valueOf(pname), String.valueOf(month), String.valueOf(year), String.valueOf(type)};
        Cursor cur = db.query(db_table, columns, "drid = ? AND drname = ? AND pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?", args, null, null, null);
        int quantity_index = cur.getColumnIndex("quantity");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret = ret + cur.getString(quantity_index) + "~";
            cur.moveToNext();
        }
        cur.close();
        return ret;
    }

    /**
     * Same update as updateQuantityForDoctor, but on SGHistoryInventory and keyed only by pid,
     * pname, month, year and type. The issued column is left as stored, and every matching row
     * receives the new quantity.
     */
    public void updateQuantity(int pid, String pname, int month, int year, String type, int quantity) {
        String[] args = new String[]{String.valueOf(pid), String.valueOf(pname), String.valueOf(month), String.valueOf(year), String.valueOf(type)};
        ContentValues content = new ContentValues();
        content.put("quantity", quantity);
        db.update(db_table1, content, "pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?", args);
    }

    /**
     * Reads SGHistoryInventory quantities for one product key in the same '~'-terminated form as
     * getQuantityForDoctor. One row holding 12 yields "12~", and no row yields an empty string.
     */
    public String getQuantity(int pid, String pname, int month, int year, String type) {
        String[] columns = new String[]{"pid", "pname", "month", "year", "type", "quantity"};
        String ret = "";
        String[] args = new String[]{String.valueOf(pid), String.valueOf(pname), String.valueOf(month), String.valueOf(year), String.valueOf(type)};
        Cursor cur = db.query(db_table1, columns, "pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?", args, null, null, null);
        int quantity_index = cur.getColumnIndex("quantity");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret = ret + cur.getString(quantity_index) + "~";
            cur.moveToNext();
        }
        cur.close();
        return ret;
    }

    /**
     * Returns one seven-item list per matching SGHistoryInventory row, always in the order pid,
     * pname, month, year, type, issued, quantity, with every value read as text. NULL cells become
     * null entries, and no match returns an empty outer list.
     */
    public ArrayList<ArrayList<String>> getSampleQuantity(int pid, String pname, int month, int year, String type) {
        String[] columns = new String[]{"pid", "pname", "month", "year", "type", "issued", "quantity"};
        ArrayList<ArrayList<String>> ret = new ArrayList();
        String[] args = new String[]{String.valueOf(pid), String.valueOf(pname), String.valueOf(month), String.valueOf(year), String.valueOf(type)};
        Cursor cur = db.query(db_table1, columns, "pid = ? AND pname = ? AND month = ? AND year = ? AND type = ?", args, null, null, null);
        int pid_index = cur.getColumnIndex("pid");
        int pname_index = cur.getColumnIndex("pname");
        int month_index = cur.getColumnIndex("month");
        int year_index = cur.getColumnIndex("year");
        int type_index = cur.getColumnIndex("type");
        int issued_index = cur.getColumnIndex("issued");
        int quantity_index = cur.getColumnIndex("quantity");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ArrayList row = new ArrayList();
            row.add(cur.getString(pid_index));
            row.add(cur.getString(pname_index));
            row.add(cur.getString(month_index));
            row.add(cur.getString(year_index));
            row.add(cur.getString(type_index));
            row.add(cur.getString(issued_index));
            row.add(cur.getString(quantity_index));
            ret.add(row);
            cur.moveToNext();
        }
        cur.close();
        return ret;
    }

    /**
     * Looks up DoctorCallHistory rows for one drid on one calendar day. Each row becomes
     * "drid<day<month<year~", so drid 12 recorded on day 5 of month 3 starts "12<5<3<". An empty
     * result means no visit was recorded for that day.
     */
    public String checkDoctorForToday(int id, int day, int month, int year) {
        String[] columns = new String[]{"drid", "day", "month", "year"};
        String ret = "";
        String[] args = new String[]{String.valueOf(id), String.valueOf(day), String.valueOf(month), String.valueOf(year)};
        Cursor cur = db.query(db_table2, columns, "drid = ? AND day = ? AND month = ? AND year = ?", args, null, null, null);
        int id_index = cur.getColumnIndex("drid");
        int day_index = cur.getColumnIndex("day");
        int month_index = cur.getColumnIndex("month");
        int year_index = cur.getColumnIndex("year");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret = ret + cur.getString(id_index) + "<" + cur.getString(day_index) + "<" + cur.getString(month_index) + "<" + cur.getString(year_index) + "~";
            cur.moveToNext();
        }
        return ret;
    }

    /**
     * Records drid against a day, month and year so that checkDoctorForToday can find it. The
     * table has no uniqueness constraint, so calling this twice for the same day stores two rows
     * and the check then returns two '~' segments.
     */
    public void insertDoctorForToday(int id, int day, int month, int year) {
        ContentValues content = new ContentValues();
        content.put("drid", id);
        content.put("day", day);
        content.put("month", month);
        content.put("year", year);
        db.insert(db_table2, null, content);
    }

    /**
     * Adds a new SGHistoryInventory row holding both issued and quantity. It does not merge with
     * an existing row for the same key, so getQuantity then returns one segment per stored row,
     * and updateQuantity changes all of them.
     */
    public void addQty(int pid, String pname, int month, int year, int issued, int qty, String type) {
        ContentValues content = new ContentValues();
        content.put("pid", pid);
        content.put("pname", pname);
        content.put("month", month);
        content.put("year", year);
        content.put("issued", issued);
        content.put("quantity", qty);
        content.put("type", type);
        db.insert(db_table1, null, content);
    }

    /**
     * Writes a full DoctorSGHistory row with a chosen quantity, unlike insertQuantityForDoctor,
     * which always starts at 0. productID is stored in pid and productName in pname, the columns
     * the quantity lookups filter on.
     */
    public void addDoctorSGHistory(int drid, String drname, int month, int year, int quantity, int productID, String productName, String type) {
        ContentValues content = new ContentValues();
        content.put("drid", drid);
        content.put("drname", drname);
        content.put("month", month);
        content.put("year", year);
        content.put("quantity", quantity);
        content.put("pid", productID);
        content.put("pname", productName);
        content.put("type", type);
        db.insert(db_table, null, content);
    }

    /**
     * Stores a Calls object in CallLogs through six columns: parameter, docname, st, et, issend
     * and ter. These six are the whole CallLogs layout that dumpTablesCalls creates; the id comes
     * from AUTOINCREMENT.
     */
    public void addCall(Calls c) {
        ContentValues content = new ContentValues();
        content.put("parameter", c._Parameter);
        content.put("docname", c._Docname);
        content.put("st", c._st);
        content.put("et", c._et);
        content.put("issend", c._issend);
        content.put("ter", c._ter);
        db.insert(db_table3, null, content);
    }

    /**
     * Overwrites all six columns of one CallLogs row. ID becomes part of the clause text itself,
     * with nothing bound, so it must be a bare numeric row id; an id that matches no row changes
     * nothing.
     */
    public void updateCall(Calls c, String ID) {
        ContentValues content = new ContentValues();
        content.put("parameter", c._Parameter);
        content.put("docname", c._Docname);
        content.put("st", c._st);
        content.put("et", c._et);
        content.put("issend", c._issend);
        content.put("ter", c._ter);
        db.update(db_table3, content, "id = " + ID, null);
    }

    /**
     * Persists a full CallJsonToSend in CallLogs, one column per getter, using the wide layout
     * from Helper.onCreate. The id is left to AUTOINCREMENT; getAllCallsObjectForCache reads it
     * back as the entry id, and that value is what updateCallWithObject and deleteCall take to
     * address the row.
     */
    public void addCallWithObject(CallJsonToSend c) {
        ContentValues content = new ContentValues();
        content.put("isPlanned", c.getIsPlanned());
        content.put("date", c.getDate());
        content.put("startTime", c.getStartTime());
        content.put("docDetail", c.getDocDetail());
        content.put("endTime", c.getEndTime());
        content.put("activity", c.getActivity());
        content.put("reason", c.getReason());
        content.put("product1", c.getProduct1());

        content.put("product2", c.getProduct2());
        content.put("product3", c.getProduct3());
        content.put("product4", c.getProduct4());
        content.put("sample1", c.getSample1());
        content.put("sampleQty1", c.getSampleQty1());
        content.put("sample2", c.getSample2());
        content.put("sampleQty2", c.getSampleQty2());
        content.put("sample3", c.getSample3());
        content.put("sampleQty3", c.getSampleQty3());
        content.put("reminder1", c.getReminder1());
        content.put("reminder2", c.getReminder2());
        content.put("reminder3", c.getReminder3());
        content.put("jvflm", c.getJvflm());
        content.put("jvslm", c.getJvslm());
        content.put("gift", c.getGift());
        content.put("giftQty", c.getGiftQty());
        content.put("callNotes", c.getCallNotes());
        content.put("employeeId", c.getEmployeeId());
        content.put("coaching", c.getCoaching());
        content.put("latitude", c.getLati());
        content.put("longitude", c.getLongi());
        content.put("macaddress", c.getMacaddress());
        content.put("callType", c.getCallType());
        content.put("groupIdPlanned", c.getGroupIdPlanned());
        content.put("executionDateTime", c.getExecutionDateTime());
        content.put("EdetailingJson", c.getEdetailingJson());
        content.put("fileDataJson", c.getFileDataJson());
        content.put("purpose", c.getPurposeID());
        content.put("docname", c.get_Docname());
        content.put("st", c.get_st());
        content.put("et", c.get_et());
        content.put("issend", c.get_issend());
        content.put("ter", c.get_ter());
        content.put("survey", c.getSurveyFormJson());
        content.put("ProfileDataJson", c.getProfileDataJson());
        content.put("NextPlanJson", c.getNextPlanJson());
        content.put("PhoneModel", c.getModelnumber());
        content.put("FakeApplicationNames", c.getApplicationpackages());
        content.put("AppVersion", c.getAppversion());
        content.put("IsMockEnable", c.getFlag());
        content.put("videosDetailingJson", c.getVideosDetailingJson());
        content.put("listedFarmerJson", c.getListedFarmerJson());
        content.put("FO", c.getFO());
        // The key FoName still reaches the FOName column, because SQLite treats column names
        // case-insensitively.
        content.put("FoName", c.getFOName());
        db.insert(db_table3, null, content);
    }

    /**
     * Rewrites every column that addCallWithObject sets, for the row whose id equals ID. The two
     * column lists have to change together, or the insert and update paths would store different
     * sets of fields.
     */
    public void updateCallWithObject(CallJsonToSend c, String ID) {
        ContentValues content = new ContentValues();
        content.put("isPlanned", c.getIsPlanned());
        content.put("date", c.getDate());
        content.put("startTime", c.getStartTime());
        content.put("docDetail", c.getDocDetail());
        content.put("endTime", c.getEndTime());
        content.put("activity", c.getActivity());
        content.put("reason", c.getReason());
        content.put("product1", c.getProduct1());

        content.put("product2", c.getProduct2());
        content.put("product3", c.getProduct3());
        content.put("product4", c.getProduct4());
        content.put("sample1", c.getSample1());
        content.put("sampleQty1", c.getSampleQty1());
        content.put("sample2", c.getSample2());
        content.put("sampleQty2", c.getSampleQty2());
        content.put("sample3", c.getSample3());
        content.put("sampleQty3", c.getSampleQty3());
        content.put("reminder1", c.getReminder1());
        content.put("reminder2", c.getReminder2());
        content.put("reminder3", c.getReminder3());
        content.put("jvflm", c.getJvflm());
        content.put("jvslm", c.getJvslm());
        content.put("gift", c.getGift());
        content.put("giftQty", c.getGiftQty());
        content.put("callNotes", c.getCallNotes());
        content.put("employeeId", c.getEmployeeId());
        content.put("coaching", c.getCoaching());
        content.put("latitude", c.getLati());
        content.put("longitude", c.getLongi());
        content.put("macaddress", c.getMacaddress());
        content.put("callType", c.getCallType());
        content.put("groupIdPlanned", c.getGroupIdPlanned());
        content.put("executionDateTime", c.getExecutionDateTime());
        content.put("EdetailingJson", c.getEdetailingJson());
        content.put("fileDataJson", c.getFileDataJson());
        content.put("purpose", c.getPurposeID());
        content.put("docname", c.get_Docname());
        content.put("st", c.get_st());
        content.put("et", c.get_et());
        content.put("issend", c.get_issend());
        content.put("ter", c.get_ter());
        content.put("survey", c.getSurveyFormJson());
        content.put("ProfileDataJson", c.getProfileDataJson());
        content.put("NextPlanJson", c.getNextPlanJson());
        content.put("PhoneModel", c.getModelnumber());
        content.put("FakeApplicationNames", c.getApplicationpackages());
        content.put("AppVersion", c.getAppversion());
        content.put("IsMockEnable", c.getFlag());
        content.put("videosDetailingJson", c.getVideosDetailingJson());
        content.put("listedFarmerJson", c.getListedFarmerJson());
        content.put("FO", c.getFO());
        content.put("FoName", c.getFOName());
        db.update(db_table3, content, "id = " + ID, null);
    }

    /**
     * Loads all CallLogs rows for one employeeId into CallJsonToSend objects. Fields are read by
     * position, so indexes 0 to 53 mirror the column order in Helper.onCreate: 0 is id, 41 ter, 42
     * purpose and 53 FOName. Adding or moving a column in that CREATE statement shifts every later
     * index here and in getOnlyNotExecuteCallsBmcService.
     */
    public List<CallJsonToSend> getAllCallsObjectForCache(String empid) {
        List<CallJsonToSend> ret = new ArrayList();
        String[] args = new String[]{empid};
        // executionDateTime is TEXT, so DESC sorts by string comparison. The result is newest
        // first only when the stored stamps are year-first and zero-padded, so that text order
        // matches time order.
        Cursor cursor = db.query(db_table3, null, "employeeId = ?", args, null, null, "executionDateTime DESC");
        if (cursor.moveToFirst()) {
            do {
                CallJsonToSend _call = new CallJsonToSend();
                // Column 0, the AUTOINCREMENT id, becomes the entry id; passing that value as ID
                // to updateCallWithObject or deleteCall targets this same row.
                _call.setEntryid(cursor.getString(0));
                _call.set_ter(cursor.getString(41));
                _call.setIsPlanned(cursor.getString(1));
                _call.setDate(cursor.getString(2));
                _call.setStartTime(cursor.getString(3));
                _call.setDocDetail(cursor.getString(4));
                _call.setEndTime(cursor.getString(5));
                _call.setActivity(cursor.getString(6));
                _call.setReason(cursor.getString(7));
                _call.setProduct1(cursor.getString(8));

                _call.setProduct2(cursor.getString(9));
                _call.setProduct3(cursor.getString(10));
                _call.setProduct4(cursor.getString(11));
                _call.setSample1(cursor.getString(12));
                _call.setSampleQty1(cursor.getString(13));
                _call.setSample2(cursor.getString(14));
                _call.setSampleQty2(cursor.getString(15));
                _call.setSample3(cursor.getString(16));
                _call.setSampleQty3(cursor.getString(17));
                _call.setReminder1(cursor.getString(18));
                _call.setReminder2(cursor.getString(19));
                _call.setReminder3(cursor.getString(20));
                _call.setJvflm(cursor.getString(21));
                _call.setJvslm(cursor.getString(22));
                _call.setGift(cursor.getString(23));
                _call.setGiftQty(cursor.getString(24));
                _call.setCallNotes(cursor.getString(25));

                _call.setEmployeeId(cursor.getString(26));
                _call.setCoaching(cursor.getString(27));
                _call.setLati(cursor.getString(28));
                _call.setLongi(cursor.getString(29));
                _call.setMacaddress(cursor.getString(30));
                _call.setCallType(cursor.getString(31));

                _call.setGroupIdPlanned(cursor.getString(32));
                _call.setExecutionDateTime(cursor.getString(33));
                _call.setEdetailingJson(cursor.getString(34));
                _call.setDoctorDetailsJson(cursor.getString(35));
                _call.setFileDataJson(cursor.getString(36));
                _call.set_Docname(cursor.getString(37));
                _call.set_st(cursor.getString(38));
                _call.set_et(cursor.getString(39));
                _call.set_issend(cursor.getString(40));
                _call.setPurposeID(cursor.getString(42));
                _call.setSurveyFormJson(cursor.getString(43));
                _call.setProfileDataJson(cursor.getString(44));
                _call.setNextPlanJson(cursor.getString(45));
                _call.setModelnumber(cursor.getString(46));
                _call.setApplicationpackages(cursor.getString(47));
                _call.setAppversion(cursor.getString(48));
                _call.setFlag(cursor.getString(49));
                _call.setVideosDetailingJson(cursor.getString(50));
                _call.setListedFarmerJson(cursor.getString(51));
                _call.setFO(cursor.getString(52));
                _call.setFOName(cursor.getString(53));


                ret.add(_call);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ret;
    }

    /**
     * The same six-column update as updateCall, taking a CallsBmcServices object instead of Calls
     * and matching the row by the numeric ID written into the clause.
     */
    public void updateCallBmcService(CallsBmcServices c, String ID) {
        ContentValues content = new ContentValues();
        content.put("parameter", c._Parameter);
        content.put("docname", c._Docname);
        content.put("st", c._st);
        content.put("et", c._et);
        content.put("issend", c._issend);
        content.put("ter", c._ter);
        db.update(db_table3, content, "id = " + ID, null);
    }

    /**
     * Deletes the CallLogs row with this id and returns null whether or not a row was removed. ID
     * is inserted into the clause text directly, so it must be numeric.
     */
    public String deleteCall(String ID) throws SQLException {
        db.delete(db_table3, "id=" + ID, null);
        return null;
    }

    /**
     * Sets issend to Error on every CallLogs row whose call date is earlier than todays_date and
     * returns how many rows it marked. Both dates are parsed as yyyy-MM-dd. Rows are read by the
     * positions of the dumpTablesCalls layout, in which column 1 is parameter; an empty table
     * returns 0.
     */
    public int MarkErrorCalls(String todays_date) {
        List<Calls> ret = new ArrayList();
        Cursor cursor = db.query(db_table3, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // The Calls constructor receives the id, then column 6 (ter), then columns 1 to 5
                // (parameter, docname, st, et, issend).
                ret.add(new Calls(Integer.parseInt(cursor.getString(0)), cursor.getString(6), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            } while (cursor.moveToNext());
        }
        // All rows are collected before any update runs, so the updates in the loop below never
        // touch a cursor that is still being walked.
        int count = 0;
        for (int i = 0; i < ret.size(); i++) {
            boolean error = false;
            Calls c = ret.get(i);
            // parameter must hold the call date as its second '~' field, as in "x~<date>~...". A
            // parameter without any '~' throws ArrayIndexOutOfBoundsException here, outside the
            // try, which ends the whole pass with the earlier rows already marked.
            String call_date = c._Parameter.split("~")[1].toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date todays = format.parse(todays_date);
                Date callDates = format.parse(call_date);
                // Counts whole days between the two parsed midnights. A call dated the day before
                // today gives 86400000 ms, which divides to 1 and marks it. A call dated today
                // gives 0 and a future date a negative value, so neither is marked.
                if (((int) ((todays.getTime() - callDates.getTime()) / 86400000)) > 0) {
                    error = true;
                }
            } catch (ParseException e) {
                // An unparsable date is printed, error stays false, and the row is left as it was.
                e.printStackTrace();
            }
            if (error) {
                // updateCall writes all six fields back with issend now Error, using the row's own
                // _ID; count grows once per marked row.
                c._issend = "Error";
                updateCall(c, String.valueOf(ret.get(i)._ID));
                count++;
            }
        }
        return count;
    }

    /**
     * Returns every CallLogs row as a Calls object with the same positional mapping as
     * MarkErrorCalls: id, ter, then parameter through issend. An empty table gives an empty list.
     */
    public List<Calls> getAllCalls() {
        List<Calls> ret = new ArrayList();
        Cursor cursor = db.query(db_table3, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new Calls(Integer.parseInt(cursor.getString(0)), cursor.getString(6), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns the calls whose issend is exactly UnExecuted. The = comparison uses SQLite's default
     * case-sensitive text matching, so unexecuted or a value with a trailing space does not match.
     * Fields are mapped by the same positions as getAllCallsObjectForCache, without the employeeId
     * filter and without ordering.
     */
    public List<CallJsonToSend> getOnlyNotExecuteCallsBmcService() {
        List<CallJsonToSend> ret = new ArrayList();
        Cursor cursor = db.query(db_table3, null, "issend=?", new String[]{"UnExecuted"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CallJsonToSend _call = new CallJsonToSend();
                _call.setEntryid(cursor.getString(0));
                _call.set_ter(cursor.getString(41));
                _call.setIsPlanned(cursor.getString(1));
                _call.setDate(cursor.getString(2));
                _call.setStartTime(cursor.getString(3));
                _call.setDocDetail(cursor.getString(4));
                _call.setEndTime(cursor.getString(5));
                _call.setActivity(cursor.getString(6));
                _call.setReason(cursor.getString(7));
                _call.setProduct1(cursor.getString(8));

                _call.setProduct2(cursor.getString(9));
                _call.setProduct3(cursor.getString(10));
                _call.setProduct4(cursor.getString(11));
                _call.setSample1(cursor.getString(12));
                _call.setSampleQty1(cursor.getString(13));
                _call.setSample2(cursor.getString(14));
                _call.setSampleQty2(cursor.getString(15));
                _call.setSample3(cursor.getString(16));
                _call.setSampleQty3(cursor.getString(17));
                _call.setReminder1(cursor.getString(18));
                _call.setReminder2(cursor.getString(19));
                _call.setReminder3(cursor.getString(20));
                _call.setJvflm(cursor.getString(21));
                _call.setJvslm(cursor.getString(22));
                _call.setGift(cursor.getString(23));
                _call.setGiftQty(cursor.getString(24));
                _call.setCallNotes(cursor.getString(25));

                _call.setEmployeeId(cursor.getString(26));
                _call.setCoaching(cursor.getString(27));
                _call.setLati(cursor.getString(28));
                _call.setLongi(cursor.getString(29));
                _call.setMacaddress(cursor.getString(30));
                _call.setCallType(cursor.getString(31));

                _call.setGroupIdPlanned(cursor.getString(32));
                _call.setExecutionDateTime(cursor.getString(33));
                _call.setEdetailingJson(cursor.getString(34));
                _call.setDoctorDetailsJson(cursor.getString(35));
                _call.setFileDataJson(cursor.getString(36));
                _call.set_Docname(cursor.getString(37));
                _call.set_st(cursor.getString(38));
                _call.set_et(cursor.getString(39));
                _call.set_issend(cursor.getString(40));
                _call.setPurposeID(cursor.getString(42));
                _call.setSurveyFormJson(cursor.getString(43));
                _call.setProfileDataJson(cursor.getString(44));
                _call.setNextPlanJson(cursor.getString(45));
                _call.setModelnumber(cursor.getString(46));
                _call.setApplicationpackages(cursor.getString(47));
                _call.setAppversion(cursor.getString(48));
                _call.setFlag(cursor.getString(49));
                _call.setVideosDetailingJson(cursor.getString(50));
                _call.setListedFarmerJson(cursor.getString(51));
                _call.setFO(cursor.getString(52));
                _call.setFOName(cursor.getString(53));

                ret.add(_call);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ret;
    }

    /**
     * Removes every CallLogs row whose issend is exactly READ; rows in any other state, such as
     * UnExecuted or Error, are kept.
     */
    public String deleteReadCalls() throws SQLException {
        db.delete(db_table3, "issend='READ'", null);
        return null;
    }

    /**
     * Adds one AttLog row with an AUTOINCREMENT id; the model's other field is stored in the
     * otherType column.
     */
    public void addAtt(Saved_Atten_Model c) {
        ContentValues content = new ContentValues();
        content.put("empid", c.empid);
        content.put("st", c.st);
        content.put("type", c.type);
        content.put("typeid", c.typeid);
        content.put("lat", c.lat);
        content.put("lng", c.lng);
        content.put("status", c.status);
        content.put("description", c.description);
        content.put("otherType", c.other);
        db.insert(db_table4, null, content);
    }

    /**
     * Overwrites all nine attendance columns of the row with this id. ID is part of the clause
     * text and must be numeric; no match changes nothing.
     */
    public void updateAtt(Saved_Atten_Model c, String ID) {
        ContentValues content = new ContentValues();
        content.put("empid", c.empid);
        content.put("st", c.st);
        content.put("type", c.type);
        content.put("typeid", c.typeid);
        content.put("lat", c.lat);
        content.put("lng", c.lng);
        content.put("status", c.status);
        content.put("description", c.description);
        content.put("otherType", c.other);
        db.update(db_table4, content, "id = " + ID, null);
    }

    /**
     * Deletes one AttLog row by id and returns null either way.
     */
    public String deleteAtt(String ID) throws SQLException {
        db.delete(db_table4, "id=" + ID, null);
        return null;
    }

    /**
     * Rebuilds each AttLog row as a Saved_Atten_Model, reading by position in the AttLog column
     * order used by both onCreate and dumpTablesAtt. An empty table gives an empty list.
     */
    public List<Saved_Atten_Model> getAllAtt() {
        List<Saved_Atten_Model> ret = new ArrayList();
        Cursor cursor = db.query(db_table4, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // By column, the arguments are 0 id, 1 empid, 3 type, 4 typeid, 2 st, 7 status, 5
                // lat, 6 lng, 8 description, 9 otherType. The constructor's parameter order
                // decides where each value lands, so this call and that constructor have to change
                // together.
                ret.add(new Saved_Atten_Model(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(3), cursor.getString(4), cursor.getString(2), cursor.getString(7), cursor.getString(5), cursor.getString(6), cursor.getString(8), cursor.getString(9)));
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Clears only attendance rows whose status is exactly Sent; every row in any other state is
     * kept.
     */
    public String deleteReadAtt() throws SQLException {
        db.delete(db_table4, "status='Sent'", null);
        return null;
    }

    /**
     * Drops and recreates AttLog with the same columns as Helper.onCreate, which discards every
     * stored attendance row.
     */
    public void dumpTablesAtt() {
        db.execSQL("DROP TABLE IF EXISTS AttLog");
        db.execSQL("CREATE TABLE AttLog(id INTEGER PRIMARY KEY AUTOINCREMENT, empid TEXT ,st TEXT ,type TEXT ,typeid TEXT ,lat TEXT ,lng TEXT ,status TEXT,description TEXT,otherType TEXT);");
    }

    /**
     * Drops CallLogs, losing every stored call, and recreates it with the six-column layout
     * (parameter, docname, st, et, issend, ter) that addCall, updateCall, getAllCalls and
     * MarkErrorCalls use.
     */
    public void dumpTablesCalls() {
        db.execSQL("DROP TABLE IF EXISTS CallLogs");
        db.execSQL("CREATE TABLE CallLogs(id INTEGER PRIMARY KEY AUTOINCREMENT, parameter TEXT ,docname TEXT ,st TEXT ,et TEXT ,issend TEXT ,ter TEXT );");
    }

    /**
     * Empties both sample-stock tables, DoctorSGHistory and SGHistoryInventory, and recreates them
     * with the onCreate columns.
     */
    public void dumpTables() {
        db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
        db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
        db.execSQL("CREATE TABLE DoctorSGHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ,drname TEXT ,month INTEGER ,year INTEGER ,quantity INTEGER ,pid INTEGER ,pname TEXT ,type TEXT );");
        db.execSQL("CREATE TABLE SGHistoryInventory(id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER ,pname TEXT ,month INTEGER ,year INTEGER ,issued INTEGER ,quantity INTEGER ,type TEXT );");
    }

    /**
     * Drops and recreates CompetitorProducts with the onCreate layout, discarding all stored
     * competitor entries.
     */
    public void dumpCompetitorProduct() {
        db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
        db.execSQL("CREATE TABLE CompetitorProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, CompetitorProductId int ,ProductId int ,ProductName TEXT ,CompetitorCompanyName TEXT ,CompetitorProductSKUName TEXT );");
    }

    /**
     * Adds one competitor SKU linked to ProductId. There is no duplicate check, so loading the
     * same list twice without dumpCompetitorProduct in between repeats every row.
     */
    public void insertCompetitorProduct(int CompetitorProductId, int ProductId, String ProductName, String CompetitorCompanyName, String CompetitorProductSKUName) {
        ContentValues content = new ContentValues();
        content.put("CompetitorProductId", CompetitorProductId);
        content.put("ProductId", ProductId);
        content.put("ProductName", ProductName);
        content.put("CompetitorCompanyName", CompetitorCompanyName);
        content.put("CompetitorProductSKUName", CompetitorProductSKUName);
        db.insert(db_table5, null, content);
    }

    /**
     * Returns one '~'-joined string per competitor row for ProductId, with fields in the order id,
     * CompetitorProductId, ProductId, ProductName, CompetitorCompanyName,
     * CompetitorProductSKUName. A row 3, 41, 7, A, B, C gives "3~41~7~A~B~C". A NULL field appears
     * as the text null, and no match gives an empty list.
     */
    public ArrayList<String> getCompetitorProduct(String ProductId) {
        String[] columns = new String[]{"id", "CompetitorProductId", "ProductId", "ProductName", "CompetitorCompanyName", "CompetitorProductSKUName"};
        String ret = "";
        ArrayList<String> result = new ArrayList();
        String[] args = new String[]{ProductId};
        Cursor cur = db.query(db_table5, columns, "ProductId = ?", args, null, null, null);
        int id_index = cur.getColumnIndex("id");
        int CompetitorProductId_index = cur.getColumnIndex("CompetitorProductId");
        int ProductId_index = cur.getColumnIndex("ProductId");
        int ProductName_index = cur.getColumnIndex("ProductName");
        int CompetitorCompanyName_index = cur.getColumnIndex("CompetitorCompanyName");
        int CompetitorProductSKUName_index = cur.getColumnIndex("CompetitorProductSKUName");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret = cur.getString(id_index) + "~" + cur.getString(CompetitorProductId_index) + "~" + cur.getString(ProductId_index) + "~" + cur.getString(ProductName_index) + "~" + cur.getString(CompetitorCompanyName_index) + "~" + cur.getString(CompetitorProductSKUName_index);
            result.add(ret);
            cur.moveToNext();
        }
        return result;
    }

    /**
     * Drops and recreates DoctorsPharmacy, discarding every stored doctor–pharmacy link.
     */
    public void dumpDoctorsPharmacy() {
        db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
        db.execSQL("CREATE TABLE DoctorsPharmacy(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ,PharmacyCode TEXT ,PharmacyName TEXT ,DoctorId TEXT );");
    }

    /**
     * Adds one pharmacy link for DoctorId. DoctorId is stored in a TEXT column, so
     * getDoctorsPharmacy must be given the same text form to find it.
     */
    public void insertDoctorsPharmacy(int PharmacyId, String PharmacyCode, String PharmacyName, String DoctorId) {
        ContentValues content = new ContentValues();
        content.put("PharmacyId", PharmacyId);
        content.put("PharmacyCode", PharmacyCode);
        content.put("PharmacyName", PharmacyName);
        content.put("DoctorId", DoctorId);
        db.insert(db_table6, null, content);
    }

    /**
     * Returns one string per linked pharmacy for DoctorId as
     * id~PharmacyId~PharmacyCode~PharmacyName~DoctorId. No link gives an empty list, and a NULL
     * field becomes the text null.
     */
    public ArrayList<String> getDoctorsPharmacy(String DoctorId) {
        String[] columns = new String[]{"id", "PharmacyId", "PharmacyCode", "PharmacyName", "DoctorId"};
        String ret = "";
        ArrayList<String> result = new ArrayList();
        String[] args = new String[]{DoctorId};
        Cursor cur = db.query(db_table6, columns, "DoctorId = ?", args, null, null, null);
        int id_index = cur.getColumnIndex("id");
        int PharmacyId_index = cur.getColumnIndex("PharmacyId");
        int PharmacyCode_index = cur.getColumnIndex("PharmacyCode");
        int PharmacyName_index = cur.getColumnIndex("PharmacyName");
        int DoctorId_index = cur.getColumnIndex("DoctorId");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ret = cur.getString(id_index) + "~" + cur.getString(PharmacyId_index) + "~" + cur.getString(PharmacyCode_index) + "~" + cur.getString(PharmacyName_index) + "~" + cur.getString(DoctorId_index);
            result.add(ret);
            cur.moveToNext();
        }
        return result;
    }

    /**
     * Flattens data into three parallel '~'-joined strings, taking items 0, 1 and 2 of each inner
     * list. Rows [A,10,2] and [B,20,3] store Products A~B, PotentialsOfProducts 10~20 and
     * Potentials 2~3. An empty data list stores three empty strings, and an inner list with fewer
     * than three items throws from get.
     */
    public void insertPharmacyData(String PharmacyId, String DocId, int EmpId, String date, ArrayList<ArrayList<String>> data) {
        String p = "";
        String q = "";
        String r = "";
        for (int a = 0; a < data.size(); a++) {
            ArrayList<String> t = data.get(a);
            // The last row gets no trailing '~', so each joined string splits back into exactly
            // data.size() parts.
            if (a == data.size() - 1) {
                p = p + t.get(0);
                q = q + t.get(1);
                r = r + t.get(2);
            } else {
                p = p + t.get(0) + "~";
                q = q + t.get(1) + "~";
                r = r + t.get(2) + "~";
            }
        }
        ContentValues content = new ContentValues();
        content.put("PharmacyId", PharmacyId);
        content.put("DocId", DocId);
        content.put("Products", p);
        content.put("PotentialsOfProducts", q);
        content.put("Potentials", r);
        content.put("Date", date);
        db.insert(db_table7, null, content);
    }

    /**
     * Stores already-joined strings as given; p, q and r must use the same '~' format as the list
     * overload for getPharmacyData to split them back.
     */
    public void insertPharmacyData(String PharmacyId, String DocId, int EmpId, String date, String p, String q, String r) {
        ContentValues content = new ContentValues();
        content.put("PharmacyId", PharmacyId);
        content.put("DocId", DocId);
        content.put("Products", p);
        content.put("PotentialsOfProducts", q);
        content.put("Potentials", r);
        content.put("Date", date);
        db.insert(db_table7, null, content);
    }

    /**
     * Reads PharmacyData for one pharmacy, DocId and Date and rebuilds one item per product as
     * product~Potentials~PotentialsOfProducts, so the third stored column comes second. Stored
     * A~B, 10~20 and 2~3 yield A~2~10 and B~3~20. Any exception, such as a Potentials list shorter
     * than Products, is printed and the items built so far are returned.
     */
    public ArrayList<String> getPharmacyData(String PharmacyId, String DocId, String date) {
        String[] columns = new String[]{"id", "PharmacyId", "DocId", "Products", "PotentialsOfProducts", "Potentials", "Date"};
        ArrayList<String> result = new ArrayList();
        String[] args = new String[]{PharmacyId, DocId, date};
        try {
            Cursor cur = db.query(db_table7, columns, "PharmacyId = ? AND DocId = ? AND Date = ?", args, null, null, null);
            int Products_index = cur.getColumnIndex("Products");
            int PotentialsOfProducts_index = cur.getColumnIndex("PotentialsOfProducts");
            int Potentials_index = cur.getColumnIndex("Potentials");
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                String ret = "";
                // result is replaced for every matching row, so when several rows match only the
                // items of the last row read are returned.
                result = new ArrayList();
                ret = cur.getString(Products_index);
                String ret2 = cur.getString(PotentialsOfProducts_index);
                String ret3 = cur.getString(Potentials_index);
                // An empty Products string still splits into one empty part, so a row stored from
                // empty data yields the single item ~~.
                String[] r = ret.split("~");
                String[] s = ret2.split("~");
                String[] t = ret3.split("~");
                for (int a = 0; a < r.length; a++) {
                    result.add(r[a] + "~" + t[a] + "~" + s[a]);
                }
                cur.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes the cached DailyCallsData rows for one Date and EmpId, leaving rows for the same
     * date that belong to other employees.
     */
    public String deleteCacheData(String date, String empid) {
        String[] args = new String[]{date, empid};
        db.delete(db_table8, "Date=? AND EmpId=?", args);
        return null;
    }

    /**
     * Caches one planned call for Date and EmpId. There is no duplicate check, so caching a day
     * again without deleteCacheData first doubles its rows.
     */
    public void insertCacheData(String Date, String EmpId, DayView_Model dvm) {
        ContentValues content = new ContentValues();
        content.put("Date", Date);
        content.put("EmpId", EmpId);
        content.put("DocCode", dvm.getdocode());
        content.put("DoctorName", dvm.getdocname());
        content.put("DoctorID", dvm.getdocid());
        content.put("Speciality", dvm.getspec());
        content.put("Class", dvm.getclass());
        content.put("plannerID", dvm.getplanid());
        content.put("startdate", dvm.getst());
        content.put("enddate", dvm.getet());
        content.put("IsExecuted", dvm.getType());
        content.put("MioDescription", dvm.getdesc());
        content.put("CallType", dvm.getcalltype());
        content.put("DocArray", dvm.getdocArray());
        content.put("ActId", dvm.getActId());
        content.put("Company", dvm.getCompany());
        db.insert(db_table8, null, content);
    }

    /**
     * Filters on Date only, so rows from every EmpId stored for that date are returned. EmpId is
     * not read back. Failures are printed, and the list built so far is returned.
     */
    public ArrayList<DayView_Model> getCacheData(String Date) {
        String[] columns = new String[]{"id", "Date", "DocCode", "DoctorName", "DoctorID", "Speciality", "Class", "plannerID", "startdate", "enddate", "IsExecuted", "MioDescription", "ActId", "Company", "CallType", "DocArray"};
        ArrayList<DayView_Model> result = new ArrayList();
        String[] args = new String[]{Date};
        try {
            Cursor cur = db.query(db_table8, columns, "Date = ?", args, null, null, null);
            int id_index = cur.getColumnIndex("id");
            int Date_index = cur.getColumnIndex("Date");
            int DocCode_index = cur.getColumnIndex("DocCode");
            int DoctorName_index = cur.getColumnIndex("DoctorName");
            int DoctorID_index = cur.getColumnIndex("DoctorID");
            int Speciality_index = cur.getColumnIndex("Speciality");
            int Class_index = cur.getColumnIndex("Class");
            int plannerID_index = cur.getColumnIndex("plannerID");
            int startdate_index = cur.getColumnIndex("startdate");
            int enddate_index = cur.getColumnIndex("enddate");
            int IsExecuted_index = cur.getColumnIndex("IsExecuted");
            int MioDescription_index = cur.getColumnIndex("MioDescription");
            int ActId_index = cur.getColumnIndex("ActId");
            int Company_index = cur.getColumnIndex("Company");
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                DayView_Model dvm = new DayView_Model();
                dvm.setdocode(cur.getString(DocCode_index));
                dvm.setdocname(cur.getString(DoctorName_index));
                dvm.setdocid(cur.getString(DoctorID_index));
                dvm.setspec(cur.getString(Speciality_index));
                dvm.setclass(cur.getString(Class_index));
                dvm.setplanid(cur.getString(plannerID_index));
                dvm.setst(cur.getString(startdate_index));
                dvm.setet(cur.getString(enddate_index));
                dvm.setType(cur.getString(IsExecuted_index));
                dvm.setdesc(cur.getString(MioDescription_index));
                dvm.setActId(cur.getString(ActId_index));
                dvm.setCompany(cur.getString(Company_index));
                // CallType and DocArray are looked up by name on each row rather than once before
                // the loop; the values read are the same.
                dvm.setcalltype(cur.getString(cur.getColumnIndex("CallType")));
                dvm.setdocArray(cur.getString(cur.getColumnIndex("DocArray")));
                result.add(dvm);
                cur.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Marks cached calls as executed. Despite the parameter names, id is matched against Date and
     * type against plannerID, and every row with both values gets IsExecuted set to Executed.
     */
    public void updateCacheData(String id, String type) {
        ContentValues content = new ContentValues();
        content.put("IsExecuted", "Executed");
        String[] args = new String[]{id, type};
        db.update("DailyCallsData", content, "Date = ? AND plannerID = ?", args);
    }

    /**
     * Drops and recreates DoctorOfEmployee with the onCreate layout, discarding both the rows
     * loaded through insertDoctorsOfEmployee and the farmers added locally.
     */
    public void dumpDoctorsOfEmployee() {
        db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
        db.execSQL("CREATE TABLE DoctorOfEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,CustomerType TEXT ,FarmerClass TEXT ,FarmerMobileNumber TEXT ,FarmerCity TEXT ,FarmerCast TEXT ,FarmerChakMoza TEXT ,FarmerLandHolding TEXT ,FarmerCropType TEXT ,FarmerCropAcreage TEXT ,IsServer TEXT ,IsExecuted TEXT ,imagefileNameObject TEXT ,FarmerGender TEXT ,FarmerEmp TEXT ,FarmerCreatedDate TEXT ,FarmerCropType1 TEXT ,FarmerCropAcreage1 TEXT ,FarmerCropType2 TEXT ,FarmerCropAcreage2 TEXT ,IsStock TEXT ,IsStockSavedInLocalDb TEXT DEFAULT '0',CityName TEXT,Company TEXT);");
    }

    /**
     * Adds a locally created farmer to DoctorOfEmployee, storing the farmer's name, address and
     * type in DoctorName, DoctorAddress and CustomerType. The IsServer and IsExecuted values
     * passed in decide which of the read methods below return the row: getAllFarmerNewAdd wants
     * IsServer No, and the server list wants IsServer Yes.
     */
    public void insertFarmerNewAdd(FarmerNewAdd farmerNewAdd) {
        ContentValues content = new ContentValues();
        content.put("DoctorName", farmerNewAdd.getFarmerName());
        content.put("DoctorAddress", farmerNewAdd.getFarmerAddress());
        content.put("CustomerType", farmerNewAdd.getFarmerType());
        content.put("FarmerClass", farmerNewAdd.getFarmerClass());
        content.put("FarmerMobileNumber", farmerNewAdd.getFarmerMobileNumber());
        content.put("FarmerCity", farmerNewAdd.getFarmerCity());
        content.put("FarmerCast", farmerNewAdd.getFarmerCast());
        content.put("FarmerChakMoza", farmerNewAdd.getFarmerChakMoza());
        content.put("FarmerLandHolding", farmerNewAdd.getFarmerLandHolding());
        content.put("FarmerCropType", farmerNewAdd.getFarmerCropType());
        content.put("FarmerCropAcreage", farmerNewAdd.getFarmerCropAcreage());
        content.put("IsServer", farmerNewAdd.getIsServer());
        content.put("IsExecuted", farmerNewAdd.getIsExecuted());
        content.put("imagefileNameObject", farmerNewAdd.getImagefileNameObject());
        content.put("FarmerGender", farmerNewAdd.getFarmerGender());
        content.put("FarmerEmp", farmerNewAdd.getFarmerEmp());
        content.put("FarmerCreatedDate", farmerNewAdd.getFarmerCreadtedDate());
        content.put("FarmerCropType1", farmerNewAdd.getFarmerCropType1());
        content.put("FarmerCropAcreage1", farmerNewAdd.getFarmerCropAcreage1());
        content.put("FarmerCropType2", farmerNewAdd.getFarmerCropType2());
        content.put("FarmerCropAcreage2", farmerNewAdd.getFarmerCropAcreage2());
        db.insert(db_table9, null, content);
    }

    /**
     * Overwrites the same twenty-one fields as insertFarmerNewAdd for the row whose id equals
     * getFarmerId(). The id is bound as an argument, so an unknown id updates nothing.
     */
    public void updateFarmerNewAdd(FarmerNewAdd farmerNewAdd) {
        ContentValues content = new ContentValues();
        content.put("DoctorName", farmerNewAdd.getFarmerName());
        content.put("DoctorAddress", farmerNewAdd.getFarmerAddress());
        content.put("CustomerType", farmerNewAdd.getFarmerType());
        content.put("FarmerClass", farmerNewAdd.getFarmerClass());
        content.put("FarmerMobileNumber", farmerNewAdd.getFarmerMobileNumber());
        content.put("FarmerCity", farmerNewAdd.getFarmerCity());
        content.put("FarmerCast", farmerNewAdd.getFarmerCast());
        content.put("FarmerChakMoza", farmerNewAdd.getFarmerChakMoza());
        content.put("FarmerLandHolding", farmerNewAdd.getFarmerLandHolding());
        content.put("FarmerCropType", farmerNewAdd.getFarmerCropType());
        content.put("FarmerCropAcreage", farmerNewAdd.getFarmerCropAcreage());
        content.put("IsServer", farmerNewAdd.getIsServer());
        content.put("IsExecuted", farmerNewAdd.getIsExecuted());
        content.put("imagefileNameObject", farmerNewAdd.getImagefileNameObject());
        content.put("FarmerGender", farmerNewAdd.getFarmerGender());
        content.put("FarmerEmp", farmerNewAdd.getFarmerEmp());
        content.put("FarmerCreatedDate", farmerNewAdd.getFarmerCreadtedDate());
        content.put("FarmerCropType1", farmerNewAdd.getFarmerCropType1());
        content.put("FarmerCropAcreage1", farmerNewAdd.getFarmerCropAcreage1());
        content.put("FarmerCropType2", farmerNewAdd.getFarmerCropType2());
        content.put("FarmerCropAcreage2", farmerNewAdd.getFarmerCropAcreage2());
        db.update(db_table9, content, "id=?", new String[]{farmerNewAdd.getFarmerId()});
    }

    /**
     * Returns the locally added farmers, rows whose IsServer is exactly No, sorted by DoctorName
     * ignoring case. Positions follow the DoctorOfEmployee order: 0 id, 2 DoctorName, 4
     * DoctorAddress, 5 CustomerType, then 6 to 23 in table order; position 1, DocCode, is not
     * read.
     */
    public List<FarmerNewAdd> getAllFarmerNewAdd() {
        List<FarmerNewAdd> result = new ArrayList();
        Cursor cur = db.query(db_table9, null, "IsServer=?", new String[]{"No"}, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                FarmerNewAdd model = new FarmerNewAdd();
                model.setFarmerId(cur.getString(0));
                model.setFarmerName(cur.getString(2));
                model.setFarmerType(cur.getString(5));
                model.setFarmerAddress(cur.getString(4));
                model.setFarmerClass(cur.getString(6));
                model.setFarmerMobileNumber(cur.getString(7));
                model.setFarmerCity(cur.getString(8));
                model.setFarmerCast(cur.getString(9));
                model.setFarmerChakMoza(cur.getString(10));
                model.setFarmerLandHolding(cur.getString(11));
                model.setFarmerCropType(cur.getString(12));
                model.setFarmerCropAcreage(cur.getString(13));
                model.setIsServer(cur.getString(14));
                model.setIsExecuted(cur.getString(15));
                model.setImagefileNameObject(cur.getString(16));
                model.setFarmerGender(cur.getString(17));
                model.setFarmerEmp(cur.getString(18));
                model.setFarmerCreadtedDate(cur.getString(19));
                model.setFarmerCropType1(cur.getString(20));
                model.setFarmerCropAcreage1(cur.getString(21));
                model.setFarmerCropType2(cur.getString(22));
                model.setFarmerCropAcreage2(cur.getString(23));
                result.add(model);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Narrows getAllFarmerNewAdd to rows whose IsExecuted is also exactly NotSynced, with the same
     * positional mapping and the same case-insensitive name order.
     */
    public List<FarmerNewAdd> getAllFarmerNewAddBmcService() {
        List<FarmerNewAdd> result = new ArrayList();
        Cursor cur = db.query(db_table9, null, "IsServer=? AND IsExecuted=?", new String[]{"No", "NotSynced"}, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                FarmerNewAdd model = new FarmerNewAdd();
                model.setFarmerId(cur.getString(0));
                model.setFarmerName(cur.getString(2));
                model.setFarmerType(cur.getString(5));
                model.setFarmerAddress(cur.getString(4));
                model.setFarmerClass(cur.getString(6));
                model.setFarmerMobileNumber(cur.getString(7));
                model.setFarmerCity(cur.getString(8));
                model.setFarmerCast(cur.getString(9));
                model.setFarmerChakMoza(cur.getString(10));
                model.setFarmerLandHolding(cur.getString(11));
                model.setFarmerCropType(cur.getString(12));
                model.setFarmerCropAcreage(cur.getString(13));
                model.setIsServer(cur.getString(14));
                model.setIsExecuted(cur.getString(15));
                model.setImagefileNameObject(cur.getString(16));
                model.setFarmerGender(cur.getString(17));
                model.setFarmerEmp(cur.getString(18));
                model.setFarmerCreadtedDate(cur.getString(19));
                model.setFarmerCropType1(cur.getString(20));
                model.setFarmerCropAcreage1(cur.getString(21));
                model.setFarmerCropType2(cur.getString(22));
                model.setFarmerCropAcreage2(cur.getString(23));
                result.add(model);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Adds one customer row with DocCode, DoctorID, DoctorAddress, CustomerType, IsServer,
     * IsExecuted and Company. The farmer columns stay NULL, except IsStockSavedInLocalDb, which
     * takes its declared default of '0'.
     */
    public void insertDoctorsOfEmployee(String DocCode, String DoctorName, String DoctorID, String DoctorAddress, String CustomerType, String IsServer, String IsExecuted, String Company) {
        ContentValues content = new ContentValues();
        content.put("DocCode", DocCode);
        content.put("DoctorName", DoctorName);
        content.put("DoctorID", DoctorID);
        content.put("DoctorAddress", DoctorAddress);
        content.put("CustomerType", CustomerType);
        content.put("IsServer", IsServer);
        content.put("IsExecuted", IsExecuted);
        content.put("Company", Company);
        db.insert(db_table9, null, content);
    }

    /**
     * Adds one visit-history entry: DocCode goes to DoctorCode, which getDocLastVisits filters on,
     * and DateTime goes to ExecDateTime.
     */
    public void insertDoctorLastVisitHistory(String DocCode, String DateTime, String Address, String Type, String Territory) {
        ContentValues content = new ContentValues();
        content.put("DoctorCode", DocCode);
        content.put("Address", Address);
        content.put("ExecDateTime", DateTime);
        content.put("Type", Type);
        content.put("Territory", Territory);
        db.insert(db_table26, null, content);
    }

    /**
     * Returns every DoctorOfEmployee row as a five-item list sorted by DoctorName ignoring case.
     * Because position 0 is id, the items hold, in order, the DocCode, DoctorName, DoctorID,
     * DoctorAddress and Company columns; the local variable names do not match the columns they
     * hold.
     */
    public List<List<String>> getAllDoctorsOfEmployee() {
        List<List<String>> result = new ArrayList();
        Cursor cur = db.query(db_table9, null, null, null, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                List<String> temp = new ArrayList();
                String DocCode = cur.getString(0);
                String DoctorName = cur.getString(1);
                String DoctorID = cur.getString(2);
                String DoctorAddress = cur.getString(3);
                String CustomerType = cur.getString(4);
                // Position 27 is Company, the last column of the DoctorOfEmployee layout.
                String Company = cur.getString(27);
                temp.add(DoctorName);
                temp.add(DoctorID);
                temp.add(DoctorAddress);
                temp.add(CustomerType);
                temp.add(Company);
                result.add(temp);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Returns server customers with IsServer Yes and IsExecuted Synced, except rows whose DocCode
     * equals one of the five fixed codes or sourceFarmerCode, sorted by DoctorName ignoring case.
     * A row with NULL DocCode is also left out, because NULL != value is never true in SQL.
     */
    public List<MultiCheck> getAllDoctorsOfEmployeeByObjectWithoutSourceFarmer(String sourceFarmerCode) {
        List<MultiCheck> result = new ArrayList();
        Cursor cur = db.query(db_table9, null, "DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=?  AND IsServer=? AND IsExecuted=?", new String[]{"50001", "9999", "8888", "5555", "7777", sourceFarmerCode, "Yes", "Synced"}, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                MultiCheck mc = new MultiCheck();
                // Positions 1 to 4 are DocCode, DoctorName, DoctorID and DoctorAddress.
                mc.setDoccode(cur.getString(1));
                mc.setDocname(cur.getString(2));
                mc.setDocId(cur.getString(3));
                mc.setDocadd(cur.getString(4));
                result.add(mc);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Same filter as the WithoutSourceFarmer variant with no extra code to leave out: 50001 fills
     * the sixth slot, which repeats the first condition.
     */
    public List<MultiCheck> getAllDoctorsOfEmployeeByObject() {
        List<MultiCheck> result = new ArrayList();
        Cursor cur = db.query(db_table9, null, "DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=? AND DocCode !=? AND IsServer=? AND IsExecuted=?", new String[]{"50001", "9999", "8888", "5555", "7777", "50001", "Yes", "Synced"}, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                MultiCheck mc = new MultiCheck();
                mc.setDoccode(cur.getString(1));
                mc.setDocname(cur.getString(2));
                mc.setDocId(cur.getString(3));
                mc.setDocadd(cur.getString(4));
                result.add(mc);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Builds one MultiCheck for the DoctorOfEmployee row with this DoctorID and marks it selected.
     * If several rows share the DoctorID, later rows overwrite earlier ones; if none match, the
     * new MultiCheck is returned without any of these setters having run.
     */
    public MultiCheck getAllDoctorsOfEmployeeByObjectByDocID(String docID) {
        MultiCheck tempMultiDoc = new MultiCheck();
        Cursor cur = db.query(db_table9, null, "DoctorID=?", new String[]{docID}, null, null, "DoctorName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                tempMultiDoc.setDoccode(cur.getString(1));
                tempMultiDoc.setDocname(cur.getString(2));
                tempMultiDoc.setDocId(cur.getString(3));
                tempMultiDoc.setDocadd(cur.getString(4));
                tempMultiDoc.setCheckSelection(true);
            } while (cur.moveToNext());
        }
        cur.close();
        return tempMultiDoc;
    }

    /**
     * Empties both product tables together; getProductsSku and getProductDoctors join them on
     * ProdId, so they are rebuilt as a pair.
     */
    public void dumpProductsSkuDoctors() {
        db.execSQL("DROP TABLE IF EXISTS ProductsSku");
        db.execSQL("DROP TABLE IF EXISTS ProductDoctors");
        db.execSQL("CREATE TABLE ProductsSku(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ,SkuId INTEGER ,Name TEXT );");
        db.execSQL("CREATE TABLE ProductDoctors(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ,DoctorId INTEGER );");
    }

    /**
     * Adds one ProductsSku row. getProductDoctors reads the rows with SkuId 0 and getProductsSku
     * reads the rows with SkuId above 0.
     */
    public void insertProductsSku(String ProdId, String SkuId, String Name) {
        ContentValues content = new ContentValues();
        content.put("ProdId", ProdId);
        content.put("SkuId", SkuId);
        content.put("Name", Name);
        db.insert(db_table11, null, content);
    }

    /**
     * Links a ProdId to a DoctorId; both go into INTEGER columns, so numeric text is stored as a
     * number.
     */
    public void insertProductDoctors(String ProdId, String DoctorId) {
        ContentValues content = new ContentValues();
        content.put("ProdId", ProdId);
        content.put("DoctorId", DoctorId);
        db.insert(db_table12, null, content);
    }

    /**
     * Joins ProductDoctors to ProductsSku on ProdId and returns [ProdId, SkuId, Name] lists for
     * rows with SkuId above 0. Any exception is printed and the rows gathered so far are returned.
     */
    public ArrayList<ArrayList<String>> getProductsSku(String DoctorId) {
        String[] columns = new String[]{"ProdId", "SkuId", "Name"};
        ArrayList<ArrayList<String>> result = new ArrayList();
        try {
            Cursor cur;
            // A null DoctorId throws here inside the try, so the method returns an empty list.
            if (DoctorId.equals("")) {
                // With no doctor given, DISTINCT collapses a SKU linked to several doctors into
                // one row. The select lists SkuId first, but the index lookups below keep the
                // returned order ProdId, SkuId, Name.
                cur = db.rawQuery("Select DISTINCT b.SkuId,b.ProdId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId>0", null);
                int ProdId_index = cur.getColumnIndex("ProdId");
                int SkuId_index = cur.getColumnIndex("SkuId");
                int Name_index = cur.getColumnIndex("Name");
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    ArrayList<String> row = new ArrayList();
                    row.add(cur.getString(ProdId_index));
                    row.add(cur.getString(SkuId_index));
                    row.add(cur.getString(Name_index));
                    result.add(row);
                    cur.moveToNext();
                }
            } else {
                String[] args = new String[]{"0"};
                cur = db.rawQuery("Select b.ProdId,b.SkuId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId>0 AND a.DoctorId=?", args);
                int ProdId_index = cur.getColumnIndex("ProdId");
                int SkuId_index = cur.getColumnIndex("SkuId");
                int Name_index = cur.getColumnIndex("Name");
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    ArrayList<String> row = new ArrayList();
                    row.add(cur.getString(ProdId_index));
                    row.add(cur.getString(SkuId_index));
                    row.add(cur.getString(Name_index));
                    result.add(row);
                    cur.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns [ProdId, SkuId, Name] for each ProductsSku row with SkuId 0 whose ProdId is linked
     * to DoctorId, so the SkuId item is always 0. Exceptions are printed and the partial list is
     * returned.
     */
    public ArrayList<ArrayList<String>> getProductDoctors(String DoctorId) {
        String[] columns = new String[]{"ProdId", "SkuId", "Name"};
        ArrayList<ArrayList<String>> result = new ArrayList();
        String[] args = new String[]{DoctorId};
        try {
            Cursor cur = db.rawQuery("Select b.ProdId,b.SkuId,b.Name from ProductDoctors a inner join ProductsSku b on a.ProdId=b.ProdId WHERE b.SkuId=0 AND a.DoctorId=?", args);
            int ProdId_index = cur.getColumnIndex("ProdId");
            int SkuId_index = cur.getColumnIndex("SkuId");
            int Name_index = cur.getColumnIndex("Name");
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                ArrayList<String> row = new ArrayList();
                row.add(cur.getString(ProdId_index));
                row.add(cur.getString(SkuId_index));
                row.add(cur.getString(Name_index));
                result.add(row);
                cur.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Drops and recreates Depots with the onCreate layout, discarding all stored depots.
     */
    public void dumpDepots() {
        db.execSQL("DROP TABLE IF EXISTS Depots");
        db.execSQL("CREATE TABLE Depots(id INTEGER PRIMARY KEY AUTOINCREMENT, DepotName TEXT ,DepotContact TEXT ,DepotAddress TEXT ,DepotCity TEXT ,DepotCountry TEXT ,Latitude TEXT ,Longitude TEXT ,isActive TEXT ,CreateDateTime TEXT ,UpdateDateTime TEXT ,status TEXT ,System INTEGER ,EmpId INTEGER ,DepotCityId INTEGER ,pk_depotId INTEGER ,Flag INTEGER );");
    }

    /**
     * Deletes one Depots row by id; the id is part of the clause text and must be numeric.
     */
    public String deleteDepots(String ID) throws SQLException {
        db.delete(db_table13, "id=" + ID, null);
        return null;
    }

    /**
     * Drops and recreates Weather. HourlyCondition rows that hold old Weather ids are not touched
     * by this call.
     */
    public void dumpWeather() {
        db.execSQL("DROP TABLE IF EXISTS Weather");
        db.execSQL("CREATE TABLE Weather(id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT ,hourly TEXT ,maxtempC TEXT ,mintempC TEXT );");
    }

    /**
     * Stores one day's summary with an empty hourly value and returns the new row id, or -1 if the
     * insert failed. That id is what insertHourlyCondition takes as weatherId and what
     * updateWeather takes to fill hourly later.
     */
    public long insertWeather(WeatherResponse w) {
        ContentValues content = new ContentValues();
        content.put("date", w.getDate());
        content.put("hourly", "");
        content.put("maxtempC", w.getMaxtempC());
        content.put("mintempC", w.getMintempC());
        return db.insert(db_table14, null, content);
    }

    /**
     * Fills the hourly column of the Weather row with id ID; given -1 from a failed insert, no row
     * matches and nothing changes.
     */
    public void updateWeather(long ID, String c) {
        ContentValues content = new ContentValues();
        content.put("hourly", c);
        db.update(db_table14, content, "id = " + ID, null);
    }

    /**
     * Deletes one Weather row by id and returns null either way.
     */
    public String deleteWeather(String ID) throws SQLException {
        db.delete(db_table14, "id=" + ID, null);
        return null;
    }

    /**
     * Drops and recreates CurrentCondition, discarding every stored observation.
     */
    public void dumpCurrentCondition() {
        db.execSQL("DROP TABLE IF EXISTS CurrentCondition");
        db.execSQL("CREATE TABLE CurrentCondition(id INTEGER PRIMARY KEY AUTOINCREMENT, cloudcover TEXT ,feelsLikeC TEXT ,feelsLikeF TEXT ,humidity TEXT ,observationTime TEXT ,precipMM TEXT ,pressure TEXT ,tempC TEXT ,tempF TEXT ,visibility TEXT ,weatherCode TEXT ,weatherDesc TEXT ,weatherIconUrl TEXT ,winddir16Point TEXT ,winddirDegree TEXT ,windspeedKmph TEXT ,windspeedMiles TEXT );");
    }

    /**
     * Only the first weatherDesc and weatherIconUrl entries are kept, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public void insertCurrentCondition(CurrentConditionResponse c) {
        ContentValues content = new ContentValues();
        content.put("cloudcover", c.getCloudcover());
        content.put("feelsLikeC", c.getFeelsLikeC());
        content.put("feelsLikeF", c.getFeelsLikeF());
        content.put("humidity", c.getHumidity());
        content.put("observationTime", c.getObservationTime());
        content.put("precipMM", c.getPrecipMM());
        content.put("pressure", c.getPressure());
        content.put("tempC", c.getTempC());
        content.put("tempF", c.getTempF());
        content.put("visibility", c.getVisibility());
        content.put("weatherCode", c.getWeatherCode());
        content.put("weatherDesc", ((WeatherDescResponse) c.getWeatherDesc().get(0)).getValue());
        content.put("weatherIconUrl", ((WeatherIconUrlResponse) c.getWeatherIconUrl().get(0)).getValue());
        content.put("winddir16Point", c.getWinddir16Point());
        content.put("winddirDegree", c.getWinddirDegree());
        content.put("windspeedKmph", c.getWindspeedKmph());
        content.put("windspeedMiles", c.getWindspeedMiles());
        db.insert(db_table15, null, content);
    }

    public void updateCurrentCondition(String cloudcover, String feelsLikeC, String feelsLikeF, String humidity, String observationTime, String precipMM, String tempC, String tempF, String visibility, String weatherCode, String weatherDesc, String weatherIconUrl, String winddir16Point, String winddirDegree, String windspeedKmph, String windspeedMiles) {
        ContentValues content = new ContentValues();
        content.put("cloudcover", cloudcover);
        content.put("feelsLikeC", feelsLikeC);
        content.put("feelsLikeF", feelsLikeF);
        content.put("humidity", humidity);
        content.put("observationTime", observationTime);
        content.put("precipMM", precipMM);
        content.put("tempC", tempC);
        content.put("tempF", tempF);
        content.put("visibility", visibility);
        content.put("weatherCode", weatherCode);
        content.put("weatherDesc", weatherDesc);
        content.put("weatherIconUrl", weatherIconUrl);
        content.put("winddir16Point", winddir16Point);
        content.put("winddirDegree", winddirDegree);
        content.put("windspeedKmph", windspeedKmph);
        content.put("windspeedMiles", windspeedMiles);
    }

    /**
     * Deletes one CurrentCondition row by id; the id is written into the clause text.
     */
    public String deleteCurrentCondition(String ID) throws SQLException {
        db.delete(db_table15, "id=" + ID, null);
        return null;
    }

    /**
     * Rebuilds every CurrentCondition row into a response object. weatherDesc and weatherIconUrl
     * were stored as single values, so each is wrapped back into a one-element RealmList to match
     * the list-typed setters.
     */
    public List<CurrentConditionResponse> getAllCurrentCondition() {
        List<CurrentConditionResponse> ret = new ArrayList();
        Cursor cursor = db.query(db_table15, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CurrentConditionResponse a = new CurrentConditionResponse();
                a.setCloudcover(cursor.getString(1));
                a.setFeelsLikeC(cursor.getString(2));
                a.setFeelsLikeF(cursor.getString(3));
                a.setHumidity(cursor.getString(4));
                a.setObservationTime(cursor.getString(5));
                a.setPrecipMM(cursor.getString(6));
                a.setPressure(cursor.getString(7));
                a.setTempC(cursor.getString(8));
                a.setTempF(cursor.getString(9));
                a.setVisibility(cursor.getString(10));
                a.setWeatherCode(cursor.getString(11));
                // A RealmList made with new is unmanaged, a plain in-memory list; nothing here is
                // written to Realm.
                RealmList<WeatherDescResponse> tList = new RealmList();
                WeatherDescResponse td = new WeatherDescResponse();
                td.setValue(cursor.getString(12));
                tList.add(td);
                a.setWeatherDesc(tList);
                RealmList<WeatherIconUrlResponse> tLst2 = new RealmList();
                WeatherIconUrlResponse tlstt = new WeatherIconUrlResponse();
                tlstt.setValue(cursor.getString(13));
                tLst2.add(tlstt);
                a.setWeatherIconUrl(tLst2);
                a.setWinddir16Point(cursor.getString(14));
                a.setWinddirDegree(cursor.getString(15));
                a.setWindspeedKmph(cursor.getString(16));
                a.setWindspeedMiles(cursor.getString(17));
                ret.add(a);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Drops and recreates Request, discarding all stored queries.
     */
    public void dumpRequest() {
        db.execSQL("DROP TABLE IF EXISTS Request");
        db.execSQL("CREATE TABLE Request(id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT ,type TEXT );");
    }

    /**
     * Adds one row holding the query text and its type; there is no duplicate check.
     */
    public void insertRequest(String q, String t) {
        ContentValues content = new ContentValues();
        content.put("query", q);
        content.put("type", t);
        db.insert(db_table16, null, content);
    }

    public void updateRequest(String q, String t) {
        ContentValues content = new ContentValues();
        content.put("query", q);
        content.put("type", t);
    }

    /**
     * Deletes one Request row by id.
     */
    public String deleteRequest(String ID) throws SQLException {
        db.delete(db_table16, "id=" + ID, null);
        return null;
    }

    /**
     * Returns the query column of the last row the cursor yields, because ret is overwritten on
     * every row. With no ORDER BY, row order is left to SQLite. An empty table returns an empty
     * string.
     */
    public String getAllRequest() {
        String ret = "";
        Cursor cursor = db.query(db_table16, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Drops and recreates HourlyCondition, discarding every stored hourly forecast.
     */
    public void dumpHourlyCondition() {
        db.execSQL("DROP TABLE IF EXISTS HourlyCondition");
        db.execSQL("CREATE TABLE HourlyCondition(id INTEGER PRIMARY KEY AUTOINCREMENT, chanceoffog TEXT ,chanceoffrost TEXT ,chanceofhightemp TEXT ,chanceofovercast TEXT ,chanceofrain TEXT ,chanceofremdry TEXT ,chanceofsnow TEXT ,chanceofsunshine TEXT ,chanceofthunder TEXT ,chanceofwindy TEXT ,cloudcover TEXT ,feelsLikeC TEXT ,heatIndexC TEXT ,humidity TEXT ,pressure TEXT ,tempC TEXT ,time TEXT ,visibility TEXT ,weatherCode TEXT ,weatherDesc TEXT ,windGustKmph TEXT ,windspeedKmph TEXT ,weatherId INTEGER );");
    }

    /**
     * Stores one hourly forecast linked to a Weather row by weatherId and returns the new row id
     * or -1. Only the first weatherDesc entry is kept, and an empty weatherDesc list throws
     * IndexOutOfBoundsException before anything is written.
     */
    public long insertHourlyCondition(HourlyResponse a, long weatherId) {
        ContentValues content = new ContentValues();
        content.put("chanceoffog", a.getChanceoffog());
        content.put("chanceoffrost", a.getChanceoffrost());
        content.put("chanceofhightemp", a.getChanceofhightemp());
        content.put("chanceofovercast", a.getChanceofovercast());
        content.put("chanceofrain", a.getChanceofrain());
        content.put("chanceofremdry", a.getChanceofremdry());
        content.put("chanceofsnow", a.getChanceofsnow());
        content.put("chanceofsunshine", a.getChanceofsunshine());
        content.put("chanceofthunder", a.getChanceofthunder());
        content.put("chanceofwindy", a.getChanceofwindy());
        content.put("cloudcover", a.getCloudcover());
        content.put("feelsLikeC", a.getFeelsLikeC());
        content.put("heatIndexC", a.getHeatIndexC());
        content.put("humidity", a.getHumidity());
        content.put("pressure", a.getPressure());
        content.put("tempC", a.getTempC());
        content.put("time", a.getTime());
        content.put("visibility", a.getVisibility());
        content.put("weatherCode", a.getWeatherCode());
        content.put("weatherDesc", ((WeatherDescResponse) a.getWeatherDesc().get(0)).getValue());
        content.put("windGustKmph", a.getWindGustKmph());
        content.put("windspeedKmph", a.getWindspeedKmph());
        // weatherId is the value returned by insertWeather; nothing here checks that a Weather row
        // with that id exists.
        content.put("weatherId", Long.valueOf(weatherId));
        return db.insert(db_table17, null, content);
    }

    public void updateHourlyCondition(String chanceoffog, String chanceoffrost, String chanceofhightemp, String chanceofovercast, String chanceofrain, String chanceofsnow, String chanceofsunshine, String chanceofthunder, String chanceofwindy, String cloudcover, String feelsLikeC, String heatIndexC, String humidity, String pressure, String tempC, String time, String visibility, String weatherCode, String weatherDesc, String windGustKmph, String windspeedKmph) {
        ContentValues content = new ContentValues();
        content.put("chanceoffog", chanceoffog);
        content.put("chanceoffrost", chanceoffrost);
        content.put("chanceofhightemp", chanceofhightemp);
        content.put("chanceofovercast", chanceofovercast);
        content.put("chanceofrain", chanceofrain);
        content.put("chanceofsnow", chanceofsnow);
        content.put("chanceofsunshine", chanceofsunshine);
        content.put("chanceofthunder", chanceofthunder);
        content.put("chanceofwindy", chanceofwindy);
        content.put("cloudcover", cloudcover);
        content.put("feelsLikeC", feelsLikeC);
        content.put("heatIndexC", heatIndexC);
        content.put("humidity", humidity);
        content.put("pressure", pressure);
        content.put("tempC", tempC);
        content.put("time", time);
        content.put("visibility", visibility);
        content.put("weatherCode", weatherCode);
        content.put("weatherDesc", weatherDesc);
        content.put("windGustKmph", windGustKmph);
        content.put("windspeedKmph", windspeedKmph);
    }

    /**
     * Deletes one HourlyCondition row by id.
     */
    public String deleteHourlyCondition(String ID) throws SQLException {
        db.delete(db_table17, "id=" + ID, null);
        return null;
    }

    /**
     * Returns the hourly rows for one weatherId, reading positions 1 to 22 in column order;
     * weatherId itself, at 23, is not copied back. weatherDesc is wrapped in a one-element
     * RealmList, mirroring how insertHourlyCondition kept only the first entry.
     */
    public ArrayList<HourlyResponse> getAllHourlyCondition(String weatherId) {
        ArrayList<HourlyResponse> ret = new ArrayList();
        Cursor cursor = db.query(db_table17, null, "weatherId=?", new String[]{weatherId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                HourlyResponse a = new HourlyResponse();
                a.setChanceoffog(cursor.getString(1));
                a.setChanceoffrost(cursor.getString(2));
                a.setChanceofhightemp(cursor.getString(3));
                a.setChanceofovercast(cursor.getString(4));
                a.setChanceofrain(cursor.getString(5));
                a.setChanceofremdry(cursor.getString(6));
                a.setChanceofsnow(cursor.getString(7));
                a.setChanceofsunshine(cursor.getString(8));
                a.setChanceofthunder(cursor.getString(9));
                a.setChanceofwindy(cursor.getString(10));
                a.setCloudcover(cursor.getString(11));
                a.setFeelsLikeC(cursor.getString(12));
                a.setHeatIndexC(cursor.getString(13));
                a.setHumidity(cursor.getString(14));
                a.setPressure(cursor.getString(15));
                a.setTempC(cursor.getString(16));
                a.setTime(cursor.getString(17));
                a.setVisibility(cursor.getString(18));
                a.setWeatherCode(cursor.getString(19));
                RealmList<WeatherDescResponse> tList = new RealmList();
                WeatherDescResponse td = new WeatherDescResponse();
                td.setValue(cursor.getString(20));
                tList.add(td);
                a.setWeatherDesc(tList);
                a.setWindGustKmph(cursor.getString(21));
                a.setWindspeedKmph(cursor.getString(22));
                ret.add(a);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns the fileID of a PdfFiles row matching the given fileID, parsed as a long, or 0 when
     * no row matches; with several matches the last one read wins. A non-numeric stored fileID
     * throws NumberFormatException.
     */
    public long checkIfEdetailPdfFileAlreadyExist(PdfEdetail pdfEdetail) {
        ContentValues content = new ContentValues();
        content.put("fileName", pdfEdetail.getFileName());
        content.put("filePath", pdfEdetail.getFilePath());
        content.put("pageCount", pdfEdetail.getNpagesCount());
        content.put("fileID", pdfEdetail.getFileId());
        long mId = 0;
        Cursor cursor = db.query(db_table22, null, "fileID=?", new String[]{pdfEdetail.getFileId()}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                mId = Long.parseLong(cursor.getString(4));
            } while (cursor.moveToNext());
        }
        return mId;
    }

    /**
     * Returns PDFDetails rows whose IDs column equals id; positions 1 to 10, IDs through FileSize,
     * are passed to the constructor in column order.
     */
    public List<PdfFilesModel> getPdfFilesByPdfId(String id) {
        List<PdfFilesModel> ret = new ArrayList();
        Cursor cursor = db.query(db_table18, null, "IDs=?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new PdfFilesModel(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ret;
    }

    /**
     * Drops and recreates PDFDetails with the onCreate layout, discarding local paths and download
     * states.
     */
    public void dumpPdfFiles() {
        db.execSQL("DROP TABLE IF EXISTS PDFDetails");
        db.execSQL("CREATE TABLE PDFDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, IDs INTEGER ,FileName TEXT ,Description TEXT ,ServerFilePath TEXT ,LocalFilePath TEXT ,NumOfPages INTEGER ,StartDate TEXT ,EndDate TEXT ,DownloadStatus TEXT ,FileSize TEXT);");
    }

    /**
     * Adds a PDF record with DownloadStatus 0. The column is declared TEXT, so SQLite stores that
     * value as the text 0.
     */
    public void insertPdfFiles(int ID, String FileName, String Description, String ServerFilePath, String LocalFilePath, int NumOfPages, String StartDate, String EndDate, String FileSize) {
        ContentValues content = new ContentValues();
        content.put("IDs", Integer.valueOf(ID));
        content.put("FileName", FileName);
        content.put("Description", Description);
        content.put("ServerFilePath", ServerFilePath);
        content.put("LocalFilePath", LocalFilePath);
        content.put("NumOfPages", Integer.valueOf(NumOfPages));
        content.put("StartDate", StartDate);
        content.put("EndDate", EndDate);
        content.put("DownloadStatus", Integer.valueOf(0));
        content.put("FileSize", FileSize);
        db.insert(db_table18, null, content);
    }

    /**
     * Updates the local path and download status of rows whose IDs equals ID. This matches the IDs
     * column, not the local id that deletePdfFiles uses.
     */
    public void updatePdfFiles(String ID, String LocalFilePath, int DownloadStatus) {
        ContentValues content = new ContentValues();
        content.put("LocalFilePath", LocalFilePath);
        content.put("DownloadStatus", Integer.valueOf(DownloadStatus));
        db.update(db_table18, content, "IDs = " + ID, null);
    }

    /**
     * Deletes by the local AUTOINCREMENT id, unlike updatePdfFiles, which matches the IDs column.
     */
    public String deletePdfFiles(String ID) throws SQLException {
        db.delete(db_table18, "id=" + ID, null);
        return null;
    }

    /**
     * Returns every PDFDetails row with the same positional mapping as getPdfFilesByPdfId; an
     * empty table gives an empty list.
     */
    public List<PdfFilesModel> getPdfFiles() {
        List<PdfFilesModel> ret = new ArrayList();
        Cursor cursor = db.query(db_table18, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new PdfFilesModel(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Drops and recreates WeatherHourlyRelation, discarding all stored links.
     */
    public void dumpWeatherHourly() {
        db.execSQL("DROP TABLE IF EXISTS WeatherHourlyRelation");
        db.execSQL("CREATE TABLE WeatherHourlyRelation(id INTEGER PRIMARY KEY AUTOINCREMENT, WeatherId INTEGER ,HourlyId INTEGER );");
    }

    /**
     * Records a link between a Weather row id and an HourlyCondition row id, both as returned by
     * their insert methods.
     */
    public void insertWeatherHourly(long weatherId, long hourlyId) {
        ContentValues content = new ContentValues();
        content.put("WeatherId", Long.valueOf(weatherId));
        content.put("HourlyId", Long.valueOf(hourlyId));
        db.insert(db_table19, null, content);
    }

    /**
     * Adds one record to DocNew; getNewDoc and getNewDocIfHostFarmerSetTrue read imagefilename,
     * the animal columns and isHostFarmer back by position.
     */
    public void insertNewDoc(DocNew dn) {
        ContentValues content = new ContentValues();
        content.put("docname", dn.getDoc_name());
        content.put("docemail", dn.getDoc_email());
        content.put("docphonenum", dn.getDoc_phone_num());
        content.put("docaddress", dn.getDoc_address());
        content.put("doccnicnum", dn.getDoc_cnic_num());
        content.put("docdesig", dn.getDoc_desig());
        content.put("docqualification", dn.getDoc_qualification());
        content.put("docsspeciality", dn.getDocs_speciality());
        content.put("genderSelection", dn.getGenderSelection());
        content.put("city", dn.getCity());
        content.put("imagefilename", dn.getImagefilename());
        content.put("NoOfAnimals", dn.getNoOfAnimals());
        content.put("NoOfAnimalsProdMilk", dn.getNoOfAnimalsProdMilk());
        content.put("AverageMonthlyProdMilk", dn.getAverageMonthlyProdMilk());
        content.put("isHostFarmer", dn.getIsHostFarmer());
        db.insert(db_table20, null, content);
    }

    /**
     * Updates the DocNew row whose id is dn.getDoc_id(). imagefilename is not part of this update,
     * so the stored image name stays as inserted.
     */
    public void updateNewDoc(DocNew dn) {
        ContentValues content = new ContentValues();
        content.put("docname", dn.getDoc_name());
        content.put("docemail", dn.getDoc_email());
        content.put("docphonenum", dn.getDoc_phone_num());
        content.put("docaddress", dn.getDoc_address());
        content.put("doccnicnum", dn.getDoc_cnic_num());
        content.put("docdesig", dn.getDoc_desig());
        content.put("docqualification", dn.getDoc_qualification());
        content.put("docsspeciality", dn.getDocs_speciality());
        content.put("genderSelection", dn.getGenderSelection());
        content.put("city", dn.getCity());
        content.put("NoOfAnimals", dn.getNoOfAnimals());
        content.put("NoOfAnimalsProdMilk", dn.getNoOfAnimalsProdMilk());
        content.put("AverageMonthlyProdMilk", dn.getAverageMonthlyProdMilk());
        content.put("isHostFarmer", dn.getIsHostFarmer());
        db.update(db_table20, content, "id = " + dn.getDoc_id(), null);
    }

    /**
     * Adds a record to AllNewFarmer with the given createdDate, the value getNewFarmerWithDate
     * filters on. AllNewFarmer is dropped by neither ClearDb nor onUpgrade.
     */
    public void insertNewFarmerWithDate(DocNew dn, String date) {
        ContentValues content = new ContentValues();
        content.put("docname", dn.getDoc_name());
        content.put("docemail", dn.getDoc_email());
        content.put("docphonenum", dn.getDoc_phone_num());
        content.put("docaddress", dn.getDoc_address());
        content.put("doccnicnum", dn.getDoc_cnic_num());
        content.put("docdesig", dn.getDoc_desig());
        content.put("docqualification", dn.getDoc_qualification());
        content.put("docsspeciality", dn.getDocs_speciality());
        content.put("genderSelection", dn.getGenderSelection());
        content.put("city", dn.getCity());
        content.put("createdDate", date);
        db.insert(db_table24, null, content);
    }

    /**
     * Overwrites the AllNewFarmer row with id ID, including its createdDate.
     */
    public void updateNewFarmerWithDate(DocNew dn, String date, String ID) {
        ContentValues content = new ContentValues();
        content.put("docname", dn.getDoc_name());
        content.put("docemail", dn.getDoc_email());
        content.put("docphonenum", dn.getDoc_phone_num());
        content.put("docaddress", dn.getDoc_address());
        content.put("doccnicnum", dn.getDoc_cnic_num());
        content.put("docdesig", dn.getDoc_desig());
        content.put("docqualification", dn.getDoc_qualification());
        content.put("docsspeciality", dn.getDocs_speciality());
        content.put("genderSelection", dn.getGenderSelection());
        content.put("city", dn.getCity());
        content.put("createdDate", date);
        db.update(db_table24, content, "id = " + ID, null);
    }

    /**
     * Returns the AllNewFarmer row whose doccnicnum equals CNIC_id, reading positions 0 to 10.
     * With several matches the last overwrites the earlier ones; with none, the returned DocNew
     * has had no setter called.
     */
    public DocNew getNewFarmerWith(String CNIC_id) {
        DocNew d1 = new DocNew();
        Cursor cursor = db.query(db_table24, null, "doccnicnum=?", new String[]{CNIC_id}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                d1.setDoc_id(cursor.getString(0));
                d1.setDoc_name(cursor.getString(1));
                d1.setDoc_email(cursor.getString(2));
                d1.setDoc_phone_num(cursor.getString(3));
                d1.setDoc_address(cursor.getString(4));
                d1.setDoc_cnic_num(cursor.getString(5));
                d1.setDoc_desig(cursor.getString(6));
                d1.setDoc_qualification(cursor.getString(7));
                d1.setDocs_speciality(cursor.getString(8));
                d1.setGenderSelection(cursor.getString(9));
                d1.setCity(cursor.getString(10));
            } while (cursor.moveToNext());
        }
        return d1;
    }

    /**
     * Returns DocNew rows whose isHostFarmer is exactly the text true, so stored values like 1 or
     * True do not match. Positions 12 to 17, the crop columns, are not read.
     */
    public List<DocNew> getNewDocIfHostFarmerSetTrue() {
        List<DocNew> ret = new ArrayList();
        Cursor cursor = db.query(db_table20, null, "isHostFarmer=?", new String[]{"true"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                DocNew d1 = new DocNew();
                d1.setDoc_id(cursor.getString(0));
                d1.setDoc_name(cursor.getString(1));
                d1.setDoc_email(cursor.getString(2));
                d1.setDoc_phone_num(cursor.getString(3));
                d1.setDoc_address(cursor.getString(4));
                d1.setDoc_cnic_num(cursor.getString(5));
                d1.setDoc_desig(cursor.getString(6));
                d1.setDoc_qualification(cursor.getString(7));
                d1.setDocs_speciality(cursor.getString(8));
                d1.setGenderSelection(cursor.getString(9));
                d1.setCity(cursor.getString(10));
                d1.setImagefilename(cursor.getString(11));
                d1.setNoOfAnimals(cursor.getString(18));
                d1.setNoOfAnimalsProdMilk(cursor.getString(19));
                d1.setAverageMonthlyProdMilk(cursor.getString(20));
                d1.setIsHostFarmer(cursor.getString(21));
                ret.add(d1);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns every DocNew row with the same positional mapping as getNewDocIfHostFarmerSetTrue;
     * an empty table gives an empty list.
     */
    public List<DocNew> getNewDoc() {
        List<DocNew> ret = new ArrayList();
        Cursor cursor = db.query(db_table20, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                DocNew d1 = new DocNew();
                d1.setDoc_id(cursor.getString(0));
                d1.setDoc_name(cursor.getString(1));
                d1.setDoc_email(cursor.getString(2));
                d1.setDoc_phone_num(cursor.getString(3));
                d1.setDoc_address(cursor.getString(4));
                d1.setDoc_cnic_num(cursor.getString(5));
                d1.setDoc_desig(cursor.getString(6));
                d1.setDoc_qualification(cursor.getString(7));
                d1.setDocs_speciality(cursor.getString(8));
                d1.setGenderSelection(cursor.getString(9));
                d1.setCity(cursor.getString(10));
                d1.setImagefilename(cursor.getString(11));
                d1.setNoOfAnimals(cursor.getString(18));
                d1.setNoOfAnimalsProdMilk(cursor.getString(19));
                d1.setAverageMonthlyProdMilk(cursor.getString(20));
                d1.setIsHostFarmer(cursor.getString(21));
                ret.add(d1);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns AllNewFarmer rows created on date. The constructor gets positions 0 to 11, where 11
     * is createdDate, followed by six empty strings.
     */
    public List<DocNew> getNewFarmerWithDate(String date) {
        List<DocNew> ret = new ArrayList();
        Cursor cursor = db.query(db_table24, null, "createdDate=?", new String[]{date}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new DocNew(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), "", "", "", "", "", ""));
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns the visit history for one DoctorCode. LastVisitModel gets ExecDateTime, Address,
     * Type and Territory in that order, from positions 3, 2, 4 and 5.
     */
    public List<LastVisitModel> getDocLastVisits(String id) {
        List<LastVisitModel> result = new ArrayList();
        Cursor cur = db.query(db_table26, null, "DoctorCode=?", new String[]{id}, null, null, null);
        if (cur.moveToFirst()) {
            do {
                result.add(new LastVisitModel(cur.getString(3), cur.getString(2), cur.getString(4), cur.getString(5)));
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Deletes one DocNew row by id.
     */
    public String deleteNewDoc(String ID) throws SQLException {
        db.delete(db_table20, "id=" + ID, null);
        return null;
    }

    /**
     * Drops and recreates DocNew with the onCreate layout.
     */
    public void dumpNewDoc() {
        db.execSQL("DROP TABLE IF EXISTS DocNew");
        db.execSQL("CREATE TABLE DocNew(id INTEGER PRIMARY KEY AUTOINCREMENT, docname TEXT ,docemail TEXT ,docphonenum TEXT ,docaddress TEXT ,doccnicnum TEXT ,docdesig TEXT ,docqualification TEXT ,docsspeciality TEXT ,genderSelection TEXT ,city TEXT ,imagefilename TEXT ,croptype TEXT ,cropacreage TEXT ,croptype1 TEXT ,cropacreage1 TEXT ,croptype2 TEXT ,cropacreage2 TEXT ,NoOfAnimals TEXT ,NoOfAnimalsProdMilk TEXT ,AverageMonthlyProdMilk TEXT ,isHostFarmer TEXT );");
    }

    /**
     * Adds an image record for empid in DocImages; isSend and isNew are stored as given and read
     * back by getDummyImg.
     */
    public void insertDummyImg(String empid, String imgPath, String isSend, String isNew, String imgName) {
        ContentValues content = new ContentValues();
        content.put("empid", empid);
        content.put("imgPath", imgPath);
        content.put("isSend", isSend);
        content.put("isNew", isNew);
        content.put("imgName", imgName);
        db.insert(db_table21, null, content);
    }

    /**
     * Sets isSend on the DocImages row with this id; the id is written into the clause text.
     */
    public void updateDummyImg(String id, String isSend) {
        ContentValues content = new ContentValues();
        content.put("isSend", isSend);
        db.update(db_table21, content, "id = " + id, null);
    }

    /**
     * Deletes the DocImages rows that match empid, imgPath and isSend together; all three are
     * bound.
     */
    public String deleteDummyImg(String empid, String imgPath, String isSend) throws SQLException {
        db.delete(db_table21, "empid=? AND imgPath=? AND isSend=?", new String[]{empid, imgPath, isSend});
        return null;
    }

    public String deleteDummyImgFromSync(String empid, String imgPath, String isSend) throws SQLException {
        db.delete(db_table21, "empid=? ", new String[]{empid});
        return null;
    }

    /**
     * Deletes every DocImages row for empid. empid goes unquoted into the clause, so it must be
     * numeric; the column's TEXT affinity then compares it as text.
     */
    public String deleteDummyImgAll(String empid) throws SQLException {
        db.delete(db_table21, "empid=" + empid, null);
        return null;
    }

    /**
     * Returns the DocImages rows for empid. SyncImages gets empid, imgPath, isSend and isNew from
     * positions 1 to 4; imgName is not read.
     */
    public List<SyncImages> getDummyImg(String empid) {
        List<SyncImages> result = new ArrayList();
        Cursor cur = db.query(db_table21, null, "empid=?", new String[]{empid}, null, null, null);
        if (cur.moveToFirst()) {
            do {
                result.add(new SyncImages(cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4)));
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Returns every PdfFiles row: position 4 is fileID, 1 fileName, 2 filePath and 3 pageCount;
     * isSend is not read.
     */
    public List<PdfEdetail> getEdetailPdfFiles() {
        List<PdfEdetail> result = new ArrayList();
        Cursor cur = db.query(db_table22, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                PdfEdetail pdf = new PdfEdetail();
                pdf.setFileId(cur.getString(4));
                pdf.setFileName(cur.getString(1));
                pdf.setFilePath(cur.getString(2));
                pdf.setNpagesCount(cur.getString(3));
                result.add(pdf);
            } while (cur.moveToNext());
        }
        cur.close();
        return result;
    }

    /**
     * Maps PdfFilesRecord positions 1 to 3 (pageNumber, time, fileID) onto each record. Any
     * exception is printed and the partial list is returned.
     */
    public ArrayList<PdfEDetailFileRecord> getPdfFilesRecord(String fileId) {
        ArrayList<PdfEDetailFileRecord> result = new ArrayList();
        try {
            Cursor cur = db.query(db_table23, null, null, null, null, null, null);
            if (cur.moveToFirst()) {
                do {
                    PdfEDetailFileRecord record = new PdfEDetailFileRecord();
                    record.setPageNumb(cur.getString(1));
                    record.setTimeCount(cur.getString(2));
                    record.setRealationId(cur.getString(3));
                    result.add(record);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the page records for one fileID and pageNumber. Both columns are TEXT and the
     * arguments are compared as text, so 3 and 03 do not match each other.
     */
    public ArrayList<PdfEDetailFileRecord> getPdfFilesRecordByPageNumber(String fileId, String pageNumber) {
        ArrayList<PdfEDetailFileRecord> result = new ArrayList();
        try {
            Cursor cur = db.query(db_table23, null, "fileID=? AND pageNumber=?", new String[]{fileId, pageNumber}, null, null, null);
            if (cur.moveToFirst()) {
                do {
                    PdfEDetailFileRecord record = new PdfEDetailFileRecord();
                    record.setPageNumb(cur.getString(1));
                    record.setTimeCount(cur.getString(2));
                    record.setRealationId(cur.getString(3));
                    result.add(record);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts a PdfFiles row and returns its fileID parsed as a long, or -1 if the insert failed;
     * inserting fileID 42 returns 42. A non-numeric fileID throws NumberFormatException after the
     * row is already stored.
     */
    public long insertEdetailPdfFiles(PdfEdetail pdfEdetail) {
        long result = 0;
        ContentValues content = new ContentValues();
        content.put("fileName", pdfEdetail.getFileName());
        content.put("filePath", pdfEdetail.getFilePath());
        content.put("pageCount", pdfEdetail.getNpagesCount());
        content.put("fileID", pdfEdetail.getFileId());
        long isSave = db.insert(db_table22, null, content);
        if (isSave > 0) {
            // MAX(id) picks the row just inserted because AUTOINCREMENT ids only grow.
            Cursor cur = db.rawQuery("SELECT * FROM PdfFiles WHERE   id = (SELECT MAX(id)  FROM PdfFiles);", null);
            if (cur.moveToFirst()) {
                do {
                    result = Long.parseLong(cur.getString(4));
                } while (cur.moveToNext());
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Adds a time entry for one page of one file, with getRealationId supplying the fileID.
     * updatePdfFilesRecord only changes existing entries, so the first entry for a page has to
     * come from here.
     */
    public void insertPdfFilesRecord(PdfEDetailFileRecord pdfEDetailFileRecord) {
        ContentValues content = new ContentValues();
        content.put("pageNumber", pdfEDetailFileRecord.getPageNumb());
        content.put("time", pdfEDetailFileRecord.getTimeCount());
        content.put("fileID", pdfEDetailFileRecord.getRealationId());
        db.insert(db_table23, null, content);
    }

    /**
     * Sets isSend on the PdfFiles row with this local id.
     */
    public void updateEdetailPdfFiles(String id, String isSend) {
        ContentValues content = new ContentValues();
        content.put("isSend", isSend);
        db.update(db_table22, content, "id = " + id, null);
    }

    /**
     * Replaces time on the records matching fileID and pageNumber; when none match, nothing
     * changes.
     */
    public void updatePdfFilesRecord(PdfEDetailFileRecord pdfEDetailFileRecord) {
        ContentValues content = new ContentValues();
        content.put("time", pdfEDetailFileRecord.getTimeCount());
        db.update(db_table23, content, "fileID =? AND pageNumber=?", new String[]{pdfEDetailFileRecord.getRealationId(), pdfEDetailFileRecord.getPageNumb()});
    }

    /**
     * Deletes every PdfFiles row with this fileID.
     */
    public String deleteEdetailPdfFiles(String fileId) throws SQLException {
        db.delete(db_table22, "fileID=?", new String[]{fileId});
        return null;
    }

    /**
     * Deletes all page records for this fileID; together with deleteEdetailPdfFiles this removes
     * every row for one file.
     */
    public String deletePdfFilesRecord(String fileId) throws SQLException {
        db.delete(db_table23, "fileID=?", new String[]{fileId});
        return null;
    }

    /**
     * Drops and recreates PdfFiles.
     */
    public void dumpEdetailPdfFiles() {
        db.execSQL("DROP TABLE IF EXISTS PdfFiles");
        db.execSQL("CREATE TABLE PdfFiles(id INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT ,filePath TEXT ,pageCount TEXT ,fileID TEXT ,isSend TEXT );");
    }

    /**
     * Drops and recreates PdfFilesRecord.
     */
    public void dumpPdfFilesRecord() {
        db.execSQL("DROP TABLE IF EXISTS PdfFilesRecord");
        db.execSQL("CREATE TABLE PdfFilesRecord(id INTEGER PRIMARY KEY AUTOINCREMENT, pageNumber TEXT ,time TEXT ,fileID TEXT );");
    }

    /**
     * Location requests are stored in DoctorLocationRequest (db_table25).
     */
    public void addLocationRequest(Saved_DocLocRes_Model c) {
        ContentValues content = new ContentValues();
        content.put("EmpId", c.empid);
        content.put("DoctorID", c.docId);
        content.put("DoctorName", c.doctorname);
        content.put("Address", c.address);
        content.put("ExecDateTime", c.date);
        content.put("latitude", c.lat);
        content.put("longitude", c.lng);
        content.put("note", c.Note);
        content.put("IsExecuted", c.Status);
        db.insert(db_table25, null, content);
    }

    /**
     * Overwrites all nine fields of one DoctorLocationRequest row. latitude and longitude are
     * declared INTEGER, but SQLite keeps a fractional value such as 31.5 as REAL, so getString
     * returns it whole.
     */
    public void updateLocationRequest(Saved_DocLocRes_Model c, String ID) {
        ContentValues content = new ContentValues();
        content.put("EmpId", c.empid);
        content.put("DoctorID", c.docId);
        content.put("DoctorName", c.doctorname);
        content.put("Address", c.address);
        content.put("ExecDateTime", c.date);
        content.put("latitude", c.lat);
        content.put("longitude", c.lng);
        content.put("note", c.Note);
        content.put("IsExecuted", c.Status);
        db.update(db_table25, content, "id = " + ID, null);
    }

    /**
     * Deletes one location request by id; the id is part of the clause text.
     */
    public String deleteLocationRequest(String ID) throws SQLException {
        db.delete(db_table25, "id=" + ID, null);
        return null;
    }

    /**
     * The constructor reads positions 0–9 of DoctorLocationRequest, in its column order.
     */
    public List<Saved_DocLocRes_Model> getAllLocationRequest() {
        List<Saved_DocLocRes_Model> ret = new ArrayList();
        Cursor cursor = db.query(db_table25, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new Saved_DocLocRes_Model(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Removes only DoctorLocationRequest rows whose IsExecuted is exactly 'READ'.
     */
    public String deleteReadLocationRequest() throws SQLException {
        db.delete(db_table25, "IsExecuted='READ'", null);
        return null;
    }

    public void dumpTablesLocationRequest() {
        db.execSQL("DROP TABLE IF EXISTS Depots");
        db.execSQL("CREATE TABLE Depots(id INTEGER PRIMARY KEY AUTOINCREMENT, EmpId INTEGER ,DoctorID INTEGER ,ExecDateTime TEXT ,latitude INTEGER ,longitude INTEGER ,note TEXT ,IsExecuted TEXT );");
    }

    /**
     * Drops and recreates SurveyForm. onUpgrade does not drop this table, so only this method or
     * ClearDb empties it.
     */
    public void dumpSurveyForm() {
        db.execSQL("DROP TABLE IF EXISTS SurveyForm");
        db.execSQL("CREATE TABLE SurveyForm(id INTEGER PRIMARY KEY AUTOINCREMENT, FormId TEXT ,FormName TEXT ,NoOfQuestions TEXT ,StartDate TEXT ,EndDate TEXT );");
    }

    /**
     * Drops and recreates QuizForm, including its Status column.
     */
    public void dumpQuizForm() {
        db.execSQL("DROP TABLE IF EXISTS QuizForm");
        db.execSQL("CREATE TABLE IF NOT EXISTS QuizForm(id INTEGER PRIMARY KEY AUTOINCREMENT, FormId TEXT ,FormName TEXT ,NoOfQuestions TEXT ,StartDate TEXT ,EndDate TEXT ,Status TEXT );");
    }

    /**
     * Stores one survey form; the form's getId value goes to FormId, while the row's own id is
     * AUTOINCREMENT.
     */
    public void insertSurveyForm(SurveyForm sF) {
        ContentValues content = new ContentValues();
        content.put("FormId", sF.getId());
        content.put("FormName", sF.getFormName());
        content.put("NoOfQuestions", sF.getNoOfQuestions());
        content.put("StartDate", sF.getStartDate());
        content.put("EndDate", sF.getEndDate());
        db.insert(db_table39, null, content);
    }

    /**
     * Like insertSurveyForm but for QuizForm, also storing Status, which updateQuizStatusForm
     * later changes by FormId.
     */
    public void insertQuizForm(QuizForm sF) {
        ContentValues content = new ContentValues();
        content.put("FormId", sF.getId());
        content.put("FormName", sF.getFormName());
        content.put("NoOfQuestions", sF.getNoOfQuestions());
        content.put("StartDate", sF.getStartDate());
        content.put("EndDate", sF.getEndDate());
        content.put("Status", sF.getStatus());
        db.insert(db_table44, null, content);
    }

    /**
     * Updates Status on every QuizForm row with this FormId; FormId is bound as text.
     */
    public void updateQuizStatusForm(QuizForm qF) {
        ContentValues content = new ContentValues();
        content.put("Status", qF.getStatus());
        db.update(db_table44, content, "FormId=?", new String[]{qF.getId()});
    }

    /**
     * Returns all survey forms sorted by FormName ascending with SQLite's default case-sensitive
     * collation. setId receives FormId from position 1, not the row id.
     */
    public List<SurveyForm> getAllSurveyForm() {
        List<SurveyForm> ret = new ArrayList();
        Cursor cursor = db.query(db_table39, null, null, null, null, null, "FormName ASC");
        if (cursor.moveToFirst()) {
            do {
                SurveyForm sF = new SurveyForm();
                sF.setId(cursor.getString(1));
                sF.setFormName(cursor.getString(2));
                sF.setNoOfQuestions(cursor.getString(3));
                sF.setStartDate(cursor.getString(4));
                sF.setEndDate(cursor.getString(5));
                ret.add(sF);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns all quiz forms sorted by FormName, with positions 1 to 6 including Status.
     */
    public List<QuizForm> getAllQuizForm() {
        List<QuizForm> ret = new ArrayList();
        Cursor cursor = db.query(db_table44, null, null, null, null, null, "FormName ASC");
        if (cursor.moveToFirst()) {
            do {
                QuizForm sF = new QuizForm();
                sF.setId(cursor.getString(1));
                sF.setFormName(cursor.getString(2));
                sF.setNoOfQuestions(cursor.getString(3));
                sF.setStartDate(cursor.getString(4));
                sF.setEndDate(cursor.getString(5));
                sF.setStatus(cursor.getString(6));
                ret.add(sF);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Counts QuizForm rows that match Status = False and closes the cursor before returning the
     * count.
     */
    public int getQuizCount() {
        Cursor cursor = db.rawQuery("SELECT  * FROM QuizForm WHERE Status = False", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Recreates SurveyQuestion with MFormId at position 1, the layout getAllSurveyQuestion reads
     * by position.
     */
    public void dumpSurveyQuestion() {
        db.execSQL("DROP TABLE IF EXISTS SurveyQuestion");
        db.execSQL("CREATE TABLE SurveyQuestion(id INTEGER PRIMARY KEY AUTOINCREMENT, MFormId TEXT ,QuestionId TEXT ,Question TEXT ,Answer TEXT );");
    }

    /**
     * Drops and recreates QuizQuestion.
     */
    public void dumpQuizQuestion() {
        db.execSQL("DROP TABLE IF EXISTS QuizQuestion");
        db.execSQL("CREATE TABLE QuizQuestion(id INTEGER PRIMARY KEY AUTOINCREMENT, MFormId TEXT ,QuestionId TEXT ,Question TEXT ,Answer TEXT );");
    }

    /**
     * Stores one survey question; getAnswer().toString() throws NullPointerException when the
     * answer is null, so nothing is stored then.
     */
    public void insertSurveyQuestion(SurveyQuestion sQ) {
        ContentValues content = new ContentValues();
        content.put("MFormId", sQ.getMFormId());
        content.put("QuestionId", sQ.getQuestionId());
        content.put("Question", sQ.getQuestion());
        content.put("Answer", sQ.getAnswer().toString());
        db.insert(db_table40, null, content);
    }

    /**
     * Stores a SurveyQuestion object in QuizQuestion; quiz questions reuse the survey question
     * model and columns.
     */
    public void insertQuizQuestion(SurveyQuestion sQ) {
        ContentValues content = new ContentValues();
        content.put("MFormId", sQ.getMFormId());
        content.put("QuestionId", sQ.getQuestionId());
        content.put("Question", sQ.getQuestion());
        content.put("Answer", sQ.getAnswer().toString());
        db.insert(db_table45, null, content);
    }

    /**
     * Returns every survey question with positions 1 to 4 as MFormId, QuestionId, Question and
     * Answer, and sets each selection to false.
     */
    public List<SurveyQuestion> getAllSurveyQuestion() {
        List<SurveyQuestion> ret = new ArrayList();
        Cursor cursor = db.query(db_table40, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SurveyQuestion sQ = new SurveyQuestion();
                sQ.setMFormId(cursor.getString(1));
                sQ.setQuestionId(cursor.getString(2));
                sQ.setQuestion(cursor.getString(3));
                sQ.setAnswer(cursor.getString(4));
                sQ.setCheckSelection(false);
                ret.add(sQ);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * The same as getAllSurveyQuestion, filtered to one MFormId.
     */
    public List<SurveyQuestion> getAllSurveyQuestionWithId(String mFormId) {
        List<SurveyQuestion> ret = new ArrayList();
        Cursor cursor = db.query(db_table40, null, "MFormId=?", new String[]{mFormId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SurveyQuestion sQ = new SurveyQuestion();
                sQ.setMFormId(cursor.getString(1));
                sQ.setQuestionId(cursor.getString(2));
                sQ.setQuestion(cursor.getString(3));
                sQ.setAnswer(cursor.getString(4));
                sQ.setCheckSelection(false);
                ret.add(sQ);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Reads the QuizQuestion rows for one MFormId into SurveyQuestion objects, each unselected.
     */
    public List<SurveyQuestion> getAllQuizQuestionWithId(String mFormId) {
        List<SurveyQuestion> ret = new ArrayList();
        Cursor cursor = db.query(db_table45, null, "MFormId=?", new String[]{mFormId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SurveyQuestion sQ = new SurveyQuestion();
                sQ.setMFormId(cursor.getString(1));
                sQ.setQuestionId(cursor.getString(2));
                sQ.setQuestion(cursor.getString(3));
                sQ.setAnswer(cursor.getString(4));
                sQ.setCheckSelection(false);
                ret.add(sQ);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Drops and recreates Survey.
     */
    public void dumpSurvey() {
        db.execSQL("DROP TABLE IF EXISTS Survey");
        db.execSQL("CREATE TABLE Survey(id INTEGER PRIMARY KEY AUTOINCREMENT, formid TEXT ,EmpId TEXT ,CustId TEXT ,SurveyName TEXT ,Description TEXT ,SurveyDateTime TEXT ,QuestionObject TEXT ,IsSend TEXT ,IsSurveyExe TEXT ,CustName TEXT );");
    }

    /**
     * Stores one survey response. Each toString() call requires its getter to return a non-null
     * value; otherwise a NullPointerException ends the insert before anything is written.
     */
    public void insertSurvey(SurveyDataSendingJson sData) {
        ContentValues content = new ContentValues();
        content.put("formid", sData.getFormid());
        content.put("EmpId", sData.getEmpId());
        content.put("CustId", sData.getCustId());
        content.put("SurveyName", sData.getSurveyName().toString());
        content.put("Description", sData.getDescription().toString());
        content.put("SurveyDateTime", sData.getSurveyDateTime().toString());
        content.put("QuestionObject", sData.getQuestions().toString());
        content.put("IsSend", sData.getIsSend().toString());
        content.put("IsSurveyExe", sData.getIsSurvey().toString());
        content.put("CustName", sData.getCustName().toString());
        db.insert(db_table41, null, content);
    }

    /**
     * Stores one quiz attempt; IsQuizExe is the value getQuiz and getQuizToCheckIfItisExecuted
     * filter on.
     */
    public void insertQuiz(QuizDataSendingJson qData) {
        ContentValues content = new ContentValues();
        content.put("formid", qData.getFormid());
        content.put("EmpId", qData.getEmpId());
        content.put("QuizName", qData.getQuizName().toString());
        content.put("Description", qData.getDescription().toString());
        content.put("QuizDateTime", qData.getQuizDateTime());
        content.put("QuestionObject", qData.getQuestionObject().toString());
        content.put("IsSend", qData.getIsSend().toString());
        content.put("IsQuizExe", qData.getIsQuizExe().toString());
        db.insert(db_table46, null, content);
    }

    /**
     * Overwrites the Survey row whose id is getDbId(); getSurvey fills DbId from column 0, so
     * objects it returns can be passed here.
     */
    public void updateSurvey(SurveyDataSendingJson sData) {
        ContentValues content = new ContentValues();
        content.put("formid", sData.getFormid());
        content.put("EmpId", sData.getEmpId());
        content.put("CustId", sData.getCustId());
        content.put("SurveyName", sData.getSurveyName().toString());
        content.put("Description", sData.getDescription().toString());
        content.put("SurveyDateTime", sData.getSurveyDateTime().toString());
        content.put("QuestionObject", sData.getQuestions().toString());
        content.put("IsSend", sData.getIsSend().toString());
        content.put("IsSurveyExe", sData.getIsSurvey().toString());
        content.put("CustName", sData.getCustName().toString());
        db.update(db_table41, content, "id = " + sData.getDbId(), null);
    }

    /**
     * Deletes one Survey row by id, with the id bound as an argument.
     */
    public void deleteSurvey(String id) {
        db.delete(db_table41, "id=?", new String[]{id});
    }

    /**
     * Overwrites the Quiz row whose id is getDbId(), which getQuiz and
     * getQuizToCheckIfItisExecuted fill from column 0.
     */
    public void updateQuiz(QuizDataSendingJson qData) {
        ContentValues content = new ContentValues();
        content.put("formid", qData.getFormid());
        content.put("EmpId", qData.getEmpId());
        content.put("QuizName", qData.getQuizName().toString());
        content.put("Description", qData.getDescription().toString());
        content.put("QuizDateTime", qData.getQuizDateTime().toString());
        content.put("QuestionObject", qData.getQuestionObject().toString());
        content.put("IsSend", qData.getIsSend().toString());
        content.put("IsQuizExe", qData.getIsQuizExe().toString());
        db.update(db_table46, content, "id = " + qData.getDbId(), null);
    }

    /**
     * Returns this employee's quiz rows for formid whose IsQuizExe is No; the id parameter is
     * matched against EmpId. An empty list means no such row exists.
     */
    public List<QuizDataSendingJson> getQuizToCheckIfItisExecuted(String formid, String id) {
        List<QuizDataSendingJson> ret = new ArrayList();
        Cursor cursor = db.query(db_table46, null, "IsQuizExe=? AND formid=? AND EmpId=?", new String[]{"No", formid, id}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                QuizDataSendingJson sData = new QuizDataSendingJson();
                sData.setDbId(cursor.getString(0));
                sData.setFormid(cursor.getString(1));
                sData.setEmpId(cursor.getString(2));
                sData.setQuizName(cursor.getString(3));
                sData.setDescription(cursor.getString(4));
                sData.setQuizDateTime(cursor.getString(5));
                sData.setQuestionObject(cursor.getString(6));
                sData.setIsSend(cursor.getString(7));
                sData.setIsQuizExe(cursor.getString(8));
                ret.add(sData);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns every quiz row whose IsQuizExe is No, for all employees, with DbId taken from column
     * 0.
     */
    public List<QuizDataSendingJson> getQuiz() {
        List<QuizDataSendingJson> ret = new ArrayList();
        Cursor cursor = db.query(db_table46, null, "IsQuizExe=?", new String[]{"No"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                QuizDataSendingJson sData = new QuizDataSendingJson();
                sData.setDbId(cursor.getString(0));
                sData.setFormid(cursor.getString(1));
                sData.setEmpId(cursor.getString(2));
                sData.setQuizName(cursor.getString(3));
                sData.setDescription(cursor.getString(4));
                sData.setQuizDateTime(cursor.getString(5));
                sData.setQuestionObject(cursor.getString(6));
                sData.setIsSend(cursor.getString(7));
                sData.setIsQuizExe(cursor.getString(8));
                ret.add(sData);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns every survey whose IsSurveyExe is No, copying all eleven columns, DbId included.
     */
    public List<SurveyDataSendingJson> getSurvey() {
        List<SurveyDataSendingJson> ret = new ArrayList();
        Cursor cursor = db.query(db_table41, null, "IsSurveyExe=?", new String[]{"No"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SurveyDataSendingJson sData = new SurveyDataSendingJson();
                sData.setDbId(cursor.getString(0));
                sData.setFormid(cursor.getString(1));
                sData.setEmpId(cursor.getString(2));
                sData.setCustId(cursor.getString(3));
                sData.setSurveyName(cursor.getString(4));
                sData.setDescription(cursor.getString(5));
                sData.setSurveyDateTime(cursor.getString(6));
                sData.setQuestions(cursor.getString(7));
                sData.setIsSend(cursor.getString(8));
                sData.setIsSurvey(cursor.getString(9));
                sData.setCustName(cursor.getString(10));
                ret.add(sData);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Returns the surveys whose IsSurveyExe is Yes; DbId and CustName are not copied.
     * delSurveyCalExe removes the same set of rows.
     */
    public List<SurveyDataSendingJson> getSurveyCalExe() {
        List<SurveyDataSendingJson> ret = new ArrayList();
        Cursor cursor = db.query(db_table41, null, "IsSurveyExe=?", new String[]{"Yes"}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                SurveyDataSendingJson sData = new SurveyDataSendingJson();
                sData.setFormid(cursor.getString(1));
                sData.setEmpId(cursor.getString(2));
                sData.setCustId(cursor.getString(3));
                sData.setSurveyName(cursor.getString(4));
                sData.setDescription(cursor.getString(5));
                sData.setSurveyDateTime(cursor.getString(6));
                sData.setQuestions(cursor.getString(7));
                sData.setIsSend(cursor.getString(8));
                sData.setIsSurvey(cursor.getString(9));
                ret.add(sData);
            } while (cursor.moveToNext());
        }
        return ret;
    }

    /**
     * Deletes exactly the rows getSurveyCalExe returns, those with IsSurveyExe Yes.
     */
    public void delSurveyCalExe() {
        db.delete(db_table41, "IsSurveyExe='Yes'", null);
    }

    /**
     * Adds one customer type and returns its row id, or -1 if the insert failed.
     */
    public long InsertCustomerTypes(String customerId, String customerTypes) {
        ContentValues content = new ContentValues();
        content.put("CustomerId", customerId);
        content.put("CustomerTypes", customerTypes);
        return db.insert(db_table27, null, content);
    }

    /**
     * Drops and recreates CustomerTypes.
     */
    public void dumpCustomerTypes() {
        db.execSQL("DROP TABLE IF EXISTS CustomerTypes");
        db.execSQL("CREATE TABLE CustomerTypes(id INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT ,CustomerTypes TEXT );");
    }

    /**
     * Returns every customer type: CustomerId at position 1 goes to setCustomerid and
     * CustomerTypes at 2 to setCustomerTypes.
     */
    public List<CustomerTypes> getCustomerTypes() {
        List<CustomerTypes> result = new ArrayList();
        Cursor cur = db.query(db_table27, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                CustomerTypes customerTypes = new CustomerTypes();
                customerTypes.setCustomerid(cur.getString(1));
                customerTypes.setCustomerTypes(cur.getString(2));
                result.add(customerTypes);
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Returns every VideosDetails row, passing positions 1 to 9 (IDs through DownloadStatus) to
     * the constructor in column order.
     */
    public List<VideoFilesModel> getVideoFiles() {
        List<VideoFilesModel> ret = new ArrayList();
        Cursor cursor = db.query(db_table28, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ret.add(new VideoFilesModel(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ret;
    }

    /**
     * Drops and recreates VideosDetails.
     */
    public void dumpvideoFiles() {
        db.execSQL("DROP TABLE IF EXISTS VideosDetails");
        db.execSQL("CREATE TABLE VideosDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, IDs INTEGER ,FileName TEXT ,Description TEXT ,ServerFilePath TEXT ,LocalFilePath TEXT ,Duration INTEGER ,StartDate TEXT ,EndDate TEXT ,DownloadStatus INTEGER);");
    }

    /**
     * Adds a video record with DownloadStatus 0; this column is INTEGER, unlike the TEXT one in
     * PDFDetails.
     */
    public void insertVideoFiles(int ID, String FileName, String Description, String ServerFilePath, String LocalFilePath, int Duration, String StartDate, String EndDate) {
        ContentValues content = new ContentValues();
        content.put("IDs", Integer.valueOf(ID));
        content.put("FileName", FileName);
        content.put("Description", Description);
        content.put("ServerFilePath", ServerFilePath);
        content.put("LocalFilePath", LocalFilePath);
        content.put("Duration", Integer.valueOf(Duration));
        content.put("StartDate", StartDate);
        content.put("EndDate", EndDate);
        content.put("DownloadStatus", Integer.valueOf(0));
        db.insert(db_table28, null, content);
    }

    /**
     * Updates the local path and download status of rows whose IDs column equals ID.
     */
    public void updateVideoFiles(String ID, String LocalFilePath, int DownloadStatus) {
        ContentValues content = new ContentValues();
        content.put("LocalFilePath", LocalFilePath);
        content.put("DownloadStatus", Integer.valueOf(DownloadStatus));
        db.update(db_table28, content, "IDs = " + ID, null);
    }

    /**
     * Returns every VideoFilesRecord entry, with position 1 videoDuration, 2 timeDuration and 3
     * videofileID. Errors are printed and the partial list is returned.
     */
    public ArrayList<VideoEDetailFileRecordModel> getVideoFilesRecord() {
        ArrayList<VideoEDetailFileRecordModel> result = new ArrayList();
        try {
            Cursor cur = db.query(db_table29, null, null, null, null, null, null);
            if (cur.moveToFirst()) {
                do {
                    VideoEDetailFileRecordModel record = new VideoEDetailFileRecordModel();
                    record.setVideoduration(cur.getString(1));
                    record.setTimeduration(cur.getString(2));
                    record.setVideoid(cur.getString(3));
                    result.add(record);
                } while (cur.moveToNext());
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds one video viewing record; there is no matching update method, so each call adds a row.
     */
    public void insertVideoFilesRecord(VideoEDetailFileRecordModel videoEDetailFileRecordModel) {
        ContentValues content = new ContentValues();
        content.put("videoDuration", videoEDetailFileRecordModel.getVideoduration());
        content.put("timeDuration", videoEDetailFileRecordModel.getTimeduration());
        content.put("videofileID", videoEDetailFileRecordModel.getVideoid());
        db.insert(db_table29, null, content);
    }

    /**
     * Drops and recreates VideoFilesRecord.
     */
    public void dumpVideoFilesRecord() {
        db.execSQL("DROP TABLE IF EXISTS VideoFilesRecord");
        db.execSQL("CREATE TABLE VideoFilesRecord(id INTEGER PRIMARY KEY AUTOINCREMENT, videoDuration TEXT ,timeDuration TEXT ,videofileID TEXT );");
    }

    /**
     * Adds one class id and name to DoctorClasses.
     */
    public void insertDocClasses(String ClassId, String ClassName) {
        ContentValues content = new ContentValues();
        content.put("ClassId", ClassId);
        content.put("ClassName", ClassName);
        db.insert(db_table30, null, content);
    }

    /**
     * Returns every class as DocClassesModel(ClassId, ClassName), from positions 1 and 2.
     */
    public ArrayList<DocClassesModel> getDocClasses() {
        ArrayList<DocClassesModel> result = new ArrayList();
        Cursor cur = db.query(db_table30, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                result.add(new DocClassesModel(cur.getString(1), cur.getString(2)));
            } while (cur.moveToNext());
        }
        return result;
    }

    /**
     * Drops and recreates DoctorClasses.
     */
    public void dumpDocClasses() {
        db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
        db.execSQL("CREATE TABLE DoctorClasses(id INTEGER PRIMARY KEY AUTOINCREMENT, ClassId TEXT ,ClassName TEXT );");
    }

    /**
     * Adds one contact point, storing longitude and latitude under their own column names.
     */
    public void insertContactPoint(String contId, String contName, String longitude, String latitude) {
        ContentValues content = new ContentValues();
        content.put("ContactId", contId);
        content.put("ContactName", contName);
        content.put("Longitude", longitude);
        content.put("Latitude", latitude);
        db.insert(db_table47, null, content);
    }

    /**
     * Returns each contact point as [ContactId, ContactName, Latitude, Longitude], from positions
     * 1, 2, 4 and 3. The table stores Longitude before Latitude, so latitude comes third here
     * although insertContactPoint takes longitude first.
     */
    public ArrayList<ArrayList<String>> getContactPoints() {
        ArrayList<ArrayList<String>> returnBack = new ArrayList();
        Cursor cursor = db.query(db_table47, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ArrayList<String> temp = new ArrayList();
                temp.add(cursor.getString(1));
                temp.add(cursor.getString(2));
                temp.add(cursor.getString(4));
                temp.add(cursor.getString(3));
                returnBack.add(temp);
            } while (cursor.moveToNext());
        }
        return returnBack;
    }

    /**
     * Drops and recreates ContactPoints.
     */
    public void dumpContactPoint() {
        db.execSQL("DROP TABLE IF EXISTS ContactPoints");
        db.execSQL("CREATE TABLE ContactPoints(id INTEGER PRIMARY KEY AUTOINCREMENT, ContactId TEXT,ContactName TEXT,Longitude TEXT,Latitude TEXT);");
    }

    /**
     * Stores one manager activity record for an employee in ManagersCallExe, ConditionId included.
     */
    public void insertManagementCallByEmpId(ContactPointDataObject contactPointDataObject) {
        ContentValues content = new ContentValues();
        content.put("StartTime", contactPointDataObject.getStartTime());
        content.put("EndTime", contactPointDataObject.getEndTime());
        content.put("EmpId", contactPointDataObject.getEmpId());
        content.put("Longitude", contactPointDataObject.getLongitude());
        content.put("Latitude", contactPointDataObject.getLatitude());
        content.put("Remarks", contactPointDataObject.getRemarks());
        content.put("activityId", contactPointDataObject.getActivityId());
        content.put("MDateTime", contactPointDataObject.getMDateTime());
        content.put("EmpName", contactPointDataObject.getEmpName());
        content.put("activityName", contactPointDataObject.getActivityName());
        content.put("ConditionId", contactPointDataObject.getConditionId());
        db.insert(db_table48, null, content);
    }

    /**
     * Returns this employee's ManagersCallExe rows from positions 1 to 10; ConditionId, at 11, is
     * not copied back.
     */
    public ArrayList<ContactPointDataObject> getManagementCallByEmpId(String empId) {
        ArrayList<ContactPointDataObject> resultArray = new ArrayList();
        Cursor cur = db.query(db_table48, null, "EmpId=?", new String[]{empId}, null, null, null);
        if (cur.moveToFirst()) {
            do {
                ContactPointDataObject contactPointDataObject = new ContactPointDataObject();
                contactPointDataObject.setStartTime(cur.getString(1));
                contactPointDataObject.setEndTime(cur.getString(2));
                contactPointDataObject.setEmpId(cur.getString(3));
                contactPointDataObject.setLongitude(cur.getString(4));
                contactPointDataObject.setLatitude(cur.getString(5));
                contactPointDataObject.setRemarks(cur.getString(6));
                contactPointDataObject.setActivityId(cur.getString(7));
                contactPointDataObject.setMDateTime(cur.getString(8));
                contactPointDataObject.setEmpName(cur.getString(9));
                contactPointDataObject.setActivityName(cur.getString(10));
                resultArray.add(contactPointDataObject);
            } while (cur.moveToNext());
        }
        cur.close();
        return resultArray;
    }

    /**
     * Drops and recreates ManagersCallExe.
     */
    public void dumpManagementCallByEmpId() {
        db.execSQL("DROP TABLE IF EXISTS ManagersCallExe");
        db.execSQL("CREATE TABLE IF NOT EXISTS ManagersCallExe(id INTEGER PRIMARY KEY AUTOINCREMENT, StartTime TEXT ,EndTime TEXT ,EmpId TEXT ,Longitude TEXT ,Latitude TEXT ,Remarks TEXT ,activityId TEXT ,MDateTime TEXT ,EmpName TEXT ,activityName TEXT ,ConditionId TEXT );");
    }

    /**
     * Returns the ManagersCallHistory rows for one employee and calendar day. Each value goes
     * through Integer.valueOf, so a NULL or non-numeric cell throws NumberFormatException; rows
     * written by insertManagerCallForToday carry all five values.
     */
    public ArrayList<ManagerCallExeCheckModel> checkManagerCallForToday(int id, int day, int month, int year) {
        String[] columns = new String[]{"empid", "day", "month", "year", "activityId"};
        ArrayList<ManagerCallExeCheckModel> result = new ArrayList();
        String[] args = new String[]{String.valueOf(id), String.valueOf(day), String.valueOf(month), String.valueOf(year)};
        Cursor cur = db.query(db_table49, columns, "empid = ? AND day = ? AND month = ? AND year = ? ", args, null, null, null);
        int id_index = cur.getColumnIndex("empid");
        int day_index = cur.getColumnIndex("day");
        int month_index = cur.getColumnIndex("month");
        int year_index = cur.getColumnIndex("year");
        int activityId_index = cur.getColumnIndex("activityId");
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            ManagerCallExeCheckModel managerCallExeCheckModel = new ManagerCallExeCheckModel();
            managerCallExeCheckModel.setEmpid(Integer.valueOf(cur.getString(id_index)));
            managerCallExeCheckModel.setDay(Integer.valueOf(cur.getString(day_index)));
            managerCallExeCheckModel.setMonth(Integer.valueOf(cur.getString(month_index)));
            managerCallExeCheckModel.setYear(Integer.valueOf(cur.getString(year_index)));
            managerCallExeCheckModel.setActivityId(Integer.valueOf(cur.getString(activityId_index)));
            result.add(managerCallExeCheckModel);
            cur.moveToNext();
        }
        cur.close();
        return result;
    }

    /**
     * Adds one ManagersCallHistory row for an employee, day and activity, which
     * checkManagerCallForToday reads back.
     */
    public void insertManagerCallForToday(int id, int day, int month, int year, int activityId, int conditionId) {
        ContentValues content = new ContentValues();
        content.put("empid", Integer.valueOf(id));
        content.put("day", Integer.valueOf(day));
        content.put("month", Integer.valueOf(month));
        content.put("year", Integer.valueOf(year));
        content.put("activityId", Integer.valueOf(activityId));
        db.insert(db_table49, null, content);
    }

    /**
     * Adds one city; the parameter names match insertContactPoint, but the values go to CityId and
     * CityName.
     */
    public void insertCities(String contId, String contName) {
        ContentValues content = new ContentValues();
        content.put("CityId", contId);
        content.put("CityName", contName);
        db.insert(db_table50, null, content);
    }

    /**
     * Returns every city sorted by CityName ignoring case, with CityId and CityName from positions
     * 1 and 2.
     */
    public ArrayList<Cities> getCities() {
        ArrayList<Cities> resultArray = new ArrayList();
        Cursor cur = db.query(db_table50, null, null, null, null, null, "CityName Collate NOCASE");
        if (cur.moveToFirst()) {
            do {
                Cities cities = new Cities();
                cities.setCityId(cur.getString(1));
                cities.setCityName(cur.getString(2));
                resultArray.add(cities);
            } while (cur.moveToNext());
        }
        cur.close();
        return resultArray;
    }

    /**
     * Drops and recreates Cities.
     */
    public void dumpCities() {
        db.execSQL("DROP TABLE IF EXISTS Cities");
        db.execSQL("CREATE TABLE Cities(id INTEGER PRIMARY KEY AUTOINCREMENT, CityId TEXT ,CityName TEXT );");
    }

    /**
     * Adds one speciality. The column is spelled SpecialiityName both here and in the CREATE
     * statements; renaming it in only one place makes insert log an error and return -1, which is
     * not checked here.
     */
    public void insertDocSpeciality(String specialityId, String specialityCode, String specialityName) {
        ContentValues content = new ContentValues();
        content.put("SpecialityId", specialityId);
        content.put("SpecialityCode", specialityCode);
        content.put("SpecialiityName", specialityName);
        db.insert(db_table51, null, content);
    }

    /**
     * Returns every speciality from positions 1 to 3.
     */
    public ArrayList<DocSpecialityModel> getDocSpeciality() {
        ArrayList<DocSpecialityModel> resultArray = new ArrayList();
        Cursor cur = db.query(db_table51, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                resultArray.add(new DocSpecialityModel(cur.getString(1), cur.getString(2), cur.getString(3)));
            } while (cur.moveToNext());
        }
        cur.close();
        return resultArray;
    }

    /**
     * Drops and recreates DoctorSpeciality.
     */
    public void dumpDocSpeciality() {
        db.execSQL("DROP TABLE IF EXISTS DoctorSpeciality");
        db.execSQL("CREATE TABLE DoctorSpeciality(id INTEGER PRIMARY KEY AUTOINCREMENT, SpecialityId TEXT ,SpecialityCode TEXT ,SpecialiityName TEXT );");
    }

    /**
     * Adds one designation.
     */
    public void insertDocDesignation(String designationId, String designationName) {
        ContentValues content = new ContentValues();
        content.put("DesignationId", designationId);
        content.put("DesignationName", designationName);
        db.insert(db_table52, null, content);
    }

    /**
     * Returns every designation from positions 1 and 2.
     */
    public ArrayList<DocDesignationModel> getDocDesignation() {
        ArrayList<DocDesignationModel> resultArray = new ArrayList();
        Cursor cur = db.query(db_table52, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                resultArray.add(new DocDesignationModel(cur.getString(1), cur.getString(2)));
            } while (cur.moveToNext());
        }
        cur.close();
        return resultArray;
    }

    /**
     * Drops and recreates DoctorDesignation.
     */
    public void dumpDocDesignation() {
        db.execSQL("DROP TABLE IF EXISTS DoctorDesignation");
        db.execSQL("CREATE TABLE DoctorDesignation(id INTEGER PRIMARY KEY AUTOINCREMENT, DesignationId TEXT ,DesignationName TEXT );");
    }

    /**
     * Adds one qualification into the columns spelled QulificationId and QulificationName, which
     * must keep matching the CREATE statements.
     */
    public void insertDocQualification(String qualificationId, String qualificationName) {
        ContentValues content = new ContentValues();
        content.put("QulificationId", qualificationId);
        content.put("QulificationName", qualificationName);
        db.insert(db_table53, null, content);
    }

    /**
     * Returns every qualification from positions 1 and 2.
     */
    public ArrayList<DocQualificationModel> getDocQualification() {
        ArrayList<DocQualificationModel> resultArray = new ArrayList();
        Cursor cur = db.query(db_table53, null, null, null, null, null, null);
        if (cur.moveToFirst()) {
            do {
                resultArray.add(new DocQualificationModel(cur.getString(1), cur.getString(2)));
            } while (cur.moveToNext());
        }
        cur.close();
        return resultArray;
    }

    /**
     * Drops and recreates DoctorQualification.
     */
    public void dumpDocQualification() {
        db.execSQL("DROP TABLE IF EXISTS DoctorQualification");
        db.execSQL("CREATE TABLE DoctorQualification(id INTEGER PRIMARY KEY AUTOINCREMENT, QulificationId TEXT ,QulificationName TEXT );");
    }

    /**
     * Stores one new doctor request in AddDocNew, with the issend state taken from the model.
     */
    public void insertAddNewDoc(AddDocNew adn) {
        ContentValues content = new ContentValues();
        content.put("name", adn.getName());
        content.put("gender", adn.getGender());
        content.put("address1", adn.getAddress1());
        content.put("address2", adn.getAddress2());
        content.put("city", adn.getCity());
        content.put("country", adn.getCountry());
        content.put("mobile1", adn.getMobile1());
        content.put("mobile2", adn.getMobile2());
        content.put("designid", adn.getDesignationid());
        content.put("specialid", adn.getSpecialityid());
        content.put("qualifid", adn.getQualificationid());
        content.put("classid", adn.getClassid());
        content.put("freq", adn.getFreq());
        content.put("lat", adn.getLat());
        content.put("lng", adn.getLng());
        content.put("issend", adn.getIsSend());
        db.insert(db_table54, null, content);
    }

    /**
     * Overwrites all sixteen fields of the AddDocNew row whose id is adn.getId().
     */
    public void updateAddNewDoc(AddDocNew adn) {
        ContentValues content = new ContentValues();
        content.put("name", adn.getName());
        content.put("gender", adn.getGender());
        content.put("address1", adn.getAddress1());
        content.put("address2", adn.getAddress2());
        content.put("city", adn.getCity());
        content.put("country", adn.getCountry());
        content.put("mobile1", adn.getMobile1());
        content.put("mobile2", adn.getMobile2());
        content.put("designid", adn.getDesignationid());
        content.put("specialid", adn.getSpecialityid());
        content.put("qualifid", adn.getQualificationid());
        content.put("classid", adn.getClassid());
        content.put("freq", adn.getFreq());
        content.put("lat", adn.getLat());
        content.put("lng", adn.getLng());
        content.put("issend", adn.getIsSend());
        db.update(db_table54, content, "id = " + adn.getId(), null);
    }

    /**
     * Sets issend to Executed on one AddDocNew row by id.
     */
    public void updateAddNewDocIsSend(String id) {
        ContentValues content = new ContentValues();
        content.put("issend", "Executed");
        db.update(db_table54, content, "id = " + id, null);
    }

    /**
     * Returns every AddDocNew row from positions 0 to 16 in column order. The id is included, so
     * it can be passed back to updateAddNewDoc, updateAddNewDocIsSend or deleteAddNewDoc.
     */
    public List<AddDocNew> getAddNewDoc() {
        List<AddDocNew> ret = new ArrayList();
        Cursor cursor = db.query(db_table54, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                AddDocNew adn = new AddDocNew();
                adn.setId(cursor.getString(0));
                adn.setName(cursor.getString(1));
                adn.setGender(cursor.getString(2));
                adn.setAddress1(cursor.getString(3));
                adn.setAddress2(cursor.getString(4));
                adn.setCity(cursor.getString(5));
                adn.setCountry(cursor.getString(6));
                adn.setMobile1(cursor.getString(7));
                adn.setMobile2(cursor.getString(8));
                adn.setDesignationid(cursor.getString(9));
                adn.setSpecialityid(cursor.getString(10));
                adn.setQualificationid(cursor.getString(11));
                adn.setClassid(cursor.getString(12));
                adn.setFreq(cursor.getString(13));
                adn.setLat(cursor.getString(14));
                adn.setLng(cursor.getString(15));
                adn.setIsSend(cursor.getString(16));
                ret.add(adn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ret;
    }

    /**
     * Deletes one AddDocNew row by id.
     */
    public String deleteAddNewDoc(String id) throws SQLException {
        db.delete(db_table54, "id=" + id, null);
        return null;
    }

    /**
     * Drops and recreates AddDocNew.
     */
    public void dumpAddNewDoc() {
        db.execSQL("DROP TABLE IF EXISTS AddDocNew");
        db.execSQL("CREATE TABLE AddDocNew(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT ,gender TEXT ,address1 TEXT ,address2 TEXT ,city TEXT ,country TEXT ,mobile1 TEXT ,mobile2 TEXT ,designid TEXT ,specialid TEXT ,qualifid TEXT ,classid TEXT ,freq TEXT ,lat TEXT ,lng TEXT ,issend TEXT );");
    }

    /**
     * SQLiteOpenHelper for PharmaDB: onCreate builds the full schema and onUpgrade drops and
     * rebuilds it. ClearDb also calls onCreate directly on an already open connection.
     */
    public static class Helper extends SQLiteOpenHelper {
        public Helper(Context context) {
            // Raising db_version makes getWritableDatabase call onUpgrade on the next open.
            super(context, Database.db_name, null, Database.db_version);
        }

        /**
         * Creates all forty-five tables. ClearDb and onUpgrade call this while some tables still
         * exist; the tables those callers keep are created with IF NOT EXISTS, so this method
         * succeeds when they are present, whereas a plain CREATE TABLE on an existing table
         * throws.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE DoctorSGHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ,drname TEXT ,month INTEGER ,year INTEGER ,quantity INTEGER ,pid INTEGER ,pname TEXT ,type TEXT );");
            db.execSQL("CREATE TABLE SGHistoryInventory(id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER ,pname TEXT ,month INTEGER ,year INTEGER ,issued INTEGER ,quantity INTEGER ,type TEXT );");
            db.execSQL("CREATE TABLE DoctorCallHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, drid INTEGER ,day INTEGER ,month INTEGER ,year INTEGER );");
            // This column order fixes the cursor positions 0 to 53 used by
            // getAllCallsObjectForCache and getOnlyNotExecuteCallsBmcService; adding new columns
            // at the end keeps those positions valid.
            db.execSQL("CREATE TABLE IF NOT EXISTS CallLogs(id INTEGER PRIMARY KEY AUTOINCREMENT, isPlanned TEXT ,date TEXT ,startTime TEXT ,docDetail TEXT ,endTime TEXT ,activity TEXT ,reason TEXT ,product1 TEXT ,product2 TEXT ,product3 TEXT ,product4 TEXT ,sample1 TEXT ,sampleQty1 TEXT ,sample2 TEXT ,sampleQty2 TEXT ,sample3 TEXT ,sampleQty3 TEXT ,reminder1 TEXT ,reminder2 TEXT ,reminder3 TEXT ,jvflm TEXT ,jvslm TEXT ,gift TEXT ,giftQty TEXT ,callNotes TEXT ,employeeId TEXT ,coaching TEXT ,latitude TEXT ,longitude TEXT ,macaddress TEXT ,callType TEXT ,groupIdPlanned TEXT ,executionDateTime TEXT ,EdetailingJson TEXT ,DoctorDetailsJson TEXT ,fileDataJson TEXT ,docname TEXT ,st TEXT ,et TEXT ,issend TEXT ,ter TEXT ,purpose TEXT ,survey TEXT ,ProfileDataJson TEXT ,NextPlanJson TEXT ,PhoneModel TEXT ,FakeApplicationNames TEXT ,AppVersion TEXT ,IsMockEnable TEXT ,videosDetailingJson TEXT ,listedFarmerJson TEXT ,FO TEXT ,FOName TEXT );");
            db.execSQL("CREATE TABLE AttLog(id INTEGER PRIMARY KEY AUTOINCREMENT, empid TEXT ,st TEXT ,type TEXT ,typeid TEXT ,lat TEXT ,lng TEXT ,status TEXT,description TEXT,otherType TEXT);");
            db.execSQL("CREATE TABLE CompetitorProducts(id INTEGER PRIMARY KEY AUTOINCREMENT, CompetitorProductId int ,ProductId int ,ProductName TEXT ,CompetitorCompanyName TEXT ,CompetitorProductSKUName TEXT );");
            db.execSQL("CREATE TABLE DoctorsPharmacy(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ,PharmacyCode TEXT ,PharmacyName TEXT ,DoctorId TEXT );");
            db.execSQL("CREATE TABLE PharmacyData(id INTEGER PRIMARY KEY AUTOINCREMENT, PharmacyId int ,DocId int ,Products TEXT ,PotentialsOfProducts TEXT ,Potentials TEXT ,Date TEXT );");
            db.execSQL("CREATE TABLE DailyCallsData(id INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT ,EmpId TEXT ,DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,Speciality TEXT ,Class TEXT ,plannerID TEXT ,startdate TEXT ,enddate TEXT ,IsExecuted TEXT ,MioDescription TEXT ,CallType TEXT ,DocArray TEXT ,ActId TEXT ,Company TEXT );");
            // Position 27, Company, is read by getAllDoctorsOfEmployee; IsStockSavedInLocalDb
            // takes the text 0 when an insert leaves it out.
            db.execSQL("CREATE TABLE DoctorOfEmployee(id INTEGER PRIMARY KEY AUTOINCREMENT, DocCode TEXT ,DoctorName TEXT ,DoctorID TEXT ,DoctorAddress TEXT ,CustomerType TEXT ,FarmerClass TEXT ,FarmerMobileNumber TEXT ,FarmerCity TEXT ,FarmerCast TEXT ,FarmerChakMoza TEXT ,FarmerLandHolding TEXT ,FarmerCropType TEXT ,FarmerCropAcreage TEXT ,IsServer TEXT ,IsExecuted TEXT ,imagefileNameObject TEXT ,FarmerGender TEXT ,FarmerEmp TEXT ,FarmerCreatedDate TEXT ,FarmerCropType1 TEXT ,FarmerCropAcreage1 TEXT ,FarmerCropType2 TEXT ,FarmerCropAcreage2 TEXT ,IsStock TEXT ,IsStockSavedInLocalDb TEXT DEFAULT '0',CityName TEXT,Company TEXT);");
            db.execSQL("CREATE TABLE PharmacyLogs(id INTEGER PRIMARY KEY AUTOINCREMENT, VisitDate TEXT ,EmpId TEXT ,DoctorID TEXT ,PharmacyID TEXT ,PharmacyName TEXT ,PharmacyPotencial TEXT ,ProductsData TEXT ,IsPlanned TEXT ,lat TEXT ,lng TEXT ,status TEXT ,Products TEXT ,PotentialsOfProducts TEXT ,Potentials TEXT );");
            db.execSQL("CREATE TABLE ProductsSku(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ,SkuId INTEGER ,Name TEXT );");
            db.execSQL("CREATE TABLE ProductDoctors(id INTEGER PRIMARY KEY AUTOINCREMENT, ProdId INTEGER ,DoctorId INTEGER );");
            db.execSQL("CREATE TABLE Depots(id INTEGER PRIMARY KEY AUTOINCREMENT, DepotName TEXT ,DepotContact TEXT ,DepotAddress TEXT ,DepotCity TEXT ,DepotCountry TEXT ,Latitude TEXT ,Longitude TEXT ,isActive TEXT ,CreateDateTime TEXT ,UpdateDateTime TEXT ,status TEXT ,System INTEGER ,EmpId INTEGER ,DepotCityId INTEGER ,pk_depotId INTEGER ,Flag INTEGER );");
            db.execSQL("CREATE TABLE Weather(id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT ,hourly TEXT ,maxtempC TEXT ,mintempC TEXT );");
            db.execSQL("CREATE TABLE CurrentCondition(id INTEGER PRIMARY KEY AUTOINCREMENT, cloudcover TEXT ,feelsLikeC TEXT ,feelsLikeF TEXT ,humidity TEXT ,observationTime TEXT ,precipMM TEXT ,pressure TEXT ,tempC TEXT ,tempF TEXT ,visibility TEXT ,weatherCode TEXT ,weatherDesc TEXT ,weatherIconUrl TEXT ,winddir16Point TEXT ,winddirDegree TEXT ,windspeedKmph TEXT ,windspeedMiles TEXT );");
            db.execSQL("CREATE TABLE Request(id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT ,type TEXT );");
            db.execSQL("CREATE TABLE HourlyCondition(id INTEGER PRIMARY KEY AUTOINCREMENT, chanceoffog TEXT ,chanceoffrost TEXT ,chanceofhightemp TEXT ,chanceofovercast TEXT ,chanceofrain TEXT ,chanceofremdry TEXT ,chanceofsnow TEXT ,chanceofsunshine TEXT ,chanceofthunder TEXT ,chanceofwindy TEXT ,cloudcover TEXT ,feelsLikeC TEXT ,heatIndexC TEXT ,humidity TEXT ,pressure TEXT ,tempC TEXT ,time TEXT ,visibility TEXT ,weatherCode TEXT ,weatherDesc TEXT ,windGustKmph TEXT ,windspeedKmph TEXT ,weatherId INTEGER );");
            // ClearDb does not drop PDFDetails, so this CREATE must tolerate the existing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS PDFDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, IDs INTEGER ,FileName TEXT ,Description TEXT ,ServerFilePath TEXT ,LocalFilePath TEXT ,NumOfPages INTEGER ,StartDate TEXT ,EndDate TEXT ,DownloadStatus TEXT ,FileSize TEXT);");
            db.execSQL("CREATE TABLE WeatherHourlyRelation(id INTEGER PRIMARY KEY AUTOINCREMENT, WeatherId INTEGER ,HourlyId INTEGER );");
            db.execSQL("CREATE TABLE DocNew(id INTEGER PRIMARY KEY AUTOINCREMENT, docname TEXT ,docemail TEXT ,docphonenum TEXT ,docaddress TEXT ,doccnicnum TEXT ,docdesig TEXT ,docqualification TEXT ,docsspeciality TEXT ,genderSelection TEXT ,city TEXT ,imagefilename TEXT ,croptype TEXT ,cropacreage TEXT ,croptype1 TEXT ,cropacreage1 TEXT ,croptype2 TEXT ,cropacreage2 TEXT ,NoOfAnimals TEXT ,NoOfAnimalsProdMilk TEXT ,AverageMonthlyProdMilk TEXT ,isHostFarmer TEXT );");
            db.execSQL("CREATE TABLE DocImages(id INTEGER PRIMARY KEY AUTOINCREMENT, empid TEXT ,imgPath TEXT ,isSend TEXT ,isNew TEXT ,imgName TEXT );");
            db.execSQL("CREATE TABLE PdfFiles(id INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT ,filePath TEXT ,pageCount TEXT ,fileID TEXT ,isSend TEXT );");
            db.execSQL("CREATE TABLE PdfFilesRecord(id INTEGER PRIMARY KEY AUTOINCREMENT, pageNumber TEXT ,time TEXT ,fileID TEXT );");
            // AllNewFarmer is dropped by neither ClearDb nor onUpgrade, so its rows outlive both.
            db.execSQL("CREATE TABLE IF NOT EXISTS AllNewFarmer(id INTEGER PRIMARY KEY AUTOINCREMENT, docname TEXT ,docemail TEXT ,docphonenum TEXT ,docaddress TEXT ,doccnicnum TEXT ,docdesig TEXT ,docqualification TEXT ,docsspeciality TEXT ,genderSelection TEXT ,city TEXT ,createdDate TEXT );");
            db.execSQL("CREATE TABLE DoctorLocationRequest(id INTEGER PRIMARY KEY AUTOINCREMENT, EmpId INTEGER ,DoctorID INTEGER ,DoctorName TEXT ,Address TEXT ,ExecDateTime TEXT ,latitude INTEGER ,longitude INTEGER ,note TEXT ,IsExecuted TEXT );");
            db.execSQL("CREATE TABLE DoctorsLastVisitHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, DoctorCode TEXT ,Address TEXT ,ExecDateTime TEXT ,Type TEXT ,Territory TEXT );");
            db.execSQL("CREATE TABLE CustomerTypes(id INTEGER PRIMARY KEY AUTOINCREMENT, CustomerId TEXT ,CustomerTypes TEXT );");
            db.execSQL("CREATE TABLE VideosDetails(id INTEGER PRIMARY KEY AUTOINCREMENT, IDs INTEGER ,FileName TEXT ,Description TEXT ,ServerFilePath TEXT ,LocalFilePath TEXT ,Duration INTEGER ,StartDate TEXT ,EndDate TEXT ,DownloadStatus INTEGER);");
            db.execSQL("CREATE TABLE VideoFilesRecord(id INTEGER PRIMARY KEY AUTOINCREMENT, videoDuration TEXT ,timeDuration TEXT ,videofileID TEXT );");
            db.execSQL("CREATE TABLE DoctorClasses(id INTEGER PRIMARY KEY AUTOINCREMENT, ClassId TEXT ,ClassName TEXT );");
            // SurveyForm, SurveyQuestion and Survey are missing from onUpgrade's drop list, so
            // their rows survive a version change.
            db.execSQL("CREATE TABLE IF NOT EXISTS SurveyForm(id INTEGER PRIMARY KEY AUTOINCREMENT, FormId TEXT ,FormName TEXT ,NoOfQuestions TEXT ,StartDate TEXT ,EndDate TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS SurveyQuestion(id INTEGER PRIMARY KEY AUTOINCREMENT, SId TEXT ,MFormId TEXT ,QuestionId TEXT ,Question TEXT ,Answer TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS Survey(id INTEGER PRIMARY KEY AUTOINCREMENT, formid TEXT ,EmpId TEXT ,CustId TEXT ,SurveyName TEXT ,Description TEXT ,SurveyDateTime TEXT ,QuestionObject TEXT ,IsSend TEXT ,IsSurveyExe TEXT ,CustName TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS QuizForm(id INTEGER PRIMARY KEY AUTOINCREMENT, FormId TEXT ,FormName TEXT ,NoOfQuestions TEXT ,StartDate TEXT ,EndDate TEXT ,Status TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS QuizQuestion(id INTEGER PRIMARY KEY AUTOINCREMENT, MFormId TEXT ,QuestionId TEXT ,Question TEXT ,Answer TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS Quiz(id INTEGER PRIMARY KEY AUTOINCREMENT, formid TEXT ,EmpId TEXT ,QuizName TEXT ,Description TEXT ,QuizDateTime TEXT ,QuestionObject TEXT ,IsSend TEXT ,IsQuizExe TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS ContactPoints(id INTEGER PRIMARY KEY AUTOINCREMENT, ContactId TEXT,ContactName TEXT,Longitude TEXT,Latitude TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS ManagersCallExe(id INTEGER PRIMARY KEY AUTOINCREMENT, StartTime TEXT ,EndTime TEXT ,EmpId TEXT ,Longitude TEXT ,Latitude TEXT ,Remarks TEXT ,activityId TEXT ,MDateTime TEXT ,EmpName TEXT ,activityName TEXT ,ConditionId TEXT );");
            db.execSQL("CREATE TABLE IF NOT EXISTS ManagersCallHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, empid INTEGER ,day INTEGER ,month INTEGER ,year INTEGER ,activityId INTEGER ,conditionId INTEGER );");
            db.execSQL("CREATE TABLE Cities(id INTEGER PRIMARY KEY AUTOINCREMENT, CityId TEXT ,CityName TEXT );");
            db.execSQL("CREATE TABLE DoctorSpeciality(id INTEGER PRIMARY KEY AUTOINCREMENT, SpecialityId TEXT ,SpecialityCode TEXT ,SpecialiityName TEXT );");
            db.execSQL("CREATE TABLE DoctorDesignation(id INTEGER PRIMARY KEY AUTOINCREMENT, DesignationId TEXT ,DesignationName TEXT );");
            db.execSQL("CREATE TABLE DoctorQualification(id INTEGER PRIMARY KEY AUTOINCREMENT, QulificationId TEXT ,QulificationName TEXT );");
            db.execSQL("CREATE TABLE AddDocNew(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT ,gender TEXT ,address1 TEXT ,address2 TEXT ,city TEXT ,country TEXT ,mobile1 TEXT ,mobile2 TEXT ,designid TEXT ,specialid TEXT ,qualifid TEXT ,classid TEXT ,freq TEXT ,lat TEXT ,lng TEXT ,issend TEXT );");
        }

        /**
         * Runs when the stored version is below db_version. It drops every table except
         * AllNewFarmer, SurveyForm, SurveyQuestion and Survey, then calls onCreate, whose IF NOT
         * EXISTS statements leave those four as they are. All other stored data, every CallLogs
         * row included, is lost, whatever the values of oldVersion and newVersion.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS DoctorSGHistory");
            db.execSQL("DROP TABLE IF EXISTS SGHistoryInventory");
            db.execSQL("DROP TABLE IF EXISTS DoctorCallHistory");
            db.execSQL("DROP TABLE IF EXISTS CallLogs");
            db.execSQL("DROP TABLE IF EXISTS AttLog");
            db.execSQL("DROP TABLE IF EXISTS CompetitorProducts");
            db.execSQL("DROP TABLE IF EXISTS DoctorsPharmacy");
            db.execSQL("DROP TABLE IF EXISTS PharmacyData");
            db.execSQL("DROP TABLE IF EXISTS DailyCallsData");
            db.execSQL("DROP TABLE IF EXISTS DoctorOfEmployee");
            db.execSQL("DROP TABLE IF EXISTS PharmacyLogs");
            db.execSQL("DROP TABLE IF EXISTS ProductsSku");
            db.execSQL("DROP TABLE IF EXISTS ProductDoctors");
            db.execSQL("DROP TABLE IF EXISTS Depots");
            db.execSQL("DROP TABLE IF EXISTS Weather");
            db.execSQL("DROP TABLE IF EXISTS CurrentCondition");
            db.execSQL("DROP TABLE IF EXISTS Request");
            db.execSQL("DROP TABLE IF EXISTS HourlyCondition");
            db.execSQL("DROP TABLE IF EXISTS PDFDetails");
            db.execSQL("DROP TABLE IF EXISTS WeatherHourlyRelation");
            db.execSQL("DROP TABLE IF EXISTS DocNew");
            db.execSQL("DROP TABLE IF EXISTS DocImages");
            db.execSQL("DROP TABLE IF EXISTS PdfFiles");
            db.execSQL("DROP TABLE IF EXISTS PdfFilesRecord");
            db.execSQL("DROP TABLE IF EXISTS DoctorLocationRequest");
            db.execSQL("DROP TABLE IF EXISTS DoctorsLastVisitHistory");
            db.execSQL("DROP TABLE IF EXISTS CustomerTypes");
            db.execSQL("DROP TABLE IF EXISTS VideosDetails");
            db.execSQL("DROP TABLE IF EXISTS VideoFilesRecord");
            db.execSQL("DROP TABLE IF EXISTS DoctorClasses");
            db.execSQL("DROP TABLE IF EXISTS QuizForm");
            db.execSQL("DROP TABLE IF EXISTS QuizQuestion");
            db.execSQL("DROP TABLE IF EXISTS Quiz");
            db.execSQL("DROP TABLE IF EXISTS ContactPoints");
            db.execSQL("DROP TABLE IF EXISTS ManagersCallExe");
            db.execSQL("DROP TABLE IF EXISTS ManagersCallHistory");
            db.execSQL("DROP TABLE IF EXISTS Cities");
            db.execSQL("DROP TABLE IF EXISTS DoctorSpeciality");
            db.execSQL("DROP TABLE IF EXISTS DoctorDesignation");
            db.execSQL("DROP TABLE IF EXISTS DoctorQualification");
            db.execSQL("DROP TABLE IF EXISTS AddDocNew");
            // onCreate has to follow the drops so that the connection ends up with the full
            // schema.
            onCreate(db);
        }
    }
}
