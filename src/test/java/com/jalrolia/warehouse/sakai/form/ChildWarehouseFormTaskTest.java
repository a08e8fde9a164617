/*
 * Runs a ChildWarehouseFormTask against an in-memory HSQLDB database: prepare creates the table,
 * the result of retrieveFormData feeds execute, and the test reads the rows back. prepare must
 * come first, since execute inserts into the table it creates.
 */
package com.jalrolia.warehouse.sakai.form;

import static org.junit.Assert.*;

import java.sql.*;
import java.util.*;

import org.jdom.*;
import org.junit.Test;
import org.quartz.JobExecutionException;
import org.sakaiproject.content.api.ContentResource;
import org.sakaiproject.metaobj.shared.model.*;

public class ChildWarehouseFormTaskTest
{
	/** Example: stores a form's title once per definition. */
	static class TitleTask implements ChildWarehouseFormTask
	{
		public Object retrieveFormData(Id siteId, Id formId, ContentResource formContent, Artifact newArtifact, Document formDocument)
		{
			// Only the root's title child is read; the other arguments are unused, so the test
			// passes nulls.
			return formDocument.getRootElement().getChildText("title");
		}

		public void prepare(Connection connection)
		{
			try {
				connection.createStatement().execute("CREATE TABLE titles (title VARCHAR(99))");
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}

		public void execute(Object inputObject, Collection<StructuredArtifactDefinitionBean> sadbs, Connection connection) throws JobExecutionException
		{
			try (PreparedStatement insert = connection.prepareStatement("INSERT INTO titles VALUES (?)")) {
				insert.setString(1, (String) inputObject);
				// The bound value stays set, so each element of sadbs repeats the same insert.
				for (Object definition : sadbs) {
					insert.executeUpdate();
				}
			} catch (SQLException e) {
				// SQL failures surface as the JobExecutionException that execute declares.
				throw new JobExecutionException(e);
			}
		}
	}

	@Test
	public void storesTheFormTitleForEachDefinition() throws Exception
	{
		ChildWarehouseFormTask task = new TitleTask();
		Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:db");
		task.prepare(connection);
		Document form = new Document(new Element("form").addContent(new Element("title").setText("Essay")));
		// A two-element list of nulls stands for two definitions, so two rows are written.
		task.execute(task.retrieveFormData(null, null, null, null, form), Arrays.asList(null, null), connection);
		ResultSet rows = connection.createStatement().executeQuery("SELECT GROUP_CONCAT(title) FROM titles");
		rows.next();
		// GROUP_CONCAT joins the two rows with a comma.
		assertEquals("Essay,Essay", rows.getString(1));
	}
}
