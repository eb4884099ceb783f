/*
 * Stores city records in the SQLite table that DBHelper creates and reads them back. Each method
 * opens its own writable database through a new DBHelper and closes it before returning, so the
 * calls share no open connection. save inserts one row, dbListCities returns all rows sorted by
 * NAME, delete empties the table, and returnPosition maps a city id to its index in that sorted
 * list.
 */
package com.br.melrira.pajeucovid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.br.melrira.pajeucovid.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityDAO {

    private static String table_name = "CITY_TABLE";
    /**
     * These are the columns dbListCities reads back. The integer ID key created by DBHelper is not
     * among them, so City objects carry only the text _ID.
     */
    private String[] colunas = {
            "_ID",
            "NAME",
            "SITE",
            "LOGO",
            "POPULATION"
    };

    public static final String DATABASE_DROP_TABLE =
            "DROP TABLE IF EXISTS " + table_name;

    private Context ctx;

    public CityDAO(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Inserts one row and returns whether SQLite gave back a positive row id; insert returns -1 on
     * failure, which gives false. The table has no unique constraint on _ID, so saving the same
     * city twice stores two rows.
     */
    public boolean save(City city) {

        SQLiteDatabase db = new DBHelper(ctx).getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("_ID", city.get_id());
        values.put("NAME", city.getName());
        values.put("SITE", city.getSite());
        values.put("LOGO", city.getLogo());
        values.put("POPULATION", city.getPopulation());

        boolean sucesso = (db.insert(table_name, null, values) > 0);

        db.close();
        return sucesso;
    }


    public List<City> dbListCities(){

        List<City> cities = new ArrayList<>();

        SQLiteDatabase database = new DBHelper(ctx).getWritableDatabase();

        Cursor cursor = database.query(table_name, colunas, null, null, null, null,"NAME");

        // On an empty table moveToFirst is false and the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("_ID"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String site = cursor.getString(cursor.getColumnIndex("SITE"));
                String logo = cursor.getString(cursor.getColumnIndex("LOGO"));
                int population = cursor.getInt(cursor.getColumnIndex("POPULATION"));

                City city = new City(id,name,site,logo,population);
                cities.add(city);

            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();

        return cities;

    }

    /**
     * Removes every row but keeps the table, so save can still be called afterwards.
     */
    public void delete() {

        SQLiteDatabase db = new DBHelper(ctx).getWritableDatabase();
        db.delete(table_name, null, null);

        db.close();
    }

    /**
     * Position of the city with this id in dbListCities' list (ordered by NAME), or -1 when no
     * stored city has it.
     */
    public int returnPosition(String _id) {

        DBHelper dbHelper = new DBHelper(ctx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * from " + table_name + " where _ID = ?;", new String[]{_id});

        int position = -1;
        if (cursor.moveToFirst()) {
            int nameColum = cursor.getColumnIndex("NAME");
            // Counts the rows whose NAME sorts before this city's name. With names A, B and C and
            // the id of C, two names are smaller, giving 2. That equals C's index in dbListCities
            // when names are distinct.
            position = (int) DatabaseUtils.queryNumEntries(db, table_name, "NAME < ?",
                    new String[]{cursor.getString(nameColum)});
        }

        cursor.close();
        db.close();
        return position;
    }


}
