/*
 * Binds a list of PDF records to a RecyclerView, showing each record's file name. When a local
 * file named after the last segment of the record's server path has exactly the recorded size, the
 * row is marked downloaded, its check box is locked, and a background task renders page 0 as a
 * thumbnail. On other rows, check box clicks store "true" or "false" in the record's checked flag.
 * Row clicks are forwarded to an optional listener together with the position.
 */
package com.application.bmc.prosafe.DownloadPdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class LoadPdf_Adapter  extends RecyclerView.Adapter<LoadPdf_Adapter.HomeViewHolder>
{
    /**
     * Shared with the caller; check box state is written into these records.
     */
    private List<PdfFilesModel> pdfFiles;
    private List<File> filePath;
    private int rowLayout;
    private Activity context;
    File file;
    ParcelFileDescriptor fileDescriptor;


    public LoadPdf_Adapter(Activity context, List<PdfFilesModel> pdfFiles )
    {
        this.pdfFiles = pdfFiles;
        this.rowLayout = R.layout.loadpdf_item;
        this.context = context;
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener)
    {
        this.onItemClickListener = mItemClickListener;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView pdf_File_Name;
        CheckBox checkBox;
        ImageView downloadImg, thumb;
        View view;

        public HomeViewHolder(View v)
        {
            super(v);
            view=v;
            pdf_File_Name = (TextView) v.findViewById(R.id.pdfName);
            checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            downloadImg = (ImageView) v.findViewById(R.id.downld);
            thumb = (ImageView) v.findViewById(R.id.thumb);
            this.view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v)
        {
            if (onItemClickListener != null)
            {
                // Passes the holder's position at the time of the click.
                onItemClickListener.onItemClick(this.view, getPosition());
            }
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new HomeViewHolder(view);
    }


    public void onBindViewHolder(final HomeViewHolder holder, int Pos)
    {
        holder.pdf_File_Name.setText(pdfFiles.get(holder.getAdapterPosition()).getFileName());


        int i = holder.getAdapterPosition();
            {
                String  filepath= pdfFiles.get(i).getServerFilePath();
                // "docs/a/b.pdf" becomes "b.pdf", the name looked up in the external files
                // directory.
                String filename = filepath.substring(filepath.lastIndexOf('/') + 1);

                File file = new File(context.getExternalFilesDir(null)+ File.separator+filename);

                // A missing file has length 0; both sizes are compared as int, so getFilesize must
                // hold a decimal integer or parseInt throws.
                if (Integer.parseInt(String.valueOf(file.length()))==Integer.parseInt(pdfFiles.get(holder.getAdapterPosition()).getFilesize()))
                {
                    try
                    {
                        BackgroundTaskForImage backgroundTask=new BackgroundTaskForImage(holder,file,context);
                        backgroundTask.execute();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                   // The "downloaded" tag is what the check box listener below tests to refuse
                   // selection.
                   holder.downloadImg.setImageResource(R.drawable.pdfdownload);
                   holder.checkBox.setTag("downloaded");
                    if (holder.checkBox.isChecked())
                        holder.checkBox.setChecked(false);
                }
            }
        // The record is captured at bind time; each bind replaces the previous click listener.
        final PdfFilesModel pdfFilesModel = pdfFiles.get(holder.getAdapterPosition());
        holder.checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Rows not marked downloaded toggle the record's flag; downloaded rows are forced
                // back to unchecked with a toast.
                if(!"downloaded".equals(holder.checkBox.getTag()))
                {
                    if (((CheckBox) view).isChecked())
                        pdfFiles.set(holder.getAdapterPosition(), pdfFilesModel).setIsChecked("true");
                    else
                        pdfFiles.set(holder.getAdapterPosition(), pdfFilesModel).setIsChecked("false");
                }
                else
                {
                    ((CheckBox) view).setChecked(false);
                    Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return pdfFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position,
        // and one row's downloaded tag or thumbnail never appears on another row.
        return position;
    }

    /**
     * Renders the first page of a local PDF off the UI thread and posts the bitmap to the holder's
     * thumbnail.
     */
    private class BackgroundTaskForImage extends AsyncTask<String, Void, Void>
    {
        Activity Activity;
        File filee;
        HomeViewHolder Holder;
        ParcelFileDescriptor FileDescriptor;
        public BackgroundTaskForImage(HomeViewHolder holder,File file,Activity activity1)
        {

            Holder=holder;
            filee=file;
            Activity =activity1;
        }

        protected void onPreExecute()
        {

        }

        protected void onPostExecute(Void result)
        {


        }

        protected Void doInBackground(String... arg0)
        {

            try
               {
                // If the file cannot be opened, the failure is only printed and FileDescriptor
                // stays null.
                FileDescriptor=ParcelFileDescriptor.open(filee, ParcelFileDescriptor.MODE_READ_ONLY);
               } catch (FileNotFoundException e) {e.printStackTrace(); }

                PdfiumCore pdfiumCore = new PdfiumCore(Activity);
                try
                {
                    PdfDocument pdfDocument = pdfiumCore.newDocument(FileDescriptor);
                    pdfiumCore.openPage(pdfDocument, 0);
                    int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);;
                    int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);;
                    // The bitmap uses one pixel per point, so a 595 by 842 point page gives a 595
                    // by 842 bitmap.
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
                    // Views may only be changed on the UI thread.
                    Activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            Holder.thumb.setImageBitmap(bitmap);
                        }
                    });
                    pdfiumCore.closeDocument(pdfDocument);
                }
                catch (IOException e) {e.printStackTrace();}
                finally
                {
                    // The descriptor is closed on every path once it was opened.
                    if (FileDescriptor != null)
                    {
                        try { FileDescriptor.close(); } catch (IOException e) {e.printStackTrace();}
                    }
                }

            return null;
        }
    }
}
