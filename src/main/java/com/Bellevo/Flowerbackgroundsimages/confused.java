/*
 * Shows a scrolling gallery of bundled images with a full-size preview, and lets the user set the
 * selected image as wallpaper, save it to Downloads or share it. On create it decodes a raw
 * resource into SharedPreferences, reads its strings and numbers, and reconciles a JSON settings
 * record stored locally under "australia" with a Firebase Realtime Database record by comparing
 * version numbers. applySettings turns rows of that record into AdRow values that gate jihan's
 * loadAndShow, preload and showPreloaded calls by daily show and click counts and preference
 * flags. Gallery getView calls are counted to trigger showInterstitialIfReady, and each selection
 * starts a BitmapLoadTask that decodes the full image off the main thread. prefs is re-read after
 * each write, and must hold the decoded keys before views or settings are used.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class confused extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;

    /**
     * Bitmap now shown in previewView; onPostExecute recycles it before replacing it with a newer
     * decode.
     */
    private Bitmap currentBitmap;
    private ImageView previewView;

    /**
     * The decode task in flight, or null once its result has been shown or onDestroy has cancelled
     * it.
     */
    private BitmapLoadTask loaderTask;
    /**
     * Thumbnail resource ids, one per gallery item; ImageAdapter.getCount returns this list's
     * size.
     */
    private ArrayList<Integer> mainIds;
    /**
     * Full-size resource ids, read with the same gallery position as mainIds by the decode,
     * wallpaper, save and share paths.
     */
    private ArrayList<Integer> packetIds;

    /**
     * settingsVersion is parsed from the "converters" preference and is the version the local and
     * remote settings records are compared against.
     */
    long settingsVersion,mormon;
    public static final String pref_file_name = "awful";
    SharedPreferences prefs;

    /**
     * Re-created with prefs.edit() in several methods; applySettings and saveSettingsLocally write
     * through whichever editor was assigned last.
     */
    SharedPreferences.Editor editor;
    int permissionRequestCode;
    String empty;
    String numberDefault,kalpa,tides;
    String neel,shadow,row21Placement,row22Placement,screenMarker,row31Placement,row32Placement,emporium,iron,breach,databasePrefix;
    String iham,shareFolder,shipments;
    String launchMarker,shownMarker;
    String countdownMarker;
    String pathColumn,dateColumn,mimeColumn;
    String complied,resourceType,chooserTitle;
    /**
     * 1 means save and 2 means share; set before a permission request so
     * onRequestPermissionsResult can finish the action the user picked.
     */
    private int pendingAction;
    /**
     * Reset to 0 in onCreate and incremented on every onResume, so the resume that follows
     * creation sees 1.
     */
    long resumeCount;

    String testModeValue,myself;
    Long savedVersion,remoteVersion;
    String fencingNext;
    FirebaseDatabase database;
    DatabaseReference pathReference;
    RemoteSettings settings,settingsDraft;
    SettingsRecord wrapper,snapshotWrapper;
    /**
     * Random value from 1 to quality, drawn once per onCreate and compared with settings.drove in
     * applySettings.
     */
    long randomTrial;
    /**
     * 0 until the first interstitial trigger; getView uses a different threshold before and after
     * that first trigger.
     */
    long triggerCount;
    /**
     * getView calls since the last trigger; reset in initViews and after each trigger.
     */
    int counted=0;

    /**
     * Supplies gallery thumbnails from mainIds; getItem and getItemId both return the position
     * itself.
     */
    private class ImageAdapter extends BaseAdapter {

        confused activity;

        ImageAdapter(confused activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.mainIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        private LayoutInflater inflater;

        public View getView(int position, View convertView, ViewGroup parent) {
            // Each getView call counts, including calls that reuse convertView, so the count
            // follows scrolling rather than distinct images.
            counted++;
            // Gson returns null for an empty string, so when "australia" holds no JSON the
            // counting below is skipped.
            settings = new Gson().fromJson(prefs.getString("australia", empty), RemoteSettings.class);
            if(settings!=null)
            {
                // The first trigger needs counted - 5 > seminar: with seminar 10 it fires on the
                // 16th call; later triggers need counted > indraneel.
                if(triggerCount==0)
                {
                    if(counted-5> settings.seminar){

                        activity.showInterstitialIfReady();
                        counted=0;
                        triggerCount++;
                    }
                }
                else
                {
                    if(counted> settings.indraneel){

                        activity.showInterstitialIfReady();
                        counted=0;
                        triggerCount++;
                    }
                }
            }

            ImageView imageView;
            // Inflates R.layout.really only when no recycled view is offered; the layout's root
            // must be an ImageView for the cast.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.really, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int resId = activity.mainIds.get(position);
            imageView.setImageResource(resId);

            Drawable image = imageView.getDrawable();
            if (image != null) {
                image.setDither(true);
            } else {
                Log.e("staind", String.format("purifier", resId, position));
            }

            return imageView;
        }
    }

    /**
     * Decodes one full-size image from packetIds at the position passed to execute and shows it in
     * previewView.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        confused activity;

        BitmapLoadTask(confused activity) {
            this.activity = activity;

            options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour depth; dithering is applied later on the drawable rather
            // than during decode.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abort a decode in progress, and cancel(true)
         * marks the task so onPostExecute discards any result.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.packetIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // mCancel is set by requestCancelDecode, so a decode that finished after cancelDecode still
            // goes to the else branch and is recycled, not shown.
            if (!isCancelled() && !options.mCancel) {

                // Recycling the old bitmap before swapping frees its pixel memory; it must not be
                // drawn after this, which is why the new bitmap is set right after.
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                final ImageView imageView = activity.previewView;
                imageView.setImageBitmap(b);

                activity.currentBitmap = b;

                final Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                imageView.postInvalidate();

                // Clearing the field tells onItemSelected and onDestroy that no decode is pending.
                activity.loaderTask = null;
            } else {
                b.recycle();
            }
        }
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted; onClick only calls this on API
     * 23 and above.
     */
    public boolean hasStoragePermission() {
        boolean needsPermission = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            needsPermission = true;


        }
        return !needsPermission;
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which acts on pendingAction.
     */
    private void requestStoragePermission()
    {

        String[] requiredPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        ActivityCompat.requestPermissions(this,requiredPermissions, permissionRequestCode);
    }
    /**
     * Builds the default settings record from values loaded by loadPreferencesFromRaw and writes
     * it under databasePrefix plus "randhir". Long.parseLong throws NumberFormatException if any of the
     * four numeric keys is missing or not a number.
     */
    private void pushSettingsToDatabase()
    {


        settingsDraft = new RemoteSettings();
        settingsDraft.drove = Long.parseLong(prefs.getString("fasteners",empty));
        // dhairyash is forced to 0 so default settings never take applySettings' redirect to
        // imposing.
        settingsDraft.dhairyash=0;
        settingsDraft.seminar = Long.parseLong(prefs.getString("rockin",empty));
        settingsDraft.indraneel = Long.parseLong(prefs.getString("yadunandan",empty));
        settingsDraft.sambhddha = Long.parseLong(prefs.getString("drain",empty));


        settingsDraft.leakage = prefs.getString("towns",empty);
        settingsDraft.msnbc = prefs.getString("devoted",empty);
        settingsDraft.autonomy = prefs.getString("alagappan",empty);
        settingsDraft.muthu = myself;
        // Empty rows still yield AdRow objects in applySettings and showInterstitialIfReady, which
        // replace null rows with empty.
        settingsDraft.touches11 = empty;
        settingsDraft.touches12 = empty;
        settingsDraft.touches21 = empty;
        settingsDraft.touches22 = empty;
        settingsDraft.touches31 = empty;
        settingsDraft.touches32 = empty;
        settingsDraft.touches41 = empty;
        settingsDraft.touches42 = empty;
        SettingsRecord draft = new SettingsRecord();
        // The record is stamped with settingsVersion, the value onCreate compares against the remote
        // "apology" child.
        draft.apology = settingsVersion;
        draft.duluth=settingsDraft;
        // setValue writes asynchronously with no completion listener, so a failed write is not
        // reported here.
        database.getReference(databasePrefix+prefs.getString("randhir", empty)).setValue(draft);
    }

    /**
     * Same defaults as pushSettingsToDatabase, stored as JSON under "australia" with "prejudice"
     * set to settingsVersion. onCreate relies on that to treat local settings as present on the next
     * run.
     */
    private void saveSettingsLocally()
    {

        settingsDraft = new RemoteSettings();
        settingsDraft.drove = Long.parseLong(prefs.getString("fasteners",empty));
        settingsDraft.dhairyash=0;
        settingsDraft.seminar = Long.parseLong(prefs.getString("rockin",empty));
        settingsDraft.indraneel = Long.parseLong(prefs.getString("yadunandan",empty));
        settingsDraft.sambhddha = Long.parseLong(prefs.getString("drain",empty));



        settingsDraft.leakage = prefs.getString("towns",empty);
        settingsDraft.msnbc = prefs.getString("devoted",empty);
        settingsDraft.autonomy = prefs.getString("alagappan",empty);
        settingsDraft.muthu = myself;
        settingsDraft.touches11 = empty;
        settingsDraft.touches12 = empty;
        settingsDraft.touches21 = empty;
        settingsDraft.touches22 = empty;
        settingsDraft.touches31 = empty;
        settingsDraft.touches32 = empty;
        settingsDraft.touches41 = empty;
        settingsDraft.touches42 = empty;
        String json = new Gson().toJson(settingsDraft);
        // Relies on the editor field being non-null; onCreate assigns it before calling this.
        editor.putLong("prejudice",settingsVersion);
        editor.putString("australia",json);
        editor.apply();
        // prefs is re-read so later getString calls see the record just written.
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole remote record once, copies its settings into "australia" and its version
     * into "prejudice", then applies them.
     */
    private void fetchSettingsFromDatabase()
    {
        database.getReference(databasePrefix+prefs.getString("randhir", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot snapshot) {
                snapshotWrapper=null;
                snapshotWrapper = snapshot.getValue(SettingsRecord.class);
                // A null snapshot means no record at that path; local settings stay as they were
                // and nothing is applied.
                if(snapshotWrapper!=null) {
                    editor = prefs.edit();
                    String json = new Gson().toJson(snapshotWrapper.duluth);
                    editor.putString("australia", json);
                    editor.putLong("prejudice", snapshotWrapper.apology);
                    editor.apply();
                    prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
                    applySettings();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A read failure only shows a toast; settings are not applied on this path.
                Toast.makeText(confused.this,"mcbride", Toast.LENGTH_LONG).show();
            }
        });
    }
    private void applySettings()
    {
        // Requires "australia" to hold JSON; Gson returns null for an empty string, and the next
        // line would then throw, so onCreate writes defaults first.
        settings = new Gson().fromJson(prefs.getString("australia", empty), RemoteSettings.class);


        // With quality 100 and drove 30, randomTrial exceeds drove for 70 of its 100 values, so
        // "matches" turns false in about 70% of launches and blocks every call below that checks
        // it.
        if(randomTrial>settings.drove)
        {
            editor.putBoolean("matches",false);
            editor.apply();
            prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        }
        // muthu must be non-null here; a match sets "lifestyles", which onCreate reads to decide
        // whether error toasts appear.
        if(settings.muthu.equals(testModeValue))
        {
            editor.putBoolean("lifestyles",true);
            editor.apply();
            prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        }

        // A value of 1 hands over to imposing and returns before either row below is processed.
        if(settings.dhairyash==1)
        {

            Intent i = new Intent(this, imposing.class);
            startActivity(i);
            return;
        }



        // AdRow is always built from a non-null string; a missing row becomes empty.
        if(settings.touches21==null)
        {
            settings.touches21 = empty;
        }
        AdRow row21 = new AdRow(settings.touches21);
        // Row 21 runs only while today's show and click counts for its placement stay under the
        // row's limits, "prisoner" is below 1, "matches" is still true and isDue agrees.
        if (jihan.todayShows(confused.this, row21Placement) < row21.dailyShowLimit && jihan.todayClicks(confused.this, row21Placement) < row21.dailyClickLimit) {
            if (prefs.getLong("prisoner", 0) < 1 && prefs.getBoolean("matches",false)) {
                if (jihan.isDue(this, row21Placement, row21.skipCalls, row21.callInterval, row21.drawLimit)) {
                    jihan.setNetwork(row21.network);
                    jihan.loadAndShow(row21.adUnitId,confused.this, row21.countdownMillis, row21Placement);
                }
            }

        }

        if(settings.touches22==null)
        {
            settings.touches22 = empty;
        }
        // Row 22 is only preloaded here; showInterstitialIfReady and onResume later use that
        // preload.
        AdRow row22 = new AdRow(settings.touches22);
        if (jihan.todayShows(confused.this, row22Placement) < row22.dailyShowLimit && jihan.todayClicks(confused.this, row22Placement) < row22.dailyClickLimit) {
            if (prefs.getLong("prisoner", 0) < 1 && prefs.getBoolean("matches",false)) {
                jihan.setNetwork(row22.network);
                jihan.preload(row22.adUnitId, confused.this, row22Placement);
            }
        }
    }

    /**
     * Set true by both callbacks of the version read in onCreate.
     */
    boolean loaded;
    /**
     * Streams the full-size raw resource straight into setWallpaper, so no bitmap is decoded in
     * the app.
     */
    private void setWallpaperAt(int offset) {
        try (InputStream image = getResources().openRawResource(packetIds.get(offset))) {
            setWallpaper(image);
            // RESULT_OK and recordWallpaperSet happen only when setWallpaper did not throw; an
            // IOException is only logged.
            setResult(RESULT_OK);

            recordWallpaperSet();
        } catch (IOException e) {
            Log.e("natwar", e.getMessage());
        }
    }

    /**
     * Shows a row 22 item only when one is already preloaded; this never starts a load itself.
     */
    private void showInterstitialIfReady()
    {
        // getView calls this only after it has parsed non-null settings, so this parse finds JSON
        // in "australia".
        settings = new Gson().fromJson(prefs.getString("australia",empty), RemoteSettings.class);
        AdRow row22;

        if(settings.touches22==null)
        {
            settings.touches22 = empty;
        }
        row22 = new AdRow(settings.touches22);
        if (jihan.todayShows(confused.this, row22Placement) < row22.dailyShowLimit && jihan.todayClicks(confused.this, row22Placement) < row22.dailyClickLimit) {
            if (prefs.getLong("prisoner", 0) < 1 && prefs.getBoolean("matches",false)) {
                if (jihan.isDue(this, row22Placement, row22.skipCalls, row22.callInterval, row22.drawLimit)) {
                    if(jihan.isPreloadReady(confused.this))
                    {

                        jihan.showPreloaded(this,row22.countdownMillis,row22Placement);
                    }
                }
            }
        }
    }

    /**
     * Resolves resource names of type resourceType into ids. Names that do not resolve (id 0) are
     * dropped, which shifts every later index. saveImageToDownloads reads R.array.packets by the
     * same position, so every name must resolve for the indexes to line up.
     */
    private void collectResourceIds(final Resources r, final String packageName, final int packIds, final int mainIds) {
        final String[] packetFiles = r.getStringArray(packIds);
        for (final String packetPath : packetFiles) {
            // getIdentifier returns 0 when no resource of that name and type exists.
            int resId = r.getIdentifier(packetPath,resourceType, packageName);
            if (resId != 0) {
                packetIds.add(resId);
            }
        }

        final String[] mainImages = r.getStringArray(mainIds);
        for (final String mainImage : mainImages) {
            int resId = r.getIdentifier(mainImage, resourceType, packageName);
            if (resId != 0) {
                this.mainIds.add(resId);
            }
        }
    }

    /**
     * Both lists start empty on every call, so calling it twice does not duplicate ids; 24 is only
     * an initial capacity.
     */
    private void loadResourceIds() {
        mainIds = new ArrayList<Integer>(24);
        packetIds = new ArrayList<Integer>(24);

        Resources r = getResources();
        String packageName = getApplication().getPackageName();

        collectResourceIds(r, packageName, R.array.packets, R.array.mains);
    }

   /**
    * "history" is reset to 0 in each onCreate, so it counts wallpapers set in this launch, while
    * "sterling" keeps growing across launches.
    */
   public void recordWallpaperSet() {
        editor = prefs.edit();
        editor.putString("melvin",prefs.getString("belgian", empty));
        editor.putLong("history",prefs.getLong("history",0)+1);
        editor.putLong("sterling",prefs.getLong("sterling",0)+1);
        editor.apply();
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, sediments.class);
        startActivity(intent);

    }
    /**
     * Must run after saveImageToDownloads, which sets packetName; "melvin" gets the same name
     * pieces as the saved file with "rotary" in place of the Downloads path.
     */
    public void recordSave() {
        editor = prefs.edit();
        editor.putString("melvin", prefs.getString("rotary", empty) + prefs.getString("carleton", empty) + folderName + packetName + fileExt + fileTail);
        editor.putLong("jackpot",prefs.getLong("jackpot",0)+1);
        editor.putLong("hays",prefs.getLong("hays",0)+1);

        editor.apply();
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        Intent intent = new Intent(this, sediments.class);
        startActivity(intent);
    }
    /**
     * On API 23 and above save and share need the storage grant, and pendingAction records which
     * one to resume; setting the wallpaper needs no grant.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.herself:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveImageToDownloads(gallery.getSelectedItemPosition())) recordSave();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImageToDownloads(gallery.getSelectedItemPosition())) recordSave();
                }
                break;
            case R.id.locating:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.maxwell:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }
    /**
     * Writes the full image as PNG into a cache subfolder and shares it through FileProvider. If
     * the write fails, no chooser opens.
     */
    private void shareImage(int offset) {
        File pictureFolder = null;
        try (InputStream image = getResources().openRawResource(packetIds.get(offset))) {
            // The raw resource is decoded and re-encoded as PNG, so the shared file always has PNG
            // content whatever the source format.
            Bitmap b = BitmapFactory.decodeStream(image);
            File cacheDirectory = new File(getCacheDir(),shareFolder);
            // mkdirs returns false when the folder already exists; that result is ignored and the
            // write below still works.
            cacheDirectory.mkdirs();
            pictureFolder = cacheDirectory;
            OutputStream outputStream;
            outputStream = new FileOutputStream(pictureFolder+ separator +iham+fileExt+fileSuffix);
            // PNG is lossless, so Bitmap.compress ignores the quality value for this format.
            b.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri bmpUri;
        File imagePath = new File(getCacheDir(), shareFolder);
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority or the
        // cache subfolder is not configured for the provider.
        bmpUri = FileProvider.getUriForFile(this,
                "com.Bellevo.Flowerbackgroundsimages", new File(imagePath, iham+fileExt+fileSuffix));

        if (bmpUri != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent,chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        jihan.release(this);
        super.onDestroy();

        // cancel(true) stops onPostExecute from running, so a finished decode cannot touch
        // previewView after destruction.
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancel(true);
            loaderTask = null;
        }
    }

    /**
     * While true, onItemSelected cancels running decodes but starts no new ones.
     */
    boolean paused;
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling first keeps a slower older decode from replacing a newer selection.
        if (loaderTask != null && loaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            loaderTask.cancelDecode();
        }

        if (!paused) {
            // The position indexes packetIds in doInBackground.
            loaderTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        // The first resume follows onCreate and does nothing more; from the second on, the row 22
        // preload logic below runs.
        resumeCount++;

        if(resumeCount>1) {
            boolean s2 = false;
            // On the second resume the marker comparison sets s2 in either of its branches, so s2
            // is true on every resume from the second on.
            if(resumeCount==2) {
                s2 = false;
                if(!prefs.getString("doubled", empty).equals(countdownMarker))
                {
                    s2 = true;
                } else if(prefs.getString("doubled", empty).equals(countdownMarker)) {
                    s2 = true;
                }
            }
            if(resumeCount>2) {
                s2 = true;
            }
           if(s2) {
                // settings is the object last parsed by getView, applySettings or
                // showInterstitialIfReady.
                if(settings.touches22==null)
                {
                    settings.touches22 = empty;
                }
                AdRow row22 = new AdRow(settings.touches22);
                if (jihan.todayShows(confused.this, row22Placement) < row22.dailyShowLimit && jihan.todayClicks(confused.this, row22Placement) < row22.dailyClickLimit) {
                    if (prefs.getLong("prisoner", 0) < 1 && prefs.getBoolean("matches",false)) {
                        if (jihan.isPreloadReady(confused.this)) {
                            // When isPreloadReady reports true, a new load is skipped if
                            // preloadedPlacement already equals row22Placement; otherwise the previous one
                            // is released first.
                            if (!jihan.preloadedPlacement.equals(row22Placement)) {
                                jihan.release(confused.this);
                                jihan.setNetwork(row22.network);
                                jihan.preload(row22.adUnitId, confused.this, row22Placement);
                            }
                        }
                        else
                        {
                            jihan.setNetwork(row22.network);
                            jihan.preload(row22.adUnitId, confused.this, row22Placement);
                        }
                    }
                }
            }
            if(!s2)
            {
                finish();
            }

        }

    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the first result is checked; it corresponds to WRITE_EXTERNAL_STORAGE, the first
        // entry requested.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveImageToDownloads(gallery.getSelectedItemPosition())) recordSave();
            }
            if (pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are forwarded to jihan.onActivityResult.
        jihan.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Name pieces read from prefs in onCreate; packetName is set by each save.
     */
    String folderName, fileExt, fileSuffix, fileTail, separator, packetName;
    int quality;

    /**
     * Copies the raw resource bytes unchanged into Downloads; the file name pieces come from prefs
     * set in onCreate. Returns false when the copy fails.
     */
    private boolean saveImageToDownloads(int offset) {
        Bitmap b = BitmapFactory.decodeStream(getResources().openRawResource(packetIds.get(offset)));
        // Takes the name at the same position in R.array.packets, which matches packetIds only
        // when every name resolved.
        packetName = getResources().getStringArray(R.array.packets)[offset];
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The file lands directly in the public Downloads folder; the name is separator,
        // "carleton", folderName, packetName, fileExt and fileTail joined in that order.
        File f = new File(path + separator+prefs.getString("carleton",empty)+ folderName + packetName + fileExt + fileTail);
        // Resolves packetName again, giving the same id as packetIds at this offset when the lists
        // line up.
        InputStream myInput1 = getResources().openRawResource(getResources().getIdentifier(packetName, resourceType, getPackageName()));
        try {
            // copyStreamToFile closes myInput1 whatever happens, so no close is needed here.
            copyStreamToFile(myInput1, f);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void copyStreamToFile(InputStream in, File file) throws IOException {
        OutputStream out = null;
        File pictureFolder = null;
        try {
            // Creates missing parent folders; an existing file is overwritten.
            file.getParentFile().mkdirs();
            file.createNewFile();
            pictureFolder = file;
            out = new FileOutputStream(pictureFolder);
            int size;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            for (byte[] buffer = new byte[1024]; (size = in.read(buffer)) > 0; out.write(buffer, 0, size)) ;
        } finally {
            // The input stream passes to this method, which closes it even when the copy throws.
            in.close();
            if (out != null) out.close();
        }

        // Reached only after a copy without exceptions, so only complete files are registered.
        registerMediaFile(file);
    }
    private void registerMediaFile(final File file) {
        final ContentValues values = new ContentValues();
        values.put(folderName+pathColumn, file.getAbsolutePath());
        values.put(mimeColumn, iham+"/*");
        values.put(dateColumn, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns true when the folder exists or was created, and false with a log entry when mkdirs
     * fails.
     */
    public static boolean ensureDirectory(final String path) {

        File directory = new File(path);
        if(!directory.exists()) {

            if (!directory.mkdirs()) {
                Log.e("hanger :: ", "udar");
                return false;
            }
        }
        return true;
    }
    /**
     * True only when Google Play services reports SUCCESS; any other status, such as an update
     * being required, counts as unavailable.
     */
    public boolean isGooglePlayAvailable(final Context context) {
        boolean conclusion;

        final GoogleApiAvailability adapter = GoogleApiAvailability.getInstance();
        conclusion = adapter.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;



        return conclusion;
    }
    /**
     * Reads R.raw.ilyas as hex text, decodes it with decipher and stores each line's key and value
     * as preference strings; it always returns an empty string.
     */
    private String loadPreferencesFromRaw() {
        String camera;
        BufferedReader reader = null;
        try {
            /* open the file for reading */
            InputStream inputStream = getResources().openRawResource(
                    R.raw.ilyas);
/* load it into a string and split its lines */
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // The buffer is sized from available() and filled by one read; the text is hex digits,
            // so one char per byte.
            char[] inputBuffer = new char[inputStream.available()];
            reader.read(inputBuffer);
            reader.close();
            String APID = "com.Bellevo.Flowerbackgroundsimagesgoogle";
            camera = new String(inputBuffer);
            String QWIDPI = "segamisdnuorgkcabrewolF.repapllawrewolF.moc";
            // xorEncode output is itself a hex string, and those hex characters serve as the key
            // text for decipher.
            String keyByteArray = xorEncode(APID, QWIDPI);
            camera = decipher(camera, keyByteArray);
            editor = prefs.edit();
            String pairs[] = camera.split("\n");
            for (int i = 0; i < pairs.length; i++) {
                // A line such as "a" = "b" splits on quotes into "", a, " = " and b, so fields[1]
                // is the key and fields[3] the value; shorter lines are skipped.
                String fields[] = pairs[i].split("\"");
                if (fields.length > 3) {
                    String key = fields[1];
                    String value = fields[3];
            /* Store positive definitions */
                    editor.putString(key, value);
                }
            }

            editor.apply();
            prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        } catch (IOException ex) {
            Log.e(ContentValues.TAG, ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    Log.e(ContentValues.TAG, ex.getMessage());
                }
            }
        }
        return "";
    }
    /**
     * loadResourceIds must run before the adapter is set, because getCount reads mainIds.
     */
    private void initViews() {
        counted=0;
        loadResourceIds();

        setContentView(R.layout.stylus);

        gallery = findViewById(R.id.watts);
        gallery.setAdapter(new ImageAdapter(confused.this));
        gallery.setOnItemSelectedListener(this);
        // With this off, onItemSelected fires only when a fling stops, not for each item passed
        // along the way.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.locating).setOnClickListener(this);
        findViewById(R.id.herself).setOnClickListener(this);
        findViewById(R.id.maxwell).setOnClickListener(this);
        previewView = findViewById(R.id.code);
    }
    /**
     * Turns each pair of hex digits into a char XORed with the key char at the same index; the
     * data must have even length or substring throws.
     */
    private static String decipher(String data, String key) {
        char temp;
        StringBuilder result = new StringBuilder();
        while (key.length() < (data.length() / 2)) key = key + key;
        for (int i = 0; i < data.length(); i += 2) {
            String hex = data.substring(i, i + 2);
            temp = (char) Integer.parseInt(hex, 16);
            // For example, "41" parses to 65, and XOR with key char 'a' (97) gives 32, a space.
            result.append(Character.toString((char) (temp ^ (int) key.charAt(i / 2))));
        }
        return result.toString();
    }

    // XORs text with the repeated key and returns the result as two-digit hex
    private static String xorEncode(final String text, final String password) {
        String data = "";
        String key = password;
        while (key.length() < text.length()) key = key + key;
        for (int i = 0; i < text.length(); i++) {
            String hex = Integer.toHexString(Integer.valueOf(text.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            // Pads single-digit values, so 5 becomes "05" and every char takes exactly two hex
            // digits.
            if (hex.length() < 2) hex = "0" + hex;
            if (i == 0) data = hex;
            else data = data + hex;
        }
        return data;
    }
    /**
     * True only when an active network exists and reports it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;

        triggerCount=0;
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Must come first, since every getString below reads keys this call stores.
        loadPreferencesFromRaw();

        empty = "";
        numberDefault = prefs.getString("booty", empty);
        kalpa = prefs.getString("kalpa", empty);
        tides = prefs.getString("tides", empty);

        neel = prefs.getString("neel", empty);
        shadow = prefs.getString("shadow", empty);

        launchMarker = prefs.getString("toons", empty);
        row21Placement = prefs.getString("specifying", empty);
        row22Placement = prefs.getString("arrows", empty);

        screenMarker = prefs.getString("telescope", empty);
        row31Placement = prefs.getString("fisher", empty);
        row32Placement = prefs.getString("judges", empty);
        emporium = prefs.getString("emporium", empty);
        iron = prefs.getString("iron", empty);
        breach = prefs.getString("breach", empty);
        databasePrefix = prefs.getString("candle", empty);

        shownMarker = prefs.getString("weston", empty);
        countdownMarker = prefs.getString("penguin", empty);
        testModeValue = prefs.getString("menus", empty);
        myself = prefs.getString("myself", empty);

        complied = prefs.getString("complied", empty);

        iham = prefs.getString("iham", empty);

        shareFolder = prefs.getString("rutgers", empty);
        fileExt = prefs.getString("remix", empty);
        folderName = prefs.getString("medicinal", empty);
        shipments = prefs.getString("shipments", empty);
        separator = prefs.getString("subal", empty);
        fileSuffix = prefs.getString("pulp", empty);
        fileTail = prefs.getString("clue", empty);
        pathColumn = prefs.getString("ctrl", empty);
        dateColumn = prefs.getString("stories", empty);
        mimeColumn = prefs.getString("hulk", empty);

        fencingNext = prefs.getString("fencing", empty);
        resourceType = prefs.getString("jadhav", empty);
        chooserTitle = prefs.getString("baggage", empty);
        // settingsVersion and quality both come from "converters", falling back to "booty"; a
        // value that is not numeric throws NumberFormatException.
        settingsVersion = Long.parseLong(prefs.getString("converters", numberDefault));
        mormon = Long.parseLong(prefs.getString("mormon", numberDefault));
        quality = Integer.parseInt(prefs.getString("converters", numberDefault));
        jihan.loadSettings(this);
        // nextInt(quality) throws IllegalArgumentException unless quality is positive; the result
        // ranges from 1 to quality.
        randomTrial = (new Random()).nextInt(quality)+1;
        editor = prefs.edit();
        editor.putString("doubled",launchMarker);
        // "kularanjan" counts launches, while "history", "jackpot" and "robot" restart at 0 on
        // every create.
        editor.putLong("kularanjan",prefs.getLong("kularanjan",0)+1);
        editor.putLong("history",0);
        editor.putLong("jackpot",0);

        editor.putLong("robot",0);


        int k1 =(new Random()).nextInt(quality)+1;
        // Each placement name gets its own random value from 1 to quality under "blankets" plus
        // that name.
        editor.putLong("blankets"+neel,k1);

        int k2 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+shadow,k2);

        int k3 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+row21Placement,k3);

        int k4 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+row22Placement,k4);

        int k5 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+row31Placement,k5);

        int k6 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+row32Placement,k6);

        int k7 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+iron,k7);

        int k8 =(new Random()).nextInt(quality)+1;
        editor.putLong("blankets"+breach,k8);
        // "matches" starts true on each launch, so only the randomTrial check in applySettings can
        // turn it off for this launch.
        editor.putBoolean("matches",true);
        editor.putBoolean("lifestyles",false);
        editor.putString("roach",prefs.getString("eliminates",empty));


        editor.apply();
        prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);

        // Views are built before settings are reconciled, so scrolling can begin while the remote
        // read is pending.
        initViews();

        Gson gson = new Gson();
        String json = prefs.getString("australia", empty);
        wrapper=new SettingsRecord();
        savedVersion =0L;
        // No stored JSON means savedVersion stays 0 and defaults are written below.
        if(!json.equals(empty))
        {
            wrapper.duluth = gson.fromJson(json, RemoteSettings.class);
            savedVersion=prefs.getLong("prejudice",0);
            wrapper.apology = savedVersion;
        }
        // After a first run savedVersion equals settingsVersion, so the offline fallbacks below still
        // apply settings.
        if(savedVersion==0)
        {
            // Defaults are stored with "prejudice" set to settingsVersion, so savedVersion now
            // equals settingsVersion.
            saveSettingsLocally();
            savedVersion=settingsVersion;
        }
        if (isNetworkAvailable()) {
            try {
                if (isGooglePlayAvailable(confused.this)) {

                    remoteVersion = null;

                    database = FirebaseDatabase.getInstance();
                    // Both references point at the "apology" child, which holds only the remote
                    // version number.
                    pathReference = database.getReference(databasePrefix + prefs.getString("randhir", empty)).child("apology");
                    loaded = false;
                    database.getReference(databasePrefix + prefs.getString("randhir", empty)).child("apology").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(final DataSnapshot snapshot) {
                            loaded = true;
                            // A missing "apology" child means no remote record yet; the defaults
                            // are pushed and treated as matching settingsVersion.
                            remoteVersion = snapshot.getValue(Long.class);
                            if (remoteVersion == null) {
                                pushSettingsToDatabase();
                                remoteVersion = settingsVersion;
                            }
                            // With settingsVersion 5 and savedVersion 5, a remote 5 applies local
                            // settings, a remote 7 fetches the full record, and a remote 999 keeps
                            // the local copy.
                            if (remoteVersion.equals(savedVersion)) {
                                applySettings();
                            } else if (remoteVersion == 999 && savedVersion >= settingsVersion) {
                                applySettings();
                            } else {
                                fetchSettingsFromDatabase();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            loaded = true;
                            SharedPreferences prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
                            final boolean flex = prefs.getBoolean("lifestyles", false);
                            if (flex) {
                                Toast.makeText(confused.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without a remote answer, local settings are applied only when
                            // savedVersion has reached settingsVersion.
                            if (savedVersion >= settingsVersion) {
                                applySettings();
                            }
                        }
                    });
                } else {
                    SharedPreferences prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
                    final boolean flex = prefs.getBoolean("lifestyles", false);
                    if (flex) {
                        Toast.makeText(confused.this, "fest", Toast.LENGTH_LONG).show();
                    }
                    if (savedVersion >= settingsVersion) {
                        applySettings();
                    }
                }
            }
            catch (Exception es) {
                final SharedPreferences prefs = getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
                final boolean flex = prefs.getBoolean("lifestyles", false);
                if (flex) {
                    Toast.makeText(confused.this, es.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (savedVersion >= settingsVersion) {
                    applySettings();
                }
            }
        } else {
            if (savedVersion >= settingsVersion) {
                applySettings();
            }
        }
    }
}
