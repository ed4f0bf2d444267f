/*
 * Maps a row of MEDIA: the file name, title and caption of an uploaded file, and its media type.
 */
package md.djembe.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import md.djembe.enums.MediaTypes;

/**
 * An uploaded media file.
 */
@Entity
@Table(name = "MEDIA")
public class MediaEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * EnumType.STRING stores the constant's name, so MediaTypes constants can be reordered without
     * touching stored rows, but renaming one leaves old rows that no longer match it.
     */
    @Enumerated(EnumType.STRING)
    private MediaTypes mediaType;
    private String title;
    private String caption;
    private String fileName;

    public void setMediaType(MediaTypes mediaType) {
        this.mediaType = mediaType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
