package com.application.bmc.prosafe.SyncImages;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.SyncImages.beans.SyncImages;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.util.List;

/**
 * Uploads the photos of table DocImages that are not sent yet (isSend "No"), one file per request:
 * POST BaseUrl + "Webservice/MobileService.svc/UploadImage/" + file name, body the JPEG bytes.
 * A photo the server accepted (HTTP 200) leaves the queue. Constructing the object starts the
 * upload; on the main thread it runs on a new thread, elsewhere on the calling thread.
 */
public class SyncImg {

    private static final String TAG = "SyncImg";
    /** One upload pass at a time, so the service and a screen never send the same photo twice. */
    private static final Object LOCK = new Object();

    public SyncImg(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upload(appContext);
                }
            }, TAG).start();
        } else {
            upload(appContext);
        }
    }

    private static void upload(Context context) {
        synchronized (LOCK) {
            SharedPreferences sharedpreferences = context.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
            String empid = sharedpreferences.getString("empid", "");
            String baseurl = sharedpreferences.getString("BaseUrl", ExtraClass.URL);
            Database db = new Database(context);
            List<SyncImages> images;
            try {
                db.open();
                images = db.getDummyImg(empid);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            for (SyncImages image : images) {
                if (!"No".equals(image.getIsSend()) || image.getImgPath() == null) {
                    continue;
                }
                File file = new File(image.getImgPath());
                if (!file.isFile()) {
                    Log.w(TAG, "missing photo " + file);
                    continue;
                }
                if (send(baseurl + "Webservice/MobileService.svc/UploadImage/" + file.getName(), file)) {
                    // The row carries no id, so a sent photo is taken off the queue by its path.
                    db.open();
                    db.deleteDummyImg(image.getEmpid(), image.getImgPath(), image.getIsSend());
                    db.close();
                }
            }
        }
    }

    /** True when the server answered 200 to the upload of file. */
    private static boolean send(String url, File file) {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(url.trim());
            post.setEntity(new FileEntity(file, "image/jpeg"));
            HttpResponse response = httpClient.execute(post);
            int status = response.getStatusLine().getStatusCode();
            if (response.getEntity() != null) {
                EntityUtils.consume(response.getEntity());
            }
            Log.i(TAG, url + " -> " + status);
            return status == 200;
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + url, e);
            return false;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
