/*
 * Builds one row per PDF in one of two modes, chosen by whether pdfFiles is non-null: model rows
 * with name and page count, or bare File rows by file name. The item count, the binding and the
 * caller's index lookup must all use the same list, which is why each of them checks pdfFiles
 * first. Taps go to the single optional listener with the row's current position.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.R;

import java.io.File;
import java.util.List;

/**
 * The "Select File" list of downloaded PDFs: one row per PdfFilesModel with its name and page
 * count. When no model list is given, the local files are listed by name instead. A tap reports
 * the row's position, which indexes the same list the caller passed in.
 */
public class PdfFileAdapter extends RecyclerView.Adapter<PdfFileAdapter.HomeViewHolder> {

    private Context context;
    private List<File> inFiles;
    private List<PdfFilesModel> pdfFiles;
    private int rowLayout;
    OnItemClickListener onItemClickListener;

    public PdfFileAdapter(Context context, List<File> inFiles, List<PdfFilesModel> pdfFiles) {
        this.context = context;
        this.inFiles = inFiles;
        this.pdfFiles = pdfFiles;
        this.rowLayout = R.layout.item_pdf_file;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // A non-null but empty pdfFiles still wins and shows no rows, even when inFiles has
        // entries.
        if (pdfFiles != null) {
            PdfFilesModel pdf = pdfFiles.get(position);
            holder.name.setText(pdf.getFileName());
            // A missing page count leaves the second line blank instead of showing "Pages: null".
            holder.pages.setText(pdf.getNumOfPages() == null ? "" : "Pages: " + pdf.getNumOfPages());
        } else {
            holder.name.setText(inFiles.get(position).getName());
            holder.pages.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (pdfFiles != null) {
            return pdfFiles.size();
        }
        // inFiles is used only when pdfFiles is null, and both null gives zero rows.
        return inFiles == null ? 0 : inFiles.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView name, pages;

        public HomeViewHolder(View view) {
            super(view);
            this.view = view;
            name = view.findViewById(R.id.pdf_file_name);
            pages = view.findViewById(R.id.pdf_file_pages);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps without a listener, or on a row being removed, are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
