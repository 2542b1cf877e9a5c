/*
 * Declares data access for a guestbook's messages: counts and paged lists, each in a
 * published-only form and an all-messages form, on top of the generic data access operations.
 */
package com.belvavan.module.guestbook.dao;

import com.belvavan.framework.dao.GenericDao;
import com.belvavan.module.guestbook.bo.Message;

import java.util.List;

public interface MessageDao extends GenericDao<Message, Long>
{
	int countPublishedRecords(int guestbookID);

	int countRecords(int guestbookID);
	
	List<Message> listPublishedMessagesInRange(int guestbookID, int firstResult, int maxResults);
	
	List<Message> listMessagesInRange(int guestbookID, int firstResult, int maxResults);
}
