/*
 * Base class for the JSF managed beans, with shortcuts to the current FacesContext and its
 * request, session and flash maps. It also keeps a current user in the session, adds page messages
 * that survive a redirect, rebuilds the current view and wraps logging. Every context accessor
 * goes through FacesContext.getCurrentInstance(), so these methods work only on a thread that is
 * handling a JSF request. Logged-in state is simply the presence of the "currentUser" session key,
 * which setCurrentUser keeps in step with the stored user.
 */
package md.djembe.beans;

import java.util.Date;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.Flash;
import javax.servlet.http.HttpServletRequest;

import md.djembe.entities.UserEntity;

import org.apache.log4j.Logger;

public abstract class AbstractBean {

    /**
     * The logger is named after the runtime subclass, so each bean logs under its own class name.
     */
    private final Logger LOGGER = Logger.getLogger(getClass());

    /**
     * Only setFacesContext and refreshPage write this field; getFacesContext ignores it and always
     * asks FacesContext for the current instance.
     */
    private FacesContext facesContext;

    protected UserEntity getCurrentUser() {
        return (UserEntity) getSessionMap().get("currentUser");
    }

    /**
     * The old entry is removed first, so passing null logs the user out, while a non-null user
     * replaces any previous one.
     */
    protected void setCurrentUser(UserEntity currentUser) {
        getSessionMap().remove("currentUser");
        if (null != currentUser) {
            getSessionMap().put("currentUser", currentUser);
        }
    }

    /**
     * Checks only that the key exists, not what value it holds.
     */
    protected boolean isUserLoggedIn() {
        return getSessionMap().containsKey("currentUser");
    }

    protected FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }

    protected void setFacesContext(FacesContext facesContext) {
        this.facesContext = facesContext;
    }

    protected ExternalContext getExternalContext() {
        return getFacesContext().getExternalContext();
    }

    protected Map<String, Object> getRequestMap() {
        return getExternalContext().getRequestMap();
    }

    protected HttpServletRequest getHttpRequest() {
        return (HttpServletRequest) getExternalContext().getRequest();
    }

    protected Map<String, Object> getSessionMap() {
        return getExternalContext().getSessionMap();
    }

    protected Flash getFlash() {
        return getExternalContext().getFlash();
    }

    /**
     * The summary and the detail are both set to the message, and keepMessages keeps it in the
     * flash so it still shows after a redirect outcome.
     */
    protected void addErrorMessage(final String clientId, final String message) {
        final FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message);
        getFacesContext().addMessage(clientId, facesMessage);
        getFlash().setKeepMessages(true);
    }

    protected void addSuccessMessage(final String clientId, final String message) {
        final FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, message, message);
        getFacesContext().addMessage(clientId, facesMessage);
        getFlash().setKeepMessages(true);
    }

    protected Date getCurrentDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Creates a new view root for the same view id, which drops the current component state so the
     * page renders again from the bean values.
     */
    protected void refreshPage() {
        facesContext = getFacesContext();
        String viewId = facesContext.getViewRoot().getViewId();
        ViewHandler handler = facesContext.getApplication().getViewHandler();
        UIViewRoot root = handler.createView(facesContext, viewId);
        root.setViewId(viewId);
        facesContext.setViewRoot(root);
    }

    protected Logger getLogger() {
        return LOGGER;
    }

    /**
     * Joins the parts with single spaces, so ("saving", "article") logs "saving article"; the
     * string is built even when debug logging is off.
     */
    protected void logDebug(String... messages) {
        LOGGER.debug(String.join(" ", messages));
    }

    protected void logInfo(String message) {
        LOGGER.info(message);
    }

    protected void logWarn(String message) {
        LOGGER.warn(message);
    }

    protected void logError(String message) {
        logError(message, null);
    }

    /**
     * With a null throwable only the message is logged, without a stack trace.
     */
    protected void logError(String message, Throwable t) {
        if (t != null) {
            LOGGER.error(message, t);
        } else {
            LOGGER.error(message);
        }
    }
}
