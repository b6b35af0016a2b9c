/*
 * Wraps an ORMLite Dao for StorageBeans rows with Integer ids, fetched once in the constructor
 * from the QuestionHelper instance. The insert, update, delete and query methods catch
 * SQLException rather than throwing it, so a failed query shows up to callers as a null list.
 */
package com.rallatra.rallatra_android.other.modeltest.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;

import java.sql.SQLException;
import java.util.List;

public class StorgeDao {
    private Context context;
    private Dao<StorageBeans, Integer> dao;

    /**
     * The helper is looked up with the application context, while the passed context is only
     * stored in the field.
     */
    public StorgeDao(Context context){
        this.context = context;
        try {
            // If getDao throws, construction fails instead of leaving dao null.
            dao = QuestionHelper.getInstance(context.getApplicationContext()).getDao(StorageBeans.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
   public void insert(StorageBeans beans){
       try {
           dao.create(beans);
       } catch (SQLException e) {
           e.printStackTrace();

       }
   }
    public void remove(){
        try {
            // Clears the table by loading every row through selectAll and passing that list to the
            // batch delete.
            dao.delete(selectAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<StorageBeans> selectAll(){
        // Stays null when queryForAll throws, so callers must check for null.
        List<StorageBeans> list=null;
        try {
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<StorageBeans> selectQuestion(String question_id){
        try {
            // Matches rows whose question_id column equals the given string exactly.
            List<StorageBeans> queryForEq = dao.queryForEq("question_id", question_id);
            return queryForEq;
        } catch (SQLException e) {
            // query failure yields null
        }
        return null;
    }
    
    public void update(StorageBeans beans){
        try {
            dao.update(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
