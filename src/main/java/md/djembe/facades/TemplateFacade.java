package md.djembe.facades;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import md.djembe.entities.TemplateEntity;
import md.djembe.persistence.PersistenceUtil;

import org.apache.log4j.Logger;

/**
 * Provides operations for managing templates.
 *
 */
public class TemplateFacade extends AbstractFacade<TemplateEntity> {

	private static final Logger LOGGER = Logger.getLogger(TemplateFacade.class);

	/**
	 * Instantiates a new template facade.
	 */
	public TemplateFacade() {
		super(TemplateEntity.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see md.djembe.facades.AbstractFacade#getEntityManager()
	 */
	@Override
	protected EntityManager getEntityManager() {
		return PersistenceUtil.getEntityManager();
	}

	/**
	 * Creates the new template.
	 *
	 * @param templateName
	 *            the template name
	 * @param headTagContent
	 *            the head tag content
	 * @param headerContent
	 *            the header content
	 * @param footerContent
	 *            the footer content
	 * @param scriptsContent
	 *            the scripts content
	 */
	public void createNewTemplate(String templateName, String headTagContent, String headerContent,
			String footerContent, String scriptsContent) {
		// This goes to standard output, not to LOGGER.
		System.out.println("creating new template...");
		TemplateEntity newTemplate = new TemplateEntity();
		newTemplate.setTemplateName(templateName);
		newTemplate.setHeadTagContent(headTagContent);
		newTemplate.setHeaderContent(headerContent);
		newTemplate.setFooterContent(footerContent);
		newTemplate.setScriptContent(scriptsContent);
		// New templates start inactive; getActiveTemplate only finds one whose active flag is
		// true.
		newTemplate.setActive(false);
		this.create(newTemplate);
	}

	/**
	 * Gets the active template.
	 *
	 * @return the active template
	 */
	public TemplateEntity getActiveTemplate() {
		TemplateEntity template = null;
		try {
			// More than one active template raises a non-unique result exception, which is not
			// caught here.
			Query q = this.getEntityManager().createQuery("SELECT t FROM TemplateEntity t WHERE t.active = :active");
			q.setParameter("active", true);
			template = (TemplateEntity) q.getSingleResult();
		} catch (NoResultException nr) {
			// With no active template this logs a warning and returns null.
			LOGGER.warn("No public pages templates found.");
		}
		return template;
	}
}
