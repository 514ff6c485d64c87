/*
 * ORMLite DAO for Conversation rows, inheriting every query and update method from BaseDaoImpl.
 * Conversation's @DatabaseTable(daoClass) names this class, so ORMLite's DaoManager builds it
 * instead of a generic DAO.
 */
package com.alvovel.db.dao;

import com.alvovel.db.domain.Conversation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class ConversationDao extends BaseDaoImpl<Conversation, Integer>
		implements IConversation {

	/**
	 * Builds the table description by reading Conversation's field annotations at runtime.
	 */
	public ConversationDao(ConnectionSource connectionSource)  throws SQLException{
		super(connectionSource, Conversation.class);
	}

	/**
	 * With the raw config file (R.raw.ormlite_config) ORMLite creates the DAO through this one.
	 */
	public ConversationDao(ConnectionSource connectionSource, DatabaseTableConfig<Conversation> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
