/*
 * Declares one operation that takes a JDBC Connection, a DOM Document, a DynamicsForm and a
 * Language, and returns a DOM Element.
 */
package com.belvavan.module.dynamics.generators;

import com.belvavan.framework.domain.Language;
import com.belvavan.module.dynamics.DynamicsForm;

import java.sql.Connection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface DynamicsXmlBuilder {

    Element getElement(Connection connection, Document document, DynamicsForm dynamicsForm, Language language);
}
