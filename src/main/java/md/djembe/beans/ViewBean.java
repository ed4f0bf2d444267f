/*
 * Request-scoped bean that, on each request, loads every web page through WebPageFacade and
 * indexes its content by page name. The bound output component's getter reads the "pageName"
 * request attribute and logs it with the current phase.
 */
package md.djembe.beans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.html.HtmlOutputText;

import md.djembe.entities.WebPageEntity;
import md.djembe.facades.WebPageFacade;

@ManagedBean(name="viewBean")
@RequestScoped
public class ViewBean extends AbstractBean {
	
	/** determines the dynamic text to display to the page */
	private String pageContent;
	
	private HtmlOutputText htmlOutputText;
	
	/**
	 * Maps page name to page content; if two pages share a name, the one iterated later wins.
	 */
	private Map<String,String> webPages = new HashMap<String,String>();
	
	@PostConstruct
	public void init(){
		
		for(WebPageEntity webPage : getWebPageList()){
			
			webPages.put(webPage.getPageName(), webPage.getPageContent());
		}
	}

	public List<WebPageEntity> getWebPageList(){
				
		// Queries the database on every call; init calls it once per request.
		return new WebPageFacade().findAll();
	}
	
	public String getPageContent() {
		return pageContent;
	}

	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}

	public HtmlOutputText getHtmlOutputText() {
		
		System.out.println("Binding PhaseId : " + getFacesContext().getCurrentPhaseId().getName());
		
		// Null when no "pageName" attribute was set for this request.
		String requestedPage = (String) getExternalContext().getRequestMap().get("pageName");
		
		System.out.println("requested page == " + requestedPage);
		
		return htmlOutputText;
	}

	public void setHtmlOutputText(HtmlOutputText htmlOutputText) {
		this.htmlOutputText = htmlOutputText;
	}
	
}
