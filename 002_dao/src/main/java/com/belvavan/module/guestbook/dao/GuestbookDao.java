package com.belvavan.module.guestbook.dao;

import com.belvavan.framework.dao.GenericDao;
import com.belvavan.module.guestbook.bo.Guestbook;

import java.util.List;

/**
 * Guestbook persistence keyed by Long IDs, with a lookup of guestbooks by their section.
 */
public interface GuestbookDao extends GenericDao<Guestbook, Long> {

	/**
	 * Get guestbooks by their section.
	 * 
	 * @param sectionID Section who link with guestbook 
	 * 
	 * @return Guestbooks linked with the section with specified ID. 
	 */
    List<Guestbook> listGuestbooks(Long sectionID);

}
