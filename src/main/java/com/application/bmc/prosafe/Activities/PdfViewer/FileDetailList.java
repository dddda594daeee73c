/*
 * Shows the stored page-time record for one file. onCreate reads the file id passed in the Intent
 * and fetches its record through DatabaseHandler.getFileData. It wraps that record in a one-item
 * list and binds the list to the recordList ListView through FileDetailAdapter, which shows each
 * record as a page number and a minutes:seconds time.
 */
package com.application.bmc.prosafe.Activities.PdfViewer;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.PdfViewer.adapters.FileDetailAdapter;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModelFileRecord;
import com.application.bmc.prosafe.Activities.PdfViewer.database.DatabaseHandler;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

public class FileDetailList extends AppCompatActivity {

    DatabaseHandler db;
    DatabaseModelFileRecord dataFile;
    ArrayList<DatabaseModelFileRecord> dataFiles;
    FileDetailAdapter fileDetailAdapter;
    ListView pageList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_datail_list);
        dataFiles=new ArrayList<>();

        // The key must match the "FileId" extra put by PdfFileSelectionActivity; when the extra is
        // absent the id defaults to 1.
        long id = getIntent().getLongExtra("FileId",1);
        db=new DatabaseHandler(this);
        dataFile = db.getFileData(id);
        dataFiles.add(dataFile);
        pageList = (ListView) findViewById(R.id.recordList);
        fileDetailAdapter = new FileDetailAdapter(this, dataFiles);
        pageList.setAdapter(fileDetailAdapter);

    }


}
