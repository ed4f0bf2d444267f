package md.djembe.enums;

/**
 * Application properties enum. This will enable to return the property value associated to the enum.
 *
 */
public enum WebAppProperties {
	
	/**AWS Access Key**/
	S3_ACCESS_KEY("accessKey"),
	
	/**AWS Secret Key**/
	S3_SECRET_KEY("secretKey"),
	
	/**AWS Bucket Name**/
	S3_BUCKET_NAME("bucketName"),

	/**S3 endpoint, when not the provider's default**/
	S3_ENDPOINT("s3Endpoint"),
	
	/**XHTML Extension**/
	DYNAMIC_PAGES(".xhtml"),
	
	/**Location of the Images**/
	IMAGES_PATH("imagesPath"),
	
	/**Settings prefix**/
	SETTINGS("setting"),
	
	/**WebPages Prefix**/
    WEBPAGES("WebPage");

    /**
     * Property variable defined in the properties file.
     */
    private String propertyValue;

    /**
     * Instantiates a new web app properties.
     *
     * @param propertyIn
     *            the property in
     */
    WebAppProperties(String propertyIn) {
        // The constant's value is fixed here and returned unchanged. Most are property keys or
        // prefixes; DYNAMIC_PAGES is the page extension itself.
        propertyValue = propertyIn;
    }

    /**
     * Retrieve the properties value in the properties file.
     *
     * @return the property key value
     */
    public String getPropertyValue() {
        // No lookup happens here. Reading the actual setting is up to the caller.
        return propertyValue;
    }
}
