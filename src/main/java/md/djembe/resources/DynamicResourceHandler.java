/*
 * Wraps the JSF resource handler so page views can come from cached text instead of files. A
 * requested name that contains the dynamic-pages marker and none of the reserved locations is cut
 * down to a page name. That name is looked up in the webpages cache and served through a URL
 * backed by DynamicProtocolHandler. A missing page answers 404, and every other name, including
 * admin views, goes to the wrapped handler.
 */
package md.djembe.resources;

import java.io.IOException;
import java.net.URL;

import javax.faces.application.ResourceHandler;
import javax.faces.application.ResourceHandlerWrapper;
import javax.faces.application.ViewResource;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletResponse;

import md.djembe.cache.ApplicationCache;
import md.djembe.enums.WebAppProperties;
import md.djembe.exceptions.ResourceNotFoundException;

import org.apache.log4j.Logger;

public class DynamicResourceHandler extends ResourceHandlerWrapper{
	
	private static final Logger LOGGER = Logger.getLogger(DynamicResourceHandler.class);
	
	private static final String DYNAMIC_PAGES_FORMAT = WebAppProperties.DYNAMIC_PAGES.getPropertyValue();
	
	/**
	 * Names containing any of these fragments are never treated as dynamic pages.
	 */
	private static final String [] LOCATIONS = {"views.xhtml", "WEB-INF", "_admin/", "adminLogin"};
	
	private ResourceHandler wrapped;

	public DynamicResourceHandler(ResourceHandler wrapped) {
		this.wrapped = wrapped;
	}
	
	@Override
	public ViewResource createViewResource(FacesContext context, String resourceName) {
		// After the underscore is inserted the name contains "_admin/", so isValidRequest rejects
		// it and the wrapped handler resolves the admin view.
		if(resourceName.startsWith("/admin/")){
			resourceName = redirectToAdminUrl(resourceName);
		}

		if(LOGGER.isDebugEnabled()){
			LOGGER.debug(String.format("Processing requested resource : %s", resourceName));
		}
		
		String viewName = resourceName;
		if(isValidRequest(viewName)){
			// Drops the leading character and everything from the first marker on; a name made of
			// "/" + "about" + the marker yields "about".
			viewName = resourceName.substring(1, resourceName.indexOf(DYNAMIC_PAGES_FORMAT));
			
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("Processing requested page : %s", viewName));
			}
			
			//get the web page content
			String entry = ApplicationCache.getEntry(WebAppProperties.WEBPAGES, viewName);
			
			if(entry != null){
				try {
					// The timestamp makes each call produce a distinct URL string, even for the
					// same page.
					String spec = "string://" + viewName + "_" + System.currentTimeMillis();
					
					/*
						Create an URL with a custom protocol handler which knows about content to return.
					*/
					final URL url = new URL(null, spec, new DynamicProtocolHandler(entry));
					if(LOGGER.isDebugEnabled()){
						LOGGER.debug(String.format("Match found for page : %s, dynamic URL : %s", viewName, url));
					}
					
					return new ViewResource() {
						public URL getURL() {
							return url;
						}
					};
				} catch (IOException e) {
					// An I/O error here is only logged, and the method then falls through to the
					// wrapped handler.
					LOGGER.error(String.format("Error processing the requested resource %s; Error was \n%s", resourceName, e));
				}
			} else {
				LOGGER.error(String.format("The requested resource '%s' was not found", viewName));
				try {
					context.getExternalContext().responseSendError(HttpServletResponse.SC_NOT_FOUND, String.format("The requested resource '%s' was not found", viewName));
					// Marks the response as finished so JSF skips the remaining phases; the null
					// return means no view resource is produced.
					context.responseComplete();
					return null;
				} catch (IOException e) {
					LOGGER.error("Error sending 404 response code.");
					throw new ResourceNotFoundException("Error sending 404 response code.");
				}
			}
		}
		return super.createViewResource(context, resourceName);
	}

	@Override
	public ResourceHandler getWrapped() {
		return wrapped;
	}
	
	private static boolean isValidRequest(String viewName){
		for(String location : LOCATIONS){
			if(viewName.contains(location)){
				return false;
			}
		}
		return viewName.contains(DYNAMIC_PAGES_FORMAT);
	}
	
	private static String redirectToAdminUrl(String resourceName){
		return new StringBuilder(resourceName).insert(1, '_').toString();
	}
}
