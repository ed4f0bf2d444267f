package md.djembe.beans;

import java.io.Serializable;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.validation.constraints.NotNull;

import md.djembe.entities.WebContentEntity;
import md.djembe.enums.WebContentType;
import md.djembe.facades.WebContentFacade;

/**
 * A JSF managed bean which provides a session scoped view of the web content.
 */
@ManagedBean(name="webContentBean")
@SessionScoped
public class WebContentBean extends AbstractBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/** the key used to identify the content */
	@NotNull
	private String contentKey;
	
	/** the value of the content associated with the specified key */
	private String contentValue;
	
	/** contentType - the content's type */
	private WebContentType contentType;
	
	/** a brief description of the content's functionality */
	private String contentDescription;
	
	/** a reference to the webcontent retrieved from the db */
	private WebContentEntity webContentEntity;
	
	/** contains all the web content retrieved as entities from the db */
	private List <WebContentEntity> webContentList;
	
	/**
	 * The bean is session scoped, so the list is loaded once per session. After that it is
	 * refreshed only by create, update and delete here.
	 */
	@PostConstruct
	public void init(){
		
		//load the web content stored in the db...
		
		retrieveWebContent();
	}
	
	
	// Business logic methods {
	
	public String createWebContent(){
		
		//save the new webcontent to the db...
		new WebContentFacade().createNewWebContent(contentKey, contentValue, contentType, contentDescription);
		
		//refresh the list of web content from the db
		retrieveWebContent();
		
		// Only the key and value are cleared, so the type and description carry over into the next
		// new entry.
		resetFields();
		
		return "pretty:listWebContent";
	}
	
	public String displayWebContent(WebContentEntity webContentEntity){
		
		this.webContentEntity =  webContentEntity;
				
		return "pretty:viewWebContent";
	}
	
	public String editWebContent(WebContentEntity webContentEntity){
		
		System.out.println("setting entity for edit : "+webContentEntity);
		this.webContentEntity = webContentEntity;
		
		return "pretty:editWebcontent";
	}

    public String updateWebcontent(WebContentEntity webContentEntity){
		
		System.out.println("updating web content : "+webContentEntity);
				
		// A null entity yields a null outcome, which keeps the current view and skips the db call.
		if(webContentEntity != null){
			
			new WebContentFacade().edit(webContentEntity);
			
			retrieveWebContent();
					
			return "pretty:listWebContent";
		}
		
		return null;
	}
	
	public String deleteWebContent(WebContentEntity webContentEntity){
		
		// The null check works as in update: nothing is removed and the current view stays.
		if(webContentEntity != null){
		
			new WebContentFacade().remove(webContentEntity);
		
			retrieveWebContent();
			
			return "pretty:listWebContent";
		}
		
		return null;
	}
	
	public String addNewWebContent(){
		
		resetFields();
		
		return "pretty:newWebContent";
	}
	
	public String previewWebContent(WebContentEntity webContentEntity){
		
		this.webContentEntity = webContentEntity;
		
		return "pretty:viewWebContent";
	}
	
	private void retrieveWebContent(){
		
		webContentList = new WebContentFacade().findAll();
	}
	
    private void resetFields(){
		
		contentKey = null;
		contentValue = null;
	}
	
	// } Business logic methods
	
	public WebContentType[] getWebContentTypes(){
		
		return WebContentType.values();
	}

	// Getters and setters {
	
	public String getContentKey() {
		return contentKey;
	}

	public void setContentKey(String contentKey) {
		this.contentKey = contentKey;
	}

	public String getContentValue() {
		return contentValue;
	}

	public void setContentValue(String contentValue) {
		this.contentValue = contentValue;
	}

	public WebContentType getContentType() {
		return contentType;
	}

	public void setContentType(WebContentType contentType) {
		this.contentType = contentType;
	}

	public String getContentDescription() {
		return contentDescription;
	}

	public void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	/**
	 * JSF may call a getter several times per request, so this logs on each call.
	 */
	public WebContentEntity getWebContentEntity() {
		
		System.out.println("retrieving web content : "+ webContentEntity);
		
		return webContentEntity;
	}

	public List<WebContentEntity> getWebContentList() {
		return webContentList;
	}
	
	// } Getters and setters

}
