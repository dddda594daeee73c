/*
 * SQLite helper that keeps two tables: a files table with one row per file (name, path, page
 * count) and a fileRecord table of page rows, each with a page number, a time value and the id of
 * its files row. addFilesData returns the new files id, which the caller must put into a
 * DatabaseModelFileRecord's relation id before it calls addFilesRecord, updateFilesRecord or the
 * lookups keyed by that id. Every method stores getWritableDatabase() in the shared field
 * myDataBase, and none of them closes it. A version change or clearTable drops and recreates both
 * tables, so all stored rows are lost.
 */
package com.application.bmc.prosafe.Activities.PdfViewer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModel;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModelFileRecord;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "SessionRecord";

    // Table names
    private static final String TABLE_NAME = "files";
    /**
     * Its rows point back to files.id through the filesId column. The schema enforces no link and
     * no uniqueness on file and page.
     */
    private static final String TABLE_NAME2 = "fileRecord";

    // files table column names
    private static final String KEY_ID = "id";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_FILE_PATH = "filePath";
    private static final String KEY_PAGECOUNT = "pageCount";

    // fileRecord table column names
    private static final String KEY_PAGENUMBER = "pageNumber";
    private static final String KEY_TIME = "time";
    /**
     * Plain INTEGER column in fileRecord that holds the parent files.id. No foreign key is
     * declared.
     */
    private static final String KEY_RelationId = "filesId";

    /**
     * Each method reassigns this handle, and SQLiteOpenHelper hands back its cached open database.
     */
    private SQLiteDatabase myDataBase;

    public DatabaseHandler(Context context) {
        // A null factory gives the default cursors. The stored version is checked against 2 to
        // decide whether onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pageCount is declared INTEGER, but getData reads it back as a string and parses it.
        String query = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + KEY_FILE_NAME + " TEXT" + ", " + KEY_FILE_PATH + " TEXT" + ", " + KEY_PAGECOUNT + " INTEGER" + " );";
        db.execSQL(query);

        // pageNumber and time are TEXT columns that are written from ints, so SQLite keeps the
        // text form of the numbers. This is why the readers call getString and then parseInt, and
        // why text WHERE arguments match.
        String query2 = "CREATE TABLE " + TABLE_NAME2 + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + KEY_PAGENUMBER + " TEXT" + ", " + KEY_TIME + " TEXT" + ", " + KEY_RelationId + " INTEGER" + " );";
        db.execSQL(query2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade does not migrate anything. Any version change wipes both tables and recreates
        // them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME2);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when insert fails. Unlike the other writers it has no
     * try/catch, so an exception from opening the database reaches the caller.
     */
    public long addFilesData(DatabaseModel databaseModel) {

        myDataBase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_FILE_NAME, databaseModel.getFileName());
        cv.put(KEY_FILE_PATH, databaseModel.getFilePath());
        cv.put(KEY_PAGECOUNT, databaseModel.getNpagesCount());

        // save data and receive data inserted id
        long idInserted = myDataBase.insert(TABLE_NAME, null, cv);
        return idInserted;

    }

    /**
     * Always inserts a new row. A second call for the same file and page adds a second row, and
     * updateFilesRecord then changes the time on all such rows.
     */
    public void addFilesRecord(DatabaseModelFileRecord filesRecordModel) {

        try {
            myDataBase = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(KEY_PAGENUMBER, filesRecordModel.getPageNumb());
            cv.put(KEY_TIME, filesRecordModel.getTimeCount());
            cv.put(KEY_RelationId, filesRecordModel.getRealationId());
            myDataBase.insert(TABLE_NAME2, null, cv);
        } catch (Exception e) {
            // The error is only printed, so the caller gets no signal that the row was not stored.
            e.printStackTrace();
        }
    }

    /**
     * Changes only the time column, matching rows by file id and page number. For example, id 5
     * and page 3 give filesId='5' AND pageNumber='3'. If no row matches, nothing is written and no
     * row is created.
     */
    public void updateFilesRecord(DatabaseModelFileRecord filesRecordModel) {

        try {
            myDataBase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_TIME, filesRecordModel.getTimeCount());

            String WHERE = KEY_RelationId + "=?" + " AND " + KEY_PAGENUMBER
                    + "=?";
            String WHERE_VALUES[] = {String.valueOf(filesRecordModel.getRealationId()), String.valueOf(filesRecordModel
                    .getPageNumb())};
            myDataBase.update(TABLE_NAME2, contentValues, WHERE, WHERE_VALUES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every files row in query order. The list is empty when the table is empty, and holds
     * only the rows read so far if a row fails to convert.
     */
    public ArrayList<DatabaseModel> getData() {
        ArrayList<DatabaseModel> stdList = new ArrayList<>();

        myDataBase = this.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = myDataBase.query(TABLE_NAME, null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    DatabaseModel databaseModelObj = new DatabaseModel();
                    databaseModelObj.setFileId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    databaseModelObj.setFileName(cursor.getString(cursor.getColumnIndex(KEY_FILE_NAME)));
                    databaseModelObj.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
                    // A null pageCount makes parseInt throw. The catch below then ends the loop
                    // with a partial list.
                    databaseModelObj.setNpagesCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_PAGECOUNT))));
                    stdList.add(databaseModelObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stdList;
    }

    /**
     * The loop visits each matching row but overwrites the same object, so the result holds the
     * values of the last row returned. With no match, it is a fresh object with all fields at 0.
     */
    public DatabaseModelFileRecord getFileData(long fileId) {
        DatabaseModelFileRecord databaseModelObj = new DatabaseModelFileRecord();
        myDataBase = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String WHERE = KEY_RelationId + "=?";
            String WHERE_VALUES[] = {String.valueOf(fileId)};
            cursor = myDataBase.query(TABLE_NAME2, null, WHERE, WHERE_VALUES, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    databaseModelObj.setPageNumb(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_PAGENUMBER))));
                    databaseModelObj.setTimeCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_TIME))));
                    databaseModelObj.setRealationId(Long.parseLong(cursor.getString(cursor.getColumnIndex(KEY_RelationId))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return databaseModelObj;
    }

    /**
     * Builds one record per matching row for this file and page. The relation id is not set on
     * these objects, so it stays 0.
     */
    public ArrayList<DatabaseModelFileRecord> getFileDataByPageNumber(long fileId, int pageNumber) {
        ArrayList<DatabaseModelFileRecord> stdList = new ArrayList<>();
        myDataBase = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String WHERE = KEY_RelationId + "=?" + " AND " + KEY_PAGENUMBER + "=?";
            String WHERE_VALUES[] = {String.valueOf(fileId), String.valueOf(pageNumber)};
            cursor = myDataBase.query(TABLE_NAME2, null, WHERE, WHERE_VALUES, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    DatabaseModelFileRecord databaseModelObj = new DatabaseModelFileRecord();
                    databaseModelObj.setPageNumb(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_PAGENUMBER))));
                    databaseModelObj.setTimeCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_TIME))));
                    stdList.add(databaseModelObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stdList;
    }

    /**
     * Drops both tables and recreates them with the same DDL as onCreate, which removes every row.
     * Any schema change must be made here as well as in onCreate.
     */
    public void clearTable() {
        myDataBase = this.getWritableDatabase();
        myDataBase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        myDataBase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME2);
        String query = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + KEY_FILE_NAME + " TEXT" + ", " + KEY_FILE_PATH + " TEXT" + ", " + KEY_PAGECOUNT + " INTEGER" + " );";
        myDataBase.execSQL(query);

        String query2 = "CREATE TABLE " + TABLE_NAME2 + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + KEY_PAGENUMBER + " TEXT" + ", " + KEY_TIME + " TEXT" + ", " + KEY_RelationId + " INTEGER" + " );";
        myDataBase.execSQL(query2);

    }
}
