/*
 * Shows a full-screen dialog listing the locally recorded PDFs whose date range covers today, lets
 * the user tick and download them, and can open a fully downloaded one in the PDF reader. LoadPdf2
 * reads the rows from Database, filters them by date into pdfFiles and binds them to
 * LoadPdf_Adapter. The download button hands the ticked items to BackgroundTask, which calls
 * startDownload for each file in turn on a worker thread. LoadFile is a separate path: it fetches
 * a PDF list from the mobile service, wipes the stored rows and files, then downloads each PDF
 * through Retrofit and inserts a fresh row. The shared ProgressDialog field and pdfFiles tie the
 * worker code back to the visible list.
 */
package com.application.bmc.prosafe.DownloadPdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_PdfReader;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Api.ApiInterface;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FullScreenDialog extends DialogFragment {
    ConnectionDetector cd;
    RecyclerView recyclerView;
    Activity activity;
    Button downloadBtn;

    Date currentDate,startDate,endDate;
    Calendar c;
    DateFormat sdf;
    TextView alertText;
    /**
     * Static and mutable, so one assignment affects every instance. Only the value
     * "FullScreenDialogFrag_PdfReader" changes the header text and turns on item clicks that open
     * a file.
     */
    public static String TAG="FullScreenDialogOverAll";
    TextView tv_download;

    /**
     * Set only when an item is opened, together with pdfFilePositon and pdfFileId, and then passed
     * to Frag_PdfReader.
     */
    String filePaths="";
    /**
     * pdfFilesinDatabase holds every stored row; pdfFiles holds only the rows shown, so adapter
     * positions and stored download positions index pdfFiles.
     */
    List<PdfFilesModel> pdfFilesinDatabase,pdfFiles;
    int pdfFilePositon;
    String pdfFileId;
    Database db;

    LoadPdf_Adapter loadPdf_adapter;
    SharedPreferences settings;
    Boolean isInternetPresent = false;
    /**
     * Created by BackgroundTask and used by startDownload for its message and percentage.
     */
    ProgressDialog dialog;
    /**
     * Reused: first the count of stored rows, later the count of shown rows when the download
     * button is pressed.
     */
    int sizePdf;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        // Applies a normal dialog style with the AppCompat DayNight dialog theme before the dialog
        // is built.
        setStyle(style, R.style.Theme_AppCompat_DayNight_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the size is set here; MATCH_PARENT in both
        // directions makes it fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before LoadPdf2 runs, because LoadPdf2 uses alertText, recyclerView and
        // downloadBtn.
        View view =  getActivity().getLayoutInflater().inflate(R.layout.dialog_loadpdf, container, false);

        tv_download = (TextView) view.findViewById(R.id.tv_download);
        if (TAG.equals("FullScreenDialogFrag_PdfReader")) {
            tv_download.setText("Download and Select Pdf");
        }

        downloadBtn = (Button) view.findViewById(R.id.downloadBtn);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        alertText = (TextView) view.findViewById(R.id.alertText);
        // Lays the PDF tiles out in three columns.
        GridLayoutManager mGrid= new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(mGrid);
        LoadPdf2(getActivity());
        return view;
    }

    public void LoadPdf2(final Activity con){
        // Turns off persistent HTTP connections for the whole process, so each URLConnection opens
        // a new socket.
        System.setProperty("http.keepAlive", "false");
        activity=con;
        settings = activity.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

        // The flag goes on the host activity's window, keeping the screen awake while long
        // downloads run.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pdfFilesinDatabase=new ArrayList<PdfFilesModel>();
        pdfFiles =new ArrayList<PdfFilesModel>();
        db = new Database(con);
        db.open();
        pdfFilesinDatabase=db.getPdfFiles();
        db.close();

        sizePdf = pdfFilesinDatabase.size();
        // The empty-state text depends on the number of stored rows, not on how many rows pass the
        // date filter.
        if(sizePdf==0){
            alertText.setVisibility(View.VISIBLE);
        }else{
            alertText.setVisibility(View.GONE);
        }
        // Dates are stored as "MM/dd/yy" text and parse to midnight of that day. A row is kept
        // when now is after its start and either before its end or on the same formatted day as
        // its end. A row whose start and end are equal is also kept when today is that day. So a
        // range of D to D+2 shows from the start of D through the whole of D+2. A row whose dates
        // fail to parse is skipped.
        for (int i = 0; i < sizePdf; i++) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
            Calendar c = Calendar.getInstance();
            if(pdfFilesinDatabase.get(i).equals(null))
                continue;

            try {
                startDate= dateFormat.parse(String.valueOf(pdfFilesinDatabase.get(i).getStartDate()));
                endDate=dateFormat.parse(String.valueOf(pdfFilesinDatabase.get(i).getEndDate()));
                currentDate=c.getTime();
                if((currentDate.after(startDate) && (currentDate.before(endDate) || dateFormat.format(currentDate).equals(dateFormat.format(endDate)))) || (dateFormat.format(currentDate).equals(dateFormat.format(startDate)) && startDate.equals(endDate))){
                    pdfFiles.add(pdfFilesinDatabase.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The adapter receives the filtered list, so positions from its callbacks map straight
        // into pdfFiles.
        loadPdf_adapter = new LoadPdf_Adapter(getActivity(), pdfFiles);
        recyclerView.setAdapter(loadPdf_adapter);
        if (TAG.equals("FullScreenDialogFrag_PdfReader")) {
            loadPdf_adapter.setOnItemClickListener(new LoadPdf_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The local file name is the part of the server path after the last '/', which
                    // matches the name startDownload writes.
                    String fileName = pdfFiles.get(position).getServerFilePath().substring(pdfFiles.get(position).getServerFilePath().lastIndexOf('/') + 1);
                    File fileForCheck = new File(getActivity().getExternalFilesDir(null) + File.separator + fileName);
                    long lengthOfCheckFile = fileForCheck.length();
                    // Opens the file only when its length on disk equals the recorded size. A
                    // missing file has length 0, and a partial download is shorter, so both show
                    // the toast instead.
                    if (Integer.parseInt(String.valueOf(lengthOfCheckFile)) == Integer.parseInt(pdfFiles.get(position).getFilesize())) {
                        pdfFilePositon = position;
                        pdfFileId = pdfFiles.get(position).getId();
                        filePaths = getActivity().getExternalFilesDir(null) + File.separator + fileName;
                        // The dialog is dismissed before the reader gets its data, so the reader
                        // shows without this list over it.
                        getDialog().dismiss();

                        Frag_PdfReader.setDataForPdfToShow(pdfFileId,filePaths,pdfFilePositon,fileForCheck);
                    } else {
                        Toast.makeText(getActivity(), "Download The file First", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the list of ticked items from each model's "true"/"false" flag, in
                // pdfFiles order.
                sizePdf=pdfFiles.size();
                List<Integer> checked = new ArrayList<Integer>();
                CharSequence[] dialogPdfFiles = new CharSequence[sizePdf];
                for(int i=0; i < sizePdf; i++){
                    if(pdfFiles.get(i).getIsChecked().equals("true"))
                        checked.add(i);
                    else if(checked.contains(i))
                        checked.remove(Integer.valueOf(i));
                }
                if(checked.size()!=0){
                    List<PdfFilesModel> pdfFilestodownloads = new ArrayList<PdfFilesModel>();
                    int sizeOfSelctedItems=checked.size();
                    for(int j=0;j<sizeOfSelctedItems;j++){
                        PdfFilesModel pdfF =pdfFiles.get(Integer.valueOf(checked.get(j).toString()));
                        // Stores the item's index in pdfFiles on the model. After a download,
                        // startDownload uses it to update and refresh the right tile.
                        pdfF.setPdfPosition(checked.get(j)+"");
                        pdfFilestodownloads.add(pdfF);
                    }
                    try{
                        cd = new ConnectionDetector(con);
                        // Downloads start only with a connection. Otherwise an alert appears whose
                        // button just closes it, and the user must press download again.
                        isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent)
                        {
                            new BackgroundTask(con,pdfFilestodownloads).execute();
                        }else{
                            AlertDialog.Builder builder = new AlertDialog.Builder(con);
                            builder.setTitle("Alert");
                            builder.setMessage("Internet Connection Required");
                            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                else
                {
                    Toast.makeText(con, "No file has been selected to download", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the sequential downloads off the main thread. It builds the shared progress dialog in
     * its constructor, shows it before starting, and dismisses it and refreshes the list when
     * done.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {
        List<PdfFilesModel> pdfFilestodownloads;
        Context con;
        public BackgroundTask(Activity tasks, List<PdfFilesModel> files) {
            try {
                pdfFilestodownloads = new ArrayList<PdfFilesModel>();
                pdfFilestodownloads = files;
                // Writes the outer dialog field, so startDownload, called from doInBackground,
                // updates this same dialog.
                dialog = new ProgressDialog(tasks);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                con = tasks;
            } catch (Exception ex) {
            }
        }

        protected void onPreExecute() {
            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }


        @Override
        protected void onPostExecute(Void result) {
            // The adapter is refreshed only if the dialog is still showing. Per-item refreshes
            // have already been posted by startDownload.
            if (dialog.isShowing()) {
                dialog.dismiss();
                loadPdf_adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                System.setProperty("http.keepAlive", "false");
                // Any exception that escapes the download loop is logged here, and onPostExecute
                // still runs.
                LoadPdfsFromDB(dialog,pdfFilestodownloads);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }


    /**
     * Downloads the given files one after another on the calling thread. Each call blocks until
     * its file is written or fails, so a failure in one file does not stop the rest.
     */
    public void LoadPdfsFromDB(final ProgressDialog dialog, final List<PdfFilesModel> pdfFilesinDatabase) {
        int length=pdfFilesinDatabase.size();
        for (int i = 0; i < length; i++){
            startDownload(i,pdfFilesinDatabase,dialog,length);
        }
    }

    /**
     * Must run off the main thread, since it does blocking network and file I/O. All dialog and
     * adapter changes are posted to the UI thread through runOnUiThread.
     */
    public void startDownload(final int position,final List<PdfFilesModel> pdfFilesinDatabase, final ProgressDialog dialog, final int PDFlenght){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For the second of five files, for example, the message reads the file name, a
                // new line, then "Downloading 2/5 ...".
                dialog.setMessage(pdfFilesinDatabase.get(position).getFileName()+"\nDownloading "+((position+1) + "/" + PDFlenght)+" ...");
            }
        });

        InputStream input = null;
        OutputStream output = null;

        final Database db=new Database(MainApplication.getAppContext());

        // The full URL is the stored BaseUrl plus the server path. Spaces are then encoded, so
        // "docs/My File.pdf" becomes "docs/My%20File.pdf".
        String UrlToDownload=settings.getString("BaseUrl", "http://203.0.113.10:6014/")+pdfFilesinDatabase.get(position).getServerFilePath();
        Log.d("UrlDown",UrlToDownload);
        String url= UrlToDownload.replaceAll(" ", "%20");
        try  {
            URL url1 = new URL(url);
            // This first connection is used only to read the content length. The bytes come from a
            // second request made by openStream.
            URLConnection connection = url1.openConnection();
            connection.connect();
            // This is -1 when the server sends no length, and then progress stays 0 for the whole
            // file.
            int lenghtOfFile = connection.getContentLength();
            Log.d("FileDownload", "Lenght of file: " + lenghtOfFile);

            input = new BufferedInputStream(url1.openStream());

            String fileName = pdfFilesinDatabase.get(position).getServerFilePath().substring(pdfFilesinDatabase.get(position).getServerFilePath().lastIndexOf('/') + 1);
            final File pdfForDownload = new File(MainApplication.getAppContext().getExternalFilesDir(null) + File.separator + fileName);
            // Any earlier copy is removed, so the new download never appends to old bytes.
            if (pdfForDownload.exists())
                pdfForDownload.delete();
            output = new FileOutputStream(pdfForDownload);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Whole-percent progress, for example 512 of 2048 bytes gives 25. It is computed
                // in long before the cast, so large files do not overflow.
                final int progress = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
                output.write(data, 0, count);
                Log.d("File Status", "" + progress);

                // The row's local path and percentage are saved after every chunk of up to 1024
                // bytes, so the stored progress follows the download.
                db.open();
                db.updatePdfFiles(pdfFilesinDatabase.get(position).getId(), pdfForDownload.getAbsolutePath(), progress);
                db.close();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(progress);
                    }
                });
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the UI thread the tile is unticked and given its local path, then
                    // redrawn, using the index saved in setPdfPosition.
                    pdfFiles.get(Integer.parseInt(pdfFilesinDatabase.get(position).getPdfPosition())).setIsChecked("false");
                    pdfFiles.get(Integer.parseInt(pdfFilesinDatabase.get(position).getPdfPosition())).setLocalFilePath(pdfForDownload.getAbsolutePath());
                    FullScreenDialog.this.loadPdf_adapter.notifyItemChanged(Integer.parseInt(pdfFilesinDatabase.get(position).getPdfPosition()));
                }
            });

            Log.d("File Downloaded", "File Download");

            output.flush();
            output.close();
            input.close();
            db.open();
            // Only a loop that completes without an exception marks the row at 100.
            db.updatePdfFiles(pdfFilesinDatabase.get(position).getId(), pdfForDownload.getAbsolutePath(), 100);
            db.close();
        }catch (Exception e)
        {
            // On failure the partial file is deleted, so the length check in the item click cannot
            // match. The row keeps the last percentage written.
            String fileName = pdfFilesinDatabase.get(position).getServerFilePath().substring(pdfFilesinDatabase.get(position).getServerFilePath().lastIndexOf('/') + 1);
            File pdfForDownload = new File(MainApplication.getAppContext().getExternalFilesDir(null) + File.separator + fileName);
            if (pdfForDownload.exists())
                pdfForDownload.delete();
            e.getLocalizedMessage();
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (IOException ignored) {
            }
            try {
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Fetches the PDF list for this employee, mobile number and today's date, then rebuilds local
     * storage from it. Missing preferences or a failed request end in the outer catch, which shows
     * a toast and returns.
     */
    public void LoadFile(final ProgressDialog dialog) {
        HttpResponse response = null;
        try{
        Calendar Cal = Calendar.getInstance();
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd-yyyy");
        String currentDate = sdf.format(Cal.getTime());
        String MobileNumber = settings.getString("MobileNumber", null);
        String empId = settings.getString("empid", null);
            MobileNumber=MobileNumber.trim();
            String MobileServiceUrl= settings.getString("MobileServiceUrl", "http://mobile-service.example:6015/");
        // The URL has the form MobileServiceUrl, then "FileService.svc/DownloadFile/", then empId,
        // mobile number and the date as MM-dd-yyyy, separated by '/'.
        String Url = MobileServiceUrl + "FileService.svc/DownloadFile/" + empId + "/" + MobileNumber + "/" + currentDate;
            Url = Url.trim();
            HttpGet httpget = new HttpGet(Url);
            httpget.setHeader("Content-type", "application/octet-stream");
            HttpClient httpClient = new DefaultHttpClient();
            try {
                response = httpClient.execute(httpget);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("response", "" + response.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            InputStream inputStream = null;
            inputStream = response.getEntity().getContent();
            // The response is saved to a temporary file so the DOM parser can read it; the file is
            // deleted after parsing.
            File testFile = new File(getActivity().getExternalFilesDir(null), "test.txt");

            if (!testFile.exists()) {
                testFile.createNewFile();
            } else {
                testFile.delete();
                testFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(testFile);
            try {
                byte[] buffer = new byte[32768];
                int bytesRead;

                while ( (bytesRead = inputStream.read( buffer ) ) > 0 ) {
                    fos.write( buffer, 0, bytesRead );
                }
            } finally {
                try {
                    fos.close();
                } finally {
                    inputStream.close();
                }
            }
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(testFile);
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName("Data");
            Node nNode;

            db.open();
            db.close();
            // Walks the children of the first "Data" element and handles only those named
            // "getPDFDetails", whose text is a JSON array of PDF records.
            for (int i = 0; i < nList.item(0).getChildNodes().getLength(); i++) {
                nNode = nList.item(0).getChildNodes().item(i);

                if (nNode.getNodeName().equals("getPDFDetails")) {
                    String pdfDetailsNode = "";
                    try {
                        pdfDetailsNode = nNode.getChildNodes().item(0).getNodeValue();

                        JSONArray jsonPdfDetails = null;
                        // A literal "null" or "Null" means no list, and then the stored rows and
                        // files are left as they are.
                        if (!pdfDetailsNode.equals("null") && !pdfDetailsNode.equals("Null")) {

                            jsonPdfDetails = new JSONArray(pdfDetailsNode);
                            int countPdfDetails = jsonPdfDetails.length();
                            List<PdfFilesModel> listPdfFilesModel = new ArrayList<PdfFilesModel>();

                            // delete if there is old files
                            db.open();
                            // Before any download, all stored PDF rows and every file in the app's
                            // external files folder are removed, so the list replaces everything.
                            db.dumpPdfFiles();
                            db.close();
                            dumpFileDirecotry();

                            dialog.setMessage("Downloading PDFs please wait..!");
                            // The bar's maximum is the record count, and loadPdfFiles sets the
                            // progress to the 1-based record number after each success.
                            dialog.setMax(jsonPdfDetails.length());
                            dialog.incrementProgressBy(1);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.show();
                                }
                            });

                            for (int j = 0; j < jsonPdfDetails.length(); j++) {
                                JSONObject ob = jsonPdfDetails.getJSONObject(j);
                                String id = "";
                                String fileName = "";
                                String description = "";
                                String filePath = "";
                                String numOfPages = "";
                                String startDate = "";
                                String endDate = "";

                                // Empty fields become "0". ID and NumOfPages also pass through
                                // Integer, so "007" becomes "7". A non-numeric value throws, and
                                // the remaining records of that node are skipped.
                                id = Integer.toString(Integer.valueOf(ob.getString("ID").equals("") ? "0" : ob.getString("ID").toString()));
                                fileName = ob.getString("FileName").equals("") ? "0" : ob.getString("FileName").toString();
                                description = ob.getString("Description").equals("") ? "0" : ob.getString("Description").toString();
                                filePath = ob.getString("FilePath").equals("") ? "0" : ob.getString("FilePath").toString();
                                numOfPages = Integer.toString(Integer.valueOf(ob.getString("NumOfPages").equals("") ? "0" : ob.getString("NumOfPages").toString()));
                                startDate = ob.getString("startDate").equals("") ? "0" : ob.getString("startDate").toString();
                                endDate = ob.getString("endDate").equals("") ? "0" : ob.getString("endDate").toString();
                                loadPdfFiles(id, fileName, description, filePath, numOfPages, startDate, endDate,dialog,j+1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (testFile.exists())
                testFile.delete();

            // Saves the time of this full refresh as "MM/dd/yyyy HH:mm:ss"; commit writes it to
            // disk before returning.
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("historyOfUpdateFull", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").
                    format(Calendar.getInstance().getTime()));
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads one PDF with a blocking Retrofit call and records it through
     * writeResponseBodyToDisk. Exceptions are swallowed, so the caller's loop moves on to the next
     * record.
     */
    public void loadPdfFiles(final String id, final String fileName, final String description, final String filePath, final String numOfPages, final String startDate, final String endDate, final ProgressDialog dialog, final int counter) {
        try{
            // The path is split at its last '/'. For "uploads/pdf/a.pdf", the base URL becomes
            // BaseUrl plus "uploads/pdf/" and the request name is "a.pdf". Keeping the trailing
            // slash satisfies Retrofit, which rejects base URLs that lack one.
            String url = settings.getString("BaseUrl", "http://203.0.113.10:6014/") + filePath.substring(0, filePath.lastIndexOf("/") + 1);
        String fileDownloadName = filePath.substring(filePath.lastIndexOf("/") + 1);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        ApiInterface service = retrofit2.create(ApiInterface.class);
        Call<ResponseBody> call = service.downloadFileWithDynamicUrlSync(fileDownloadName);
            // execute is synchronous, so this method must not run on the main thread.
            Response<ResponseBody> response = call.execute();
            if (response.errorBody() == null) {
                boolean writtenToDisk = false;
                if (response.isSuccessful()) {
                    Log.d("", "server contacted and has file");
                    writtenToDisk = writeResponseBodyToDisk(response.body(), id, fileName, description, filePath, numOfPages, startDate, endDate);
                    // The bar advances only for successful responses, even if the file write
                    // itself failed.
                    dialog.setProgress(counter);
                    Log.d("", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("", "server contact failed");
                }
            } else {
               Log.e("", "error");
            }
        }catch (Exception ex)
        {
          ex.getLocalizedMessage();
        }
    }

    /**
     * Writes the body to the external files folder under the last segment of filePath, then
     * inserts a database row with that local path. It returns false on an IOException, and then no
     * row is inserted.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String id, String fileName, String description, String filePath, String numOfPages, String startDate, String endDate) {
        try {
            String fileName2 = filePath.substring(filePath.lastIndexOf('/') + 1);
            File pdfFile = new File(activity.getExternalFilesDir(null) + File.separator + fileName2);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader;
                if(pdfFile.exists()){
                    pdfFile.delete();
                    // The buffer is sized to the whole reported body. A read may still return
                    // fewer bytes, so the loop runs until read returns -1.
                    fileReader = new byte[(int) body.contentLength()];
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(pdfFile);
                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        Log.d("", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    outputStream.flush();
                }else{
                    fileReader = new byte[(int) body.contentLength()];
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(pdfFile);

                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        Log.d("", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    outputStream.flush();
                }
                db.open();
                // The row is inserted only after the file is fully written and flushed. ID and
                // page count are parsed back to integers.
                db.insertPdfFiles(Integer.valueOf(id), fileName, description, filePath, pdfFile.getAbsolutePath(), Integer.valueOf(numOfPages), startDate, endDate, "Hello");
                db.close();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Deletes each entry directly inside the app's external files folder; LoadFile calls it after
     * clearing the stored rows.
     */
    public void dumpFileDirecotry() {
        String path = activity.getExternalFilesDir(null) + File.separator;
        File directory = new File(path);
        if (directory.listFiles().length > 0) {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }
}
