/*
 * Standalone program, run outside the app, that writes ORMLite table configuration for ChatMessage
 * and Conversation to ormlite_config.txt.
 */
package com.alvovel.db.dbutils;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.db.domain.Conversation;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil{

	public static void main(String[] args) throws IOException, SQLException {

		// A newly persisted class must be added to this array and the file rewritten, or the
		// helper's config lacks it.
		writeConfigFile("ormlite_config.txt", new Class[]{
			ChatMessage.class,
			Conversation.class
				});

	}

}
