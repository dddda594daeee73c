/*
 * Binds each PdfEDetailFileRecord to a three-line row of page, time and file id. The page text
 * goes through shownPage, which converts the stored 0-based page to a 1-based one. The list is
 * held by reference and read at bind time, and a null list yields no rows.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

/**
 * Rows of the PDF "Flag" dialog: for each PdfFilesRecord row, the page, the seconds spent on it
 * and the PDF file id. Pages are stored 0-based (as PDFView reports them) and shown 1-based.
 */
public class FilesDataIsFlagAdapters extends RecyclerView.Adapter<FilesDataIsFlagAdapters.HomeViewHolder> {

    private Context context;
    private ArrayList<PdfEDetailFileRecord> records;
    private int rowLayout;

    public FilesDataIsFlagAdapters(Context context, ArrayList<PdfEDetailFileRecord> records) {
        this.context = context;
        this.records = records;
        this.rowLayout = R.layout.item_flag_record;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        PdfEDetailFileRecord record = records.get(position);
        holder.page.setText("Page: " + shownPage(record.getPageNumb()));
        // The time count is shown as stored, with an "s" suffix.
        holder.time.setText("Time: " + record.getTimeCount() + " s");
        // getRealationId is the file id the record belongs to.
        holder.file.setText("File: " + record.getRealationId());
    }

    /**
     * Returns the page plus one when the trimmed text is an integer, and the text unchanged
     * otherwise. For example, "3" becomes "4", " 0 " becomes "1" and "n/a" stays "n/a". A null
     * page throws on trim, and that is caught here to give "null".
     */
    private static String shownPage(String page) {
        try {
            return String.valueOf(Integer.parseInt(page.trim()) + 1);
        } catch (RuntimeException e) {
            return String.valueOf(page);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView page, time, file;

        public HomeViewHolder(View view) {
            super(view);
            page = view.findViewById(R.id.flag_page);
            time = view.findViewById(R.id.flag_time);
            file = view.findViewById(R.id.flag_file);
        }
    }
}
