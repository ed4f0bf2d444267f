package md.djembe.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

import md.djembe.entities.WebPageEntity;
import md.djembe.facades.WebPageFacade;

/**
 * Manages the loading of website pages as entities from the db.
 *
 */
@ManagedBean(name="pageBean")
@SessionScoped
public class WebPageBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** pageName - the name of the page to be created */
	private String pageName;
	
	/** a reference to the page saved in the db */
	private WebPageEntity pageEntity;
	
	/** holds a key-value pair of a web page name and it's respective content */
	private Map<String,String> webPages = new HashMap<String,String>();
	
	/**
	 * The map is filled once per session. Create, edit and delete below never update it, so it
	 * does not reflect changes made later in the session. If names repeat, the last page wins.
	 */
	@PostConstruct
	public void init(){
		
		System.out.println("init web pages...");
		
		for(WebPageEntity webPage : getWebPageList()){
			
			webPages.put(webPage.getPageName(), webPage.getPageContent());
		}
	}
	
	// Business logic methods {
	
	public String createNewPage(){
		
		new WebPageFacade().createNewPage(pageName);
		
		// The redirect makes the browser issue a new GET, so a refresh will not resubmit the form.
		return "/admin/pages/list?faces-redirect=true";
	}
	
	public String editWebPage(WebPageEntity pageEntity){
		
		this.pageEntity = pageEntity;
		
		return "/admin/pages/edit?faces-redirect=true";
	}
	
	public String updateWebPage(WebPageEntity pageEntity){
		
		new WebPageFacade().edit(pageEntity);
		
		return "/admin/pages/list?faces-redirect=true";
	}
	
	public String deleteWebPage(WebPageEntity pageEntity){
		
		new WebPageFacade().remove(pageEntity);
		
		return "/admin/pages/list?faces-redirect=true";
	}
	
	// } Business logic methods
	
	// Getters etc {
	
	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public WebPageEntity getPageEntity() {
		return pageEntity;
	}

	public void setPageEntity(WebPageEntity pageEntity) {
		this.pageEntity = pageEntity;
	}
	
	/**
	 * This queries the db on every call and caches nothing.
	 */
	public List<WebPageEntity> getWebPageList(){
		
		return new WebPageFacade().findAll();
	}
	
	// } Getters etc
}
