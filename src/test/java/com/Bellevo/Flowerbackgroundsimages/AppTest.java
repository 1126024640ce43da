package com.Bellevo.Flowerbackgroundsimages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as the launcher does. Each test begins on a first run: a launch decodes the
 * settings file, then the preferences and the database record it made are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;
    SharedPreferences prefs;
    Map<String, Object> settings;
    String path;

    @Before
    public void startClean() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(confused.pref_file_name, 0);
        launch();
        settings = new HashMap<>(prefs.getAll());
        path = s("candle") + s("randhir");
        FirebaseDatabase.getInstance().getReference(path).setValue(null);
        prefs.edit().clear().commit();
    }

    String s(String key) {
        return (String) settings.get(key);
    }

    long version() {
        return Long.parseLong(s("converters"));
    }

    ActivityController<confused> start() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<confused> controller = Robolectric.buildActivity(confused.class, intent).setup();
        idle();
        return controller;
    }

    confused launch() {
        return start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A record as the app's defaults make it, with no ad rows. */
    RemoteSettings record() {
        RemoteSettings record = new RemoteSettings();
        record.drove = version();
        record.muthu = s("myself");
        record.msnbc = s("devoted");
        record.leakage = s("towns");
        record.seminar = 10;
        record.indraneel = 5;
        record.sambhddha = 3;
        return record;
    }

    /** Stores the record as the local settings of an earlier run of the same version. */
    void putLocal(RemoteSettings record) {
        prefs.edit().putString("australia", new Gson().toJson(record)).putLong("prejudice", version()).commit();
    }

    /** A row as AdRow reads it, open to every ad, for the network named by the setting. */
    String row(long countdownMillis, String network, String unit) {
        return "5," + countdownMillis + ",5,0,1,1000," + s(network) + "," + unit;
    }

    /** The resource id of a name in the array, of the type the settings give. */
    int imageId(int array, int position) {
        return app.getResources().getIdentifier(app.getResources().getStringArray(array)[position], s("jadhav"), app.getPackageName());
    }

    private long release;

    /** Puts the record in the database as a version newer than any put before in this test. */
    void putRelease(RemoteSettings record) {
        putRemote(version() + ++release, record);
    }

    void putRemote(long version, RemoteSettings record) {
        SettingsRecord wrapper = new SettingsRecord();
        wrapper.apology = version;
        wrapper.duluth = record;
        FirebaseDatabase.getInstance().getReference(path).setValue(wrapper);
    }

    SettingsRecord remote() {
        final SettingsRecord[] result = new SettingsRecord[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot.getValue(SettingsRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return result[0];
    }

    /** The per-day counter key that jihan keeps for a placement. */
    static String today(String prefix, String placement) {
        return prefix + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }
}
