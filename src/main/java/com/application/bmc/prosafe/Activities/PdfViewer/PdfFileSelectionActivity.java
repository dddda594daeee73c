/*
 * Lists the file entries returned by DatabaseHandler.getData in the fileList ListView through
 * FileAdapter. When a row is tapped, it opens FileDetailList for that entry. The tapped position
 * indexes the same data list the adapter renders, so the id that is sent matches the row on
 * screen.
 */
package com.application.bmc.prosafe.Activities.PdfViewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.PdfViewer.adapters.FileAdapter;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModel;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModelFileRecord;
import com.application.bmc.prosafe.Activities.PdfViewer.database.DatabaseHandler;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

public class PdfFileSelectionActivity extends AppCompatActivity {
    ListView listView;
    DatabaseHandler db;
    ArrayList<DatabaseModel> data;
    ArrayList<DatabaseModelFileRecord> dataFile;
    FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_file_selection);
        db = new DatabaseHandler(this);
        data = db.getData();
        listView = (ListView) findViewById(R.id.fileList);
        adapter = new FileAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItemId returns only the position, so the real file id is read
                // from the model rather than from the id argument.
                long ID = data.get((int) position).getFileId();
                Intent i=new Intent(PdfFileSelectionActivity.this,FileDetailList.class);
               // FileDetailList reads this long under the same key.
               i.putExtra("FileId",ID);
               startActivity(i);

            }
        });
    }

}
