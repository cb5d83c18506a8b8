/*
 * Lists the subheadings of one chapter. The chapter position comes from the "index" intent extra,
 * defaulting to 1. The list is taken from the headings AppDataManager holds for the current
 * language and shown in a RecyclerView through SubHeadingAdapter, with this activity passed as the
 * item click listener.
 */
package app.valletia.gov.nigeriahajjguide.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.valletia.gov.nigeriahajjguide.NigeriaHajjApplication;
import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.listeners.IClickListener;
import app.valletia.gov.nigeriahajjguide.managers.AppDataManager;
import app.valletia.gov.nigeriahajjguide.models.Subheading;
import app.valletia.gov.nigeriahajjguide.widgets.NooriTextView;
import app.valletia.gov.nigeriahajjguide.widgets.SubHeadingAdapter;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SubHeadingActivity extends AppCompatActivity implements IClickListener {
    /**
     * Static, so it outlives the activity: when a later launch carries no chapter_name extra, the
     * last name received is shown instead.
     */
    public static String static_chapter_name;

    RecyclerView recyclerView;
    SubHeadingAdapter mAdapter;
    SweetAlertDialog uProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_page_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own back image is tinted and calls onBackPressed.
        final ImageView iv_back = toolbar.findViewById(R.id.iv_back);
        iv_back.setColorFilter(getResources().getColor(R.color.black_overlay), PorterDuff.Mode.SRC_ATOP);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // An empty title keeps the action bar from drawing text beside the chapter name view.
        getSupportActionBar().setTitle("");

        int index = getIntent().getIntExtra("index", 1);
        String chapter_name = getIntent().getStringExtra("chapter_name");
        if (chapter_name != null)
            static_chapter_name = chapter_name;
        NooriTextView tv_chapter_name = findViewById(R.id.tv_chapter_name);
        tv_chapter_name.setText(static_chapter_name);

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The chapter is the heading at position "index" of the chosen language's headings, as the
        // splash stored them in AppDataManager; its subheadings fill the list.
        ArrayList<Subheading> subheadings = NigeriaHajjApplication.language.equals("english")
                ? AppDataManager.getInstance().getHeadingsEnglish().get(index).getSubheadings()
                : AppDataManager.getInstance().getHeadingsHausa().get(index).getSubheadings();
        // A chapter without subheadings gets an empty list, so the adapter never receives null.
        mAdapter = new SubHeadingAdapter(subheadings != null ? subheadings : new ArrayList<Subheading>(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, View view) {
    }
}
