/*
 * Opens the app's SQLite database file and creates the city table the first time the file is
 * created. Helpers come either from the public constructor or from getInstance, which keeps one
 * shared helper built on the application context.
 */
package com.br.melrira.pajeucovid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


    private static DBHelper INSTANCE;

    public static final String DB_NOME = "dbPajeuContraCovid.db";
    private static final int DB_VERSAO = 1;


    /**
     * Synchronized so concurrent first calls build only one helper. Using the application context
     * keeps the static field from holding an activity.
     */
    static synchronized DBHelper getInstance(Context context) {

        if(INSTANCE == null){
            INSTANCE = new DBHelper(context.getApplicationContext());

        }
        return INSTANCE;
    }


    public DBHelper(Context ctx){
        super(ctx, DB_NOME, null, DB_VERSAO);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // ID is the integer row key, while the text _ID column holds City's _id as written by
        // CityDAO.save.
        String sql = "CREATE TABLE CITY_TABLE(ID INTEGER PRIMARY KEY,_ID TEXT,NAME TEXT,SITE TEXT,LOGO TEXT,POPULATION INTEGER);";
        db.execSQL(sql);
    }

    /**
     * Empty, so raising DB_VERSAO leaves an existing table's schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
