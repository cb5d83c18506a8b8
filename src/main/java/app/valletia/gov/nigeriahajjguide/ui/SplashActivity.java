/*
 * Runs the start-up sequence in a fixed order: storage permission on Android M and later, then the
 * app language, then the guide's headings. The language comes from saved preferences or a
 * bottom-sheet choice and is set in NigeriaHajjApplication before loadData runs. Headings are
 * fetched from the network while INIT_APP_KEY is unset, and loaded by LoadDataTask otherwise. Both
 * tasks report to the shared listener, which stores the headings in AppDataManager and two seconds
 * later opens MainMenuActivity. Permission denial and an offline fetch are met with blocking
 * dialogs that either retry the step or finish the activity.
 */
package app.valletia.gov.nigeriahajjguide.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import app.valletia.gov.nigeriahajjguide.NigeriaHajjApplication;
import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.listeners.ITaskListener;
import app.valletia.gov.nigeriahajjguide.managers.AppDataManager;
import app.valletia.gov.nigeriahajjguide.models.SyncContainer;
import app.valletia.gov.nigeriahajjguide.tasks.FetchDataTask;
import app.valletia.gov.nigeriahajjguide.tasks.LoadDataTask;
import app.valletia.gov.nigeriahajjguide.utils.Connectivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds (2000) between storing the headings and opening the main menu.
     */
    private final int WAITING_TIME = 2 * 1000;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_STORAGE = 55555;
    /**
     * INIT_APP_KEY is read as a boolean that chooses between fetching and local loading;
     * INIT_LANG_KEY holds the chosen language as "english" or "hausa".
     */
    public static final String INIT_APP_KEY = "initialization";
    public static final String INIT_LANG_KEY = "lang";
    /**
     * Language chooser, kept in a field so its button listeners can dismiss it.
     */
    private BottomSheetDialog dialog;
    /**
     * Shared by FetchDataTask and LoadDataTask; all work happens once a task delivers its
     * SyncContainer.
     */
    ITaskListener listener = new ITaskListener() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(SyncContainer data) {
            // FetchDataTask hands on null when the server gave no answer. Nothing was stored, so
            // the splash closes as Cancel on the offline error does, and the next start fetches
            // again.
            if (data == null) {
                Toast.makeText(SplashActivity.this, R.string.connection_error, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // The English and Hausa heading lists and the whole headings object go into the
            // AppDataManager singleton, where SubHeadingActivity later reads them by index.
            AppDataManager.getInstance().setHeadingEnglish(data.getData().getHeadings().getEn());
            AppDataManager.getInstance().setHeadingHausa(data.getData().getHeadings().getHa());
            AppDataManager.getInstance().setHeading(data.getData().getHeadings());
            // After WAITING_TIME the main menu starts and the splash finishes, so Back from the
            // menu does not return here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, WAITING_TIME);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Runtime permission requests exist only from API 23; older versions hold the permission
        // from install and go straight to the language step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionStorage();
        } else {
            loadLanguage();
        }
    }

    private void loadData() {
        // A missing or false INIT_APP_KEY means fetching with the progress view showing; otherwise
        // LoadDataTask runs with it hidden.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(INIT_APP_KEY, false)) {
            findViewById(R.id.ll_progressView).setVisibility(View.VISIBLE);
            syncData();
        } else {
            findViewById(R.id.ll_progressView).setVisibility(View.GONE);
            new LoadDataTask(this, listener).execute();
        }
    }

    private void loadLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both lookups default to the empty string, so a fresh install or any other stored value
        // falls through to the chooser dialog.
        if (prefs.getString(INIT_LANG_KEY, "").equals("english")) {
            NigeriaHajjApplication.language = "english";
            loadData();
        } else if(prefs.getString(INIT_LANG_KEY, "").equals("hausa")) {
            NigeriaHajjApplication.language = "hausa";
            loadData();
        } else {
            showChooseLanguageDialog();
        }
    }

    /**
     * An already granted permission continues at once; otherwise the system prompt is shown and
     * the flow resumes in onRequestPermissionsResult.
     */
    private void checkPermissionStorage() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_STORAGE);
        } else {
            loadLanguage();
        }
    }

    private void syncData() {
        // Offline, no task runs. Retry dismisses the dialog and calls syncData again, which
        // rechecks the connection, and Cancel finishes the activity.
        if (Connectivity.isConnected(this)) {
            new FetchDataTask(this, listener).execute();
        } else {
            SweetAlertDialog builder = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            builder.setTitleText(getResources().getString(R.string.connection_error));
            builder.setContentText(getResources().getString(R.string.internet_connection_failed));
            builder.setConfirmText(getString(R.string.retry));
            builder.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    syncData();
                }
            });

            builder.setCancelText(getString(R.string.cancel));
            builder.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            });

            // Not cancelable, so the dialog can only be left through Retry or Cancel.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_STORAGE: {
                // An empty result array counts as a denial, as does any result other than granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLanguage();
                } else {
                    showDialogPermissionNotGranted();
                }
                return;
            }
        }
    }

    /**
     * show choose languages dialog
     */
    private void showChooseLanguageDialog() {
        try {
            View viewChooseLang = getLayoutInflater().inflate(R.layout.choose_language, null);
            Button btEng = viewChooseLang.findViewById(R.id.bt_eng);
            Button btHau = viewChooseLang.findViewById(R.id.bt_hau);

            btEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit() writes synchronously, so the choice is stored before loadData
                    // starts. The language field is set first because later screens such as
                    // SubHeadingActivity read it.
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NigeriaHajjApplication.getContext()).edit();
                    edit.putString(INIT_LANG_KEY, "english");
                    edit.commit();
                    NigeriaHajjApplication.language = "english";
                    loadData();
                    dialog.dismiss();
                }
            });

            btHau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NigeriaHajjApplication.getContext()).edit();
                    edit.putString(INIT_LANG_KEY, "hausa");
                    edit.commit();
                    NigeriaHajjApplication.language = "hausa";
                    loadData();
                    dialog.dismiss();
                }
            });

            // The field is set here before the dialog is shown, so it exists by the time a button
            // can be pressed. Back and touches outside are disabled, leaving a language button as
            // the only way on.
            dialog = new BottomSheetDialog(SplashActivity.this);
            dialog.setCancelable(false);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(viewChooseLang);
            dialog.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void showDialogPermissionNotGranted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.permission_problem));
        builder.setMessage(getResources().getString(R.string.please_grant_permission));
        builder.setCancelable(false);

        // OK finishes the splash. The second button, labelled with the please-grant text, runs the
        // permission check again.
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.please_grant_permission),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        checkPermissionStorage();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
