/*
 * Opens the SQLite file question.db at schema version 1 through ORMLite and creates the storage
 * table for StorageBeans the first time the file is made. Callers reach the database only through
 * getInstance, which builds one shared helper.
 */
package com.rallatra.rallatra_android.other.modeltest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;

import java.sql.SQLException;

/**
 * The app's one database of answers on the device (the StorageBeans table), opened once.
 */
public class QuestionHelper extends OrmLiteSqliteOpenHelper {

    private static QuestionHelper instance;

    private QuestionHelper(Context context) {
        super(context, "question.db", null, 1);
    }

    /**
     * Synchronized, so two threads can't both see instance as null and build two helpers. The
     * application context is kept, so the static field holds no Activity.
     */
    public static synchronized QuestionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is created. A failure is printed and the table is
            // then left missing.
            TableUtils.createTable(connectionSource, StorageBeans.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
