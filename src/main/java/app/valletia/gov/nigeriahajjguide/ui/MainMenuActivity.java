/*
 * Shows the top-level headings in the current language and routes each tap. A heading with
 * subheadings opens MainSubMenuActivity with them; any other heading has its page looked up in the
 * database helper and opened in PageDetailActivity. Both language labels open a bottom sheet that
 * saves the choice to shared preferences, sets NigeriaHajjApplication.language and restarts from
 * SplashActivity, closing the menu screens. Any language value other than "english" is treated as
 * Hausa.
 */
package app.valletia.gov.nigeriahajjguide.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.valletia.gov.nigeriahajjguide.NigeriaHajjApplication;
import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.listeners.IClickListener;
import app.valletia.gov.nigeriahajjguide.managers.AppDataManager;
import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.models.PageHa;
import app.valletia.gov.nigeriahajjguide.models.Subheading;
import app.valletia.gov.nigeriahajjguide.widgets.MenuAdapter;
import app.valletia.gov.nigeriahajjguide.widgets.SimpleDividerItemDecoration;

import java.util.ArrayList;

public class MainMenuActivity extends AppCompatActivity implements IClickListener {

    /**
     * MainSubMenuActivity reads the subheading list back with a key holding this same string, so
     * the two must stay equal.
     */
    public static String SUB_HEADING_KEY = "sub_heading_key";
    /**
     * English and Hausa pages both go into the intent under this one key.
     */
    public static String DATA_PAGE = "page_data";
    private RecyclerView recyclerView;
    private MenuAdapter mAdapter;
    private TextView tvEnglish, tvHausa;
    private BottomSheetDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        initViews();

        // The adapter is built with the language read now, and onItemClick casts items by that
        // same value. The language buttons here don't change it in place; they restart from the
        // splash screen.
        mAdapter = new MenuAdapter(AppDataManager.getInstance().getHeading(), NigeriaHajjApplication.language, getBaseContext());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getResources()));

        tvEnglish = findViewById(R.id.tv_english);
        tvHausa = findViewById(R.id.tv_hausa);

        // The language must already be set when this screen is created. The chosen language's
        // label gets lang_color and the other gets white.
        if(NigeriaHajjApplication.language.equals("english")){
            tvHausa.setTextColor(getResources().getColor(R.color.white));
            tvEnglish.setTextColor(getResources().getColor(R.color.lang_color));
        }else {
            tvEnglish.setTextColor(getResources().getColor(R.color.white));
            tvHausa.setTextColor(getResources().getColor(R.color.lang_color));
        }

        // Both labels open the same chooser, whichever language is active.
        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseLanguageDialog();
            }
        });

        tvHausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseLanguageDialog();
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The casts assume the adapter holds HeadingEn items in English mode and HeadingHa
        // otherwise, matching the language it was given.
        if(NigeriaHajjApplication.language.equals("english")){
            HeadingEn mHeadingEn = (HeadingEn) mAdapter.getItemAtPosition(position);
            // A non-empty subheading list opens that list; a null or empty list means the heading
            // has its own page.
            if(mHeadingEn.getSubheadings()!=null && mHeadingEn.getSubheadings().size()>0){
                /* Navigate to Sub Heading Activity. */
                startSubHeadingListActivity(mHeadingEn.getSubheadings());
            }else {
                /* Navigate to Page Activity. */
                PageEn mPage = DatabaseHelper.getInstance().getPageEn(mHeadingEn.getHeadingId());
                // The page opens only if it exists and has both a heading id and content;
                // otherwise a long toast names the heading id, e.g. "Page content is missing
                // (heading id =7)".
                if(mPage != null && mPage.getHeadingId() != null && mPage.getPageContent() != null) {
                    startDetailPageActivity(mPage);
                }else {
                    Toast.makeText(this, "Page content is missing (heading id =" + (mHeadingEn.getHeadingId()) +")", Toast.LENGTH_LONG).show();
                }
            }
        }else {
            HeadingHa mHeadingHa = (HeadingHa) mAdapter.getItemAtPosition(position);
            if(mHeadingHa.getSubheadings()!=null && mHeadingHa.getSubheadings().size()>0){
                /* Navigate to Sub Heading Activity. */
                startSubHeadingListActivity(mHeadingHa.getSubheadings());
            }else {
                /* Navigate to Page Activity. */
                PageHa mPage = DatabaseHelper.getInstance().getPageHa(mHeadingHa.getHeadingId());
                if(mPage != null && mPage.getHeadingId() != null && mPage.getPageContent() != null) {
                    startDetailPageActivity(mPage);
                }else {
                    Toast.makeText(this, "Page content is missing (heading id =" + (mHeadingHa.getHeadingId()) + ")", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The list is serialized into the bundle, so its elements must be serializable to reach the
     * new activity.
     */
    private void startSubHeadingListActivity(ArrayList<Subheading> mSubHeading) {
        Intent intent = new Intent(this, MainSubMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SUB_HEADING_KEY, mSubHeading);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startDetailPageActivity(PageEn page) {
        Intent mIntent = new Intent(this,PageDetailActivity.class);
        mIntent.putExtra(DATA_PAGE,page);
        startActivity(mIntent);
    }

    private void startDetailPageActivity(PageHa page) {
        Intent mIntent = new Intent(this,PageDetailActivity.class);
        mIntent.putExtra(DATA_PAGE,page);
        startActivity(mIntent);
    }

    private void showChooseLanguageDialog() {
        try {
            View viewChooseLang = getLayoutInflater().inflate(R.layout.choose_language,null);
            Button btEng = viewChooseLang.findViewById(R.id.bt_eng);
            Button btHau = viewChooseLang.findViewById(R.id.bt_hau);
            btEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes synchronously, so the choice is stored before the splash
                    // screen starts. The static field is set too, so readers see the new value at
                    // once.
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NigeriaHajjApplication.getContext()).edit();
                    edit.putString(SplashActivity.INIT_LANG_KEY, "english");
                    edit.commit();
                    NigeriaHajjApplication.language="english";
                    startSplashActivity();
                }
            });

            btHau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NigeriaHajjApplication.getContext()).edit();
                    // Same steps, storing "hausa".
                    edit.putString(SplashActivity.INIT_LANG_KEY, "hausa");
                    edit.commit();
                    NigeriaHajjApplication.language="hausa";
                    startSplashActivity();
                }
            });

            dialog = new BottomSheetDialog(this);
            dialog.setContentView(viewChooseLang);
            dialog.show();

        }catch (Exception e){
            // A failure while building or showing the sheet is printed, and the screen stays as it
            // was.
            e.printStackTrace();
        }

    }

    /**
     * Starts a new SplashActivity and closes the sheet. On API 16 and above finishAffinity also
     * finishes the activities below this one that share its affinity, so back doesn't return to
     * old-language menus; older versions finish only this screen.
     */
    private void startSplashActivity() {
        try {
            Intent mIntent = new Intent(this,SplashActivity.class);
            startActivity(mIntent);
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
