/*
 * Downloads all guide content as JSON in the background, sorts both languages' headings, saves
 * every inline page image to external storage, stores the data through the database helper, then
 * hands the result to the listener on the UI thread. doInBackground drives the flow: getResult
 * fetches the text, Gson turns it into a SyncContainer, the page HTML is scanned for image tags,
 * and downloadImageFromNet runs once per tag. The fields bitmap, file, path, output and filepath
 * are shared by those calls, so each call overwrites what the previous one left.
 */
package app.valletia.gov.nigeriahajjguide.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.listeners.ITaskListener;
import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.models.PageHa;
import app.valletia.gov.nigeriahajjguide.models.SyncContainer;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class FetchDataTask extends AsyncTask {

    /**
     * Set in doInBackground and read again in onPostExecute, so the listener gets the parsed
     * container, or null when nothing was parsed.
     */
    private SyncContainer mDataSync;
    private final String URL_GET_HEADINGS = "/get_headings";
    private final String URL_GET_CHAPTERS = "/get_chapter_pages";
    private final String URL_GET_ALL_CONTENT = "/get_all_content";
    private final String BASE_URL = "http://content.example/api";
    private final String BASE_URL_IMAGES = "http://content.example/guide_images";
    private Context mContext;
    private ITaskListener listener;
    private Bitmap bitmap;
    private File file;
    private String path;
    private OutputStream output;
    private String filepath;

    public FetchDataTask(Context context, ITaskListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] params) {
        // No form fields are sent; the request goes to BASE_URL plus the all-content path.
        String result = getResult(new ArrayList<NameValuePair>(0), URL_GET_ALL_CONTENT);
        mDataSync = new Gson().fromJson(result.trim(), SyncContainer.class);
        // No answer (getResult gives "" on an IOException): nothing to sort or store, and the
        // listener gets null.
        if (mDataSync == null) return null;
        // Ascending heading order: for orders 3 and 1 the comparator returns 2, so the heading
        // with order 1 comes first.
        Collections.sort(mDataSync.getData().getHeadings().getEn(), new Comparator<HeadingEn>() {
            @Override
            public int compare(HeadingEn lhs, HeadingEn rhs) {
                return Integer.valueOf(lhs.getHeadingOrder()) - Integer.valueOf(rhs.getHeadingOrder());
            }
        });
        // Same ordering for the Hausa headings, sorted apart from the English list.
        Collections.sort(mDataSync.getData().getHeadings().getHa(), new Comparator<HeadingHa>() {
            @Override
            public int compare(HeadingHa lhs, HeadingHa rhs) {
                return Integer.valueOf(lhs.getHeadingOrder()) - Integer.valueOf(rhs.getHeadingOrder());
            }
        });

        //Following code is for image downloading
        String[] splitContent;
        ArrayList<String> imagesList = new ArrayList<>();
        for(PageEn mPage : mDataSync.getData().getPage().getEn()){
            if(mPage.getPageContent().contains("<img class=\"img-responsive\"")){
                // Splitting on the image tag opening leaves the text before the first image in
                // piece 0, and each later piece starts just after one tag. For piece 1 everything
                // before `" alt=` is kept, so ` src="U/a.jpg" alt="x"` gives ` src="U/a.jpg`.
                splitContent = mPage.getPageContent().split("<img class=\"img-responsive\"");
                imagesList.add(splitContent[1].split("\" alt=")[0]);
                // Later pieces count only if they hold src=". Each is cut at alt= and loses its
                // last two characters, the closing quote and the space, so ` src="U/b.png" alt=`
                // also gives ` src="U/b.png`, the form downloadImageFromNet splits.
                for (int i = 2; i < splitContent.length; i++) {
                    if (splitContent[i].contains("src=\"")) {
                        imagesList.add(splitContent[i].split("alt=")[0]
                                        .substring(0, splitContent[i].split("alt=")[0].length() - 2)
                        );
                    }
                }
            }
        }

        // Hausa pages feed the same list, so an image used in both languages is listed and
        // downloaded twice, and the second write replaces the first file.
        for(PageHa mPage : mDataSync.getData().getPage().getHa()){
            if(mPage.getPageContent().contains("<img class=\"img-responsive\"")){
                splitContent = mPage.getPageContent().split("<img class=\"img-responsive\"");
                imagesList.add(splitContent[1].split("\" alt=")[0]);
                for (int i = 2; i < splitContent.length; i++) {
                    if (splitContent[i].contains("src=\"")) {
                        imagesList.add(splitContent[i].split("alt=")[0]
                                        .substring(0, splitContent[i].split("alt=")[0].length() - 2)
                        );
                    }
                }
            }
        }

        // Downloads run one after another on this background thread, before the data is stored. A
        // failed image is logged inside downloadImageFromNet and does not stop the loop.
        for(String name : imagesList){
            downloadImageFromNet(name);
        }

        DatabaseHelper.getInstance().insertData(mDataSync.getData());

        return mDataSync;
    }


    /**
     * Returns the response body with a newline after every line, or "" on an IOException;
     * doInBackground trims it before parsing.
     */
    private String getResult(List<NameValuePair> nameValuePairs, String urlMethod) {
        try {
            URL url = new URL(BASE_URL + urlMethod);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.connect();
            HttpPost httpPost = new HttpPost(url.toString());
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream is = httpEntity.getContent();
            StringBuffer buffer = new StringBuffer();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str = br.readLine()) != null) {
                buffer.append(str + "\n");
            }
            br.close();
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes a fragment such as ` src="U/a.jpg`. The file name is the text after the last slash,
     * "a.jpg", and the URL is the text after src=", "U/a.jpg". Returns the absolute path of the
     * image folder.
     */
    public String downloadImageFromNet(String imageTag) {

        String imageName = imageTag.split("/")[imageTag.split("/").length-1];
        String imageSource = imageTag.split("src=\\\"")[1];
        try {
            InputStream input = new URL(imageSource).openStream();
            // decode Stream bitmap into our bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 makes the decoder halve width and height, so a 1000x800 image is
            // kept as 500x400.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(input,null,options);
            input.close();
            // Images go under NigeriaHajjGuide/imagesList on external storage. The folder is made
            // on first use, and each file keeps its name from the URL, so a repeated name
            // overwrites the older file.
            filepath = Environment.getExternalStorageDirectory() + "/NigeriaHajjGuide/imagesList/" ;
            File mFile = new File(filepath);
            if(!mFile.exists()){
                mFile.mkdirs();
            }
            path = mFile.getAbsolutePath();
            file = new File(mFile, imageName);

        } catch (Exception e) {

            Log.e("Error Message", String.valueOf(e.getMessage()));
            e.printStackTrace();
            // Nothing new to write: the bitmap and file are still those of the previous image.
            return path;
        }

        // The format follows the name: a name containing "jpg" is saved as JPEG, otherwise one
        // containing "png" as PNG. Names with neither are decoded but never written.
        if(imageName.contains("jpg") ){
            try {
                output = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(imageName.contains("png")){
            try {
                output = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

                output.flush();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }


    /**
     * Runs on the UI thread and passes the field rather than o; both hold the same container, or
     * null.
     */
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        listener.onPostExecute(mDataSync);
    }
}
