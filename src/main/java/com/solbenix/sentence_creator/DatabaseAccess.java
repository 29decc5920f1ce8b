/*
 * Reads category names, category images, sentences and translations from an SQLite database
 * reached through a DatabaseOpenHelper. One instance per process is created lazily by getInstance
 * and keeps the first Context it receives. open must be called before any query, because every
 * query goes through the database field that open sets. The public readers only choose a column or
 * a language, then hand off to three private helpers that run the query and copy the cursor's rows
 * into a list.
 */
package com.solbenix.sentence_creator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Not synchronized. Once the instance exists, the context passed on later calls is ignored.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * All three category lists and the image list are ordered by id, so index i in each of them
     * describes the same category.
     */
    public List<String> getCategoryList() {
        return getStrings("SELECT name FROM category ORDER BY id");
    }

    public List<String> getCategoryListMarathi() {
        return getStrings("SELECT name_marathi FROM category ORDER BY id");
    }

    public List<String> getCategoryListHindi() {
        return getStrings("SELECT name_hindi FROM category ORDER BY id");
    }

    // image names, in the order of the categories
    public List<String> getCatImageTitle() {
        return getStrings("SELECT image FROM category ORDER BY id");
    }

    public List<SentenceDetails> getSentenceList(String category) {
        return getSentences("English", category);
    }

    public List<SentenceDetails> getSentenceListMarathi(String category) {
        return getSentences("Marathi", category);
    }

    public List<SentenceDetails> getSentenceListHindi(String category) {
        return getSentences("Hindi", category);
    }

    // English translation of a Marathi sentence
    public String getSentenceListEnglishTrans(String sentence) {
        return getTranslation("Marathi", sentence);
    }

    // English translation of a Hindi sentence
    public String getSentenceListHindiEnglishTrans(String sentence) {
        return getTranslation("Hindi", sentence);
    }

    /**
     * Collects column 0 of each row. The args fill the ? placeholders in order, and a query with
     * no rows gives an empty list.
     */
    private List<String> getStrings(String query, String... args) {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery(query, args);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    private List<SentenceDetails> getSentences(String language, String category) {
        List<SentenceDetails> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT category, sentence FROM sentence WHERE language = ? AND category = ? ORDER BY id",
                new String[]{language, category});
        while (cursor.moveToNext()) {
            list.add(new SentenceDetails(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    private String getTranslation(String language, String sentence) {
        // If no row matches, get(0) on the empty list throws IndexOutOfBoundsException. If several
        // rows match, which one comes first is not fixed, since this query has no ORDER BY.
        return getStrings("SELECT english FROM sentence WHERE language = ? AND sentence = ?", language, sentence).get(0);
    }
}
