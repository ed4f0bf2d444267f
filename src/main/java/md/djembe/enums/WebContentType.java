/*
 * Enumerates two kinds of web content, HTML_CONTENT and PAGE_CONTENT.
 */
package md.djembe.enums;

/**
 * WebContentType
 * 
 */
public enum WebContentType {
  HTML_CONTENT, PAGE_CONTENT
}
