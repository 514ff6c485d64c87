/*
 * Opens the app's SQLite database through ORMLite, taking its name and version from string
 * resources and table configs from R.raw.ormlite_config. On first creation it builds the
 * Conversation and ChatMessage tables. When the version rises it drops and rebuilds both tables,
 * so all stored rows are lost.
 */
package com.alvovel.db.dbutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** 数据库Helper */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {


	public DatabaseHelper(Context context) {
		// Integer.parseInt throws NumberFormatException if db_version is not numeric. Raising the
		// value, for example from 1 to 2, leads to onUpgrade on the next open.
		super(context, context.getResources().getString(R.string.db_name),
				null, Integer.parseInt(context.getResources().getString(R.string.db_version)),R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		// create() uses the helper's inherited connectionSource field, not the parameter passed in
		// here.
		create();
	}

	private void create() {
		try {
			// Conversation is created first. A SQLException is only printed, so a failure there
			// skips ChatMessage and the callback still returns normally.
			TableUtils.createTable(connectionSource, Conversation.class);
			TableUtils.createTable(connectionSource, ChatMessage.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource source,int oldVersion, int newVersion) {
		// Only a higher new version rebuilds; otherwise this method leaves the tables as they are.
		if(newVersion>oldVersion){
			drop();
			create();
		}
	}

	private void drop(){
		try {
			// Passing true makes dropTable ignore errors such as a missing table, so drop followed
			// by create still works when a table was never made.
			TableUtils.dropTable(connectionSource, Conversation.class, true);
			TableUtils.dropTable(connectionSource, ChatMessage.class, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
