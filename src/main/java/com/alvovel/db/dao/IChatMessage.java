/*
 * Typed ORMLite Dao for ChatMessage, implemented by ChatMessageDao; adds no methods.
 */
package com.alvovel.db.dao;

import com.alvovel.db.domain.ChatMessage;
import com.j256.ormlite.dao.Dao;

public interface IChatMessage extends Dao<ChatMessage, Integer>{

}
