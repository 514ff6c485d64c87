/*
 * Typed ORMLite Dao for Conversation, implemented by ConversationDao; adds no methods.
 */
package com.alvovel.db.dao;

import com.alvovel.db.domain.Conversation;
import com.j256.ormlite.dao.Dao;

public interface IConversation extends Dao<Conversation, Integer>{

}
