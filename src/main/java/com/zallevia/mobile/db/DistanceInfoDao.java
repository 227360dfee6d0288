/*
 * Keeps DistanceInfo rows in one SQLite table, opened lazily through SQLiteOpenHelper on first
 * use. A caller inserts a row to get its id, reads it with getById, changes it and writes it back
 * with update.
 */
package com.zallevia.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallevia.mobile.domain.DistanceInfo;

/** 计程记录 (SQLite) */
public class DistanceInfoDao {
	private SQLiteOpenHelper helper;

	public DistanceInfoDao(Context context) {
		helper = new SQLiteOpenHelper(context, "distance.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Runs only when distance.db is first created at version 1; onUpgrade does
				// nothing.
				db.execSQL("CREATE TABLE distance_info (id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " distance REAL, longitude REAL, latitude REAL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** 插入并返回 id, 失败返回 -1 */
	public int insertAndGet(DistanceInfo info) {
		try {
			// insertOrThrow turns a failed insert into an exception, so the catch can map it to
			// -1. The long row id is narrowed to int.
			return (int) helper.getWritableDatabase().insertOrThrow("distance_info", null, values(info));
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public DistanceInfo getById(int id) {
		Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT id, distance, longitude, latitude FROM distance_info WHERE id = ?", new String[] { id + "" });
		try {
			if (!c.moveToFirst())
				return null;
			DistanceInfo info = new DistanceInfo();
			info.setId(c.getInt(0));
			info.setDistance(c.getDouble(1));
			info.setLongitude(c.getDouble(2));
			info.setLatitude(c.getDouble(3));
			return info;
		} finally {
			c.close();
		}
	}

	public void update(DistanceInfo info) {
		helper.getWritableDatabase().update("distance_info", values(info), "id = ?", new String[] { info.getId() + "" });
	}

	public void delete(int id) {
		helper.getWritableDatabase().delete("distance_info", "id = ?", new String[] { id + "" });
	}

	/**
	 * id is never put, so AUTOINCREMENT assigns it on insert and update leaves it unchanged.
	 */
	private static ContentValues values(DistanceInfo info) {
		ContentValues values = new ContentValues();
		values.put("distance", info.getDistance());
		values.put("longitude", info.getLongitude());
		values.put("latitude", info.getLatitude());
		return values;
	}
}
