/*
 * Constructing it with an Activity starts a background task that downloads an XML document for the
 * stored employee id, mobile number and today's date, saves it to a temporary file and parses it.
 * The JSON text inside each getPDFDetails element lists PDF records; the local files directory is
 * emptied, then each record's file is fetched with its own Retrofit client, written to external
 * files storage and recorded in the local database. A horizontal progress dialog owned by the task
 * counts finished files and is dismissed when the task ends. The constructor sets every field
 * before starting the task, and LoadFile depends on that order.
 */
package com.application.bmc.prosafe.DownloadPdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Api.ApiInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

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

public class LoadPdf
{
    Activity context;
    /**
     * Supplies the mobile number, employee id and both server base URLs, and receives the time of
     * the last completed update.
     */
    SharedPreferences settings;
    Calendar c;
    DateFormat sdf;
    /**
     * Opened and closed around each use rather than kept open.
     */
    Database db;
    public LoadPdf(Activity activity)
    {

        try
        {
            context= activity;
            this.sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Disables HTTP keep-alive for URL-connection clients in this process, so each request
            // opens a new connection.
            System.setProperty("http.keepAlive", "false");
            c = Calendar.getInstance();
            db = new Database(activity);
            settings = activity.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
            // Started last because the task's LoadFile reads context, settings and db, which must
            // already be assigned.
            new BackgroundTask(activity).execute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the task's worker thread; the dialog is shown through the UI thread, and its
     * progress is moved by loadPdfFiles after each successful download.
     */
    public void LoadFile(final ProgressDialog dialog)
    {
        HttpResponse serverResponce;
        final InputStream result;
        try
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
            // If no mobile number is stored, trim throws and control goes to the outer catch.
            String mno = settings.getString("MobileNumber", null).trim();
            String empid = settings.getString("empid",null);
            String ip= settings.getString("MobileServiceUrl", "http://files.example:6015/");
            // For empid 12 this yields ip + "FileService.svc/DownloadFile/12/<mno>/<MM-dd-yyyy>".
            String url= ip+"FileService.svc/DownloadFile/" + empid + "/" + mno +"/"+formattedDate;
            HttpGet get=new HttpGet(url.trim());
            get.setHeader("Content-type", "application/octet-stream");
            HttpClient client = new DefaultHttpClient();
            try
            {
                serverResponce = client.execute(get);
            }
            catch(IOException e)
            {
                // With a null response the next line throws, so a failed request ends in the outer
                // catch and its toast.
                serverResponce = null;
                e.printStackTrace();
            }
            Log.i("response", serverResponce.toString()+"");

            try
            {
                result = serverResponce.getEntity().getContent();
                File f2 = new File(context.getExternalFilesDir(null), "test.txt");
                // The temporary file is recreated empty on each run, so no bytes from an earlier
                // download remain.
                if(!f2.exists())
                {
                    f2.createNewFile();
                }
                else
                {
                    f2.delete();
                    f2.createNewFile();
                }

                FileOutputStream fo=new FileOutputStream(f2);

                byte[] buffer = new byte[32 * 1024];
                int bytesRead = 0;
                // Copies in 32 KB chunks until read reports no more bytes.
                while ((bytesRead = result.read(buffer)) > 0)
                {
                    fo.write(buffer, 0, bytesRead);
                }
                fo.close();
                result.close();
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try
                {
                    // refuse DOCTYPE declarations so no external entities get resolved
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                }
                catch (ParserConfigurationException e)
                {
                    // feature not supported by this parser
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(f2);
                document.getDocumentElement().normalize();
                // Only the first Data element is examined; if there is none, item(0) is null and
                // the outer try's catch ends the import.
                NodeList nodeList = document.getElementsByTagName("Data"); //Name of parent tag containing child tags in xml
                db.open();
                // Runs before any record is read, so it happens even when the JSON is "null" or
                // fails to parse.
                db.dumpTables();
                db.close();
                for (int i = 0; i < nodeList.item(0).getChildNodes().getLength(); i++)
                {
                    Node node = nodeList.item(0).getChildNodes().item(i);
                    String child = node.getNodeName(); //node which is child tag name in xml

                    if (child.equals("getPDFDetails"))
                    {
                        try
                        {
                            // The element's first child holds the JSON array as text; the literals
                            // "null" and "Null" mean there is nothing to import.
                            String JsonString = node.getChildNodes().item(0).getNodeValue();//Json String

                            if (!JsonString.equals("null") && !JsonString.equals("Null"))
                            {
                                JSONArray json = new JSONArray(JsonString);
                                int numberOfRecord = json.length();
                                ArrayList<PdfFilesModel> pdfFilesModels = new ArrayList<>();
                                db.open();
                                db.close();
                                // Clears the files directory before downloading; this also deletes
                                // the temporary XML file, which is already parsed into memory, so
                                // the later exists check matters.
                                dumpFileDirecotry();
                                dialog.setMessage("Downloading PDFs please wait..!");
                                // The maximum is the record count; the one-step bump comes before
                                // any download, and setProgress later sets absolute values.
                                dialog.setMax(json.length());
                                dialog.incrementProgressBy(1);
                                // Showing a dialog must happen on the UI thread, not this worker
                                // thread.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {dialog.show();}});
                                for (int x = 0; x < json.length(); x++)
                                {
                                    int _id=0 ,numpage=0;
                                    String fileName="0",description="0",filepath="0",startDate="0",endDate="0";
                                    JSONObject object = json.getJSONObject(x);
                                    // Empty fields become 0 or "0"; a missing key or a non-numeric
                                    // ID throws, and the catch below abandons the remaining
                                    // records of this element.
                                    _id=object.getString("ID").equals("") ? 0:Integer.valueOf(object.getString("ID").toString());
                                    fileName=object.getString("FileName").equals("") ? "0":object.getString("FileName").toString();
                                    description=object.getString("Description").equals("") ? "0":object.getString("Description").toString() ;
                                    filepath=object.getString("FilePath").equals("") ? "0":object.getString("FilePath").toString();
                                    // For example, NumOfPages "" becomes "0" and then 0.
                                    numpage=Integer.valueOf(object.getString("NumOfPages").equals("") ? "0":object.getString("NumOfPages").toString());
                                    startDate=object.getString("startDate").equals("") ? "0":object.getString("startDate").toString();
                                    endDate=object.getString("endDate").equals("") ? "0":object.getString("endDate").toString();
                                    // Passes x+1 as the progress value, so after the third record
                                    // the bar reads 3 of the record count.
                                    loadPdfFiles(Integer.toString(_id), fileName, description,filepath, Integer.toString(numpage),startDate,endDate,dialog,x+1);
                                }
                            }
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
                if (f2.exists())
                    f2.delete();
                SharedPreferences.Editor editor = settings.edit();
                // Recorded whenever the XML parsed, even if no records were imported.
                editor.putString("historyOfUpdateFull",new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                editor.commit();

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Reached only for failures outside the inner try, such as a missing mobile number or
            // a failed request.
            Toast.makeText(context,"Something went wrong",Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Owns the progress dialog; it is built in the constructor on the calling thread and dismissed
     * in onPostExecute on the UI thread.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void>
    {
        Context con;
        private ProgressDialog dialog;


        public BackgroundTask(Activity context1)
        {
            try
            {
                this.dialog= new ProgressDialog(context1);
                this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                this.dialog.setCancelable(false);
                this.dialog.setCanceledOnTouchOutside(false);
                con=context1;
            }
            catch (Exception e)
            {
            }
        }

        protected void onPreExecute() {
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing())
                this.dialog.dismiss();

        }

        /**
         * Any exception from LoadFile is swallowed here, so onPostExecute still dismisses the
         * dialog.
         */
        protected Void doInBackground(String... arg0)
        {
            try
            {
                System.setProperty("http.keepAlive", "false");
                LoadFile(dialog);
            }
            catch (Exception e)
            {
            }
            return null;
        }
    }

     /**
      * Downloads one file synchronously on the worker thread, saves it through
      * writeResponseBodyToDisk and advances the dialog to position i only on success.
      */
     public void loadPdfFiles(String _id, final String fileName ,String description, String filepath,final String numpage,String startDate,String endDate,final ProgressDialog dialog, final int i)
    {
        try
        {
          // Splits the server path at its last slash: "docs/a/b.pdf" gives base BaseUrl +
          // "docs/a/" and file "b.pdf"; with no slash, lastIndexOf is -1, the prefix is "" and the
          // whole path is the file name. Keeping the slash in the base satisfies Retrofit's need
          // for a base URL ending in "/".
          final String baseurl = settings.getString("BaseUrl", "http://files.example:6014/")+filepath.substring(0,filepath.lastIndexOf("/")+1);
          final String filePath = filepath.substring(filepath.lastIndexOf('/') + 1);
          OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
          Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(baseurl)
                        .addConverterFactory(GsonConverterFactory.create())
                  .client(httpClient.build());
          Retrofit retrofit = builder.build();
          ApiInterface downloadService = retrofit.create(ApiInterface.class);

            Call<ResponseBody> call = downloadService.downloadFileWithDynamicUrlSync(filePath);
            // A blocking call is fine here because this runs off the UI thread.
            Response<ResponseBody> response = call.execute();
            if(response.errorBody() == null)
                {
                     if (response.isSuccessful()) {

                Log.d("", "server contacted and has file");

                boolean writtenToDisk = writeResponseBodyToDisk(response.body(),fileName,_id,description,filepath,numpage,startDate,endDate);

                dialog.setProgress(i);
                Log.d("", "file download was a success? " + writtenToDisk);

                    }
                     else {
                Log.d("", "server contact failed");
                }
                }
            else
                {
                Log.e("", "error");
                }
        }
        catch (Exception e)
        {
            // Failures of a single file are swallowed so the caller's loop moves on to the next
            // record.
            e.getLocalizedMessage();
        }
    }

    /**
     * Saves the body under fileName in the external files directory and inserts the database row
     * only after the whole body is written; returns false on any I/O failure.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName,String _id,String description,String filepath,String numpage,String startDate,String endDate)
    {
        try {
            File filesDir = new File(context.getExternalFilesDir(null) + File.separator);
            File pdfFile = new File(context.getExternalFilesDir(null) + File.separator + fileName);
            // Rejects names that resolve outside the directory, such as "../x.pdf".
            if (!isInsideDirectory(filesDir, pdfFile)) {
                return false;
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                if(pdfFile.exists())
                    pdfFile.delete();

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                // buffer sized to the whole body when its length is known
                byte[] fileReader = new byte[fileSize > 0 ? (int) fileSize : 4096];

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
                db.open();
                // Reached only after every byte is written, so a row exists only for a completely
                // written file.
                db.insertPdfFiles(Integer.valueOf(_id),fileName,description,filepath,pdfFile.getAbsolutePath(),Integer.valueOf(numpage),startDate,endDate,"Hello2");
                db.close();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Streams are closed on every path, including after an IOException.
                if (inputStream != null) {inputStream.close();}  if (outputStream != null) {outputStream.close();}
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links before the check.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException
    {
        String base = dir.getCanonicalPath();
        // The trailing separator stops "/data/files2/x" from passing as inside "/data/files".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Deletes the top-level entries of the external files directory; File.delete removes only
     * files and empty directories, so non-empty subdirectories remain.
     */
    public void dumpFileDirecotry()
    {
        File f = new File(context.getExternalFilesDir(null)+File.separator);
        if(f.listFiles().length>0)
        {
            File[] directoryFiles=f.listFiles();
            for(int i=0; i<directoryFiles.length; i++)
            {
                directoryFiles[i].delete();
            }
        }

    }

}
