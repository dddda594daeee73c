/*
 * Binds a list of VideoFilesModel records to grid cells showing the name, a checkbox and, for
 * files already downloaded, a video thumbnail and a download icon. A row counts as downloaded when
 * its file exists in the app's external files dir under the last segment of its server path and
 * its status is "100" or "0". The checkbox of such a row is tagged "downloaded" and will not stay
 * checked. Ticking any other row writes "true" or "false" into the model's isChecked, which the
 * owning dialog reads to choose downloads. Row taps go to an optional OnItemClickListener, and a
 * private AsyncTask can render page 0 of a PDF into a holder's thumbnail with Pdfium.
 */
package com.application.bmc.prosafe.DownloadVideo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoFilesModel;
import com.application.bmc.prosafe.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class LoadVideo_Adapter extends RecyclerView.Adapter<LoadVideo_Adapter.HomeViewHolder> {
    File file;
    ParcelFileDescriptor fileDescriptor;
    private List<VideoFilesModel> videoFiles;
    private int rowLayout;
    private Activity context;
    private List<File> filePath;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    OnItemClickListener onItemClickListener;

    public LoadVideo_Adapter(Activity activity, List<VideoFilesModel> videoFiles) {
        // The list is kept by reference, so the caller and this adapter share the same list and
        // the same models.
        this.videoFiles = videoFiles;
        this.rowLayout = R.layout.loadvideo_item;
        this.context = activity;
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

        holder.video_File_Name.setText(videoFiles.get(holder.getAdapterPosition()).getFileName());

        String fileName = videoFiles.get(position).getServerFilePath().substring(videoFiles.get(position).getServerFilePath().lastIndexOf('/') + 1);

        File f = new File(context.getExternalFilesDir(null) + File.separator + fileName);
        String filePaths = context.getExternalFilesDir(null) + File.separator + fileName;


        if (f.exists() && (videoFiles.get(position).getStatus().equals("100") || videoFiles.get(position).getStatus().equals("0"))) {

                try {
                    // Builds a small frame thumbnail from the local file on the UI thread; any
                    // exception just leaves the thumbnail unset.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePaths, MediaStore.Video.Thumbnails.MINI_KIND);
                    holder.thumb.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            holder.downloadImg.setImageResource(R.drawable.videodownload);
            // The tag tells the checkbox listener below that this row is downloaded; nothing in
            // this adapter clears it again.
            holder.checkBox.setTag("downloaded");
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            }
        }

        // Captured once per bind, so the listener writes to the model this row was bound to.
        final VideoFilesModel videoFilesModel = videoFiles.get(holder.getAdapterPosition());

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"downloaded".equals(holder.checkBox.getTag())) {
                    if (((CheckBox) view).isChecked()) {

                        // set() puts the bound model back at the holder's current position and
                        // returns the element that was there; isChecked is written on that
                        // returned object, which is the same model unless the list has shifted.
                        videoFiles.set(holder.getAdapterPosition(), videoFilesModel).setIsChecked("true");
                    } else {
                        videoFiles.set(holder.getAdapterPosition(), videoFilesModel).setIsChecked("false");
                    }
                } else {
                    ((CheckBox) view).setChecked(false);
                    // The click had already toggled the box, so it was unticked again just above;
                    // a downloaded row cannot be selected for another download.
                    Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return videoFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position, and per-row state such as the "downloaded" tag does not
        // carry over to another row.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView video_File_Name;
        CheckBox checkBox;
        ImageView downloadImg;
        ImageView thumb;

        View view;

        public HomeViewHolder(View view) {
            super(view);
            this.view = view;
            this.video_File_Name = (TextView) view.findViewById(R.id.videoName);

            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.downloadImg = (ImageView) view.findViewById(R.id.downld);
            this.thumb = (ImageView) view.findViewById(R.id.thumb);

            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Reports the whole row view and the holder's position to the listener.
                onItemClickListener.onItemClick(view, getPosition());
            }


        }

    }
    /**
     * Opens the file read-only, renders page 0 as a PDF at its size in points into an RGB_565
     * bitmap, and posts the bitmap to the holder's thumbnail on the UI thread before closing the
     * document.
     */
    private class BackgroundTaskForImage extends AsyncTask<String, Void, Void> {
        Activity Activity;
        ParcelFileDescriptor FileDescriptor;
        File filee;
        HomeViewHolder Holder;

        public BackgroundTaskForImage(HomeViewHolder Holder, File filee, Activity activity) {
            this.Holder = Holder;
            this.filee = filee;
            this.Activity = activity;
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(Void result) {
        }

        @Override
        protected Void doInBackground(String... aurl) {
            try {
                FileDescriptor = ParcelFileDescriptor.open(filee, ParcelFileDescriptor.MODE_READ_ONLY);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            PdfiumCore pdfiumCore = new PdfiumCore(Activity);

            try {
                PdfDocument pdfDocument = pdfiumCore.newDocument(FileDescriptor);

                pdfiumCore.openPage(pdfDocument,0);

                int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0,width,height);


                Activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Holder.thumb.setImageBitmap(bitmap);
                    }
                });

                pdfiumCore.closeDocument(pdfDocument);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }


    }

}
