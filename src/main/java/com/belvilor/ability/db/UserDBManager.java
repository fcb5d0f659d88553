/*
 * Reads and writes dynamic-issue rows in the belvilor_dynamic table through one writable
 * connection, opened when the manager is built. Query methods run parameterised SQL, copy each
 * cursor row column by column into a DynamicIssueBean, and close the cursor. Write methods run
 * execSQL, binding values from the bean or the arguments wherever the statement has placeholders.
 * The two list queries only return rows for the user id held by SaveUserData, while the task-id
 * lookup, the update and the deletes act on rows of any user.
 */
package com.belvilor.ability.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvilor.ability.base.SaveUserData;

import java.util.ArrayList;

public class UserDBManager {

    private HomeBoxDB manager;
    private SQLiteDatabase database;

    /**
     * Opening the writable database here runs HomeBoxDB.onCreate on first use. The version 1
     * passed in equals SQLITEMANAGER_VERSION, so onUpgrade does not run.
     */
    public UserDBManager(Context context) {
        manager = new HomeBoxDB(context, HomeBoxDB.BELVILOR_DATABASE, null, 1);
        database = manager.getWritableDatabase();
    }

    public ArrayList<DynamicIssueBean> selectDynamicIssue() {
        String sql = "SELECT * FROM belvilor_dynamic WHERE userid = ?";

        ArrayList<DynamicIssueBean> result = new ArrayList<>();

        // Binds the current user's id from SaveUserData. An empty table or no matching row gives
        // an empty list.
        Cursor cursor = database.rawQuery(sql, new String[]{SaveUserData.getIntence().getUserId()});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DynamicIssueBean issueBean = new DynamicIssueBean();
                    // Columns are looked up by name, so the copy does not depend on the column
                    // order that SELECT * returns.
                    issueBean.setTaskid(cursor.getInt(cursor.getColumnIndex("taskid")));
                    issueBean.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                    issueBean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    issueBean.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
                    issueBean.setBundle(cursor.getString(cursor.getColumnIndex("bundle")));
                    issueBean.setTemp1(cursor.getString(cursor.getColumnIndex("temp1")));
                    issueBean.setTemp2(cursor.getString(cursor.getColumnIndex("temp2")));
                    result.add(issueBean);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return result;
    }

    public DynamicIssueBean selectDynamicIssueFromTaskId(int taskId) {
        String sql = "SELECT * FROM belvilor_dynamic WHERE taskid = ?";

        // Starts from a blank bean, so a missing task id returns a bean with taskid 0 and empty
        // strings rather than null.
        DynamicIssueBean result = new DynamicIssueBean();

        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(taskId)});

        if (cursor != null) {
            // Only the first row is read; taskid is the primary key, so at most one row can match.
            if (cursor.moveToFirst()) {
                result = new DynamicIssueBean();
                result.setTaskid(cursor.getInt(cursor.getColumnIndex("taskid")));
                result.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                result.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                result.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
                result.setBundle(cursor.getString(cursor.getColumnIndex("bundle")));
                result.setTemp1(cursor.getString(cursor.getColumnIndex("temp1")));
                result.setTemp2(cursor.getString(cursor.getColumnIndex("temp2")));
            }
        }
        cursor.close();
        return result;
    }

    public ArrayList<DynamicIssueBean> selectDynamicIssueFromStatus(int ststus) {
        String sql = "SELECT * FROM belvilor_dynamic WHERE status = ? AND userid = ?";

        ArrayList<DynamicIssueBean> result = new ArrayList<>();

        // Both values are bound as strings. The status column's INTEGER affinity converts the
        // bound text to a number for the comparison.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(ststus), SaveUserData.getIntence().getUserId()});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DynamicIssueBean issueBean = new DynamicIssueBean();
                    issueBean.setTaskid(cursor.getInt(cursor.getColumnIndex("taskid")));
                    issueBean.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                    issueBean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    issueBean.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
                    issueBean.setBundle(cursor.getString(cursor.getColumnIndex("bundle")));
                    issueBean.setTemp1(cursor.getString(cursor.getColumnIndex("temp1")));
                    issueBean.setTemp2(cursor.getString(cursor.getColumnIndex("temp2")));
                    result.add(issueBean);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return result;
    }

    public void insertDynamicIssue(DynamicIssueBean issueBean) {
        // Leaving taskid out lets SQLite pick the next rowid for it.
        String sql = "INSERT INTO belvilor_dynamic (userid,status,progress,bundle,temp1,temp2) VALUES (?,?,?,?,?,?)";

        database.execSQL(sql, new Object[]{
                issueBean.getUserid(),
                issueBean.getStatus(),
                issueBean.getProgress(),
                issueBean.getBundle(),
                issueBean.getTemp1(),
                issueBean.getTemp2()});
    }

    public void updateDynamicIssue(DynamicIssueBean issueBean) {
        // Rewrites only status, progress and bundle of the row whose taskid matches the bean's.
        // userid, temp1 and temp2 stay as they were, and an unknown taskid changes nothing.
        String sql = "UPDATE belvilor_dynamic SET status = ?, progress = ?, bundle = ? WHERE taskid = ?";

        database.execSQL(sql, new Object[]{issueBean.getStatus(), issueBean.getProgress(), issueBean.getBundle(), issueBean.getTaskid()});
    }

    public void deleteDynamicIssue(int taskId) {
        String sql = "DELETE FROM belvilor_dynamic WHERE taskid = ?";

        database.execSQL(sql, new Object[]{taskId});
    }

    public void deleteExceptionDynamic(int status) {
        // Removes every row, for all users, whose status differs from the argument; for example,
        // passing 2 keeps only rows with status 2. Rows with a NULL status survive, because NULL
        // != ? is not true in SQL.
        String sql = "DELETE FROM belvilor_dynamic WHERE status != ?";

        database.execSQL(sql, new Object[]{status});
    }

    public void deleteDynamicIssues() {
        String sql = "DELETE FROM belvilor_dynamic";

        // Clears the table for every user, not only the current one.
        database.execSQL(sql);
    }

    /**
     * Nulling both fields makes a second close do nothing. The other methods use database without
     * a null check, so they must not be called after close.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (manager != null) {
            manager.close();
            manager = null;
        }
    }
}
