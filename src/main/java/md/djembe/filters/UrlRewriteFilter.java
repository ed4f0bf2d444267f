/*
 * Routes every incoming request by its URI before it reaches a servlet. The root path is forwarded
 * to the home page, while stylesheets, scripts, the favicon and the image upload URL continue down
 * the chain unchanged. Admin paths are forwarded to an underscore-prefixed ".jsf" view, and any
 * other path lacking ".jsf" gets that suffix and is forwarded. The annotation sets no dispatcher
 * types, so only plain requests are filtered and the forwards made here do not pass through the
 * filter again.
 */
package md.djembe.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import md.djembe.resources.DynamicResourceHandler;

import org.apache.log4j.Logger;

@WebFilter(value = "/*")
public class UrlRewriteFilter implements Filter{
	private static final Logger LOGGER = Logger.getLogger(DynamicResourceHandler.class);
	
	/**
	 * Checks run in order and the first match ends the method, so a URI that fits several rules
	 * takes the earliest one.
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		String requestURI = httpRequest.getRequestURI();
		
		if(LOGGER.isDebugEnabled()){
			LOGGER.debug(String.format("Filtering requestURI : %s", requestURI));
		}
		
		if("/".equals(requestURI)){
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("forwarding to /home.jsf"));
			}
			request.getRequestDispatcher("/home.jsf").forward(httpRequest, httpResponse);
			return;
		}
		
		// Only the suffix is tested, so any path ending in ".css", admin or not, is passed on
		// untouched.
		if(requestURI.endsWith(".css")){
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("CSS resource : %s, continuing", requestURI));
			}
			chain.doFilter(httpRequest, httpResponse);
			return;
		}
		
		if(requestURI.endsWith(".js")){
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("JS resource : %s, continuing", requestURI));
			}
			chain.doFilter(httpRequest, httpResponse);
			return;
		}	
		
		if("/favicon.ico".equals(requestURI)){
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("favicon redirect : %s", requestURI));
			}
			chain.doFilter(httpRequest, httpResponse);
			return;
		}
		
		// Admin URLs gain an underscore after the leading slash and a ".jsf" suffix, e.g.
		// "/admin/users" becomes "/_admin/users.jsf". The upload servlet's own URL goes straight to it.
		if("/admin/images/imageUpload".equals(requestURI)){
			// This check has to stay above the "/admin/" prefix check; otherwise the upload URL
			// would be forwarded to "/_admin/images/imageUpload.jsf" instead of reaching the
			// servlet.
			chain.doFilter(httpRequest, httpResponse);
			return;
		}
		if(requestURI.startsWith("/admin/")){
			// Inserting at index 1 places the underscore right after the leading slash that the
			// "/admin/" prefix guarantees.
			StringBuilder builder = new StringBuilder(requestURI).insert(1, '_');
			if(!requestURI.endsWith(".jsf")){
				builder.append(".jsf");
			}
			String adminURI = builder.toString();
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("admin pages, forwarding to : %s", adminURI));
			}
			request.getRequestDispatcher(adminURI).forward(httpRequest, httpResponse);
			return;
		}
		
		// Public pages: for example, "/about" is forwarded to "/about.jsf", while a URI already
		// ending in ".jsf" falls through to the chain below.
		if(!requestURI.endsWith(".jsf")){
			String jsfResource = requestURI + ".jsf";
			if(LOGGER.isDebugEnabled()){
				LOGGER.debug(String.format("public pages, forwarding to : %s", jsfResource));
			}
			request.getRequestDispatcher(jsfResource).forward(httpRequest, httpResponse);
			return;
		}
		
		if(LOGGER.isDebugEnabled()){
			LOGGER.debug("outside if, continuing...");
		}
		
		chain.doFilter(httpRequest, httpResponse);
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		
	}

	@Override
	public void destroy() {
		
	}

}
