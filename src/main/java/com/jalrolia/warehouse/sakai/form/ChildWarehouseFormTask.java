/*
 * Defines the contract for a form-based child warehouse task. One method builds an object from a
 * form's site, id, stored content, artifact and parsed XML. The other two set up and fill database
 * tables through a connection passed in by the caller. The data-carrying parameters are typed only
 * as Object, so each implementation must cast them to its own type.
 */
package com.jalrolia.warehouse.sakai.form;

import java.sql.Connection;
import java.util.Collection;

import org.jdom.Document;
import org.quartz.JobExecutionException;
import org.sakaiproject.content.api.ContentResource;
import org.sakaiproject.metaobj.shared.model.Artifact;
import org.sakaiproject.metaobj.shared.model.Id;
import org.sakaiproject.metaobj.shared.model.StructuredArtifactDefinitionBean;
import org.sakaiproject.warehouse.service.ReportableChildTask;

/**
 * Implementations also carry the ReportableChildTask contract. Only execute can stop processing
 * with a checked JobExecutionException.
 */
public interface ChildWarehouseFormTask extends ReportableChildTask
{
	/**
	* Requests any data from the form's database tables and any other places necessary
	*
	* @param formDocument The XML document
	* @return An object of the type corresponding to this task
	*/
	public Object retrieveFormData(Id siteId, Id formId, ContentResource formContent, Artifact newArtifact, Document formDocument);

	/**
	* Create all necessary data table structures
	*
	* @param connection An open database connection
	*/
	public void prepare(Connection connection);

	/**
	* Populate the task's database tables with the data provided
	*
	* @param inputObject Any extra data needed to create new records
	* @param sadbs The structured artifact definitions to process
	* @param connection An open database connection
	* @throws JobExecutionException If a problem prevents further processing
	*/
	public void execute(Object inputObject, Collection<StructuredArtifactDefinitionBean> sadbs, Connection connection) throws JobExecutionException;
}
