package md.djembe.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.event.ActionEvent;
import javax.faces.event.ComponentSystemEvent;
import javax.servlet.ServletContext;

import md.djembe.cache.ApplicationCache;
import md.djembe.cache.DataCache;
import md.djembe.entities.ArticleEntity;
import md.djembe.entities.SettingEntity;
import md.djembe.entities.TemplateEntity;
import md.djembe.enums.WebAppProperties;
import md.djembe.facades.ArticleFacade;
import md.djembe.facades.InstallFacade;
import md.djembe.facades.SettingFacade;
import md.djembe.facades.TemplateFacade;
import md.djembe.persistence.PersistenceUtil;

import org.apache.log4j.Logger;

@ManagedBean(name = "applicationBean", eager = true)
@ApplicationScoped
public class ApplicationBean extends AbstractBean implements Serializable {

    private static final long serialVersionUID = -1L;
    private static final Logger LOGGER = Logger.getLogger(ApplicationBean.class);

    private ScheduledExecutorService scheduler;

    private int corePoolSize = 2;
    private List<ArticleEntity> articles;
    private Map<String, String> webContent;
    private TemplateEntity publicTemplate;

    /**
     * The init method is called as soon as the Application Bean is created, by
     * the time all the contextual resources should have been made available by
     * the container.
     */
    @PostConstruct
    public void init() {

        //Set the persistence unit name from the context init parameter
        String persistenceUnitName = getExternalContext().getInitParameter("persistenceUnitName");
        PersistenceUtil.setPersistenceUnitName(persistenceUnitName);

        initialiseApplicationContent();
        loadApplicationContent();
        scheduler = Executors.newScheduledThreadPool(corePoolSize, new TaskThreadFactory());
        scheduleMailerTask();
    }

    /**
     * The cleanup method is called as soon as the Application Bean is being
     * removed by the container.
     */
    @PreDestroy
    public void cleanUp() {
        scheduler.shutdownNow();
    }

    /**
     * The loadApplicationContent method is called to retrieve the contextual
     * resources from the database and load them into memory.
     */
    public void loadApplicationContent() {
        retrievePublicTemplate();
        retrieveAllArticle();
        refreshApplicationCache();
    }

    /**
     * The initialiseApplicationContent method performs the basic operation to
     * initialise the application for the first use, and create default
     * resources.
     */
    public void initialiseApplicationContent() {
        if (!isInstallComplete()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("New install, loading data...");
            }
            new InstallFacade().loadInitialData((ServletContext) getExternalContext().getContext());
        }
    }

    private boolean isInstallComplete() {
        SettingEntity installComplete = new SettingFacade().findByName("installComplete");

        if (installComplete != null) {
            return Boolean.valueOf(installComplete.getSettingValue());
        }
        return false;
    }

    /**
     * The refreshApplicationContent method is called as a result of a user
     * clicking a button to refresh the content of the web application.
     *
     * @param actionEvent Action invoked from a user action button.
     */
    public void refreshApplicationContent(ActionEvent actionEvent) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Reloading the Application data from the DB.");
        }
        loadApplicationContent();
    }

    /**
     * Loads the template to use when loading the public pages.
     */
    public void retrievePublicTemplate() {
        publicTemplate = new TemplateFacade().getActiveTemplate();
    }

    /**
     * Loads all the blog articles from the database.
     */
    public void retrieveAllArticle() {
        articles = new ArticleFacade().getAllBlogArticle();
    }

    /**
     * refreshApplicationCache refreshes the cached application data.
     */
    public void refreshApplicationCache() {
        DataCache.INSTANCE.refreshCachedData();
    }

    /**
     * Hook method for when the requested page is passed as a request
     * attribute named pageName.
     * 
     * @param event - The event being listened to.
     */
    public void loadPage(ComponentSystemEvent event) {
        String requestedPage = (String) getExternalContext().getRequestMap().get("pageName");
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Forwarding to requested page: %s", requestedPage));
        }
    }

    /**
     * Returns the cached content of the page named by the pageName request
     * attribute.
     *
     * @return String representing the page content.
     */
    public String getPageContent() {
        String requestedPage = (String) getExternalContext().getRequestMap().get("pageName");
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Loading the page content: %s", requestedPage));
        }
        String pageContent = ApplicationCache.getEntry(WebAppProperties.WEBPAGES, requestedPage);
        return pageContent;

    }

    /*
     * scheduleMailerTask reads the mailer task delay from the settings.
     */
    public void scheduleMailerTask() {
        String mailerTaskDelay = ApplicationCache.getEntry(WebAppProperties.SETTINGS, "mailerTaskDelay");
        mailerTaskDelay = (mailerTaskDelay != null) ? mailerTaskDelay : "0";
        int delay = 60000;
        try {
            delay = Integer.parseInt(mailerTaskDelay);
            delay = (delay > 60) ? delay : 60000;
        } catch (NumberFormatException nfe) {
            //Default value is already set, silent mode.
        }
    }

    public List<ArticleEntity> getArticles() {
        return articles;
    }

    public Map<String, String> getWebContent() {
        return webContent;
    }

    public TemplateEntity getPublicTemplate() {
        return publicTemplate;
    }

    public void setPublicTemplate(TemplateEntity publicTemplate) {
        this.publicTemplate = publicTemplate;
    }

    private static final class TaskThreadFactory implements ThreadFactory {

        AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(String.format("Background Thread %s", count.getAndIncrement()));
            return thread;
        }
    }
}
