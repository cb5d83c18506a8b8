/*
 * Stores the guide's headings, subheadings and pages, in English and Hausa, in a local SQLite file
 * and reads them back as model objects. insertData writes a whole downloaded Data payload into six
 * tables in one transaction, then sets the SplashActivity.INIT_APP_KEY preference. getHeadings and
 * the four page lookups query those tables afterwards. All access goes through the single helper
 * from getInstance. Subheadings link to headings, and pages to headings or subheadings, only by
 * matching id columns; the schema declares no foreign keys.
 */
package app.valletia.gov.nigeriahajjguide.data;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.preference.PreferenceManager;

import app.valletia.gov.nigeriahajjguide.NigeriaHajjApplication;
import app.valletia.gov.nigeriahajjguide.models.Data;
import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.Headings;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.models.PageHa;
import app.valletia.gov.nigeriahajjguide.models.Subheading;
import app.valletia.gov.nigeriahajjguide.ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "nigeriahajj.db";

	/**
	 * volatile so that a thread reading this field in getInstance's unlocked check sees a fully
	 * constructed helper, not a half-built one.
	 */
	private static volatile DatabaseHelper instance;

	String sqlHeadings = "INSERT INTO Chapters (chapter_id ,chapter_name,chapter_heading, chapter_order) VALUES (?,?,?,?)";
	String sqlSubHeading = "INSERT INTO Chapters (chapter_id ,chapter_name,chapter_heading, chapter_order) VALUES (?,?,?,?)";
	String sqlPages = "INSERT INTO Chapters (chapter_id ,chapter_name,chapter_heading, chapter_order) VALUES (?,?,?,?)";

	/**
	 * Each ? is bound by position in insertData, so the column order in these statements must
	 * match the bindString indexes used there.
	 */
	String sqlInsertHeadingEnglish = "INSERT INTO heading_en (heading_id ,heading_text, heading_order, heading_added_date, heading_updated_date) VALUES (?,?,?,?,?)";
	String sqlInsertSubHeadingEnglish = "INSERT INTO subheading_en (subheading_id, subheading_heading_id ,subheading_text, subheading_order, subheading_added_date, subheading_updated_date) VALUES (?,?,?,?,?,?)";
	String sqlInsertHeadingHausa = "INSERT INTO heading_ha (heading_id ,heading_text, heading_order, heading_added_date, heading_updated_date) VALUES (?,?,?,?,?)";
	String sqlInsertSubHeadingHausa = "INSERT INTO subheading_ha (subheading_id, subheading_heading_id ,subheading_text, subheading_order, subheading_added_date, subheading_updated_date) VALUES (?,?,?,?,?,?)";
	/**
	 * A page row also carries a copy of its heading's fields in the last five columns, which the
	 * getPage methods read back as indexes 7 to 11.
	 */
	String sqlInsertPageEn = "INSERT INTO pages_en ( page_id, page_heading_id ,page_subheading_id ,page_content ,page_order, page_added_date, page_updated_date, heading_id, heading_text, heading_order, heading_added_date, heading_updated_date) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
	String sqlInsertPageHa = "INSERT INTO pages_ha ( page_id, page_heading_id ,page_subheading_id ,page_content ,page_order, page_added_date, page_updated_date, heading_id, heading_text, heading_order, heading_added_date, heading_updated_date) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Private, so instances come only from getInstance; the application context must already be
	 * available from NigeriaHajjApplication before the first call.
	 */
	private DatabaseHelper() {
		super(NigeriaHajjApplication.getContext() , DATABASE_NAME, null,
				DATABASE_VERSION);
	}

	/**
	 * Double-checked locking: the outer check avoids locking once the helper exists, and the inner
	 * check stops two threads that both saw null from each building one.
	 */
	public static DatabaseHelper getInstance() {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null)
					instance = new DatabaseHelper();
			}
		}
		return instance;
	}

	/**
	 * SQLiteOpenHelper runs this only when the database file does not exist yet, on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Ids are INTEGER PRIMARY KEY, so inserting the same id twice raises a constraint error,
		// which makes insertData roll back the whole payload. Order and date values are kept as
		// TEXT.
		db.execSQL("CREATE TABLE  heading_en ( heading_id INTEGER PRIMARY KEY, heading_text TEXT, heading_order TEXT, heading_added_date TEXT, heading_updated_date TEXT)");
		db.execSQL("CREATE TABLE  heading_ha ( heading_id INTEGER PRIMARY KEY, heading_text TEXT, heading_order TEXT, heading_added_date TEXT, heading_updated_date TEXT)");
		// subheading_heading_id has TEXT affinity, so setSubHeadingEn and setSubHeadingHa match it
		// by string equality: a heading read back as "7" finds rows stored as "7" but not ones
		// stored as "07".
		db.execSQL("CREATE TABLE  subheading_en ( subheading_id INTEGER PRIMARY KEY, subheading_heading_id TEXT, subheading_text TEXT, subheading_order TEXT, subheading_added_date TEXT, subheading_updated_date TEXT)");
		db.execSQL("CREATE TABLE  subheading_ha ( subheading_id INTEGER PRIMARY KEY, subheading_heading_id TEXT, subheading_text TEXT, subheading_order TEXT, subheading_added_date TEXT, subheading_updated_date TEXT)");
		// page_heading_id has INTEGER affinity, so a bound string such as "7" is stored as the
		// integer 7, and the text parameter in getPageEn is converted the same way before
		// comparing, so "7" still matches.
		db.execSQL("CREATE TABLE  pages_en (  page_id INTEGER PRIMARY KEY ,  page_heading_id INTEGER,  page_subheading_id INTEGER,  page_content INTEGER, page_order TEXT, page_added_date TEXT, page_updated_date TEXT, heading_id INTEGER, heading_text TEXT, heading_order TEXT, heading_added_date TEXT, heading_updated_date TEXT)");
		db.execSQL("CREATE TABLE  pages_ha (  page_id INTEGER PRIMARY KEY ,  page_heading_id INTEGER,  page_subheading_id INTEGER,  page_content INTEGER, page_order TEXT, page_added_date TEXT, page_updated_date TEXT, heading_id INTEGER, heading_text TEXT, heading_order TEXT, heading_added_date TEXT, heading_updated_date TEXT)");
	}

	/**
	 * Called only when DATABASE_VERSION is raised above the version recorded in the file; the body
	 * leaves the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Loads the whole payload in one transaction, so either every row lands or none do. A
	 * SQLiteException, including a duplicate primary key, rolls everything back and is only
	 * printed, not rethrown; the flag is then left unset, so the next start fetches again.
	 */
	public void insertData(Data mData){
		// Opened before the try, so a failure to open the file propagates before any transaction
		// begins.
		SQLiteDatabase db = this.getWritableDatabase();

		db.beginTransaction();

		try {

			// Compiled once and reused for every heading; each round of binds replaces the
			// previous row's values before executeInsert.
			SQLiteStatement sqLiteStatementHeadingEn = db.compileStatement(sqlInsertHeadingEnglish);

			for (HeadingEn mHeadings : mData.getHeadings().getEn()) {
				// Appending "" turns the value into text, and a null becomes the text "null". The
				// key column then stores "7" as the integer 7.
				sqLiteStatementHeadingEn.bindString(1, mHeadings.getHeadingId()+"");
				// Bound without the "" append, so the heading text must be non-null, because
				// bindString throws IllegalArgumentException on null.
				sqLiteStatementHeadingEn.bindString(2, mHeadings.getHeadingText());
				sqLiteStatementHeadingEn.bindString(3, String.valueOf(mHeadings.getHeadingOrder()));
				sqLiteStatementHeadingEn.bindString(4, mHeadings.getHeadingAddedDate()+"");
				sqLiteStatementHeadingEn.bindString(5, mHeadings.getHeadingUpdatedDate()+"");
				sqLiteStatementHeadingEn.executeInsert();

				// A heading with a null subheading list is skipped; an empty list inserts nothing.
				if(mHeadings.getSubheadings() != null) {
					for (Subheading mSubHeading : mHeadings.getSubheadings()) {

						SQLiteStatement sqLiteSubHeadingEn = db.compileStatement(sqlInsertSubHeadingEnglish);
						sqLiteSubHeadingEn.bindString(1, mSubHeading.getSubheadingId()+"");
						// The subheading keeps the heading id it carries, not the id of the
						// enclosing heading, and setSubHeadingEn groups by this stored value.
						sqLiteSubHeadingEn.bindString(2, mSubHeading.getSubheadingHeadingId());
						sqLiteSubHeadingEn.bindString(3, mSubHeading.getSubheadingText());
						sqLiteSubHeadingEn.bindString(4, mSubHeading.getSubheadingOrder());
						sqLiteSubHeadingEn.bindString(5, mSubHeading.getSubheadingAddedDate()+"");
						sqLiteSubHeadingEn.bindString(6, mSubHeading.getSubheadingUpdatedDate()+"");
						sqLiteSubHeadingEn.executeInsert();

					}
				}

			}

			// The Hausa pass mirrors the English one but writes to separate tables, so the same id
			// may appear in both languages without a key clash.
			SQLiteStatement sqLiteStatementHeadingHa = db.compileStatement(sqlInsertHeadingHausa);

			for (HeadingHa mHeadings : mData.getHeadings().getHa()) {
				sqLiteStatementHeadingHa.bindString(1, mHeadings.getHeadingId()+"");
				sqLiteStatementHeadingHa.bindString(2, mHeadings.getHeadingText());
				sqLiteStatementHeadingHa.bindString(3, String.valueOf(mHeadings.getHeadingOrder()));
				sqLiteStatementHeadingHa.bindString(4, mHeadings.getHeadingAddedDate()+"");
				sqLiteStatementHeadingHa.bindString(5, mHeadings.getHeadingUpdatedDate()+"");
				sqLiteStatementHeadingHa.executeInsert();

				if(mHeadings.getSubheadings() != null) {
					for (Subheading mSubHeading : mHeadings.getSubheadings()) {

						SQLiteStatement sqLiteSubHeadingStatement = db.compileStatement(sqlInsertSubHeadingHausa);
						sqLiteSubHeadingStatement.bindString(1, mSubHeading.getSubheadingId()+"");
						sqLiteSubHeadingStatement.bindString(2, mSubHeading.getSubheadingHeadingId());
						sqLiteSubHeadingStatement.bindString(3, mSubHeading.getSubheadingText());
						sqLiteSubHeadingStatement.bindString(4, mSubHeading.getSubheadingOrder());
						sqLiteSubHeadingStatement.bindString(5, mSubHeading.getSubheadingAddedDate()+"");
						sqLiteSubHeadingStatement.bindString(6, mSubHeading.getSubheadingUpdatedDate()+"");
						sqLiteSubHeadingStatement.executeInsert();
					}
				}
			}

			// Pages are a flat list in the payload, not nested under headings, and are inserted
			// after all headings and subheadings.
			SQLiteStatement sqLiteStatementPagesEn = db.compileStatement(sqlInsertPageEn);

			for (PageEn mPage : mData.getPage().getEn()) {
				sqLiteStatementPagesEn.bindString(1, mPage.getPageId()+"");
				sqLiteStatementPagesEn.bindString(2, mPage.getPageHeadingId());
				// String.valueOf gives the text "null" for a null subheading id; pages stored that
				// way never match a real id in getPageEnSubHeading.
				sqLiteStatementPagesEn.bindString(3, String.valueOf(mPage.getPageSubheadingId()));
				sqLiteStatementPagesEn.bindString(4, mPage.getPageContent()+"");
				sqLiteStatementPagesEn.bindString(5, mPage.getPageOrder()+"");
				sqLiteStatementPagesEn.bindString(6, mPage.getPageAddedDate()+"");
				sqLiteStatementPagesEn.bindString(7, mPage.getPageUpdatedDate()+"");
				sqLiteStatementPagesEn.bindString(8, mPage.getHeadingId()+"");
				sqLiteStatementPagesEn.bindString(9, mPage.getHeadingText()+"");
				sqLiteStatementPagesEn.bindString(10, mPage.getHeadingOrder()+"");
				sqLiteStatementPagesEn.bindString(11, mPage.getHeadingAddedDate()+"");
				sqLiteStatementPagesEn.bindString(12, mPage.getHeadingUpdatedDate()+"");
				sqLiteStatementPagesEn.executeInsert();
			}

			SQLiteStatement sqLiteStatementPagesHa = db.compileStatement(sqlInsertPageHa);

			for (PageHa mPage : mData.getPage().getHa()) {
				sqLiteStatementPagesHa.bindString(1, mPage.getPageId()+"");
				sqLiteStatementPagesHa.bindString(2, mPage.getPageHeadingId());
				sqLiteStatementPagesHa.bindString(3, String.valueOf(mPage.getPageSubheadingId()));
				sqLiteStatementPagesHa.bindString(4, mPage.getPageContent()+"");
				sqLiteStatementPagesHa.bindString(5, mPage.getPageOrder()+"");
				sqLiteStatementPagesHa.bindString(6, mPage.getPageAddedDate()+"");
				sqLiteStatementPagesHa.bindString(7, mPage.getPageUpdatedDate()+"");
				sqLiteStatementPagesHa.bindString(8, mPage.getHeadingId()+"");
				sqLiteStatementPagesHa.bindString(9, mPage.getHeadingText()+"");
				sqLiteStatementPagesHa.bindString(10, mPage.getHeadingOrder()+"");
				sqLiteStatementPagesHa.bindString(11, mPage.getHeadingAddedDate()+"");
				sqLiteStatementPagesHa.bindString(12, mPage.getHeadingUpdatedDate()+"");
				sqLiteStatementPagesHa.executeInsert();
			}

			// Marks the transaction for commit; the commit itself happens in endTransaction in the
			// finally block.
			db.setTransactionSuccessful();
		} catch (SQLiteException ex) {
			// The return skips the preference write below; the finally block still runs first, and
			// with no successful mark, endTransaction rolls back.
			ex.printStackTrace();
			return;
		} finally {
			// Commits only if setTransactionSuccessful was reached, otherwise rolls back. Any
			// other exception, such as a null list in the payload, also rolls back here and then
			// propagates.
			db.endTransaction();
		}

		// Reached only after a commit. The flag records that the payload is stored.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(NigeriaHajjApplication.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SplashActivity.INIT_APP_KEY, true);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();


	}

	/**
	 * Returns every heading from both tables, each with its subheadings attached. No ORDER BY is
	 * used, so list order is whatever SQLite returns. heading_order is TEXT; LoadDataTask
	 * sorts the headings by its number.
	 */
	public Headings getHeadings(){

		Headings mHeading = new Headings();
		HeadingHa mHeadingHa;
		HeadingEn mHeadingEn;
		List<HeadingHa> headingHaList = new ArrayList<>();
		List<HeadingEn> headingEnList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();

		String selectQueryHeadingEn = "SELECT * FROM heading_en";
		Cursor cursorHeadingEn = db.rawQuery(selectQueryHeadingEn,null);

		// looping through all rows and adding to list

		cursorHeadingEn.moveToFirst();
		// On an empty table moveToFirst fails and leaves the cursor after the last row, so the
		// loop is skipped and the list stays empty.
		while (!cursorHeadingEn.isAfterLast()) {

			mHeadingEn = new HeadingEn();
			// The empty list must be set before setSubHeadingEn, which appends to getSubheadings()
			// rather than replacing it.
			mHeadingEn.setSubheadings(new ArrayList<Subheading>());
			// The key column holds an integer, so it is read with getInt and turned back into
			// text, for example 7 becomes "7", the form setSubHeadingEn then matches on.
			mHeadingEn.setHeadingId(String.valueOf(cursorHeadingEn.getInt(0)));
			mHeadingEn.setHeadingText(cursorHeadingEn.getString(1));
			// Prefixing "" turns a NULL column into the text "null" rather than a null order.
			mHeadingEn.setHeadingOrder("" + cursorHeadingEn.getString(2));
			mHeadingEn.setHeadingAddedDate(cursorHeadingEn.getString(3));
			mHeadingEn.setHeadingUpdatedDate(cursorHeadingEn.getString(4));
			// Runs one more query per heading, so loading N headings issues N+1 queries per
			// language.
			setSubHeadingEn(mHeadingEn);
			headingEnList.add(mHeadingEn);
			cursorHeadingEn.moveToNext();
		}

		String selectQueryHeadingHa = "SELECT * FROM heading_ha";

		// looping through all rows and adding to list
		cursorHeadingEn.close();
		Cursor cursorHeadingHa = db.rawQuery(selectQueryHeadingHa,null);
		cursorHeadingHa.moveToFirst();
		while (!cursorHeadingHa.isAfterLast()) {

			mHeadingHa = new HeadingHa();
			mHeadingHa.setSubheadings(new ArrayList<Subheading>());
			mHeadingHa.setHeadingId(String.valueOf(cursorHeadingHa.getInt(0)));
			mHeadingHa.setHeadingText(cursorHeadingHa.getString(1));
			mHeadingHa.setHeadingOrder("" + cursorHeadingHa.getString(2));
			mHeadingHa.setHeadingAddedDate(cursorHeadingHa.getString(3));
			mHeadingHa.setHeadingUpdatedDate(cursorHeadingHa.getString(4));
			setSubHeadingHa(mHeadingHa);
			headingHaList.add(mHeadingHa);

			cursorHeadingHa.moveToNext();
		}
		cursorHeadingHa.close();
		// Both lists are set together, so a caller always gets non-null, possibly empty, English
		// and Hausa lists.
		mHeading.setEn(headingEnList);
		mHeading.setHa(headingHaList);
		return mHeading;
	}


	/**
	 * Appends every subheading row whose stored heading id equals this heading's id to the
	 * heading's existing list, in the order SQLite returns the rows.
	 */
	private void setSubHeadingEn(HeadingEn mheading) {
		String selectQuery = "SELECT * FROM subheading_en WHERE subheading_heading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursorSubHeadingEn = db.rawQuery(selectQuery, new String[]{String.valueOf(mheading.getHeadingId())});

		// Guards the loop so that a heading with no subheadings keeps its empty list.
		if (cursorSubHeadingEn.moveToFirst()) {

			while (!cursorSubHeadingEn.isAfterLast()) {
				Subheading mSubHeading = new Subheading();

				// Column indexes follow the CREATE TABLE order in onCreate, since SELECT * returns
				// columns in that order.
				mSubHeading.setSubheadingId(String.valueOf(cursorSubHeadingEn.getInt(0)));
				mSubHeading.setSubheadingHeadingId(cursorSubHeadingEn.getString(1));
				mSubHeading.setSubheadingText(cursorSubHeadingEn.getString(2));
				mSubHeading.setSubheadingOrder(cursorSubHeadingEn.getString(3));
				mSubHeading.setSubheadingAddedDate(cursorSubHeadingEn.getString(4));
				mSubHeading.setSubheadingUpdatedDate(cursorSubHeadingEn.getString(5));
				mheading.getSubheadings().add(mSubHeading);
				cursorSubHeadingEn.moveToNext();
			}
		}
		cursorSubHeadingEn.close();
	}

	private void setSubHeadingHa(HeadingHa mheading){
		String selectQuery = "SELECT * FROM subheading_ha WHERE subheading_heading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursorSubHeadingHa = db.rawQuery(selectQuery, new String[]{String.valueOf(mheading.getHeadingId())});

		if (cursorSubHeadingHa.moveToFirst()) {

			while (!cursorSubHeadingHa.isAfterLast()) {
				Subheading mSubHeading = new Subheading();

				mSubHeading.setSubheadingId(String.valueOf(cursorSubHeadingHa.getInt(0)));
				mSubHeading.setSubheadingHeadingId(cursorSubHeadingHa.getString(1));
				mSubHeading.setSubheadingText(cursorSubHeadingHa.getString(2));
				mSubHeading.setSubheadingOrder(cursorSubHeadingHa.getString(3));
				mSubHeading.setSubheadingAddedDate(cursorSubHeadingHa.getString(4));
				mSubHeading.setSubheadingUpdatedDate(cursorSubHeadingHa.getString(5));
				mheading.getSubheadings().add(mSubHeading);
				cursorSubHeadingHa.moveToNext();
			}
		}
		cursorSubHeadingHa.close();

	}


	/**
	 * Each matching row overwrites every field of the same object, so with several rows the result
	 * holds the last one SQLite returns; with none, a new PageEn comes back with no field set.
	 */
	public PageEn getPageEn(String headingId) {
		PageEn mPageEn = new PageEn();
		// Matches on page_heading_id, not on the copied heading_id column further along the row.
		String selectQuery = "SELECT * FROM pages_en WHERE page_heading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor pageEn = db.rawQuery(selectQuery, new String[]{String.valueOf(headingId)});

		if(pageEn.moveToFirst()){
			while (!pageEn.isAfterLast()) {
				// Indexes 0 to 11 follow the pages_en column order from onCreate; a schema change
				// must keep these in step.
				mPageEn.setPageId(String.valueOf(pageEn.getInt(0)));
				mPageEn.setPageHeadingId(pageEn.getString(1));
				mPageEn.setPageSubheadingId(pageEn.getString(2));
				mPageEn.setPageContent(pageEn.getString(3));
				mPageEn.setPageOrder(pageEn.getString(4));
				mPageEn.setPageAddedDate(pageEn.getString(5));
				mPageEn.setPageUpdatedDate(pageEn.getString(6));
				mPageEn.setHeadingId(pageEn.getString(7));
				mPageEn.setHeadingText(pageEn.getString(8));
				mPageEn.setHeadingOrder(pageEn.getString(9));
				mPageEn.setHeadingAddedDate(pageEn.getString(10));
				mPageEn.setHeadingUpdatedDate(pageEn.getString(11));
				pageEn.moveToNext();
			}
		}
		pageEn.close();

		return mPageEn;
	}

	/**
	 * Same shape as getPageEn but keyed on page_subheading_id, so a page is found through its
	 * subheading; no match yields an unfilled PageEn.
	 */
	public PageEn getPageEnSubHeading(String subheadingId) {
		PageEn mPageEn = new PageEn();
		String selectQuery = "SELECT * FROM pages_en WHERE page_subheading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is passed as text, and the INTEGER affinity of page_subheading_id converts it for
		// comparison, so "12" matches a stored 12.
		Cursor pageEn = db.rawQuery(selectQuery, new String[]{String.valueOf(subheadingId)});

		if(pageEn.moveToFirst()){
			while (!pageEn.isAfterLast()) {
				mPageEn.setPageId(String.valueOf(pageEn.getInt(0)));
				mPageEn.setPageHeadingId(pageEn.getString(1));
				mPageEn.setPageSubheadingId(pageEn.getString(2));
				mPageEn.setPageContent(pageEn.getString(3));
				mPageEn.setPageOrder(pageEn.getString(4));
				mPageEn.setPageAddedDate(pageEn.getString(5));
				mPageEn.setPageUpdatedDate(pageEn.getString(6));
				mPageEn.setHeadingId(pageEn.getString(7));
				mPageEn.setHeadingText(pageEn.getString(8));
				mPageEn.setHeadingOrder(pageEn.getString(9));
				mPageEn.setHeadingAddedDate(pageEn.getString(10));
				mPageEn.setHeadingUpdatedDate(pageEn.getString(11));
				pageEn.moveToNext();
			}
		}
		pageEn.close();

		return mPageEn;
	}

	/**
	 * The Hausa counterpart of getPageEnSubHeading, reading pages_ha; when several rows match, the
	 * last one wins in the same way.
	 */
	public PageHa getPageHaSubHeading(String subheadingId) {
		PageHa mPageHa = new PageHa();
		String selectQuery = "SELECT * FROM pages_ha WHERE page_subheading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor pageHa = db.rawQuery(selectQuery, new String[]{String.valueOf(subheadingId)});

		if(pageHa.moveToFirst()){
			while (!pageHa.isAfterLast()) {
				mPageHa.setPageId(String.valueOf(pageHa.getInt(0)));
				mPageHa.setPageHeadingId(pageHa.getString(1));
				mPageHa.setPageSubheadingId(pageHa.getString(2));
				mPageHa.setPageContent(pageHa.getString(3));
				mPageHa.setPageOrder(pageHa.getString(4));
				mPageHa.setPageAddedDate(pageHa.getString(5));
				mPageHa.setPageUpdatedDate(pageHa.getString(6));
				mPageHa.setHeadingId(pageHa.getString(7));
				mPageHa.setHeadingText(pageHa.getString(8));
				mPageHa.setHeadingOrder(pageHa.getString(9));
				mPageHa.setHeadingAddedDate(pageHa.getString(10));
				mPageHa.setHeadingUpdatedDate(pageHa.getString(11));
				pageHa.moveToNext();
			}
		}
		pageHa.close();

		return mPageHa;
	}

	/**
	 * The Hausa counterpart of getPageEn, matched on page_heading_id in pages_ha; an unknown
	 * heading id returns a PageHa with no field set.
	 */
	public PageHa getPageHa(String headingId) {
		PageHa mPageHa = new PageHa();
		String selectQuery = "SELECT * FROM pages_ha WHERE page_heading_id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor pageHa = db.rawQuery(selectQuery, new String[]{String.valueOf(headingId)});

		if(pageHa.moveToFirst()){
			while (!pageHa.isAfterLast()) {
				// The page id is read as an integer and turned back into text, the same way the
				// heading ids are read in getHeadings.
				mPageHa.setPageId(String.valueOf(pageHa.getInt(0)));
				mPageHa.setPageHeadingId(pageHa.getString(1));
				mPageHa.setPageSubheadingId(pageHa.getString(2));
				mPageHa.setPageContent(pageHa.getString(3));
				mPageHa.setPageOrder(pageHa.getString(4));
				mPageHa.setPageAddedDate(pageHa.getString(5));
				mPageHa.setPageUpdatedDate(pageHa.getString(6));
				mPageHa.setHeadingId(pageHa.getString(7));
				mPageHa.setHeadingText(pageHa.getString(8));
				mPageHa.setHeadingOrder(pageHa.getString(9));
				mPageHa.setHeadingAddedDate(pageHa.getString(10));
				mPageHa.setHeadingUpdatedDate(pageHa.getString(11));
				pageHa.moveToNext();
			}
		}
		pageHa.close();

		return mPageHa;
	}

}
