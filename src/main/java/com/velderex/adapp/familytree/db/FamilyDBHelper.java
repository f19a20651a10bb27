/*
 * Each instance opens the database file in its constructor and must be closed with closeDB. save
 * writes a list of members in one transaction; the finders read them back through query, which
 * maps every row to a new FamilyBean in a fixed column order. Parent and spouse ids are stored as
 * empty strings rather than null, and the finders rely on that to tell a missing link from a real
 * one. Results with several rows come ordered by ranking, then by member id read as a number.
 */
package com.velderex.adapp.familytree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velderex.adapp.familytree.model.FamilyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the members of the tree last fetched in a local SQLite table and answers the look-ups of
 * relatives that the tree view draws: parents, spouse, siblings and children of one member.
 */
public class FamilyDBHelper {
    private static final String DB_NAME = "family_tree.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "family_member";
    /**
     * This order is the order query reads by index: adding or moving a column means changing the
     * cursor reads to match.
     */
    private static final String COLUMNS = "member_id, member_name, member_img, sex, birthday, ranking, "
            + "father_id, mother_id, spouse_id, family_id, user_id, call";

    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase db;

    public FamilyDBHelper(Context context) {
        openHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (member_id TEXT PRIMARY KEY, member_name TEXT, "
                        + "member_img TEXT, sex INTEGER, birthday TEXT, ranking INTEGER, father_id TEXT, "
                        + "mother_id TEXT, spouse_id TEXT, family_id TEXT, user_id TEXT, call TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A version change drops the table with all its rows; it stays empty until the
                // next save.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
        // Opened at once, so creating a helper touches the disk and the connection stays open
        // until closeDB.
        db = openHelper.getWritableDatabase();
    }

    public void deleteAll() {
        db.delete(TABLE, null, null);
    }

    public void save(List<FamilyBean> list) {
        // One transaction for the whole list: an exception in any insert skips
        // setTransactionSuccessful, and endTransaction then rolls back all of it.
        db.beginTransaction();
        try {
            for (FamilyBean family : list) {
                ContentValues values = new ContentValues();
                values.put("member_id", family.getMemberId());
                values.put("member_name", family.getMemberName());
                values.put("member_img", family.getMemberImg());
                values.put("sex", family.getSex());
                values.put("birthday", family.getBirthday());
                values.put("ranking", family.getRanking());
                values.put("father_id", nonNull(family.getFatherId()));
                values.put("mother_id", nonNull(family.getMotherId()));
                values.put("spouse_id", nonNull(family.getSpouseId()));
                values.put("family_id", family.getFamilyId());
                values.put("user_id", family.getUserId());
                values.put("call", family.getCall());
                // member_id is the primary key, so a member saved again replaces its old row;
                // within one list a repeated id keeps the last one.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The member with this id, or null. */
    public FamilyBean findFamilyById(String memberId) {
        // Missing parent or spouse links are empty strings, so this returns null for them without
        // a query.
        if (memberId == null || memberId.isEmpty()) {
            return null;
        }
        List<FamilyBean> list = query("member_id = ?", memberId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The member's spouse: the member their spouseId names, or one who names them. */
    public FamilyBean findSpouse(FamilyBean family) {
        FamilyBean spouse = findFamilyById(family.getSpouseId());
        if (spouse == null) {
            // Falls back to the reverse link, a member whose spouse_id names this one; of several,
            // the first by ranking wins.
            List<FamilyBean> list = query("spouse_id = ?", family.getMemberId());
            spouse = list.isEmpty() ? null : list.get(0);
        }
        return spouse;
    }

    /** Members sharing a father or a mother with this one, by ranking, the member left out. */
    public List<FamilyBean> findSiblings(FamilyBean family) {
        // The != '' tests stop two members who both lack a father, or a mother, from counting as
        // siblings through the shared empty id.
        return query("member_id != ? AND ((father_id != '' AND father_id = ?) OR (mother_id != '' AND mother_id = ?))",
                family.getMemberId(), nonNull(family.getFatherId()), nonNull(family.getMotherId()));
    }

    /** Members whose father or mother this one is, by ranking. */
    public List<FamilyBean> findChildren(FamilyBean family) {
        return query("father_id = ? OR mother_id = ?", family.getMemberId(), family.getMemberId());
    }

    public void closeDB() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        openHelper.close();
    }

    private List<FamilyBean> query(String where, String... args) {
        List<FamilyBean> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where
                + " ORDER BY ranking, CAST(member_id AS INTEGER)", args);
        try {
            while (cursor.moveToNext()) {
                FamilyBean family = new FamilyBean();
                family.setMemberId(cursor.getString(0));
                family.setMemberName(cursor.getString(1));
                family.setMemberImg(cursor.getString(2));
                family.setSex(cursor.getInt(3));
                family.setBirthday(cursor.getString(4));
                family.setRanking(cursor.getInt(5));
                family.setFatherId(cursor.getString(6));
                family.setMotherId(cursor.getString(7));
                family.setSpouseId(cursor.getString(8));
                family.setFamilyId(cursor.getString(9));
                family.setUserId(cursor.getString(10));
                family.setCall(cursor.getString(11));
                list.add(family);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
