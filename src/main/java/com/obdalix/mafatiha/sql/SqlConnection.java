package com.obdalix.mafatiha.sql;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database, created on first use from the script assets/mafatiha.sql. Every list comes
 * back as parallel columns of text: one inner list a column, one index a row.
 */
public class SqlConnection extends SQLiteOpenHelper {

    private static final String SCRIPT = "mafatiha.sql";

    private final AssetManager assets;

    public SqlConnection(Context context) {
        // With version 1 and an empty onUpgrade, the script runs only when the database file does
        // not exist yet. Later edits to the asset reach only new installs.
        super(context, "mafatiha.db", null, 1);
        assets = context.getAssets();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = assets.open(SCRIPT); Scanner script = new Scanner(in, "UTF-8")) {
            // A statement must end with ";" followed directly by a newline. A ";" anywhere else
            // stays inside its statement. The text after the last delimiter still comes back as a
            // final token.
            script.useDelimiter(";\n");
            while (script.hasNext()) {
                String statement = script.next();
                // This skips blank tokens, such as the trailing newline after the last statement.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a script that cannot be read stops the opening
            // of the database with an unchecked exception.
            throw new IllegalStateException("cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The items of a section (1-based, 1 = suras): titles and their page ids. */
    public ArrayList<ArrayList<String>> selectSuraList(int part) {
        // Rows with entry 0 are the items themselves. Rows with entry > 0 are their sub-entries,
        // which selectSuraContentList reads.
        return columns(2, "SELECT title, page FROM list WHERE part = ? AND entry = 0 ORDER BY row", part);
    }

    /** The entries of the row-th item (1-based) of a section: titles and their page ids. */
    public ArrayList<ArrayList<String>> selectSuraContentList(int part, int row) {
        return columns(2, "SELECT title, page FROM list WHERE part = ? AND row = ? AND entry > 0 ORDER BY entry", part, row);
    }

    /** A page's verses in reading order: texts, translations ("0" = none) and verse numbers. */
    public ArrayList<ArrayList<String>> selectSura(int id) {
        return columns(3, "SELECT text, trans, number FROM verse WHERE page = ? ORDER BY number", id);
    }

    public String name(int id) {
        // There is always one column even when no row matches, so an unknown id gives "" rather
        // than an exception.
        ArrayList<String> names = columns(1, "SELECT name FROM page WHERE id = ?", id).get(0);
        return names.isEmpty() ? "" : names.get(0);
    }

    /**
     * Type 1 searches the verse texts, 2 the translations, any other both. Columns: text,
     * translation, the verse's 1-based row on its page, page id.
     */
    public ArrayList<ArrayList<String>> searchSura(String text, int type) {
        // The numbered parameter ?1 lets both LIKEs of the combined search use the single
        // argument. A "%" or "_" in the text acts as a wildcard.
        String where = type == 1 ? "text LIKE ?1" : type == 2 ? "trans LIKE ?1" : "(text LIKE ?1 OR trans LIKE ?1)";
        return columns(4, "SELECT text, trans, number, page FROM verse WHERE " + where + " ORDER BY page, number", "%" + text + "%");
    }

    /** Columns: text, translation, verse number, page id. */
    public ArrayList<ArrayList<String>> selectFavorites() {
        return columns(4, "SELECT text, trans, number, page FROM verse WHERE favor = 1 ORDER BY page, number");
    }

    /** flag 1 marks the verse as a favourite, 0 unmarks it. */
    public void favorUpdate(int sura, int verse, int flag) {
        getWritableDatabase().execSQL("UPDATE verse SET favor = ? WHERE page = ? AND number = ?", new Object[]{flag, sura, verse});
    }

    public boolean isFavor(int sura, int verse) {
        // Any matching row means the verse is a favourite.
        return !columns(1, "SELECT favor FROM verse WHERE page = ? AND number = ? AND favor = 1", sura, verse).get(0).isEmpty();
    }

    /**
     * This always returns exactly count lists, possibly empty, so callers may use get(i) for i <
     * count. Every argument is bound as text through String.valueOf. For example, 2 becomes "2".
     */
    private ArrayList<ArrayList<String>> columns(int count, String sql, Object... args) {
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(new ArrayList<String>());
        }
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, values)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < count; i++) {
                    // getString gives null for an SQL NULL value.
                    result.get(i).add(cursor.getString(i));
                }
            }
        }
        return result;
    }
}
