/*
 * Accepts multipart uploads of images. Each part that carries a file name is written to the
 * configured images folder, then copied from there to remote storage under "images/" plus that
 * name. It is also recorded as media whose title and caption both come from the "fileName" request
 * parameter. Any exception in this loop answers 500; otherwise the client is redirected to the
 * image list.
 */
package md.djembe.servlets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import md.djembe.aws.AmazonS3WebClient;
import md.djembe.cache.ApplicationCache;
import md.djembe.enums.MediaTypes;
import md.djembe.enums.WebAppProperties;
import md.djembe.facades.MediaFacade;

import org.apache.log4j.Logger;

/**
 * The container buffers parts larger than 2 MB to disk; a single file may be at most 10 MB and the
 * whole request at most 50 MB.
 */
@WebServlet(value="/admin/images/imageUpload")
@MultipartConfig(fileSizeThreshold=1024 * 1024 * 2,
				 maxFileSize=1024 * 1024 * 10,
				 maxRequestSize=1024 * 1024 * 50)
public class ImageUploadServlet extends HttpServlet{
	private static final Logger LOGGER = Logger.getLogger(ImageUploadServlet.class);
	
	/**
	 * Read once when the class is initialised, so later changes to the setting are not seen by
	 * this field.
	 */
	private static final String FILES_DIR = ApplicationCache.getEntry(WebAppProperties.SETTINGS, WebAppProperties.IMAGES_PATH);

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			
			if(FILES_DIR == null){
				LOGGER.error(String.format("Uploaded files folder does not exist. Please create one before " +
						"uploading files."));
				throw new IOException("Uploaded files folder is not set.");
			}
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(String.format("Uploading files to external folder %s.", FILES_DIR));
			}
			
			for(final Part part : request.getParts()){
				String fileName = extractFileName(part);
				// Plain form fields, such as the "fileName" parameter, have no filename in their
				// header and are skipped.
				if (!fileName.isEmpty()) {
					File imageFile = new File(FILES_DIR + File.separator + fileName);
					try(InputStream input = part.getInputStream()){
						// Without copy options this fails if the file exists. The catch below then
						// stops the remaining parts and answers with an error.
						Files.copy(input, imageFile.toPath());
					}
					
					// The local copy must be written first, because the remote upload reads from
					// that file.
					AmazonS3WebClient.uploadToBucket("images/" + fileName, imageFile);
					String givenName = request.getParameter("fileName");			
					persistImageDetailstoDB(givenName, givenName, fileName);
				}
			}
		} catch (Exception e) {
			LOGGER.error(String.format("Error uploading file to server; Error caused by \n%s", e));
			e.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Error uploading file to server.");
			return;
		}
		response.sendRedirect("/admin/images/list");
	}
	
	private void persistImageDetailstoDB(String title, String caption, String fileName) {
		new MediaFacade().createNewMedia(MediaTypes.IMAGES, title, caption, fileName);
	}
	
	private String extractFileName(Part part) {
	    String contentDisposition = part.getHeader("content-disposition");
	    String[] items = contentDisposition.split(";");
	    for (String item : items) {
	        // For a header item ' filename="a.png"', the substring starts two characters after '='
	        // and stops one before the end, dropping both quotes to give "a.png".
	        if (item.trim().startsWith("filename")) {
	            // keep only the last path segment so the name cannot leave the upload folder
	            return new File(item.substring(item.indexOf("=") + 2, item.length() - 1)).getName();
	        }
	    }
	    return "";
	}
}
