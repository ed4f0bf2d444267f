package md.djembe.facades;

import javax.persistence.EntityManager;

import md.djembe.entities.MediaEntity;
import md.djembe.enums.MediaTypes;
import md.djembe.persistence.PersistenceUtil;

/**
 * Class which will handle operations related to the media. A new media file can be created, or it
 * can be updated or deleted from the database. Images and videos can be managed here.
 *
 */
public class MediaFacade extends AbstractFacade<MediaEntity> {

	/**
	 * Instantiates a new media facade.
	 */
	public MediaFacade() {
		super(MediaEntity.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see md.djembe.facades.AbstractFacade#getEntityManager()
	 */
	@Override
	protected EntityManager getEntityManager() {
		return PersistenceUtil.getEntityManager();
	}

	/**
	 * Creates the new media.
	 *
	 * @param mediaType
	 *            the media type
	 * @param title
	 *            the title
	 * @param caption
	 *            the caption
	 * @param fileName
	 *            the file name
	 */
	public void createNewMedia(MediaTypes mediaType, String title, String caption, String fileName) {
		// Unlike the other create methods, no creation date is set and nothing is wrapped.
		MediaEntity newMedia = new MediaEntity();
		newMedia.setMediaType(mediaType);
		newMedia.setTitle(title);
		newMedia.setCaption(caption);
		newMedia.setFileName(fileName);
		// Failures from create reach the caller unwrapped.
		this.create(newMedia);
	}
}
