/*
 * ORMLite DAO for ChatMessage rows, inheriting every query and update method from BaseDaoImpl.
 * ChatMessage's @DatabaseTable(daoClass) names this class, so ORMLite's DaoManager builds it
 * instead of a generic DAO.
 */
package com.alvovel.db.dao;

import com.alvovel.db.domain.ChatMessage;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class ChatMessageDao extends BaseDaoImpl<ChatMessage, Integer>
		implements IChatMessage {

	/**
	 * Builds the table description by reading ChatMessage's field annotations at runtime.
	 */
	public ChatMessageDao(ConnectionSource connectionSource)  throws SQLException{
		super(connectionSource, ChatMessage.class);
	}

	/**
	 * With the raw config file (R.raw.ormlite_config) ORMLite creates the DAO through this one.
	 */
	public ChatMessageDao(ConnectionSource connectionSource, DatabaseTableConfig<ChatMessage> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
