package md.djembe.enums;

/**
 * Media File types enum
 * 
 */
public enum MediaTypes {
	/**
	 * MediaFacade.createNewMedia stores one of these constants on each new MediaEntity.
	 */
	IMAGES, VIDEO
}
