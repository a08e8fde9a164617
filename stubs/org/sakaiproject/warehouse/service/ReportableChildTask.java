/* Stand-in for Sakai's warehouse API, which no registry serves. */
package org.sakaiproject.warehouse.service;

public interface ReportableChildTask
{
}
